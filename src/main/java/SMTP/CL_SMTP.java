/*
 * Sends mail over SMTP with the settings from the controller's SMTP parameter dialog: a fixed test
 * message, a spam report and a redirection that both wrap an original message, and an automatic
 * reply to an original sender. Each method builds the same properties and authenticator, creates a
 * session and message, connects, registers a transport listener, sends and closes. It then polls a
 * static flag every 250 ms until the listener records delivered (0), not delivered (1) or
 * partially delivered (2); only 0 returns true. On a messaging error, test shows a dialog while
 * the other methods store the text through setMessageError.
 */
package SMTP;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Repondeurs;
import Application.Model.CL_Translations;

import Bean.CL_BeanRepondeur;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_DATEFORMAT;
import Util.CL_OptionPane;

import java.awt.HeadlessException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.event.TransportEvent;
import javax.mail.event.TransportListener;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JOptionPane;

public class CL_SMTP implements CL_Constants
{
	/**
	 * Result flags: -1 means waiting, and 0, 1 and 2 are the delivery outcomes. They are volatile
	 * because JavaMail fires transport events on its own event thread while the calling thread
	 * polls them. send and test share okSend.
	 */
	private static volatile int okSend 		= -1;
	private static volatile int okForward 	= -1;
	private static volatile int okRepondeur 	= -1;
	
