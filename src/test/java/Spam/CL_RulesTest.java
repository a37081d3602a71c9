/*
 * Drives the anti-spam, exclusion and redirection rule lists from the tray menu and checks each
 * change against its XML file. Every test seeds two From rules through record, alpha with ID 1 and
 * beta with ID 2, then calls drive with the menu field and the dialog classes. drive adds a third
 * rule on Subject, renames beta and deletes alpha, in that order. The order matters, because the
 * expected ID 3, the row picked for update and the row counts polled for all depend on the steps
 * before.
 */
package Spam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.CL_TestInstall;
import Application.Controller.CL_Controller;

import Excludes.CL_ExcludeAddDialog;
import Excludes.CL_ExcludeDialog;
import Excludes.CL_ExcludeUpdateDialog;

import Redirections.CL_RedirectAddDialog;
import Redirections.CL_RedirectionUpdateDialog;
import Redirections.CL_RedirectionsDialog;

import java.awt.Color;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Anti-spam, exclusion and redirection rules from the tray menu.
 */
public class CL_RulesTest
{
	private CL_Controller m_controller;

	/**
	 * One controller per test, started and with its first check finished before any menu is used.
	 */
	@BeforeEach
	public void start() throws Exception
	{
		CL_TestInstall.reset();
		CL_TestInstall.param("FIRSTSTART", "false");
		CL_TestInstall.param("CHKERROR", "OUI");
		m_controller = new CL_Controller();
		m_controller.init();
		CL_TestInstall.waitCheck(m_controller);
	}

	/**
	 * Builds one rule record with only From ticked and a hit counter of zero, with _sMore placed
	 * just before the closing tag; record("ANT", 1, "alpha", "") gives an ANT_ID 1 record whose
	 * ANT_CRITERIA is alpha.
	 */
	private static String record(String _sPrefix, int _iID, String _sCriteria, String _sMore)
	{
		return "<RECORD><" + _sPrefix + "_ID>" + _iID + "</" + _sPrefix + "_ID><" + _sPrefix + "_IN_FROM>true</" + _sPrefix + "_IN_FROM><"
				+ _sPrefix + "_IN_TO>false</" + _sPrefix + "_IN_TO><" + _sPrefix + "_IN_SUBJECT>false</" + _sPrefix + "_IN_SUBJECT><"
				+ _sPrefix + "_IN_CONTENT>false</" + _sPrefix + "_IN_CONTENT><" + _sPrefix + "_CRITERIA>" + _sCriteria + "</" + _sPrefix + "_CRITERIA><"
				+ _sPrefix + "_N>0</" + _sPrefix + "_N>" + _sMore + "</RECORD>";
	}

