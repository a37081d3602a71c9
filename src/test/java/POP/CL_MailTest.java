/*
 * Runs the mail checker against an in-process GreenMail server with SMTP and POP3 on fixed local
 * ports, one server for the whole class. Before each test the install is reset, every mailbox is
 * emptied, and account 1 plus the SMTP server are written into the parameters as the settings
 * dialogs save them. A test then adds rules as XML records, puts mail in with send or deliver,
 * builds a CL_Controller and runs a check through init with waitCheck, or through checkNow.
 * Results are read from the server with subjects, from the rule files' hit counters, and from the
 * tray tooltip and messages window reached through private fields.
 */
package POP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.CL_TestInstall;
import Application.Controller.CL_Controller;

import Util.CL_Crypto;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.awt.TrayIcon;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.mail.Session;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.JPasswordField;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Mail against GreenMail: POP and SMTP tests, check mail now, periodic check, messages window.
 */
public class CL_MailTest
{
	/**
	 * Replaced whenever startServer runs, which smtpTestSendsOrFails does again after stopping the
	 * server.
	 */
	private static GreenMail m_mail;
	/**
	 * Mailbox of account 1, kept so that deliver can place raw messages in it without going
	 * through SMTP.
	 */
	private static GreenMailUser m_user;
	/** Away from GreenMail's usual test ports, which a manual run may hold */
	private static final ServerSetup SMTP = new ServerSetup(13025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP);
	private static final ServerSetup POP3 = new ServerSetup(13110, "127.0.0.1", ServerSetup.PROTOCOL_POP3);

	@BeforeAll
	public static void startServer()
	{
		// Both protocols run on one server and share its users, so mail sent over SMTP to a user's
		// address can be fetched over POP with that user's login.
		m_mail = new GreenMail(new ServerSetup[] {SMTP, POP3});
		m_mail.start();
		m_user = m_mail.setUser("user@example.com", "user", "secret");
		// Second user for account 2; only periodicCheckFollowsTheOptions turns that account on.
		m_mail.setUser("user2@example.com", "user2", "secret2");
	}

	@AfterAll
	public static void stopServer()
	{
		m_mail.stop();
	}

	/** Account 1 and the SMTP server as a user enters them */
	@BeforeEach
	public void install() throws Exception
	{
		CL_TestInstall.reset();
		// The server outlives each test, so mail left by one test is purged before the next.
		m_mail.purgeEmailFromAllMailboxes();
		CL_TestInstall.param("FIRSTSTART", "false");
		CL_TestInstall.param("SERVEURPOP", "localhost");
		CL_TestInstall.param("PORTPOP", "" + POP3.getPort());
		CL_TestInstall.param("COMPTEPOP", "user");
		// Passwords are stored transformed by CL_Crypto.cr, because the application reads them
		// back in that form.
		CL_TestInstall.param("MOTPASSEPOP", CL_Crypto.cr("secret", 22));
		CL_TestInstall.param("SMTPSERVEUR", "localhost");
		CL_TestInstall.param("SMTPPORT", "" + SMTP.getPort());
		CL_TestInstall.param("SMTPCOMPTE", "user");
		CL_TestInstall.param("SMTPMOTDEPASSE", CL_Crypto.cr("secret", 22));
		CL_TestInstall.param("SMTPSENDER", "checker@example.com");
		CL_TestInstall.param("SMTPRECEIVER", "spam@example.com");
	}

	private static void send(String _sFrom, String _sTo, String _sSubject)
	{
		// Sent through the SMTP service, unlike deliver; the body repeats the subject, so a
		// content rule can match a word of the subject, which periodicCheckFollowsTheOptions
		// relies on.
		GreenMailUtil.sendTextEmail(_sTo, _sFrom, _sSubject, "Body of " + _sSubject, SMTP);
	}

	/** Puts a mail in the account as it stands, headers left out included */
	private static void deliver(String _sMail) throws Exception
	{
		// Lines get CRLF endings, as internet mail requires, before the text is parsed; the
		// message goes straight into account 1's mailbox.
		m_user.deliver(new MimeMessage(Session.getInstance(new java.util.Properties()), new ByteArrayInputStream(_sMail.replace("\n", "\r\n").getBytes())));
	}