	/**
	 * Sends a fixed plain-text message to the configured receiver and reports whether it was fully
	 * delivered.
	 */
	public static boolean test(final CL_Controller _controller) 
	{
		try
		{
			Properties props = new Properties();
			props.setProperty("mail.transport.protocol", "smtp"); 
			props.setProperty("mail.smtp.host", _controller.getParameterSMTPDlg().getServer()); 
			props.setProperty("mail.smtp.port", _controller.getParameterSMTPDlg().getPort());
			// Lenient decoding of encoded words in text headers and bodies.
			props.setProperty("mail.mime.decodetext.strict", "false");
			// With the SSL option on, STARTTLS is enabled and the socket is also created through
			// SSLSocketFactory on the same port, with fallback to a plain socket disabled.
			if(_controller.getParameterSMTPDlg().getSSL())
			{
				props.put("mail.smtp.starttls.enable", "true");
				props.put("mail.smtp.socketFactory.port", _controller.getParameterSMTPDlg().getPort());
				props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
				props.put("mail.smtp.socketFactory.fallback", "false");
			}
			// Authentication is required, so the Authenticator below supplies the account and
			// password, read from the dialog when the session asks.
			props.setProperty("mail.smtp.auth", "true");
			Authenticator auth = new Authenticator() 
			{
				public PasswordAuthentication getPasswordAuthentication() 
				{
					return new PasswordAuthentication(_controller.getParameterSMTPDlg().getCompte(), _controller.getParameterSMTPDlg().getPassword());
				}
			};
			Session mailSession = Session.getInstance(props, auth);
			Transport transport = mailSession.getTransport();
			MimeMessage message = new MimeMessage(mailSession);
			message.setFrom(new InternetAddress(_controller.getParameterSMTPDlg().getSender()));
			// Here the receiver setting is used as one address; send splits it on ';'.
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(_controller.getParameterSMTPDlg().getReceiver()));
			message.setSubject("[EMAILCHECKER5] e-mail test !", "UTF-8");
			message.setContent("OK !\n\n[EMAILCHECKER5]", "text/plain; charset=UTF-8");
			message.setSentDate(new Date());
			// Reset before connecting so that a value left over from an earlier call can't end the
			// wait early.
			okSend = -1;
			transport.connect();
			// The listener is registered before sendMessage, so the delivery event from that send
			// reaches it.
			transport.addTransportListener(new TransportListener()
			{
				@Override
				public void messageDelivered(TransportEvent e) 
				{
					okSend = 0;
				}

				@Override
				public void messageNotDelivered(TransportEvent e) 
				{
					okSend = 1;
				}

				@Override
				public void messagePartiallyDelivered(TransportEvent e) 
				{
					okSend = 2;
				}
			});
			// Recipients are taken back from the message itself.
			transport.sendMessage(message,message.getRecipients(Message.RecipientType.TO));
			transport.close();
			// Delivery events arrive asynchronously, so the method sleeps in 250 ms steps until
			// the flag leaves -1; interruptions are ignored and the loop keeps waiting.
			while(okSend == -1)
			{
				try
				{
					Thread.sleep(250);
				}
				catch(InterruptedException e){}
			}
			// Not delivered (1) and partially delivered (2) both return false.
			if(okSend == 0)
			{
				return true;
			}
			return false;
		}
		catch(MessagingException e)
		{
			// Unlike the other methods, test reports the error in a dialog over the main
			// controller window.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(e.getMessage()), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
			return false;
		}
    }
	
	/**
	 * Reports a message to the configured receivers by attaching the original, with the subject
	 * prefixed "[EC5***SPAM] ".
	 */
	public static boolean send(final CL_Controller _controller, Message _bm) 
	{
		try
		{
			Properties props = new Properties();
			props.setProperty("mail.transport.protocol", "smtp"); 
			props.setProperty("mail.smtp.host", _controller.getParameterSMTPDlg().getServer()); 
			props.setProperty("mail.smtp.port", _controller.getParameterSMTPDlg().getPort());
			props.setProperty("mail.mime.decodetext.strict", "false");
			if(_controller.getParameterSMTPDlg().getSSL())
			{
				props.put("mail.smtp.starttls.enable", "true");
				props.put("mail.smtp.socketFactory.port", _controller.getParameterSMTPDlg().getPort());
				props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
				props.put("mail.smtp.socketFactory.fallback", "false");
			}
			props.setProperty("mail.smtp.auth", "true");
			Authenticator auth = new Authenticator()
			{
				public PasswordAuthentication getPasswordAuthentication() 
				{
					return new PasswordAuthentication(_controller.getParameterSMTPDlg().getCompte(), _controller.getParameterSMTPDlg().getPassword());
				}
			};
			Session mailSession = Session.getInstance(props, auth);
			Transport transport = mailSession.getTransport();
			MimeMessage message = new MimeMessage(mailSession);
			message.setFrom(new InternetAddress(_controller.getParameterSMTPDlg().getSender()));
			// The receiver setting may list several addresses separated by ';': "a@x;b@y" gives
			// two TO recipients, and "a@x;" gives one, since split drops trailing empty strings.
			String[] r = _controller.getParameterSMTPDlg().getReceiver().split(";");
			for(int i=0; i < r.length; i++)
			{
				message.addRecipient(Message.RecipientType.TO, new InternetAddress(r[i]));
			}
			// isNull keeps a missing subject from appearing as "null".
			message.setSubject("[EC5***SPAM] " + isNull(_bm.getSubject()), "UTF-8");
			Multipart multipart = new MimeMultipart();
			BodyPart messageBodyPart = new MimeBodyPart();
			// First part: translated text, the original sent date (or nothing if absent), a
			// separator line, then each sender address on its own line.
			messageBodyPart.setContent(CL_Translations.translateByIndex(73, CL_Application.m_strLang) + "\n\n" + 
									   (_bm.getSentDate() == null ? "" : CL_DATEFORMAT.getddMMyyyyHHmmss().format(_bm.getSentDate())) + "\n" + 
									   "------------------------" + "\n" + 
									   addresstoString(_bm.getFrom()) + 
									   "\n[EmailChecker5]\n\n", 
									   "text/plain; charset=UTF-8");
			multipart.addBodyPart(messageBodyPart);
			messageBodyPart = new MimeBodyPart();
			// The second part carries the original message whole as an attached message/rfc822.
			messageBodyPart.setContent(_bm, "MESSAGE/RFC822");
			multipart.addBodyPart(messageBodyPart);
			message.setContent(multipart);
			message.setSentDate(new Date());
			okSend = -1;
			transport.connect();
			transport.addTransportListener(new TransportListener()
			{
				@Override
				public void messageDelivered(TransportEvent e) 
				{
					okSend = 0;
				}
	
				@Override
				public void messageNotDelivered(TransportEvent e) 
				{
					okSend = 1;
				}
	
				@Override
				public void messagePartiallyDelivered(TransportEvent e) 
				{
					okSend = 2;
				}
			});
			transport.sendMessage(message,message.getRecipients(Message.RecipientType.TO));
			transport.close();
			while(okSend == -1)
			{
				try
				{
					Thread.sleep(250);
				}
				catch(InterruptedException e){}
			}
			if(okSend == 0)
			{
				return true;
			}
			return false;
		}
		catch(MessagingException e)
		{
			_controller.setMessageError(e.getMessage());
			return false;
		} 
		catch(HeadlessException e)
		{
			_controller.setMessageError(e.getMessage());
			return false;
		}
    }
	
	/**
	 * Same structure as send, but the recipients come from _sReceiver, the subject prefix and text
	 * differ, and the result is tracked in okForward.
	 */
	public static boolean forward(final CL_Controller _controller, Message _bm, String _sReceiver) 
	{
		try
		{
			Properties props = new Properties();
			props.setProperty("mail.transport.protocol", "smtp"); 
			props.setProperty("mail.smtp.host", _controller.getParameterSMTPDlg().getServer()); 
			props.setProperty("mail.smtp.port", _controller.getParameterSMTPDlg().getPort());
			props.setProperty("mail.mime.decodetext.strict", "false");
			if(_controller.getParameterSMTPDlg().getSSL())
			{
				props.put("mail.smtp.starttls.enable", "true");
				props.put("mail.smtp.socketFactory.port", _controller.getParameterSMTPDlg().getPort());
				props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
				props.put("mail.smtp.socketFactory.fallback", "false");
			}
			props.setProperty("mail.smtp.auth", "true");
			Authenticator auth = new Authenticator() 
			{
				public PasswordAuthentication getPasswordAuthentication() 
				{
					return new PasswordAuthentication(_controller.getParameterSMTPDlg().getCompte(), _controller.getParameterSMTPDlg().getPassword());
				}
			};
			Session mailSession = Session.getInstance(props, auth);
			Transport transport = mailSession.getTransport();
			MimeMessage message = new MimeMessage(mailSession);
			message.setFrom(new InternetAddress(_controller.getParameterSMTPDlg().getSender()));
			String[] r = _sReceiver.split(";");
			for(int i=0; i < r.length; i++)
			{
				message.addRecipient(Message.RecipientType.TO, new InternetAddress(r[i]));
			}
			message.setSubject("[EC5***REDIRECTION] " + isNull(_bm.getSubject()), "UTF-8");
			Multipart multipart = new MimeMultipart();
			BodyPart messageBodyPart = new MimeBodyPart();
			messageBodyPart.setContent(CL_Translations.translateByIndex(76, CL_Application.m_strLang) + "\n\n" + 
									   (_bm.getSentDate() == null ? "" : CL_DATEFORMAT.getddMMyyyyHHmmss().format(_bm.getSentDate())) + "\n" + 
									   "------------------------" + "\n" + 
									   addresstoString(_bm.getFrom()) + 
									   "\n[EmailChecker5]\n\n", 
									   "text/plain; charset=UTF-8");
			multipart.addBodyPart(messageBodyPart);
			messageBodyPart = new MimeBodyPart();
			messageBodyPart.setContent(_bm, "MESSAGE/RFC822");
			multipart.addBodyPart(messageBodyPart);
			message.setContent(multipart);
			message.setSentDate(new Date());
			okForward = -1;
			transport.connect();
			transport.addTransportListener(new TransportListener()
			{
				@Override
				public void messageDelivered(TransportEvent e)
				{
					okForward = 0;
				}
	
				@Override
				public void messageNotDelivered(TransportEvent e)
				{
					okForward = 1;
				}
	
				@Override
				public void messagePartiallyDelivered(TransportEvent e)
				{
					okForward = 2;
				}
			});
			transport.sendMessage(message,message.getRecipients(Message.RecipientType.TO));
			transport.close();
			while(okForward == -1)
			{
				try
				{
					Thread.sleep(250);
				}
				catch(InterruptedException e){}
			}
			if(okForward == 0)
			{
				return true;
			}
			return false;
		}
		catch(MessagingException e)
		{
			_controller.setMessageError(e.getMessage());
			return false;
		}
    }
	
	/**
	 * Looks up the reply record by _iRepondeur and sends its subject and text as plain text back
	 * to the original message's senders.
	 */
	public static boolean repondeur(final CL_Controller _controller, int _iRepondeur, Message _bm) 
	{
		try
		{
			Properties props = new Properties();
			props.setProperty("mail.transport.protocol", "smtp"); 
			props.setProperty("mail.smtp.host", _controller.getParameterSMTPDlg().getServer()); 
			props.setProperty("mail.smtp.port", _controller.getParameterSMTPDlg().getPort());
			props.setProperty("mail.mime.decodetext.strict", "false");
			if(_controller.getParameterSMTPDlg().getSSL())
			{
				props.put("mail.smtp.starttls.enable", "true");
				props.put("mail.smtp.socketFactory.port", _controller.getParameterSMTPDlg().getPort());
				props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
				props.put("mail.smtp.socketFactory.fallback", "false");
			}
			props.setProperty("mail.smtp.auth", "true");
			Authenticator auth = new Authenticator() 
			{
				public PasswordAuthentication getPasswordAuthentication() 
				{
					return new PasswordAuthentication(_controller.getParameterSMTPDlg().getCompte(), _controller.getParameterSMTPDlg().getPassword());
				}
			};
			Session mailSession = Session.getInstance(props, auth);
			Transport transport = mailSession.getTransport();
			MimeMessage message = new MimeMessage(mailSession);
			message.setFrom(new InternetAddress(_controller.getParameterSMTPDlg().getSender()));
			
			CL_BeanRepondeur br = CL_Repondeurs.getRecordByID(_iRepondeur);
			// Every From address of the original becomes a TO recipient of the reply.
			message.addRecipients(Message.RecipientType.TO, _bm.getFrom());
			message.setSubject(br.getObjet(), "UTF-8");
			message.setContent(br.getTexte(), "text/plain; charset=UTF-8");
			message.setSentDate(new Date());
			okRepondeur = -1;
			transport.connect();
			transport.addTransportListener(new TransportListener()
			{
				@Override
				public void messageDelivered(TransportEvent e) 
				{
					okRepondeur = 0;
				}

				@Override
				public void messageNotDelivered(TransportEvent e) 
				{
					okRepondeur = 1;
				}

				@Override
				public void messagePartiallyDelivered(TransportEvent e) 
				{
					okRepondeur = 2;
				}
			});
			transport.sendMessage(message, message.getRecipients(Message.RecipientType.TO));
			transport.close();
			while(okRepondeur == -1)
			{
				try
				{
					Thread.sleep(250);
				}
				catch(InterruptedException e){}
			}
			if(okRepondeur == 0)
			{
				return true;
			}
			return false;
		}
		catch(MessagingException e)
		{
			_controller.setMessageError(e.getMessage());
			return false;
		}
    }
	
	/**
	 * Maps null to an empty string and returns any other value unchanged.
	 */
	private static String isNull(String _s)
	{
		if(_s == null)
		{
			return "";
		}
		return _s;
	}
	
	/**
	 * Joins the addresses' string forms, each followed by a newline: two addresses give "a\nb\n",
	 * while a null or empty array gives "".
	 */
	public static String addresstoString(Address[] _a)
	{
		String s = "";
		for(int i=0; _a != null && i < _a.length; i++)
		{
			s += _a[i] + "\n";
		}
		return s;
	}
}
