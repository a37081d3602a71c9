package Licence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.CL_Application;
import Application.CL_TestInstall;
import Application.Controller.CL_Controller;

import Pirates.CL_PiratesDlg;

import Upgrade.CL_HigherThread;

import com.sun.net.httpserver.HttpServer;

import java.awt.SystemTray;
import java.awt.Window;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Trial, registration, blocked copy and last version, the vendor's site being a server of the test's own.
 */
public class CL_VendorTest
{
	private HttpServer m_site;
	/**
	 * Volatile because the server thread reads it while the test thread changes it.
	 */
	private volatile String m_sVersion = "2013.0.0";

	/** The vendor's site as the program's HTTP proxy: the version file, 404 for anything else */
	@BeforeEach
	public void start() throws Exception
	{
		CL_TestInstall.reset();
		CL_TestInstall.param("FIRSTSTART", "false");
		CL_TestInstall.param("CHKERROR", "OUI");
		// Port 0 lets the system pick a free port.
		m_site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		m_site.createContext("/", exchange -> {
			// Only the version file gets 200. Every other request gets 404, just as if the site
			// could not give it.
			boolean ok = exchange.getRequestURI().getPath().equals("/upgrade/emailchecker5.txt");
			byte[] body = (ok ? m_sVersion : "Not found").getBytes();
			exchange.sendResponseHeaders(ok ? 200 : 404, body.length);
			try(OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		m_site.start();
		// The program's plain HTTP requests go through this proxy whatever their host, and the
		// path is still matched above.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + m_site.getAddress().getPort());
	}

	@AfterEach
	public void stop()
	{
		// Cleared so later tests do not send HTTP to a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		m_site.stop(0);
		// Turned off so an exit in a later test is not swallowed.
		CL_TestInstall.m_bTrapExit = false;
	}

	/** Puts the trial's first day _iDays days ago */
	private static void trialStarted(int _iDays)
	{
		// Day of year and year are stored apart. For example, 10 days before 5 January falls in
		// the previous year.
		GregorianCalendar first = new GregorianCalendar();
		first.add(Calendar.DAY_OF_YEAR, -_iDays);
		Preferences.userRoot().put("ECKEY", "" + first.get(Calendar.DAY_OF_YEAR));
		Preferences.userRoot().put("ECYEARKEY", "" + first.get(Calendar.YEAR));
	}

	/** Last version: a newer version is offered, the same one gets message 540 */
	@Test
	public void lastVersion() throws Exception
	{
		new CL_HigherThread();
		Window w = CL_TestInstall.window(x -> x instanceof javax.swing.JDialog && "New version 2013.0.0".equals(((javax.swing.JDialog)x).getTitle()));
		// Answer 1 (NO) declines the download page, and the dialog must close anyway.
		assertEquals("A new version is available. Open the download page?", CL_TestInstall.answer(1));
		assertTrue(!w.isShowing());

		// The expected message treats 2012.0.3 as the installed version.
		m_sVersion = "2012.0.3";
		new CL_HigherThread();
		assertEquals("You have the last version.", CL_TestInstall.answer(0));
	}

	/** Trial: the button gives the days left and goes on to the tray; after 30 days, message 1003 and exit */
	@Test
	public void trial() throws Exception
	{
		// 10 days used of 30, so the button reads 20.
		trialStarted(10);
		int iIcons = SystemTray.getSystemTray().getTrayIcons().length;
		CL_LicenceDialog dlg = new CL_LicenceDialog(new CL_Controller());
		CL_TestInstall.edt(dlg::start);
		CL_TestInstall.click(dlg, "20 days of trial");
		for(int i = 0; i < 50 && SystemTray.getSystemTray().getTrayIcons().length == iIcons; i++)
			Thread.sleep(100);
		assertEquals(iIcons + 1, SystemTray.getSystemTray().getTrayIcons().length);

		// 31 days is past the end. The button reads 0, not a negative number.
		trialStarted(31);
		CL_TestInstall.m_bTrapExit = true;
		CL_LicenceDialog ended = new CL_LicenceDialog(new CL_Controller());
		CL_TestInstall.edt(ended::start);
		CL_TestInstall.click(ended, "0 days of trial");
		assertEquals("The trial period is over.", CL_TestInstall.answer(0));
		for(int i = 0; i < 50 && CL_TestInstall.m_iExit == null; i++)
			Thread.sleep(100);
		assertEquals(0, CL_TestInstall.m_iExit);
		// An ended trial adds no second icon.
		assertEquals(iIcons + 1, SystemTray.getSystemTray().getTrayIcons().length);
	}

	/** Registration: the pirates list can't be had, so the registration is refused with message 15000 and exit, and no key is kept */
	@Test
	public void registrationRefused() throws Exception
	{
		CL_TestInstall.m_bTrapExit = true;
		CL_LicenceDialog dlg = new CL_LicenceDialog(new CL_Controller());
		CL_TestInstall.edt(() -> {
			CL_TestInstall.find(dlg, JTextField.class, t -> true).setText("EC12-Some User");
			dlg.setVisible(true);
		});
		CL_TestInstall.click(dlg, "Save");
		// Everything but the version file returns 404, so the licence cannot be checked.
		assertEquals("The licence could not be checked: the vendor's site can't be reached.", CL_TestInstall.answer(0));
		for(int i = 0; i < 50 && CL_TestInstall.m_iExit == null; i++)
			Thread.sleep(100);
		assertEquals(0, CL_TestInstall.m_iExit);
		// Nothing is saved on refusal.
		assertEquals("", Preferences.userRoot().get("ECNAMEKEY", ""));
		assertTrue(CL_TestInstall.find(dlg, AbstractButton.class, b -> b.getText().endsWith("days of trial")) != null);
	}

	/** Blocked copy: TRYS true, the start shows the blocked copy's dialog 30 s, then exits */
	@Test
	public void blockedCopy() throws Exception
	{
		CL_TestInstall.param("TRYS", "true");
		CL_TestInstall.m_bTrapExit = true;
		// Runs on its own thread because the blocked dialog waits 30 s before the exit. The
		// trapped exit's SecurityException ends the thread quietly.
		Thread start = new Thread(() -> {
			try { new CL_Application().init(); } catch(SecurityException e) { }
		});
		long lStart = System.currentTimeMillis();
		start.start();
		Window blocked = CL_TestInstall.window(w -> w instanceof CL_PiratesDlg);
		assertTrue(CL_TestInstall.find((java.awt.Container)blocked, javax.swing.JLabel.class, l -> l.getText().equals("This copy of EmailChecker5 is blocked.")) != null);
		// 40 s leaves 10 s over the 30 s wait.
		start.join(40000);
		assertEquals(0, CL_TestInstall.m_iExit);
		assertTrue(System.currentTimeMillis() - lStart >= 30000);
	}
}