	/** Subjects of the mail now held for an address, sorted */
	private static String subjects(String _sTo) throws Exception
	{
		java.util.List<String> l = new java.util.ArrayList<String>();
		// Every message the server holds is scanned, including those the application sent over
		// SMTP, and one is kept when its joined recipient list contains the address text.
		for(MimeMessage m : m_mail.getReceivedMessages())
			if(InternetAddress.toString(m.getAllRecipients()).contains(_sTo))
				l.add(m.getSubject());
		java.util.Collections.sort(l);
		// The result is empty when nothing matches; sorting removes arrival order, so Newsletter
		// then Hello gives Hello,Newsletter.
		return String.join(",", l);
	}

	/** The POP dialog's Test button, with the saved password, then a wrong one */
	@Test
	public void popTestLogsInOrFails() throws Exception
	{
		CL_Controller controller = new CL_Controller();
		CL_TestInstall.click(controller.getParameterPOPDlg(), "Test");
		// answer(0) yields the text of the message that the Test button shows, with the account
		// name in brackets.
		assertEquals("Connection OK (user)", CL_TestInstall.answer(0));

		// Test uses the password now in the field rather than the saved one, so a wrong entry
		// makes the same login fail.
		CL_TestInstall.find(controller.getParameterPOPDlg(), JPasswordField.class, p -> true).setText("wrong");
		CL_TestInstall.click(controller.getParameterPOPDlg(), "Test");
		assertEquals("Connection failed (user)", CL_TestInstall.answer(0));
	}

	/** The SMTP dialog's Test button sends the test mail; no server, message 83 */
	@Test
	public void smtpTestSendsOrFails() throws Exception
	{
		CL_Controller controller = new CL_Controller();
		CL_TestInstall.click(controller.getParameterSMTPDlg(), "Test");
		assertEquals("The test e-mail was sent.", CL_TestInstall.answer(0));
		// The test mail goes to the receiver address set in install.
		assertEquals("[EMAILCHECKER5] e-mail test !", subjects("spam@example.com"));

		m_mail.stop();
		try
		{
			CL_TestInstall.click(controller.getParameterSMTPDlg(), "Test");
			// The first message is taken and dropped; the failure text is the second one shown.
			CL_TestInstall.answer(0);
			assertEquals("The test e-mail could not be sent.", CL_TestInstall.answer(0));
		}
		finally
		{
			// Starts a new server on the same ports with the same users for the later tests, even
			// when an assertion above fails.
			startServer();
		}
	}

