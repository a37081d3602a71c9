/*
 * Checks whether a POP account can be reached with the settings currently typed into the POP
 * parameters dialog, without saving them. Each of test1 to test5 reads one account's server, port,
 * login, password and SSL flag from that dialog and passes them to test. test logs in, opens the
 * INBOX read-only and closes everything again.
 */
package Options;

import Application.Controller.CL_Controller;

import Constants.CL_Constants;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Folder;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;

/**
 * Test of the POP accounts 1 to 5 with the current values of the POP dialog.
 */
public class CL_POP implements CL_Constants
{
	public static boolean test1(CL_Controller _controller)
	{
		CL_ParameterPOPDialog dlg = _controller.getParameterPOPDlg();
		return test(dlg.getServerPOP(), dlg.getPortPOP(), dlg.getComptePOP(), dlg.getPassePOP(), dlg.getSSL());
	}
	
	public static boolean test2(CL_Controller _controller)
	{
		CL_ParameterPOPDialog dlg = _controller.getParameterPOPDlg();
		return test(dlg.getServerPOP2(), dlg.getPortPOP2(), dlg.getComptePOP2(), dlg.getPassePOP2(), dlg.getSSL2());
	}
	
	public static boolean test3(CL_Controller _controller)
	{
		CL_ParameterPOPDialog dlg = _controller.getParameterPOPDlg();
		return test(dlg.getServerPOP3(), dlg.getPortPOP3(), dlg.getComptePOP3(), dlg.getPassePOP3(), dlg.getSSL3());
	}
	
	public static boolean test4(CL_Controller _controller)
	{
		CL_ParameterPOPDialog dlg = _controller.getParameterPOPDlg();
		return test(dlg.getServerPOP4(), dlg.getPortPOP4(), dlg.getComptePOP4(), dlg.getPassePOP4(), dlg.getSSL4());
	}
	
	public static boolean test5(CL_Controller _controller)
	{
		CL_ParameterPOPDialog dlg = _controller.getParameterPOPDlg();
		return test(dlg.getServerPOP5(), dlg.getPortPOP5(), dlg.getComptePOP5(), dlg.getPassePOP5(), dlg.getSSL5());
	}
	
	/**
	 * Log in to a POP account (session as CL_ReceptionDialog sets it) and open its INBOX.
	 * @return true if the INBOX opened
	 */
	private static boolean test(String _sServer, String _sPort, final String _sCompte, final String _sPasse, boolean _bSSL)
	{
		Properties props = new Properties();
		props.setProperty("mail.store.protocol", "pop3");
		props.setProperty("mail.pop3.host", _sServer);
		props.setProperty("mail.pop3.port", _sPort);
		props.setProperty("mail.mime.decodetext.strict", "false");
		if(_bSSL)
		{
			// With SSL on, the socket factory wraps the connection in SSL from the start on the
			// given port, and fallback false stops a retry over a plain socket if that fails.
			props.put("mail.pop3.starttls.enable", "true");
			props.put("mail.pop3.socketFactory.port", _sPort);
			props.put("mail.pop3.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
			props.put("mail.pop3.socketFactory.fallback", "false");
		}
		props.setProperty("mail.pop3.auth", "true");
		
		// The parameters are final so this anonymous class can capture them; the session asks it
		// for the login and password because connect is called without them.
		Authenticator auth = new Authenticator()
		{
			public PasswordAuthentication getPasswordAuthentication()
			{
				return new PasswordAuthentication(_sCompte, _sPasse);
			}
		};
		
		Store store = null;
		try
		{
			store = Session.getInstance(props, auth).getStore();
			store.connect();
			Folder folder = store.getFolder("INBOX");
			folder.open(Folder.READ_ONLY);
			// close(false) does not expunge, so the check leaves the mailbox unchanged.
			folder.close(false);
			return true;
		}
		catch(MessagingException e)
		{
			// Any mail failure, from a bad host to rejected credentials, gives false, and the
			// cause is not kept.
			return false;
		}
		finally
		{
			try
			{
				// Closing only a connected store and ignoring errors while closing keeps this
				// cleanup from changing the true or false already decided.
				if(store != null && store.isConnected())
					store.close();
			}
			catch(MessagingException e1)
			{
			}
		}
	}
}
