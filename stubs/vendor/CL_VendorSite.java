/*
 * STAND-IN for the vendor's web site (www.vendor.example), which can't be had here.
 * A small HTTP server on loopback: a GET answers the file under www/ at the request's path, anything else 404.
 * It holds the version file (upgrade/emailchecker5.txt) and no pirates list nor licence files,
 * so every licence check refuses, as when the site can't be reached.
 * The program reaches it as its HTTP proxy: java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8090 -jar ...
 * Start: java stubs/vendor/CL_VendorSite.java [port, 8090]
 */
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class CL_VendorSite
{
	public static void main(String[] _args) throws Exception
	{
		final File root = new File(new File(CL_VendorSite.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile(), "www").getCanonicalFile();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", _args.length > 0 ? Integer.parseInt(_args[0]) : 8090), 0);
		server.createContext("/", exchange -> {
			File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
			boolean ok = exchange.getRequestMethod().equals("GET") && file.isFile() && file.getPath().startsWith(root.getPath() + File.separator);
			byte[] body = ok ? Files.readAllBytes(file.toPath()) : "Not found".getBytes();
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + (ok ? 200 : 404));
			exchange.sendResponseHeaders(ok ? 200 : 404, body.length);
			try(OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		server.start();
		System.out.println("Vendor site stand-in on 127.0.0.1:" + server.getAddress().getPort() + ", files in " + root);
	}
}