	/** Check mail now: spam deleted, redirection forwarded and deleted, plain mail listed and answered unless excluded, counters saved */
	@Test
	public void checkMailNowAppliesTheRules() throws Exception
	{
		// With REPMESSAGES true, plain mail gets the automatic reply.
		CL_TestInstall.param("REPMESSAGES", "true");
		// The criterion Viagra, checked against the subject only, matches the subject Cheap
		// viagra, so letter case is not compared.
		CL_TestInstall.records("ANTISPAM", "<RECORD><ANT_ID>1</ANT_ID><ANT_IN_FROM>false</ANT_IN_FROM><ANT_IN_TO>false</ANT_IN_TO>"
				+ "<ANT_IN_SUBJECT>true</ANT_IN_SUBJECT><ANT_IN_CONTENT>false</ANT_IN_CONTENT><ANT_CRITERIA>Viagra</ANT_CRITERIA><ANT_N>0</ANT_N></RECORD>");
		// A rule on From, and a rule on To whose criterion is only in a sender's address
		CL_TestInstall.records("REDIRECTIONS", "<RECORD><RED_ID>1</RED_ID><RED_IN_FROM>true</RED_IN_FROM><RED_IN_TO>false</RED_IN_TO>"
				+ "<RED_IN_SUBJECT>false</RED_IN_SUBJECT><RED_IN_CONTENT>false</RED_IN_CONTENT><RED_CRITERIA>boss@</RED_CRITERIA><RED_N>0</RED_N>"
				+ "<RED_EMAILREDIRECTION>assistant@example.com</RED_EMAILREDIRECTION></RECORD>"
				+ "<RECORD><RED_ID>2</RED_ID><RED_IN_FROM>false</RED_IN_FROM><RED_IN_TO>true</RED_IN_TO>"
				+ "<RED_IN_SUBJECT>false</RED_IN_SUBJECT><RED_IN_CONTENT>false</RED_IN_CONTENT><RED_CRITERIA>friend@</RED_CRITERIA><RED_N>0</RED_N>"
				+ "<RED_EMAILREDIRECTION>other@example.com</RED_EMAILREDIRECTION></RECORD>");
		CL_TestInstall.records("EXCLUDES", "<RECORD><EXC_ID>1</EXC_ID><EXC_IN_FROM>true</EXC_IN_FROM><EXC_IN_TO>false</EXC_IN_TO>"
				+ "<EXC_IN_SUBJECT>false</EXC_IN_SUBJECT><EXC_IN_CONTENT>false</EXC_IN_CONTENT><EXC_CRITERIA>noreply@</EXC_CRITERIA><EXC_N>0</EXC_N></RECORD>");
		CL_Controller controller = new CL_Controller();
		// init runs a first check on the still-empty account; the mail is sent only after it has
		// ended.
		controller.init();
		CL_TestInstall.waitCheck(controller);

		send("spammer@example.com", "user@example.com", "Cheap viagra");
		send("boss@example.com", "user@example.com", "Report");
		send("friend@example.com", "user@example.com", "Hello");
		send("noreply@example.com", "user@example.com", "Newsletter");
		// checkNow handles all four mails in one pass.
		CL_TestInstall.checkNow(controller);

		// The viagra mail is deleted and, with spam forwarding off, sent nowhere. The boss mail
		// matches rule 1 on From, is forwarded with the redirection prefix and removed. The friend
		// mail escapes rule 2, which checks To and so never sees that sender, and gets the
		// automatic reply. The noreply mail is excluded from replies but stays in the account.
		assertEquals("[EC5***REDIRECTION] Report", subjects("assistant@example.com"));
		assertEquals("", subjects("other@example.com"));
		assertEquals("Automatic reply", subjects("friend@example.com"));
		assertEquals("", subjects("noreply@example.com"));
		assertEquals("", subjects("spam@example.com"));
		assertEquals("Hello,Newsletter", subjects("user@example.com"));

		// Each rule that fired has its hit counter raised from 0 to 1 in its file.
		assertTrue(CL_TestInstall.read("XML/ANTISPAM.XML").contains("<ANT_N>1</ANT_N>"));
		assertTrue(CL_TestInstall.read("XML/REDIRECTIONS.XML").replaceAll("\\s", "").contains("<RED_N>1</RED_N><RED_EMAILREDIRECTION>assistant@"));
		assertTrue(CL_TestInstall.read("XML/EXCLUDES.XML").contains("<EXC_N>1</EXC_N>"));

		CL_MessagesDialog dlg = messages(controller);
		assertTrue(dlg.isVisible());
		// Two plain mails are listed, with one spam and one redirection; the tooltip adds them up
		// to 4 new messages.
		assertEquals(2, dlg.getMessages());
		assertEquals(1, dlg.getSpams());
		assertEquals(1, dlg.getRedis());
		assertTrue(((TrayIcon)CL_TestInstall.field(controller, "trayIcon")).getToolTip().endsWith(" : 4 new message(s) (2M  1S  1R)"));
	}

