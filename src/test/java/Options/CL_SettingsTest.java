/*
 * Drives the settings dialogs as a user would and checks what reaches the saved parameters and XML
 * files. Each test starts from an install reset by CL_TestInstall with first start off. It builds
 * a fresh CL_Controller for the dialog it needs, fills fields on the event thread through edt, and
 * presses buttons by their label with click. It then waits for the dialog to hide before reading
 * CL_Parameters. A second controller built after a save shows what the next start reads back.
 */
package Options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.CL_Application;
import Application.CL_TestInstall;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Licence.CL_LicenceDialog;

import POP.CL_RepondeurDialog;

import java.awt.Color;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * First-start language, POP accounts, auto-reply texts, SMTP, options and mail client.
 */
public class CL_SettingsTest
{
	/**
	 * Runs before every test, so parameters and files written by one test are not seen by the
	 * next; firstStartLanguage is the only test that sets FIRSTSTART back to true.
	 */
	@BeforeEach
	public void install() throws Exception
	{
		CL_TestInstall.reset();
		CL_TestInstall.param("FIRSTSTART", "false");
	}

	/**
	 * Returns the text field at position _iIndex among plain text fields, skipping password fields
	 * and spinner editors, which are both JTextField subclasses. The counter sits in a one-element
	 * array because a lambda can only capture effectively final locals. It advances only for
	 * fields that pass both exclusions, since && stops at the first false, so index 0 is the first
	 * plain field the search tests and 1 the second.
	 */
	private static JTextField text(Window _w, int _iIndex)
	{
		int[] i = {0};
		return CL_TestInstall.find((java.awt.Container)_w, JTextField.class, t -> !(t instanceof JPasswordField) && !(t.getParent() instanceof JSpinner.DefaultEditor) && i[0]++ == _iIndex);
	}

	/** The language chosen at first start is saved and the next texts are in it */
	@Test
	public void firstStartLanguage() throws Exception
	{
		CL_TestInstall.param("FIRSTSTART", "true");
		// The -p option points the application at the test install directory; with FIRSTSTART true
		// the language dialog comes first.
		CL_Application.main(new String[] {"-p=" + CL_TestInstall.DIR + "/"});
		Window lang = CL_TestInstall.window(w -> w instanceof CL_StartLangDialog);
		// Index 1 of the language list is the entry that the asserts below expect to save as FR.
		CL_TestInstall.edt(() -> CL_TestInstall.find((java.awt.Container)lang, JComboBox.class, c -> true).setSelectedIndex(1));
		CL_TestInstall.click((java.awt.Container)lang, "Save");
		Window licence = CL_TestInstall.window(w -> w instanceof CL_LicenceDialog);
		// The licence dialog's trial button is already in French, so the choice takes effect
		// before the next window is built.
		assertTrue(CL_TestInstall.find((java.awt.Container)licence, AbstractButton.class, b -> b.getText().equals("30 jours d'essai")) != null);
		assertEquals("FR", CL_Parameters.get("LANG"));
		assertEquals("false", CL_Parameters.get("FIRSTSTART"));
		// Hides the licence dialog so it does not stay open into the next test.
		CL_TestInstall.edt(() -> licence.setVisible(false));
	}

