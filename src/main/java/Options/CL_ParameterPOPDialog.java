/*
 * Edits up to five POP mail accounts, each with server, account name, password and port fields
 * plus an SSL box and two responder boxes; accounts two to five each have their own enable box.
 * The constructor lays out the grid, and restoreParameters then fills every control from
 * CL_Parameters. Save runs controls and, if it passes, saveParameters writes the controls back
 * under the same keys. Cancel hides the dialog and reloads the stored values, dropping unsaved
 * edits. Public getters expose the live field contents, each Test button calls a CL_POP test and
 * reports the outcome, and ticking a responder box while the dialog is visible opens one shared
 * CL_RepondeurDialog on the matching record.
 */
package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Repondeurs;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import POP.CL_RepondeurDialog;

import Util.CL_AWT;
import Util.CL_Crypto;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The dialog is its own ActionListener for all seven buttons and its own ItemListener for the ten
 * responder boxes. FONT_ARIAL_PLAIN_12 reaches it through the CL_Constants interface.
 */
public class CL_ParameterPOPDialog extends JDialog implements CL_Constants, ActionListener, ItemListener {
	private static final long serialVersionUID = -7679594664347986420L;
	/**
	 * Kept only to hand to the CL_POP test methods and the responder editor; the result message
	 * boxes use CL_Application.m_controller instead.
	 */
	private CL_Controller 				m_controller			= null;

	/**
	 * Save and Cancel close the dialog. The five Test buttons each check one account and are
	 * numbered like the field groups below.
	 */
	private JButton 					m_btnSave				= null;
	private JButton 					m_btnTestPOP1			= null;
	private JButton 					m_btnTestPOP2			= null;
	private JButton 					m_btnTestPOP3			= null;
	private JButton 					m_btnTestPOP4			= null;
	private JButton 					m_btnTestPOP5			= null;
	private JButton 					m_btnCancel				= null;

	/**
	 * Fields without a suffix belong to account one, which has no enable box and is always
	 * validated by controls; suffixes 2 to 5 name the other accounts.
	 */
	private JTextField 					m_txtServeurPop			= null;
	private JTextField 					m_txtComptePOP			= null;
	private JPasswordField 				m_txtMotPassePOP		= null;
	private JTextField 					m_txtPortPOP	 		= null;
	private JCheckBox					m_chkSSL				= null;
	private JCheckBox					m_chkRepMessages		= null;
	private JCheckBox					m_chkRepRedirections	= null;

	private JTextField 					m_txtServeurPop2		= null;
	private JTextField 					m_txtComptePOP2			= null;
	private JPasswordField 				m_txtMotPassePOP2		= null;
	private JTextField 					m_txtPortPOP2	 		= null;
	private JCheckBox					m_chkSSL2				= null;
	private JCheckBox					m_chkRepMessages2		= null;
	private JCheckBox					m_chkRepRedirections2	= null;

	private JTextField 					m_txtServeurPop3		= null;
	private JTextField 					m_txtComptePOP3			= null;
	private JPasswordField 				m_txtMotPassePOP3		= null;
	private JTextField 					m_txtPortPOP3	 		= null;
	private JCheckBox					m_chkSSL3				= null;
	private JCheckBox					m_chkRepMessages3		= null;
	private JCheckBox					m_chkRepRedirections3	= null;

	private JTextField 					m_txtServeurPop4		= null;
	private JTextField 					m_txtComptePOP4			= null;
	private JPasswordField 				m_txtMotPassePOP4		= null;
	private JTextField 					m_txtPortPOP4	 		= null;
	private JCheckBox					m_chkSSL4				= null;
	private JCheckBox					m_chkRepMessages4		= null;
	private JCheckBox					m_chkRepRedirections4	= null;

	private JTextField 					m_txtServeurPop5		= null;
	private JTextField 					m_txtComptePOP5			= null;
	private JPasswordField 				m_txtMotPassePOP5		= null;
	private JTextField 					m_txtPortPOP5	 		= null;
	private JCheckBox					m_chkSSL5				= null;
	private JCheckBox					m_chkRepMessages5		= null;
	private JCheckBox					m_chkRepRedirections5	= null;

	/**
	 * Enable boxes for accounts two to five, stored as OUI or NON under CHK2 to CHK5. While one is
	 * cleared, controls skips that account's checks.
	 */
	private JCheckBox					m_chk2					= null;
	private JCheckBox					m_chk3					= null;
	private JCheckBox					m_chk4					= null;
	private JCheckBox					m_chk5					= null;
	/**
	 * One responder editor is shared by all ten responder boxes. itemStateChanged loads a
	 * different record into it each time before showing it.
	 */
	private CL_RepondeurDialog 			m_RepondeurDlg			= null;