	/** Check mail now on mail without From, To or Date, and a file attached: spam forwarded, redirection forwarded, the attachment no spam */
	@Test
	public void checkMailNowReadsBareMailAndAttachments() throws Exception
	{
		// With CHKREDIRECT OUI, spam is forwarded to the receiver address instead of only being
		// deleted.
		CL_TestInstall.param("CHKREDIRECT", "OUI");
		// Rule 1 checks To, which the first mail lacks, so that mail is caught by rule 2 on its
		// lower-case subject; rule 3 checks content, and casino appears only in the third mail's
		// attachment.
		CL_TestInstall.records("ANTISPAM", "<RECORD><ANT_ID>1</ANT_ID><ANT_IN_FROM>false</ANT_IN_FROM><ANT_IN_TO>true</ANT_IN_TO>"
				+ "<ANT_IN_SUBJECT>false</ANT_IN_SUBJECT><ANT_IN_CONTENT>false</ANT_IN_CONTENT><ANT_CRITERIA>nobody@</ANT_CRITERIA><ANT_N>0</ANT_N></RECORD>"
				+ "<RECORD><ANT_ID>2</ANT_ID><ANT_IN_FROM>false</ANT_IN_FROM><ANT_IN_TO>false</ANT_IN_TO>"
				+ "<ANT_IN_SUBJECT>true</ANT_IN_SUBJECT><ANT_IN_CONTENT>false</ANT_IN_CONTENT><ANT_CRITERIA>viagra</ANT_CRITERIA><ANT_N>0</ANT_N></RECORD>"
				+ "<RECORD><ANT_ID>3</ANT_ID><ANT_IN_FROM>false</ANT_IN_FROM><ANT_IN_TO>false</ANT_IN_TO>"
				+ "<ANT_IN_SUBJECT>false</ANT_IN_SUBJECT><ANT_IN_CONTENT>true</ANT_IN_CONTENT><ANT_CRITERIA>casino</ANT_CRITERIA><ANT_N>0</ANT_N></RECORD>");
		CL_TestInstall.records("REDIRECTIONS", "<RECORD><RED_ID>1</RED_ID><RED_IN_FROM>false</RED_IN_FROM><RED_IN_TO>false</RED_IN_TO>"
				+ "<RED_IN_SUBJECT>true</RED_IN_SUBJECT><RED_IN_CONTENT>false</RED_IN_CONTENT><RED_CRITERIA>report</RED_CRITERIA><RED_N>0</RED_N>"
				+ "<RED_EMAILREDIRECTION>assistant@example.com</RED_EMAILREDIRECTION></RECORD>");
		CL_Controller controller = new CL_Controller();
		controller.init();
		CL_TestInstall.waitCheck(controller);

		deliver("Subject: Cheap viagra\n\nbuy now\n");
		deliver("From: boss@example.com\nTo: user@example.com\nSubject: Report\n\nthe report\n");
		deliver("From: friend@example.com\nTo: user@example.com\nDate: Fri, 11 Dec 2026 10:00:00 +0000\nSubject: Holiday\n"
				+ "MIME-Version: 1.0\nContent-Type: multipart/mixed; boundary=\"b1\"\n\n--b1\nContent-Type: text/plain\n\nSee the list.\n"
				+ "--b1\nContent-Type: text/plain; name=\"plans.txt\"\nContent-Disposition: attachment; filename=\"plans.txt\"\n\ncasino night\n--b1--\n");
		CL_TestInstall.checkNow(controller);

		// The Holiday mail is not taken as spam although its attachment holds casino, so the
		// content rule did not match the attached file, and the mail stays as the one plain
		// message.
		assertEquals("[EC5***SPAM] Cheap viagra", subjects("spam@example.com"));
		assertEquals("[EC5***REDIRECTION] Report", subjects("assistant@example.com"));
		assertEquals("Holiday", subjects("user@example.com"));
		assertTrue(((TrayIcon)CL_TestInstall.field(controller, "trayIcon")).getToolTip().endsWith(" : 3 new message(s) (1M  1S  1R)"));
	}

	/** Check mail now when the SMTP server can't be reached: a redirected mail stays in the account */
	@Test
	public void redirectionNotSentKeepsTheMail() throws Exception
	{
		// One port above the SMTP service, where this server does not listen, so forwarding fails.
		CL_TestInstall.param("SMTPPORT", "" + (SMTP.getPort() + 1));
		CL_TestInstall.param("CHKERROR", "OUI");
		CL_TestInstall.records("REDIRECTIONS", "<RECORD><RED_ID>1</RED_ID><RED_IN_FROM>true</RED_IN_FROM><RED_IN_TO>false</RED_IN_TO>"
				+ "<RED_IN_SUBJECT>false</RED_IN_SUBJECT><RED_IN_CONTENT>false</RED_IN_CONTENT><RED_CRITERIA>boss@</RED_CRITERIA><RED_N>0</RED_N>"
				+ "<RED_EMAILREDIRECTION>assistant@example.com</RED_EMAILREDIRECTION></RECORD>");
		// Sent before the controller exists, so the first check started by init finds it.
		send("boss@example.com", "user@example.com", "Report");
		CL_Controller controller = new CL_Controller();
		controller.init();
		CL_TestInstall.waitCheck(controller);

		// The failed forward leaves nothing for the assistant, and the mail stays in account 1.
		assertEquals("", subjects("assistant@example.com"));
		assertEquals("Report", subjects("user@example.com"));
	}

