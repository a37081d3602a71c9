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
 * Sends HTTP GET requests to a remote web service: insertIP carries the user name, a licence
 * value, the local account name and the host name as query parameters, and insertIP2 carries only
 * the user name. Opening the connection's input stream makes the request. Nothing is read from the
 * response, the reader is closed, and URL and network errors are swallowed, so callers never see a
 * failure.
 */
public class CL_IP implements CL_Constants {

	public static void insertIP(String _sUser, String _sLicence) {
		
		BufferedReader in = null;
		try 
		{
		    // _sLicence is appended without URL encoding, unlike the other three values, so it
		    // must not contain characters such as & or spaces. InetAddress.getLocalHost can throw
		    // UnknownHostException, which is an IOException and is absorbed by the catch below.
		    URL homepage = new URL("http://www.vendor.example/IP/installations.aspx?us=" + URLEncoder.encode(_sUser,"UTF-8")
		    		+ "&li=" + _sLicence
		    		+ "&un=" + URLEncoder.encode(System.getProperty("user.name"),"UTF-8")
		    		+ "&cn=" + URLEncoder.encode(InetAddress.getLocalHost().getHostName(),"UTF-8"));
		    // getInputStream, not openConnection, is what actually sends the request and waits for
		    // the response headers.
		    URLConnection myConnection = homepage.openConnection();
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
				// in stays null when building the URL or opening the stream failed, so close is
				// only attempted on a reader that was created.
				if (in != null)
				{
					in.close();
				}
			} catch (IOException e) {}		
		}
	}

	
	public static void insertIP2(String _sUser) {
		
		BufferedReader in = null;
		try 
		{
		    // Only the encoded user name is sent, and there is no licence, account or host
		    // information.
		    URL homepage = new URL("http://www.vendor.example/IP/expires.aspx?us=" + URLEncoder.encode(_sUser,"UTF-8"));
		    URLConnection myConnection = homepage.openConnection();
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
}