	/** POP accounts: account 1 saved with its password scrambled, an empty field of an enabled account refused, Cancel restores */
	@Test
	public void popAccounts() throws Exception
	{
		CL_ParameterPOPDialog dlg = new CL_Controller().getParameterPOPDlg();
		CL_TestInstall.edt(() -> {
			text(dlg, 0).setText("pop.example.com");
			text(dlg, 1).setText("user");
			CL_TestInstall.find(dlg, JPasswordField.class, p -> true).setText("secret");
			dlg.setVisible(true);
		});
		CL_TestInstall.click(dlg, "Save");
		CL_TestInstall.waitHidden(dlg);
		assertEquals("pop.example.com", CL_Parameters.get("SERVEURPOP"));
		assertEquals("user", CL_Parameters.get("COMPTEPOP"));
		// The stored password differs from what was typed, yet a fresh controller's dialog returns
		// the typed text, so the value is transformed on save and reversed on load.
		assertNotEquals("secret", CL_Parameters.get("MOTPASSEPOP"));
		assertEquals("secret", new CL_Controller().getParameterPOPDlg().getPassePOP());

		// Account 2 ticked with no account: red, nothing saved
		CL_TestInstall.edt(() -> {
			// The account 2 box is the only checkbox found with empty text; ticking it while that
			// account's fields are blank makes Save refuse.
			CL_TestInstall.find(dlg, JCheckBox.class, c -> c.getText().isEmpty()).setSelected(true);
			text(dlg, 0).setText("changed.example.com");
			dlg.setVisible(true);
		});
		CL_TestInstall.click(dlg, "Save");
		// The dialog is expected to stay open here, so waitHidden can't be used; a fixed sleep and
		// an empty edt task give the Save handling time to run before its state is read.
		Thread.sleep(500);
		CL_TestInstall.edt(() -> {});
		assertTrue(dlg.isShowing());
		// The refusal shows as a red background on text field 4.
		assertEquals(Color.RED, text(dlg, 4).getBackground());
		// The refusal covers everything: neither the account 2 switch nor the changed server of
		// account 1 is saved.
		assertEquals("NON", CL_Parameters.get("CHK2"));
		assertEquals("pop.example.com", CL_Parameters.get("SERVEURPOP"));

		// Cancel puts the dialog back to the saved values, dropping both the changed server and
		// the ticked account 2.
		CL_TestInstall.click(dlg, "Cancel");
		CL_TestInstall.waitHidden(dlg);
		assertEquals("pop.example.com", dlg.getServerPOP());
		assertFalse(dlg.getCheck2());
	}

	/** Auto-reply texts: ticking "reply to redirections" of account 1 edits auto-reply 6 */
	@Test
	public void autoReplyTexts() throws Exception
	{
		CL_ParameterPOPDialog dlg = new CL_Controller().getParameterPOPDlg();
		CL_TestInstall.edt(() -> dlg.setVisible(true));
		// This button opens the auto-reply editor for redirections of account 1, filled with the
		// default subject.
		CL_TestInstall.click(dlg, "Reply to redirections");
		Window reply = CL_TestInstall.window(w -> w instanceof CL_RepondeurDialog);
		assertEquals("Your message has been forwarded", text(reply, 0).getText());
		CL_TestInstall.edt(() -> {
			text(reply, 0).setText("Forwarded");
			CL_TestInstall.find((java.awt.Container)reply, JTextArea.class, t -> true).setText("Sent on to the team.");
		});
		CL_TestInstall.click((java.awt.Container)reply, "Save");
		CL_TestInstall.waitHidden(reply);
		// Whitespace runs are collapsed to one space so that adjacent elements can be matched
		// whatever the file's indentation.
		String sXml = CL_TestInstall.read("XML/REPONDEURS.XML").replaceAll("\\s+", " ");
		// The edit lands in record 6, while record 1 keeps its default subject.
		assertTrue(sXml.contains("<REP_ID>6</REP_ID> <REP_OBJET>Forwarded</REP_OBJET> <REP_TEXTE>Sent on to the team.</REP_TEXTE>"), sXml);
		assertTrue(sXml.contains("<REP_ID>1</REP_ID> <REP_OBJET>Automatic reply</REP_OBJET>"));
		// After the texts are saved, the dialog's reply-to-redirections option is left ticked.
		assertTrue(dlg.getRepRedirections());
	}

	/** SMTP settings: checked, saved, and the options' "forward spam" label shows the new addresses */
	@Test
	public void smtpSettings() throws Exception
	{
		CL_Controller controller = new CL_Controller();
		CL_ParameterSMTPDialog dlg = controller.getParameterSMTPDlg();
		CL_TestInstall.edt(() -> {
			// Field 0 takes the address that spam is forwarded to and field 1 the sender; field 1
			// gets a malformed address so that the first Save is refused.
			text(dlg, 0).setText("spam@example.com");
			text(dlg, 1).setText("not an address");
			text(dlg, 2).setText("smtp.example.com");
			text(dlg, 3).setText("user");
			CL_TestInstall.find(dlg, JPasswordField.class, p -> true).setText("secret");
			dlg.setVisible(true);
		});
		CL_TestInstall.click(dlg, "Save");
		Thread.sleep(500);
		CL_TestInstall.edt(() -> {});
		assertEquals(Color.RED, text(dlg, 1).getBackground());
		// Nothing is saved on refusal: the SMTP server is still the empty value left by reset.
		assertEquals("", CL_Parameters.get("SMTPSERVEUR"));

		CL_TestInstall.edt(() -> text(dlg, 1).setText("checker@example.com"));
		CL_TestInstall.click(dlg, "Save");
		CL_TestInstall.waitHidden(dlg);
		assertEquals("smtp.example.com", CL_Parameters.get("SMTPSERVEUR"));
		assertEquals("checker@example.com", CL_Parameters.get("SMTPSENDER"));
		// The options dialog of the same controller relabels its forward-spam checkbox with the
		// sender, then the receiver.
		assertTrue(CL_TestInstall.find(controller.getOptionsDlg(), JCheckBox.class, c -> c.getText().startsWith("Forward spam")).getText()
				.endsWith("(checker@example.com -> spam@example.com)"));
	}