	/** The first periodic check at start, account 2 on, spam forwarded, original kept, reply to redirections, window shown then hidden */
	@Test
	public void periodicCheckFollowsTheOptions() throws Exception
	{
		// Account 2 uses the same server with the second user; REPREDIRECTIONS2 answers the sender
		// of mail redirected from that account.
		CL_TestInstall.param("CHK2", "OUI");
		CL_TestInstall.param("SERVEURPOP2", "localhost");
		CL_TestInstall.param("PORTPOP2", "" + POP3.getPort());
		CL_TestInstall.param("COMPTEPOP2", "user2");
		CL_TestInstall.param("MOTPASSEPOP2", CL_Crypto.cr("secret2", 22));
		CL_TestInstall.param("REPREDIRECTIONS2", "true");
		CL_TestInstall.param("CHKREDIRECT", "OUI");
		CL_TestInstall.param("CHKORIGINAL", "OUI");
		CL_TestInstall.param("CHKDISPLAY", "OUI");
		CL_TestInstall.param("CHKBEEP", "OUI");
		// With CHKDISPLAY on and FREQDISPLAY at 1, the messages window is shown after the check
		// and then hidden again, which the asserts check.
		CL_TestInstall.param("FREQDISPLAY", "1");
		CL_TestInstall.records("ANTISPAM", "<RECORD><ANT_ID>1</ANT_ID><ANT_IN_FROM>false</ANT_IN_FROM><ANT_IN_TO>false</ANT_IN_TO>"
				+ "<ANT_IN_SUBJECT>false</ANT_IN_SUBJECT><ANT_IN_CONTENT>true</ANT_IN_CONTENT><ANT_CRITERIA>viagra</ANT_CRITERIA><ANT_N>0</ANT_N></RECORD>");
		CL_TestInstall.records("REDIRECTIONS", "<RECORD><RED_ID>1</RED_ID><RED_IN_FROM>false</RED_IN_FROM><RED_IN_TO>false</RED_IN_TO>"
				+ "<RED_IN_SUBJECT>true</RED_IN_SUBJECT><RED_IN_CONTENT>false</RED_IN_CONTENT><RED_CRITERIA>report</RED_CRITERIA><RED_N>0</RED_N>"
				+ "<RED_EMAILREDIRECTION>assistant@example.com</RED_EMAILREDIRECTION></RECORD>");
		// The spam for account 1 matches by content because the body repeats the subject; the
		// report for account 2 matches by subject.
		send("spammer@example.com", "user@example.com", "Cheap viagra");
		send("boss@example.com", "user2@example.com", "Report");

		CL_Controller controller = new CL_Controller();
		controller.init();
		// The window is awaited while it is shown; messagesOf gives null until it can be reached,
		// and no real window equals null.
		CL_TestInstall.window(w -> w == messagesOf(controller));
		CL_TestInstall.waitCheck(controller);

		assertEquals("[EC5***SPAM] Cheap viagra", subjects("spam@example.com"));
		// Account 1 is empty although CHKORIGINAL is on: the forwarded spam is deleted, while the
		// redirected report stays in account 2.
		assertEquals("", subjects("user@example.com"));
		assertEquals("[EC5***REDIRECTION] Report", subjects("assistant@example.com"));
		assertEquals("Report", subjects("user2@example.com"));
		assertEquals("Your message has been forwarded", subjects("boss@example.com"));
		assertFalse(messages(controller).isVisible());
		// No plain mail is counted: 0M, with one spam and one redirection.
		assertTrue(((TrayIcon)CL_TestInstall.field(controller, "trayIcon")).getToolTip().endsWith(" : 2 new message(s) (0M  1S  1R)"));
	}

