package Application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Licence.CL_LicenceDialog;

import Options.CL_StartLangDialog;

import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JPopupMenu;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

public class CL_ApplicationTest
{
	/** Start as main runs it, with a new version's XMLNEW folder, up to the tray and the first check */
	@Test
	public void startMergesUpgradeAndReachesTheTray() throws Exception
	{
		CL_TestInstall.reset();
		// A non-default user value that the merge must keep.
		CL_TestInstall.param("SERVEURPOP", "pop.user.example");
		CL_TestInstall.param("STYLE", "Kunststoff");
		// The new version's file is the same file with SERVEURPOP emptied and a NEWKEY record
		// added. The match relies on the file's newline and four-space indent; if that differs,
		// replace silently changes nothing.
		String sNew = new String(Files.readAllBytes(CL_TestInstall.DIR.resolve("XML/PARAMETERS.XML")), "UTF-8")
				.replace("SERVEURPOP</PAR_NAME>\n    <PAR_VALUE>pop.user.example", "SERVEURPOP</PAR_NAME>\n    <PAR_VALUE>")
				.replace("</PARAMETERS>", "  <RECORD>\n    <PAR_NAME>NEWKEY</PAR_NAME>\n    <PAR_VALUE>new</PAR_VALUE>\n  </RECORD>\n</PARAMETERS>");
		CL_TestInstall.write("XMLNEW/PARAMETERS.XML", sNew);
		// Counted before the start because earlier tests in the same JVM may have left tray icons.
		int iIcons = SystemTray.getSystemTray().getTrayIcons().length;

		CL_Application.main(new String[] {"-p=" + CL_TestInstall.DIR + "/"});

		// First start: language, then the licence dialog's trial
		CL_TestInstall.click(CL_TestInstall.window(w -> w instanceof CL_StartLangDialog), "Save");
		// Preferences cleared by reset give the full 30 days, which is why the button reads "30
		// days of trial".
		CL_TestInstall.click(CL_TestInstall.window(w -> w instanceof CL_LicenceDialog), "30 days of trial");

		// The first check runs at once: no account can be read
		assertTrue(CL_TestInstall.answer(0).contains("the mail could not be read or sent"));
		// Waits for the first check to finish before the tray and the parameters are checked.
		CL_TestInstall.waitCheck(CL_Application.m_controller);
		assertEquals(iIcons + 1, SystemTray.getSystemTray().getTrayIcons().length);

		// User's values laid over the new version's defaults, XMLNEW gone, first start done
		assertEquals("pop.user.example", CL_Parameters.get("SERVEURPOP"));
		assertEquals("new", CL_Parameters.get("NEWKEY"));
		assertEquals("false", CL_Parameters.get("FIRSTSTART"));
		assertFalse(Files.exists(CL_TestInstall.DIR.resolve("XMLNEW")));
		assertEquals("com.incors.plaf.kunststoff.KunststoffLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
		// Restores the default look so later tests do not run under the one set here.
		UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());

		// A right click on the icon opens the menu, though X11 gives no popup trigger on release
		TrayIcon icon = SystemTray.getSystemTray().getTrayIcons()[iIcons];
		// The listener is called directly with button 3 and popupTrigger false. The controller
		// must open the menu from the button number alone.
		icon.getMouseListeners()[0].mouseReleased(new MouseEvent(new java.awt.Label(), MouseEvent.MOUSE_RELEASED, 0, 0, 600, 400, 1, false, MouseEvent.BUTTON3));
		Field menu = CL_Controller.class.getDeclaredField("m_menu");
		menu.setAccessible(true);
		assertTrue(((JPopupMenu)menu.get(CL_Application.m_controller)).isVisible());
		((JPopupMenu)menu.get(CL_Application.m_controller)).setVisible(false);
	}
}
