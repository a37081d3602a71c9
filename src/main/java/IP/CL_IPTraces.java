package IP;

import Constants.CL_Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Talks to a remote web service in two ways. insertTrace first fetches a per-user XML resource and
 * then sends a trace query with user, licence, local account name and host name. isExpired reports
 * whether a per-user XML resource can be opened on the expiry path. Both build the resource name
 * by URL-encoding the user name twice and appending .XML, and neither reads a response body.
 */
public class CL_IPTraces implements CL_Constants {

	static String URL_TRACE = "http://www.vendor.example/IP/traces.aspx?";
	static String URL_TRACE_IF = "http://www.vendor.example/XMLTRACES/";

	static String URL_END = "http://www.vendor.example/XMLEXPIRED/";

	public static void insertTrace(String _sUser, String _sLicence) {
		
		BufferedReader in = null;
		try 
		{
			// Double encoding turns "A B" into "A+B" and then into "A%2BB", so the path itself
			// carries an encoded name. If this first request fails, the IOException skips the
			// trace request below entirely.
			URL homepage = new URL(URL_TRACE_IF + URLEncoder.encode(URLEncoder.encode(_sUser,"UTF-8"),"UTF-8") + ".XML");
			URLConnection myConnection = homepage.openConnection();
			in = new BufferedReader(new InputStreamReader(myConnection.getInputStream()));
			// Closed here because in is reassigned below, and the finally block only sees the
			// second reader.
			in.close();
			
		    homepage = new URL(URL_TRACE + "us=" + URLEncoder.encode(_sUser,"UTF-8")
		    		+ "&li=" + URLEncoder.encode(_sLicence,"UTF-8")
		    		+ "&un=" + URLEncoder.encode(System.getProperty("user.name"),"UTF-8")
		    		+ "&cn=" + URLEncoder.encode(InetAddress.getLocalHost().getHostName(),"UTF-8"));
		    myConnection = homepage.openConnection();
		    in = new BufferedReader(new InputStreamReader(myConnection.getInputStream()));
		} 
		catch (MalformedURLException e) 
		{
			// do nothing if webhost is not responding
		} 
		catch (IOException e) 
		{
			// do nothing if webhost is not responding
		} 
		finally
		{		
			try {
				if (in != null)
				{
					in.close();
				}
			} catch (IOException e) {}		
		}
	}

	
	public static boolean isExpired(String _sUser) {
		
		// Starts true and becomes false on any URL or I/O failure, so a user counts as expired
		// only when the resource opens. A missing resource, where HTTP 404 raises
		// FileNotFoundException, and an unreachable host both yield false.
		boolean ok = true;
		BufferedReader in = null;
		try 
		{
			URL homepage = new URL(URL_END + URLEncoder.encode(URLEncoder.encode(_sUser,"UTF-8"),"UTF-8") + ".XML");
			URLConnection myConnection = homepage.openConnection();
			in = new BufferedReader(new InputStreamReader(myConnection.getInputStream()));
		} 
		catch (MalformedURLException e) 
		{
			ok = false;
		} 
		catch (IOException e) 
		{
			ok = false;
		} 
		finally
		{		
			try {
				if (in != null)
				{
					in.close();
				}
			} catch (IOException e) {}		
		}
		return ok;
	}
}