	/** The periodic check with "start the mail client": new mail starts the client's jar */
	@Test
	public void newMailStartsTheMailClient() throws Exception
	{
		// Builds a jar whose manifest runs the nested Client class, so that a launch of the client
		// can be seen from the file it writes.
		Path jar = CL_TestInstall.DIR.resolve("client.jar");
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "POP.CL_MailTest$Client");
		try(JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar), manifest))
		{
			out.putNextEntry(new JarEntry("POP/CL_MailTest$Client.class"));
			// Copies the compiled class from the build's test output, so this test needs
			// target/test-classes to be filled first.
			out.write(Files.readAllBytes(Paths.get("target/test-classes/POP/CL_MailTest$Client.class")));
		}
		CL_TestInstall.param("CHKCLIENT", "OUI");
		CL_TestInstall.param("FREQMAIL", "1");
		CL_TestInstall.param("DIRCLIENTPATH", jar.toString());
		send("friend@example.com", "user@example.com", "Hello");
		CL_Controller controller = new CL_Controller();
		controller.init();
		CL_TestInstall.waitCheck(controller);
		// The client runs in its own process and may start late, so the file is polled up to 100
		// times at 100 ms, about ten seconds.
		for(int i = 0; i < 100 && !Files.exists(CL_TestInstall.DIR.resolve("client-started")); i++)
			Thread.sleep(100);
		assertTrue(Files.exists(CL_TestInstall.DIR.resolve("client-started")));
	}

	/** The mail client that the test starts: it leaves a file to say so */
	public static class Client
	{
		public static void main(String[] _args) throws IOException
		{
			// The path is relative to the working directory and must match the install's
			// client-started file that the test polls for; createFile fails if the file already
			// exists.
			Files.createFile(Paths.get("target/test-install/client-started"));
		}
	}

	/** Messages window: a double-click on the icon shows the messages; one in the list opens the mail client settings when none is set */
	@Test
	public void doubleClicksShowMessagesThenMailClientSettings() throws Exception
	{
		send("friend@example.com", "user@example.com", "Hello");
		CL_Controller controller = new CL_Controller();
		controller.init();
		CL_TestInstall.waitCheck(controller);
		CL_MessagesDialog dlg = messages(controller);
		assertFalse(dlg.isVisible());

		TrayIcon icon = CL_TestInstall.field(controller, "trayIcon");
		// The tray icon's first mouse listener receives a button 1 release with click count 2
		// directly, with a throwaway Label as the event source.
		icon.getMouseListeners()[0].mouseReleased(new MouseEvent(new java.awt.Label(), MouseEvent.MOUSE_RELEASED, 0, 0, 600, 400, 2, false, MouseEvent.BUTTON1));
		assertTrue(dlg.isVisible());
		JTable table = CL_TestInstall.find(dlg, JTable.class, t -> true);
		// Row 1, column 2 holds the subject of the received mail.
		assertEquals("Hello", table.getValueAt(1, 2));

		// The table's last mouse listener receives a double click at a point inside the list.
		table.getMouseListeners()[table.getMouseListeners().length - 1].mouseClicked(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 20, 2, false, MouseEvent.BUTTON1));
		// With no mail client set, the messages window hides and the mail client settings dialog
		// opens.
		assertFalse(dlg.isVisible());
		CL_TestInstall.window(w -> w == controller.getParameterMailDlg());
	}

	/** An account that can't be read shows its error */
	@Test
	public void unreadableAccountShowsTheError() throws Exception
	{
		// A wrong saved password makes the POP login of the first check fail.
		CL_TestInstall.param("MOTPASSEPOP", CL_Crypto.cr("wrong", 22));
		CL_Controller controller = new CL_Controller();
		controller.init();
		// The error is shown during the check, so it is read before waitCheck; it starts with the
		// account name.
		assertEquals("user : the mail could not be read or sent", CL_TestInstall.answer(0));
		CL_TestInstall.waitCheck(controller);
	}

	/**
	 * Wraps messages for use in a window predicate, where a checked exception can't be thrown; any
	 * failure gives null, which no window equals.
	 */
	private static java.awt.Window messagesOf(CL_Controller _controller)
	{
		try { return messages(_controller); } catch(Exception e) { return null; }
	}

	/**
	 * Reaches the messages window through the controller's private reception dialog field.
	 */
	private static CL_MessagesDialog messages(CL_Controller _controller) throws Exception
	{
		return ((CL_ReceptionDialog)CL_TestInstall.field(_controller, "m_dlgReception")).getMessagesDlg();
	}
}