	/** Options saved and read back at the next start */
	@Test
	public void options() throws Exception
	{
		CL_OptionsDialog dlg = new CL_Controller().getOptionsDlg();
		CL_TestInstall.edt(() -> {
			java.util.List<JComboBox<?>> combos = new java.util.ArrayList<JComboBox<?>>();
			// The predicate adds each combo box it is shown and returns the negation of add, which
			// is always false for an ArrayList. No box matches, so the search visits every one and
			// the list ends up in search order.
			CL_TestInstall.find(dlg, JComboBox.class, c -> !combos.add(c));
			// Combo 0 holds the language (index 1 is saved as FR), combo 1 the style, and combo 2
			// the date format, where index 0 saves DATEFORMAT_IS_FR as true.
			combos.get(0).setSelectedIndex(1);
			combos.get(1).setSelectedItem("Motif");
			combos.get(2).setSelectedIndex(0);
			CL_TestInstall.find(dlg, JSpinner.class, s -> true).setValue(25);
			CL_TestInstall.find(dlg, JCheckBox.class, c -> c.getText().equals("Beep")).setSelected(true);
			CL_TestInstall.find(dlg, JCheckBox.class, c -> c.getText().equals("Keep the original message")).setSelected(true);
			dlg.setVisible(true);
		});
		CL_TestInstall.click(dlg, "Save");
		CL_TestInstall.waitHidden(dlg);
		assertEquals("FR", CL_Parameters.get("LANG"));
		assertEquals("Motif", CL_Parameters.get("STYLE"));
		assertEquals("true", CL_Parameters.get("DATEFORMAT_IS_FR"));

		// A new controller reads the options back from the saved parameters; display and redirect
		// were left unticked, so they read false.
		CL_OptionsDialog next = new CL_Controller().getOptionsDlg();
		assertEquals(25, next.getFrequency());
		assertTrue(next.getBeep() && next.getOriginal());
		assertFalse(next.getDisplay() || next.getRedirect());
	}

	/** Mail client: the browse button's file chooser sets the path that is saved; "open mail" with no such file shows the settings */
	@Test
	public void mailClient() throws Exception
	{
		CL_TestInstall.param("CHKERROR", "OUI");
		CL_Controller controller = new CL_Controller();
		// init starts the first mail check, and waitCheck lets it end before the dialogs are
		// driven.
		controller.init();
		CL_TestInstall.waitCheck(controller);
		CL_EmailClientDialog dlg = controller.getParameterMailDlg();
		// The menu click is queued with invokeLater rather than run through edt, so the test
		// thread goes on to wait for the dialog the handler shows instead of being held by it.
		SwingUtilities.invokeLater(((AbstractButton)CL_TestInstall.field(controller, "m_mnuOpenMail"))::doClick);
		CL_TestInstall.window(w -> w == dlg);

		File client = CL_TestInstall.DIR.resolve("Help/help_EN.htm").toFile();
		CL_TestInstall.click(dlg, "Browse...");
		// The chooser's window is found by what it contains, a JFileChooser, rather than by its
		// class.
		Window chooser = CL_TestInstall.window(w -> CL_TestInstall.find((java.awt.Container)w, JFileChooser.class, f -> true) != null);
		JFileChooser jfc = CL_TestInstall.find((java.awt.Container)chooser, JFileChooser.class, f -> true);
		CL_TestInstall.edt(() -> {
			jfc.setSelectedFile(client);
			// approveSelection ends the chooser as its approve button would, and the chosen file
			// then goes into the dialog.
			jfc.approveSelection();
		});
		CL_TestInstall.click(dlg, "Save");
		CL_TestInstall.waitHidden(dlg);
		// The saved value is the path exactly as the chooser gave it.
		assertEquals(client.getPath(), CL_Parameters.get("DIRCLIENTPATH"));
	}
}