	/**
	 * Uses the controller for the Test buttons and for building the responder editor. The dialog
	 * ends packed, fixed in size, centred on screen and hidden, with its fields already filled.
	 */
	public CL_ParameterPOPDialog(CL_Controller _controller) {
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(29, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		m_controller		= _controller;

		JPanel pnl 			= new JPanel();
		pnl.setLayout(new GridBagLayout());
		// One constraints object is reused for every cell. GridBagLayout copies the constraints on
		// each add, so changing gridx and gridy afterwards does not move components already
		// placed.
		GridBagConstraints c = new GridBagConstraints();
		c.fill 			= GridBagConstraints.NONE;
		c.anchor			= GridBagConstraints.WEST;
		c.ipadx			= 10;
		c.ipady			= 10;
		// Column 0 holds the enable box, column 1 the labels, column 2 the inputs, column 3 the
		// SSL box or Test button, and column 4 the two responder boxes. Account one uses rows 0 to
		// 3.
		c.gridx			= 1;
		c.gridy			= 0;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(7, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 0;
		pnl.add(m_txtServeurPop = CL_AWT.createTextField200(),c);
		c.gridx			= 3;
		c.gridy			= 0;
		// The SSL box sits beside the server field. Its state is stored as true or false text
		// under SSL, SSL2 and so on.
		pnl.add(m_chkSSL = CL_AWT.createCheckBox50B("SSL"),c);
		c.gridx			= 4;
		c.gridy			= 0;
		pnl.add(m_chkRepMessages = CL_AWT.createCheckBox300(CL_Translations.translateByIndex(86, CL_Application.m_strLang)),c);
		c.gridx			= 1;
		c.gridy			= 1;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(8, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 1;
		pnl.add(m_txtComptePOP = CL_AWT.createTextField300(),c);
		c.gridx			= 4;
		c.gridy			= 1;
		pnl.add(m_chkRepRedirections = CL_AWT.createCheckBox300(CL_Translations.translateByIndex(87, CL_Application.m_strLang)),c);
		c.gridx			= 1;
		c.gridy			= 2;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(9, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 2;
		// The password is read back only through getPassword, in saveParameters, controls and the
		// getPassePOP methods.
		pnl.add(m_txtMotPassePOP = CL_AWT.createPasswordField150(),c);
		c.gridx			= 1;
		c.gridy			= 3;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(64, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 3;
		// The port is a free text field; neither controls nor saveParameters checks that it is
		// present or numeric.
		pnl.add(m_txtPortPOP = CL_AWT.createTextField50(),c);
		c.gridx			= 3;
		c.gridy			= 3;
		// The button is given this, and actionPerformed tells the five Test buttons apart by
		// reference.
		pnl.add(m_btnTestPOP1		= CL_AWT.createButton120(this, CL_Translations.translateByIndex(81, CL_Application.m_strLang)),c);

		// Each later account starts five rows lower: account n uses rows 5(n-1) to 5(n-1)+3. So
		// account two spans rows 5 to 8 and account five spans 20 to 23, and rows 4, 9, 14 and 19
		// hold nothing.
		c.gridx			= 0;
		c.gridy			= 5;
		// A plain unlabelled box with no listener. Its state is read only by controls,
		// saveParameters and getCheck2.
		pnl.add(m_chk2	= new JCheckBox(),c);
		c.gridx			= 1;
		c.gridy			= 5;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(7, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 5;
		pnl.add(m_txtServeurPop2 = CL_AWT.createTextField200(),c);
		c.gridx			= 3;
		c.gridy			= 5;
		pnl.add(m_chkSSL2 = CL_AWT.createCheckBox50B("SSL"),c);
		c.gridx			= 4;
		c.gridy			= 5;
		pnl.add(m_chkRepMessages2 = CL_AWT.createCheckBox300(CL_Translations.translateByIndex(86, CL_Application.m_strLang)),c);
		c.gridx			= 1;
		c.gridy			= 6;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(8, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 6;
		pnl.add(m_txtComptePOP2 = CL_AWT.createTextField300(),c);
		c.gridx			= 4;
		c.gridy			= 6;
		pnl.add(m_chkRepRedirections2 = CL_AWT.createCheckBox300(CL_Translations.translateByIndex(87, CL_Application.m_strLang)),c);
		c.gridx			= 1;
		c.gridy			= 7;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(9, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 7;
		pnl.add(m_txtMotPassePOP2 = CL_AWT.createPasswordField150(),c);
		c.gridx			= 1;
		c.gridy			= 8;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(64, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 8;
		pnl.add(m_txtPortPOP2 = CL_AWT.createTextField50(),c);
		c.gridx			= 3;
		c.gridy			= 8;
		pnl.add(m_btnTestPOP2	= CL_AWT.createButton120(this, CL_Translations.translateByIndex(81, CL_Application.m_strLang)),c);

		c.gridx			= 0;
		c.gridy			= 10;
		pnl.add(m_chk3	= new JCheckBox(),c);
		c.gridx			= 1;
		c.gridy			= 10;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(7, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 10;
		pnl.add(m_txtServeurPop3 = CL_AWT.createTextField200(),c);
		c.gridx			= 3;
		c.gridy			= 10;
		pnl.add(m_chkSSL3 = CL_AWT.createCheckBox50B("SSL"),c);
		c.gridx			= 4;
		c.gridy			= 10;
		pnl.add(m_chkRepMessages3 = CL_AWT.createCheckBox300(CL_Translations.translateByIndex(86, CL_Application.m_strLang)),c);
		c.gridx			= 1;
		c.gridy			= 11;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(8, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 11;
		pnl.add(m_txtComptePOP3 = CL_AWT.createTextField300(),c);
		c.gridx			= 4;
		c.gridy			= 11;
		pnl.add(m_chkRepRedirections3 = CL_AWT.createCheckBox300(CL_Translations.translateByIndex(87, CL_Application.m_strLang)),c);
		c.gridx			= 1;
		c.gridy			= 12;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(9, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 12;
		pnl.add(m_txtMotPassePOP3 = CL_AWT.createPasswordField150(),c);
		c.gridx			= 1;
		c.gridy			= 13;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(64, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 13;
		pnl.add(m_txtPortPOP3 = CL_AWT.createTextField50(),c);
		c.gridx			= 3;
		c.gridy			= 13;
		pnl.add(m_btnTestPOP3	= CL_AWT.createButton120(this, CL_Translations.translateByIndex(81, CL_Application.m_strLang)),c);

		c.gridx			= 0;
		c.gridy			= 15;
		pnl.add(m_chk4	= new JCheckBox(),c);
		c.gridx			= 1;
		c.gridy			= 15;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(7, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 15;
		pnl.add(m_txtServeurPop4 = CL_AWT.createTextField200(),c);
		c.gridx			= 3;
		c.gridy			= 15;
		pnl.add(m_chkSSL4 = CL_AWT.createCheckBox50B("SSL"),c);
		c.gridx			= 4;
		c.gridy			= 15;
		pnl.add(m_chkRepMessages4 = CL_AWT.createCheckBox300(CL_Translations.translateByIndex(86, CL_Application.m_strLang)),c);
		c.gridx			= 1;
		c.gridy			= 16;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(8, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 16;
		pnl.add(m_txtComptePOP4 = CL_AWT.createTextField300(),c);
		c.gridx			= 4;
		c.gridy			= 16;
		pnl.add(m_chkRepRedirections4 = CL_AWT.createCheckBox300(CL_Translations.translateByIndex(87, CL_Application.m_strLang)),c);
		c.gridx			= 1;
		c.gridy			= 17;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(9, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 17;
		pnl.add(m_txtMotPassePOP4 = CL_AWT.createPasswordField150(),c);
		c.gridx			= 1;
		c.gridy			= 18;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(64, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 18;
		pnl.add(m_txtPortPOP4 = CL_AWT.createTextField50(),c);
		c.gridx			= 3;
		c.gridy			= 18;
		pnl.add(m_btnTestPOP4	= CL_AWT.createButton120(this, CL_Translations.translateByIndex(81, CL_Application.m_strLang)),c);

		c.gridx			= 0;
		c.gridy			= 20;
		pnl.add(m_chk5	= new JCheckBox(),c);
		c.gridx			= 1;
		c.gridy			= 20;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(7, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 20;
		pnl.add(m_txtServeurPop5 = CL_AWT.createTextField200(),c);
		c.gridx			= 3;
		c.gridy			= 20;
		pnl.add(m_chkSSL5 = CL_AWT.createCheckBox50B("SSL"),c);
		c.gridx			= 4;
		c.gridy			= 20;
		pnl.add(m_chkRepMessages5 = CL_AWT.createCheckBox300(CL_Translations.translateByIndex(86, CL_Application.m_strLang)),c);
		c.gridx			= 1;
		c.gridy			= 21;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(8, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 21;
		pnl.add(m_txtComptePOP5 = CL_AWT.createTextField300(),c);
		c.gridx			= 4;
		c.gridy			= 21;
		pnl.add(m_chkRepRedirections5 = CL_AWT.createCheckBox300(CL_Translations.translateByIndex(87, CL_Application.m_strLang)),c);
		c.gridx			= 1;
		c.gridy			= 22;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(9, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 22;
		pnl.add(m_txtMotPassePOP5 = CL_AWT.createPasswordField150(),c);
		c.gridx			= 1;
		c.gridy			= 23;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(64, CL_Application.m_strLang)),c);
		c.gridx			= 2;
		c.gridy			= 23;
		pnl.add(m_txtPortPOP5 = CL_AWT.createTextField50(),c);
		c.gridx			= 3;
		c.gridy			= 23;
		pnl.add(m_btnTestPOP5	= CL_AWT.createButton120(this, CL_Translations.translateByIndex(81, CL_Application.m_strLang)),c);

		// The account grid goes at the top of the content pane and the Save and Cancel row at the
		// bottom.
		getContentPane().add(pnl,BorderLayout.NORTH);

		JPanel				pnlButtons			= new JPanel();
		// Save and Cancel are handled in actionPerformed, which compares the event source against
		// these two fields.
		pnlButtons.add(m_btnSave				= CL_AWT.createButton120(this,CL_Translations.translateByIndex(12, CL_Application.m_strLang)));
		pnlButtons.add(m_btnCancel				= CL_AWT.createButton120(this,CL_Translations.translateByIndex(11, CL_Application.m_strLang)));
		getContentPane().add(pnlButtons,BorderLayout.SOUTH);

		// Must run after every control exists, since it writes into all of them.
		restoreParameters();

			// Listeners are added only after restoreParameters, so the setSelected calls made
			// while loading stored true values fire no handler here.
			m_chkRepMessages.addItemListener(this);
			m_chkRepMessages2.addItemListener(this);
			m_chkRepMessages3.addItemListener(this);
			m_chkRepMessages4.addItemListener(this);
			m_chkRepMessages5.addItemListener(this);

			m_chkRepRedirections.addItemListener(this);
			m_chkRepRedirections2.addItemListener(this);
			m_chkRepRedirections3.addItemListener(this);
			m_chkRepRedirections4.addItemListener(this);
			m_chkRepRedirections5.addItemListener(this);

		m_RepondeurDlg	= new CL_RepondeurDialog(_controller);

		// pack sizes the window to the grid before resizing is locked; setLocationRelativeTo(null)
		// then centres it on the screen.
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		setVisible(false);
	}
	/**
	 * Copies every stored value into its control, overwriting whatever is on screen, which makes
	 * it the undo path for Cancel. Keys carry no suffix for account one and 2 to 5 for the others,
	 * exactly matching those written by saveParameters.
	 */
	private void restoreParameters() {
		m_txtServeurPop.setText(CL_Parameters.get("SERVEURPOP"));
		m_txtComptePOP.setText(CL_Parameters.get("COMPTEPOP"));
		// The stored password goes through CL_Crypto.decr with 22, the same second argument that
		// saveParameters passes to CL_Crypto.cr. The two calls are paired, so change them
		// together.
		m_txtMotPassePOP.setText(CL_Crypto.decr(CL_Parameters.get("MOTPASSEPOP"), 22));
		m_txtPortPOP.setText(CL_Parameters.get("PORTPOP"));

		m_txtServeurPop2.setText(CL_Parameters.get("SERVEURPOP2"));
		m_txtComptePOP2.setText(CL_Parameters.get("COMPTEPOP2"));
		m_txtMotPassePOP2.setText(CL_Crypto.decr(CL_Parameters.get("MOTPASSEPOP2"), 22));
		m_txtPortPOP2.setText(CL_Parameters.get("PORTPOP2"));

		m_txtServeurPop3.setText(CL_Parameters.get("SERVEURPOP3"));
		m_txtComptePOP3.setText(CL_Parameters.get("COMPTEPOP3"));
		m_txtMotPassePOP3.setText(CL_Crypto.decr(CL_Parameters.get("MOTPASSEPOP3"), 22));
		m_txtPortPOP3.setText(CL_Parameters.get("PORTPOP3"));

		m_txtServeurPop4.setText(CL_Parameters.get("SERVEURPOP4"));
		m_txtComptePOP4.setText(CL_Parameters.get("COMPTEPOP4"));
		m_txtMotPassePOP4.setText(CL_Crypto.decr(CL_Parameters.get("MOTPASSEPOP4"), 22));
		m_txtPortPOP4.setText(CL_Parameters.get("PORTPOP4"));

		m_txtServeurPop5.setText(CL_Parameters.get("SERVEURPOP5"));
		m_txtComptePOP5.setText(CL_Parameters.get("COMPTEPOP5"));
		m_txtMotPassePOP5.setText(CL_Crypto.decr(CL_Parameters.get("MOTPASSEPOP5"), 22));
		m_txtPortPOP5.setText(CL_Parameters.get("PORTPOP5"));

		// Only the exact text OUI ticks the box; NON or any other value leaves it clear. This
		// matches the OUI/NON pair written by saveParameters.
		if(CL_Parameters.get("CHK2").equals("OUI"))
			m_chk2.setSelected(true);
		else
			m_chk2.setSelected(false);

		if(CL_Parameters.get("CHK3").equals("OUI"))
			m_chk3.setSelected(true);
		else
			m_chk3.setSelected(false);

		if(CL_Parameters.get("CHK4").equals("OUI"))
			m_chk4.setSelected(true);
		else
			m_chk4.setSelected(false);

		if(CL_Parameters.get("CHK5").equals("OUI"))
			m_chk5.setSelected(true);
		else
			m_chk5.setSelected(false);

		// These keys hold true or false as text. Boolean.parseBoolean returns true only for true
		// in any letter case, and false for anything else, including null.
		m_chkSSL.setSelected(Boolean.parseBoolean(CL_Parameters.get("SSL")));
		m_chkSSL2.setSelected(Boolean.parseBoolean(CL_Parameters.get("SSL2")));
		m_chkSSL3.setSelected(Boolean.parseBoolean(CL_Parameters.get("SSL3")));
		m_chkSSL4.setSelected(Boolean.parseBoolean(CL_Parameters.get("SSL4")));
		m_chkSSL5.setSelected(Boolean.parseBoolean(CL_Parameters.get("SSL5")));

		m_chkRepMessages.setSelected(Boolean.parseBoolean(CL_Parameters.get("REPMESSAGES")));
		m_chkRepMessages2.setSelected(Boolean.parseBoolean(CL_Parameters.get("REPMESSAGES2")));
		m_chkRepMessages3.setSelected(Boolean.parseBoolean(CL_Parameters.get("REPMESSAGES3")));
		m_chkRepMessages4.setSelected(Boolean.parseBoolean(CL_Parameters.get("REPMESSAGES4")));
		m_chkRepMessages5.setSelected(Boolean.parseBoolean(CL_Parameters.get("REPMESSAGES5")));

		m_chkRepRedirections.setSelected(Boolean.parseBoolean(CL_Parameters.get("REPREDIRECTIONS")));
		m_chkRepRedirections2.setSelected(Boolean.parseBoolean(CL_Parameters.get("REPREDIRECTIONS2")));
		m_chkRepRedirections3.setSelected(Boolean.parseBoolean(CL_Parameters.get("REPREDIRECTIONS3")));
		m_chkRepRedirections4.setSelected(Boolean.parseBoolean(CL_Parameters.get("REPREDIRECTIONS4")));
		m_chkRepRedirections5.setSelected(Boolean.parseBoolean(CL_Parameters.get("REPREDIRECTIONS5")));
	}
	/**
	 * Writes every control back under the keys that restoreParameters reads. It does no checking
	 * itself, so actionPerformed calls it only after controls returns true. Fields of disabled
	 * accounts are saved as well, so their text survives while the account is switched off.
	 */
	private void saveParameters() {
		CL_Parameters.set("SERVEURPOP", m_txtServeurPop.getText());
		CL_Parameters.set("COMPTEPOP", m_txtComptePOP.getText());
		// getPassword returns a char array, which is turned into a String before CL_Crypto.cr is
		// applied with the shared argument 22.
		CL_Parameters.set("MOTPASSEPOP", CL_Crypto.cr(new String(m_txtMotPassePOP.getPassword()), 22));
		CL_Parameters.set("PORTPOP", m_txtPortPOP.getText());

		CL_Parameters.set("SERVEURPOP2", m_txtServeurPop2.getText());
		CL_Parameters.set("COMPTEPOP2", m_txtComptePOP2.getText());
		CL_Parameters.set("MOTPASSEPOP2", CL_Crypto.cr(new String(m_txtMotPassePOP2.getPassword()), 22));
		CL_Parameters.set("PORTPOP2", m_txtPortPOP2.getText());

		CL_Parameters.set("SERVEURPOP3", m_txtServeurPop3.getText());
		CL_Parameters.set("COMPTEPOP3", m_txtComptePOP3.getText());
		CL_Parameters.set("MOTPASSEPOP3", CL_Crypto.cr(new String(m_txtMotPassePOP3.getPassword()), 22));
		CL_Parameters.set("PORTPOP3", m_txtPortPOP3.getText());

		CL_Parameters.set("SERVEURPOP4", m_txtServeurPop4.getText());
		CL_Parameters.set("COMPTEPOP4", m_txtComptePOP4.getText());
		CL_Parameters.set("MOTPASSEPOP4", CL_Crypto.cr(new String(m_txtMotPassePOP4.getPassword()), 22));
		CL_Parameters.set("PORTPOP4", m_txtPortPOP4.getText());

		CL_Parameters.set("SERVEURPOP5", m_txtServeurPop5.getText());
		CL_Parameters.set("COMPTEPOP5", m_txtComptePOP5.getText());
		CL_Parameters.set("MOTPASSEPOP5", CL_Crypto.cr(new String(m_txtMotPassePOP5.getPassword()), 22));
		CL_Parameters.set("PORTPOP5", m_txtPortPOP5.getText());

		// Enable state is kept as OUI or NON, unlike the SSL and responder boxes, which store true
		// or false.
		if(m_chk2.isSelected())
			CL_Parameters.set("CHK2", "OUI");
		else
			CL_Parameters.set("CHK2", "NON");

		if(m_chk3.isSelected())
			CL_Parameters.set("CHK3", "OUI");
		else
			CL_Parameters.set("CHK3", "NON");

		if(m_chk4.isSelected())
			CL_Parameters.set("CHK4", "OUI");
		else
			CL_Parameters.set("CHK4", "NON");

		if(m_chk5.isSelected())
			CL_Parameters.set("CHK5", "OUI");
		else
			CL_Parameters.set("CHK5", "NON");

		// Concatenating with an empty string yields true or false, which Boolean.parseBoolean
		// reads back in restoreParameters.
		CL_Parameters.set("SSL", "" + m_chkSSL.isSelected());
		CL_Parameters.set("SSL2", "" + m_chkSSL2.isSelected());
		CL_Parameters.set("SSL3", "" + m_chkSSL3.isSelected());
		CL_Parameters.set("SSL4", "" + m_chkSSL4.isSelected());
		CL_Parameters.set("SSL5", "" + m_chkSSL5.isSelected());

		CL_Parameters.set("REPMESSAGES", "" + m_chkRepMessages.isSelected());
		CL_Parameters.set("REPMESSAGES2", "" + m_chkRepMessages2.isSelected());
		CL_Parameters.set("REPMESSAGES3", "" + m_chkRepMessages3.isSelected());
		CL_Parameters.set("REPMESSAGES4", "" + m_chkRepMessages4.isSelected());
		CL_Parameters.set("REPMESSAGES5", "" + m_chkRepMessages5.isSelected());

		CL_Parameters.set("REPREDIRECTIONS", "" + m_chkRepRedirections.isSelected());
		CL_Parameters.set("REPREDIRECTIONS2", "" + m_chkRepRedirections2.isSelected());
		CL_Parameters.set("REPREDIRECTIONS3", "" + m_chkRepRedirections3.isSelected());
		CL_Parameters.set("REPREDIRECTIONS4", "" + m_chkRepRedirections4.isSelected());
		CL_Parameters.set("REPREDIRECTIONS5", "" + m_chkRepRedirections5.isSelected());

	}
	/**
	 * Dispatches on the event source, comparing it by identity against the button fields. Only the
	 * Save path (when controls passes) and the Cancel path hide the dialog.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == m_btnSave) {
			// When controls fails, the dialog stays open with the first empty required field
			// painted red. Example: account one is complete, box 3 is ticked and server 3 is
			// empty, so controls returns false and nothing is saved.
			if(controls()) {
				setVisible(false);
				saveParameters();
			}
		} else if(e.getSource() == m_btnTestPOP1) {
			// CL_POP.test1 receives only the controller. A true result shows message 84 with an
			// information icon, and false shows 85 with an error icon; either is followed by the
			// account name in brackets, for example text 84 plus " (user1)". The title is the same
			// for every account.
			if(CL_POP.test1(m_controller))
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByIndex(84, CL_Application.m_strLang) + " (" + m_txtComptePOP.getText() + ")"),
						"EmailChecker5",
						JOptionPane.INFORMATION_MESSAGE);
			else
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByIndex(85, CL_Application.m_strLang) + " (" + m_txtComptePOP.getText() + ")"),
						"EmailChecker5",
						JOptionPane.ERROR_MESSAGE);
		} else if(e.getSource() == m_btnTestPOP2) {
			// Same pattern for account two, using test2 and the second account field. Accounts
			// three to five below follow it with test3 to test5.
			if(CL_POP.test2(m_controller))
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByIndex(84, CL_Application.m_strLang) + " (" + m_txtComptePOP2.getText() + ")"),
						"EmailChecker5",
						JOptionPane.INFORMATION_MESSAGE);
			else
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByIndex(85, CL_Application.m_strLang) + " (" + m_txtComptePOP2.getText() + ")"),
						"EmailChecker5",
						JOptionPane.ERROR_MESSAGE);
		} else if(e.getSource() == m_btnTestPOP3) {
			if(CL_POP.test3(m_controller))
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByIndex(84, CL_Application.m_strLang) + " (" + m_txtComptePOP3.getText() + ")"),
						"EmailChecker5",
						JOptionPane.INFORMATION_MESSAGE);
			else
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByIndex(85, CL_Application.m_strLang) + " (" + m_txtComptePOP3.getText() + ")"),
						"EmailChecker5",
						JOptionPane.ERROR_MESSAGE);
		} else if(e.getSource() == m_btnTestPOP4) {
			if(CL_POP.test4(m_controller))
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByIndex(84, CL_Application.m_strLang) + " (" + m_txtComptePOP4.getText() + ")"),
						"EmailChecker5",
						JOptionPane.INFORMATION_MESSAGE);
			else
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByIndex(85, CL_Application.m_strLang) + " (" + m_txtComptePOP4.getText() + ")"),
						"EmailChecker5",
						JOptionPane.ERROR_MESSAGE);
		} else if(e.getSource() == m_btnTestPOP5) {
			if(CL_POP.test5(m_controller))
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByIndex(84, CL_Application.m_strLang) + " (" + m_txtComptePOP5.getText() + ")"),
						"EmailChecker5",
						JOptionPane.INFORMATION_MESSAGE);
			else
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByIndex(85, CL_Application.m_strLang) + " (" + m_txtComptePOP5.getText() + ")"),
						"EmailChecker5",
						JOptionPane.ERROR_MESSAGE);
		} else if(e.getSource() == m_btnCancel) {
			// Hiding comes first on purpose: restoreParameters may tick responder boxes, and
			// itemStateChanged acts only while the dialog is visible, so the reload cannot open
			// the responder editor.
			setVisible(false);
			restoreParameters();
		}
	}
	/**
	 * The getters return what is currently typed, including edits not yet saved, not the values
	 * held in CL_Parameters.
	 */
	public String getServerPOP() {
		return m_txtServeurPop.getText();
	}
	public String getComptePOP() {
		return m_txtComptePOP.getText();
	}
	public String getPassePOP() {
		// Builds a new String from the char array on each call.
		return new String(m_txtMotPassePOP.getPassword());
	}
	public String getPortPOP() {
		return m_txtPortPOP.getText();
	}
	
	/**
	 * Accounts two to five repeat the four getters with a numeric suffix. They return values
	 * whether or not the account's enable box is ticked.
	 */
	public String getServerPOP2() {
		return m_txtServeurPop2.getText();
	}
	public String getComptePOP2() {
		return m_txtComptePOP2.getText();
	}
	public String getPassePOP2() {
		return new String(m_txtMotPassePOP2.getPassword());
	}
	public String getPortPOP2() {
		return m_txtPortPOP2.getText();
	}

	public String getServerPOP3() {
		return m_txtServeurPop3.getText();
	}
	public String getComptePOP3() {
		return m_txtComptePOP3.getText();
	}
	public String getPassePOP3() {
		return new String(m_txtMotPassePOP3.getPassword());
	}
	public String getPortPOP3() {
		return m_txtPortPOP3.getText();
	}

	public String getServerPOP4() {
		return m_txtServeurPop4.getText();
	}
	public String getComptePOP4() {
		return m_txtComptePOP4.getText();
	}
	public String getPassePOP4() {
		return new String(m_txtMotPassePOP4.getPassword());
	}
	public String getPortPOP4() {
		return m_txtPortPOP4.getText();
	}

	public String getServerPOP5() {
		return m_txtServeurPop5.getText();
	}
	public String getComptePOP5() {
		return m_txtComptePOP5.getText();
	}
	public String getPassePOP5() {
		return new String(m_txtMotPassePOP5.getPassword());
	}
	public String getPortPOP5() {
		return m_txtPortPOP5.getText();
	}
	/**
	 * Returns true when every required account has a non-empty account name, server and password;
	 * ports are not checked. It first clears all earlier red marks, then stops at the first empty
	 * field, paints it red and returns false, so at most one field is marked at a time.
	 */
	private boolean controls() {
		m_txtComptePOP.setBackground(Color.WHITE);
		m_txtServeurPop.setBackground(Color.WHITE);
		m_txtMotPassePOP.setBackground(Color.WHITE);

		m_txtComptePOP2.setBackground(Color.WHITE);
		m_txtServeurPop2.setBackground(Color.WHITE);
		m_txtMotPassePOP2.setBackground(Color.WHITE);

		m_txtComptePOP3.setBackground(Color.WHITE);
		m_txtServeurPop3.setBackground(Color.WHITE);
		m_txtMotPassePOP3.setBackground(Color.WHITE);

		m_txtComptePOP4.setBackground(Color.WHITE);
		m_txtServeurPop4.setBackground(Color.WHITE);
		m_txtMotPassePOP4.setBackground(Color.WHITE);

		m_txtComptePOP5.setBackground(Color.WHITE);
		m_txtServeurPop5.setBackground(Color.WHITE);
		m_txtMotPassePOP5.setBackground(Color.WHITE);

		// Account one is checked unconditionally, in the order account, server, password. An
		// untouched password field yields an empty char array, and new String turns that into an
		// empty string.
		if(m_txtComptePOP.getText().equals("")) {
			m_txtComptePOP.setBackground(Color.RED);
			return false;
		} else if(m_txtServeurPop.getText().equals("")) {
			m_txtServeurPop.setBackground(Color.RED);
			return false;
		} else if(new String(m_txtMotPassePOP.getPassword()).equals("")) {
			m_txtMotPassePOP.setBackground(Color.RED);
			return false;
		}

		// Accounts two to five are checked only when their enable box is ticked. Otherwise their
		// empty fields are accepted and still saved.
		if(m_chk2.isSelected()) {
			if(m_txtComptePOP2.getText().equals("")) {
				m_txtComptePOP2.setBackground(Color.RED);
				return false;
			} else if(m_txtServeurPop2.getText().equals("")) {
				m_txtServeurPop2.setBackground(Color.RED);
				return false;
			} else if(new String(m_txtMotPassePOP2.getPassword()).equals("")) {
				m_txtMotPassePOP2.setBackground(Color.RED);
				return false;
			}
		}

		if(m_chk3.isSelected()) {
			if(m_txtComptePOP3.getText().equals("")) {
				m_txtComptePOP3.setBackground(Color.RED);
				return false;
			} else if(m_txtServeurPop3.getText().equals("")) {
				m_txtServeurPop3.setBackground(Color.RED);
				return false;
			} else if(new String(m_txtMotPassePOP3.getPassword()).equals("")) {
				m_txtMotPassePOP3.setBackground(Color.RED);
				return false;
			}
		}

		if(m_chk4.isSelected()) {
			if(m_txtComptePOP4.getText().equals("")) {
				m_txtComptePOP4.setBackground(Color.RED);
				return false;
			} else if(m_txtServeurPop4.getText().equals("")) {
				m_txtServeurPop4.setBackground(Color.RED);
				return false;
			} else if(new String(m_txtMotPassePOP4.getPassword()).equals("")) {
				m_txtMotPassePOP4.setBackground(Color.RED);
				return false;
			}
		}

		if(m_chk5.isSelected()) {
			if(m_txtComptePOP5.getText().equals("")) {
				m_txtComptePOP5.setBackground(Color.RED);
				return false;
			} else if(m_txtServeurPop5.getText().equals("")) {
				m_txtServeurPop5.setBackground(Color.RED);
				return false;
			} else if(new String(m_txtMotPassePOP5.getPassword()).equals("")) {
				m_txtMotPassePOP5.setBackground(Color.RED);
				return false;
			}
		}

		// Reached only when no required field of any enabled account is empty.
		return true;
	}
	/**
	 * These report the enable boxes as shown on screen, not the stored OUI or NON values.
	 */
	public boolean getCheck2() {
		return m_chk2.isSelected();
	}
	public boolean getCheck3() {
		return m_chk3.isSelected();
	}
	public boolean getCheck4() {
		return m_chk4.isSelected();
	}
	public boolean getCheck5() {
		return m_chk5.isSelected();
	}
	
	/**
	 * SSL state for each account, read live from the boxes.
	 */
	public boolean getSSL() {
		return m_chkSSL.isSelected();
	}
	public boolean getSSL2() {
		return m_chkSSL2.isSelected();
	}
	public boolean getSSL3() {
		return m_chkSSL3.isSelected();
	}
	public boolean getSSL4() {
		return m_chkSSL4.isSelected();
	}
	public boolean getSSL5() {
		return m_chkSSL5.isSelected();
	}

	/**
	 * Responder flags for messages. In itemStateChanged, accounts one to five map to responder
	 * records 1 to 5.
	 */
	public boolean getRepMessages() {
		return m_chkRepMessages.isSelected();
	}
	public boolean getRepMessages2() {
		return m_chkRepMessages2.isSelected();
	}
	public boolean getRepMessages3() {
		return m_chkRepMessages3.isSelected();
	}
	public boolean getRepMessages4() {
		return m_chkRepMessages4.isSelected();
	}
	public boolean getRepMessages5() {
		return m_chkRepMessages5.isSelected();
	}

	/**
	 * Responder flags for redirections. In itemStateChanged, accounts one to five map to responder
	 * records 6 to 10.
	 */
	public boolean getRepRedirections() {
		return m_chkRepRedirections.isSelected();
	}
	public boolean getRepRedirections2() {
		return m_chkRepRedirections2.isSelected();
	}
	public boolean getRepRedirections3() {
		return m_chkRepRedirections3.isSelected();
	}
	public boolean getRepRedirections4() {
		return m_chkRepRedirections4.isSelected();
	}
	public boolean getRepRedirections5() {
		return m_chkRepRedirections5.isSelected();
	}

	/**
	 * Setting true on a cleared box while the dialog is visible fires itemStateChanged and opens
	 * the responder editor. Setting the value the box already has fires no event.
	 */
	public void setRepMessages(boolean _v) {
		m_chkRepMessages.setSelected(_v);
	}
	public void setRepMessages2(boolean _v) {
		m_chkRepMessages2.setSelected(_v);
	}
	public void setRepMessages3(boolean _v) {
		m_chkRepMessages3.setSelected(_v);
	}
	public void setRepMessages4(boolean _v) {
		m_chkRepMessages4.setSelected(_v);
	}
	public void setRepMessages5(boolean _v) {
		m_chkRepMessages5.setSelected(_v);
	}
	/**
	 * The same event rule as for setRepMessages applies to these setters.
	 */
	public void setRepRedirections(boolean _v) {
		m_chkRepRedirections.setSelected(_v);
	}
	public void setRepRedirections2(boolean _v) {
		m_chkRepRedirections2.setSelected(_v);
	}
	public void setRepRedirections3(boolean _v) {
		m_chkRepRedirections3.setSelected(_v);
	}
	public void setRepRedirections4(boolean _v) {
		m_chkRepRedirections4.setSelected(_v);
	}
	public void setRepRedirections5(boolean _v) {
		m_chkRepRedirections5.setSelected(_v);
	}

	/**
	 * Reacts only when a box becomes ticked, not when it is cleared, and only while this dialog is
	 * visible. Because of this, loading stored values or cancelling does not open the editor.
	 */
	public void itemStateChanged(ItemEvent e) {
		if(e.getStateChange() == ItemEvent.SELECTED && isVisible()) {
			// Record IDs follow a fixed map: the message boxes of accounts 1 to 5 load IDs 1 to 5,
			// and the redirection boxes load IDs 6 to 10. For example, ticking the redirection box
			// of account three loads record 8. Each branch sets the record before showing the
			// editor.
			if     (e.getSource() == m_chkRepMessages) {		m_RepondeurDlg.setRepondeur(CL_Repondeurs.getRecordByID(1)); m_RepondeurDlg.setVisible(true);
			} else if(e.getSource() == m_chkRepMessages2) {		m_RepondeurDlg.setRepondeur(CL_Repondeurs.getRecordByID(2)); m_RepondeurDlg.setVisible(true);
			} else if(e.getSource() == m_chkRepMessages3) {		m_RepondeurDlg.setRepondeur(CL_Repondeurs.getRecordByID(3)); m_RepondeurDlg.setVisible(true);
			} else if(e.getSource() == m_chkRepMessages4) {		m_RepondeurDlg.setRepondeur(CL_Repondeurs.getRecordByID(4)); m_RepondeurDlg.setVisible(true);
			} else if(e.getSource() == m_chkRepMessages5) {		m_RepondeurDlg.setRepondeur(CL_Repondeurs.getRecordByID(5)); m_RepondeurDlg.setVisible(true);
			} else if(e.getSource() == m_chkRepRedirections) {	m_RepondeurDlg.setRepondeur(CL_Repondeurs.getRecordByID(6)); m_RepondeurDlg.setVisible(true);
			} else if(e.getSource() == m_chkRepRedirections2) {	m_RepondeurDlg.setRepondeur(CL_Repondeurs.getRecordByID(7)); m_RepondeurDlg.setVisible(true);
			} else if(e.getSource() == m_chkRepRedirections3) {	m_RepondeurDlg.setRepondeur(CL_Repondeurs.getRecordByID(8)); m_RepondeurDlg.setVisible(true);
			} else if(e.getSource() == m_chkRepRedirections4) {	m_RepondeurDlg.setRepondeur(CL_Repondeurs.getRecordByID(9)); m_RepondeurDlg.setVisible(true);
			} else if(e.getSource() == m_chkRepRedirections5) {	m_RepondeurDlg.setRepondeur(CL_Repondeurs.getRecordByID(10)); m_RepondeurDlg.setVisible(true);
			}
		}
	}
}