	/** The rules list and its add and update dialogs, as a user drives them; _sRedirect is the redirection field, or null */
	private void drive(String _sMenu, Class<?> _list, Class<?> _add, Class<?> _update, String _sFile, String _sPrefix, String _sRedirect) throws Exception
	{
		// Queued with invokeLater so that the test thread stays free to wait for the list window.
		SwingUtilities.invokeLater(((AbstractButton)CL_TestInstall.field(m_controller, _sMenu))::doClick);
		JDialog list = (JDialog)CL_TestInstall.window(w -> _list.isInstance(w));
		JTable table = CL_TestInstall.find(list, JTable.class, t -> true);
		// The two seeded records.
		assertEquals(2, table.getRowCount());

		// New: refused with no box ticked and no criterion, then saved
		CL_TestInstall.click(list, "New");
		Window add = CL_TestInstall.window(w -> _add.isInstance(w));
		// Pressed with no box ticked and no criterion, the add dialog stays open and marks the
		// Subject box and the criterion field red.
		CL_TestInstall.click(add, "New");
		Thread.sleep(300);
		assertTrue(add.isShowing());
		assertEquals(Color.RED, CL_TestInstall.find(add, JCheckBox.class, c -> c.getText().equals("Subject")).getForeground());
		assertEquals(Color.RED, CL_TestInstall.find(add, JTextField.class, t -> true).getBackground());
		CL_TestInstall.edt(() -> {
			CL_TestInstall.find(add, JCheckBox.class, c -> c.getText().equals("Subject")).setSelected(true);
			CL_TestInstall.find(add, JTextField.class, t -> true).setText("gamma");
		});
		// For redirections a second refusal comes from the empty address field; once the criterion
		// is filled, that field is the only empty text field, which is how it is found.
		if(_sRedirect != null)
		{
			CL_TestInstall.click(add, "New");
			Thread.sleep(300);
			assertTrue(add.isShowing());
			CL_TestInstall.edt(() -> CL_TestInstall.find(add, JTextField.class, t -> t.getText().isEmpty()).setText(_sRedirect));
		}
		CL_TestInstall.click(add, "New");
		// Polls up to 50 times at 100 ms for the third row to appear after the save.
		for(int i = 0; i < 50 && table.getRowCount() < 3; i++)
			Thread.sleep(100);
		// All whitespace is removed so that element sequences can be matched whatever the
		// formatting; the new rule must have ID 3 with only Subject ticked.
		String sXml = CL_TestInstall.read("XML/" + _sFile + ".XML").replaceAll("\\s", "");
		assertTrue(sXml.contains("<" + _sPrefix + "_ID>3</" + _sPrefix + "_ID><" + _sPrefix + "_IN_FROM>false</" + _sPrefix + "_IN_FROM><" + _sPrefix
				+ "_IN_TO>false</" + _sPrefix + "_IN_TO><" + _sPrefix + "_IN_SUBJECT>true</" + _sPrefix + "_IN_SUBJECT>"), sXml);
		assertTrue(sXml.contains("gamma"));
		if(_sRedirect != null)
			assertTrue(sXml.contains(_sRedirect));

		// Update: one row needed, then the selected record changes and only it
		CL_TestInstall.edt(table::clearSelection);
		CL_TestInstall.click(list, "Update");
		assertEquals("Select one rule to update", CL_TestInstall.answer(0));
		CL_TestInstall.edt(() -> table.setRowSelectionInterval(1, 1));
		// Row 1 is beta, and column 4 holds its criterion.
		assertEquals("beta", table.getValueAt(1, 4));
		CL_TestInstall.click(list, "Update");
		Window update = CL_TestInstall.window(w -> _update.isInstance(w));
		// The first text field of the update dialog holds the criterion.
		JTextField criteria = CL_TestInstall.find(update, JTextField.class, t -> true);
		assertEquals("beta", criteria.getText());
		CL_TestInstall.edt(() -> criteria.setText("beta2"));
		CL_TestInstall.click(update, "Update");
		for(int i = 0; i < 50 && !"beta2".equals(table.getValueAt(1, 4)); i++)
			Thread.sleep(100);
		sXml = CL_TestInstall.read("XML/" + _sFile + ".XML").replaceAll("\\s", "");
		// ID 2 is kept with its new criterion, and alpha, matched between brackets as a whole
		// value, is left untouched.
		assertTrue(sXml.contains("<" + _sPrefix + "_ID>2</" + _sPrefix + "_ID>") && sXml.contains("beta2") && sXml.contains(">alpha<"), sXml);

		// Delete: a row needed, then the selected record goes and only it
		CL_TestInstall.edt(table::clearSelection);
		CL_TestInstall.click(list, "Delete");
		assertEquals("Select the rules to delete", CL_TestInstall.answer(0));
		// Row 0 is alpha.
		CL_TestInstall.edt(() -> table.setRowSelectionInterval(0, 0));
		CL_TestInstall.click(list, "Delete");
		// Waits for the row count to fall from 3 back to 2.
		for(int i = 0; i < 50 && table.getRowCount() > 2; i++)
			Thread.sleep(100);
		// Read without stripping whitespace, since only plain substrings are checked here.
		sXml = CL_TestInstall.read("XML/" + _sFile + ".XML");
		assertFalse(sXml.contains("alpha"));
		assertTrue(sXml.contains("beta2") && sXml.contains("gamma"));
		CL_TestInstall.click(list, "Close");
	}

	/** Anti-spam rules */
	@Test
	public void antiSpamRules() throws Exception
	{
		CL_TestInstall.records("ANTISPAM", record("ANT", 1, "alpha", "") + record("ANT", 2, "beta", ""));
		drive("m_mnuAntiSpam", CL_AntiSpamDialog.class, CL_AntiSpamAddDialog.class, CL_AntiSpamUpdateDialog.class, "ANTISPAM", "ANT", null);
	}

	/** Exclusion rules */
	@Test
	public void exclusionRules() throws Exception
	{
		CL_TestInstall.records("EXCLUDES", record("EXC", 1, "alpha", "") + record("EXC", 2, "beta", ""));
		drive("m_mnuExclude", CL_ExcludeDialog.class, CL_ExcludeAddDialog.class, CL_ExcludeUpdateDialog.class, "EXCLUDES", "EXC", null);
	}

	/** Redirection rules, with the redirect address */
	@Test
	public void redirectionRules() throws Exception
	{
		String sTo = "<RED_EMAILREDIRECTION>x@example.com</RED_EMAILREDIRECTION>";
		CL_TestInstall.records("REDIRECTIONS", record("RED", 1, "alpha", sTo) + record("RED", 2, "beta", sTo));
		drive("m_mnuRedirect", CL_RedirectionsDialog.class, CL_RedirectAddDialog.class, CL_RedirectionUpdateDialog.class, "REDIRECTIONS", "RED", "assistant@example.com");
	}
}
