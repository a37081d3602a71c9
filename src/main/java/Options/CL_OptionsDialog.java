/*
 * Builds a fixed-size options dialog whose checkboxes, spinners and combo boxes mirror entries in
 * the CL_Parameters store. restoreParameters loads the stored values into the widgets when the
 * dialog is built and again on Cancel, and saveParameters writes the widgets back on Save. Other
 * code reads the settings through the getters, which query the widgets directly rather than the
 * store. startClientMail runs the command stored under DIRCLIENTPATH, possibly after a yes/no
 * confirmation. Checking the redirect box opens the controller's SMTP parameter dialog, and
 * updateLabel copies that dialog's sender and receiver into the redirect box's text.
 */
package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Execute;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

/**
 * Options Dialog.
 */
public class CL_OptionsDialog extends JDialog implements CL_Constants, ActionListener
{
	private static final long serialVersionUID = -7679594664347986420L;
	/**
	 * Source of the SMTP parameter dialog, whose sender and receiver appear in the redirect label
	 * and which is shown when redirect gets checked; the constructor dereferences it, so it must
	 * not be null.
	 */
	private CL_Controller m_controller    = null;
	private JButton       m_btnSave        = null;
	private JButton       m_btnCancel      = null;
	private JComboBox<String>     m_cboLang        = null;
	private JComboBox<String>     m_cboStyle       = null;
	private JComboBox<String>     m_cboDate        = null;
	private JCheckBox     m_chkClientConfirm = null;   // confirm before executing client
	private JCheckBox     m_chkClient      = null;   // start client at start
	private JCheckBox     m_chkDisplay     = null;   // display mail at mail arrived
	private JCheckBox     m_chkNewMail     = null;   // create new mail at mail arrived
	private JCheckBox     m_chkBeep        = null;   // Beep
	private JCheckBox     m_chkError       = null;     // on error delete
	private JCheckBox     m_chkRedirect    = null;     // with redirection ?
	private JCheckBox     m_chkOriginal    = null;     // redirect the original source ?
	/**
	 * The three spinners share one model shape: initial 10, minimum 1, maximum 60, step 1.
	 * restoreParameters then replaces the initial 10 with the stored value.
	 */
	private JSpinner      m_spinFreq       = null;
	private JSpinner      m_spinFreqMail   = null;
	private JSpinner      m_spinFreqDisplay = null;
	/**
	 * True only while startClientMail's confirmation box is open, between setting it and clearing
	 * it after the answer; getIsDisplaying exposes it.
	 */
	private boolean       m_isDisplaying   = false;
	private JCheckBox     m_chkNoSpam      = null;     // delete spam
	private JCheckBox     m_chkNoRedi      = null;     // delete spam while redirecting

	/**
	 * Constructor.
	 * @param _controller The controler.
	 */
	public CL_OptionsDialog(CL_Controller _controller)
	{
		this.setFont(FONT_ARIAL_PLAIN_12);
		// Every visible text is looked up by numeric translation index in the current application
		// language, so labels follow whatever language was active when the dialog was built.
		this.setTitle(CL_Translations.translateByIndex(31, CL_Application.m_strLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		this.m_controller = _controller;

		JPanel pnlDatas = new JPanel();
		pnlDatas.setLayout(new GridBagLayout());
	    // One constraints object is reused for every cell, so any field changed for one component,
	    // such as gridwidth below, stays in force for every later add until it is reset.
	    GridBagConstraints c = new GridBagConstraints();
	    c.fill = GridBagConstraints.NONE;
	    c.ipadx = 10;
	    c.ipady = 10;

	    c.gridx = 0; c.gridy = 0; pnlDatas.add(CL_AWT.createLabel400B(CL_Translations.translateByIndex(14, CL_Application.m_strLang)), c);

	    this.m_cboLang = CL_AWT.createCombo120();
	    // The combo lists languages in the order selectAll returns them. restoreParameters and
	    // saveParameters convert between code and position with selectByCode(...).getIndex() and
	    // selectByIndex, so that order must match the indexes CL_Languages hands out.
	    ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
	    for (int i = 0 ; i < al.size() ; i++)
	    	this.m_cboLang.addItem(al.get(i).getCountry());
	    
	    c.gridx = 1; c.gridy = 0; pnlDatas.add(this.m_cboLang, c);

	    c.gridx = 0; c.gridy = 1; pnlDatas.add(CL_AWT.createLabel400B(CL_Translations.translateByIndex(15, CL_Application.m_strLang)), c);

	    c.gridx = 1; c.gridy = 1; 
	    // restoreParameters selects the stored STYLE value by equality with these strings, so a
	    // stored style must be spelled exactly as one of them to be selected.
	    String [] styleList = {"Java", "Windows", "Motif", "GTK", "Kunststoff", "MacOS"}; 
	    this.m_cboStyle  = CL_AWT.createCombo120(styleList);
	    pnlDatas.add(this.m_cboStyle, c);

	    c.gridx = 0; c.gridy = 2; pnlDatas.add(CL_AWT.createLabel400B(CL_Translations.translateByIndex(65, CL_Application.m_strLang)), c);

	    c.gridx = 1; c.gridy = 2; 
	    // Position 0 is day first and is stored as DATEFORMAT_IS_FR = true; position 1 is month
	    // first and is stored as false.
	    String [] datesList = {"dd/MM/yyyy", "MM/dd/yyyy"};
	    this.m_cboDate  = CL_AWT.createCombo120(datesList);
	    pnlDatas.add(this.m_cboDate, c);

	    c.gridx = 0; c.gridy = 4; pnlDatas.add(CL_AWT.createLabel400B(CL_Translations.translateByIndex(10, CL_Application.m_strLang)), c);
	    // The text field is made read-only, so the user can change the value only with the arrows,
	    // which keep it within the model's 1 to 60 bounds.
	    this.m_spinFreq = new JSpinner(new SpinnerNumberModel(10, 1, 60, 1));
	    this.m_spinFreq.setFont(FONT_ARIAL_PLAIN_14);
	    this.m_spinFreq.setPreferredSize(new Dimension(50, 23));
	    ((JSpinner.NumberEditor)this.m_spinFreq.getEditor()).getTextField().setEditable(false);
	    ((JSpinner.NumberEditor)this.m_spinFreq.getEditor()).getTextField().setHorizontalAlignment(SwingConstants.RIGHT);
	    c.gridx = 1; c.gridy = 4; pnlDatas.add(this.m_spinFreq, c);

	    // A blank label serves as a spacer row. Skipped gridy values such as 3, 9 and 14 to 16
	    // hold no component, and GridBagLayout gives empty rows no height.
	    c.gridx = 0; c.gridy = 5; pnlDatas.add(CL_AWT.createLabel400B(" "), c);
	    c.gridx = 0; c.gridy = 6; pnlDatas.add(CL_AWT.createLabel400B(CL_Translations.translateByIndex(34, CL_Application.m_strLang)), c);
	    // The start-client checkbox and the mail frequency spinner share row 7, checkbox in column
	    // 0 and spinner in column 1.
	    c.gridx = 0; c.gridy = 7; pnlDatas.add(this.m_chkClient = CL_AWT.createCheckBox400(CL_Translations.translateByIndex(32,  CL_Application.m_strLang)), c);

	    this.m_spinFreqMail = new JSpinner(new SpinnerNumberModel(10, 1, 60, 1));
	    this.m_spinFreqMail.setFont(FONT_ARIAL_PLAIN_14);
	    this.m_spinFreqMail.setPreferredSize(new Dimension(50, 23));
	    ((JSpinner.NumberEditor)this.m_spinFreqMail.getEditor()).getTextField().setEditable(false);
	    ((JSpinner.NumberEditor)this.m_spinFreqMail.getEditor()).getTextField().setHorizontalAlignment(SwingConstants.RIGHT);
	    c.gridx = 1; c.gridy = 7; pnlDatas.add(this.m_spinFreqMail, c);

	    c.gridx = 0; c.gridy = 8; pnlDatas.add(this.m_chkClientConfirm = CL_AWT.createCheckBox400(CL_Translations.translateByIndex(33, CL_Application.m_strLang)), c);

	    c.gridx = 0; c.gridy = 10; pnlDatas.add(CL_AWT.createLabel400B(CL_Translations.translateByIndex(42, CL_Application.m_strLang)), c);
	    c.gridx = 0; c.gridy = 11; pnlDatas.add(this.m_chkDisplay = CL_AWT.createCheckBox400(CL_Translations.translateByIndex(41, CL_Application.m_strLang)), c);

	    this.m_spinFreqDisplay = new JSpinner(new SpinnerNumberModel(10, 1, 60, 1));
	    this.m_spinFreqDisplay.setFont(FONT_ARIAL_PLAIN_14);
	    this.m_spinFreqDisplay.setPreferredSize(new Dimension(50, 23));
	    ((JSpinner.NumberEditor)this.m_spinFreqDisplay.getEditor()).getTextField().setEditable(false);
	    ((JSpinner.NumberEditor)this.m_spinFreqDisplay.getEditor()).getTextField().setHorizontalAlignment(SwingConstants.RIGHT);
	    c.gridx = 1; c.gridy = 11; pnlDatas.add(this.m_spinFreqDisplay, c);

	    c.gridx = 0; c.gridy = 12; pnlDatas.add(this.m_chkNewMail = CL_AWT.createCheckBox400(CL_Translations.translateByIndex(44, CL_Application.m_strLang)), c);
	    c.gridx = 0; c.gridy = 13; pnlDatas.add(this.m_chkBeep = CL_AWT.createCheckBox400("Beep"), c);

	    c.gridx = 0; c.gridy = 17; pnlDatas.add(CL_AWT.createLabel400B(CL_Translations.translateByIndex(72, CL_Application.m_strLang)), c);

        // The redirect checkbox spans both columns and embeds the current sender and receiver from
        // the SMTP dialog. The dialog listens to it so that actionPerformed can open the SMTP
        // dialog when it is checked.
        c.gridx = 0; c.gridy = 18; c.gridwidth = 2;  pnlDatas.add(this.m_chkRedirect = CL_AWT.createCheckBox600(CL_Translations.translateByIndex(66, CL_Application.m_strLang) + " (" + this.m_controller.getParameterSMTPDlg().getSender() + "->" + this.m_controller.getParameterSMTPDlg().getReceiver() + ")"), c);
        this.m_chkRedirect.addActionListener(this);
        // gridwidth must go back to 1 here, otherwise every following row would also span two
        // columns.
        c.gridx = 0; c.gridy = 19; c.gridwidth = 1; pnlDatas.add(this.m_chkNoSpam = CL_AWT.createCheckBox400(CL_Translations.translateByIndex(49, CL_Application.m_strLang)), c);
        c.gridx = 0; c.gridy = 20; pnlDatas.add(CL_AWT.createLabel400B(CL_Translations.translateByIndex(74, CL_Application.m_strLang)), c);
        c.gridx = 0; c.gridy = 21; pnlDatas.add(this.m_chkOriginal = CL_AWT.createCheckBox400(CL_Translations.translateByIndex(80, CL_Application.m_strLang)), c);
        // The no-spam, no-redirection and error checkboxes all use translation 49. Only the
        // heading above each one (72, 74, 48) tells them apart.
        c.gridx = 0; c.gridy = 22; pnlDatas.add(this.m_chkNoRedi = CL_AWT.createCheckBox400(CL_Translations.translateByIndex(49, CL_Application.m_strLang)), c);
        c.gridx = 0; c.gridy = 23; pnlDatas.add(CL_AWT.createLabel400B(CL_Translations.translateByIndex(48, CL_Application.m_strLang)), c);
        c.gridx = 0; c.gridy = 24; pnlDatas.add(this.m_chkError = CL_AWT.createCheckBox400(CL_Translations.translateByIndex(49, CL_Application.m_strLang)), c);
        
        this.getContentPane().add(pnlDatas, BorderLayout.CENTER);
        
        JPanel pnlButtons = new JPanel();
        // The dialog itself is passed to the button factory. actionPerformed tells Save and Cancel
        // apart by comparing the event source with these two fields.
        pnlButtons.add(this.m_btnSave   = CL_AWT.createButton120(this, CL_Translations.translateByIndex(12, CL_Application.m_strLang)));
        pnlButtons.add(this.m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(11, CL_Application.m_strLang)));
        this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
        
		// Stored values are loaded before pack, so the first layout is sized with real content.
		// The dialog stays hidden until a caller shows it.
		restoreParameters();
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(null);
		this.setVisible(false);
	}

	/**
	 * Method restoreParameters.
	 * Restore Parameters.
	 */
	private void restoreParameters()
	{
    	// Checkbox settings are stored as the strings "OUI" and "NON". Any stored value other than
    	// exactly "OUI" leaves the box unchecked.
    	if (CL_Parameters.get("CHKREDIRECT").equals("OUI"))
        	this.m_chkRedirect.setSelected(true);
	    else  this.m_chkRedirect.setSelected(false);
        if (CL_Parameters.get("CHKORIGINAL").equals("OUI"))
        	this.m_chkOriginal.setSelected(true);
	    else  this.m_chkOriginal.setSelected(false);
    	if (CL_Parameters.get("CHKERROR").equals("OUI"))
        	this.m_chkError.setSelected(true);
	    else  this.m_chkError.setSelected(false);
        if (CL_Parameters.get("CHKBEEP").equals("OUI"))
        	this.m_chkBeep.setSelected(true);
	    else  this.m_chkBeep.setSelected(false);
    	if (CL_Parameters.get("CHKNEWMAIL").equals("OUI"))
        	this.m_chkNewMail.setSelected(true);
	    else  this.m_chkNewMail.setSelected(false);
    	if (CL_Parameters.get("CHKCLIENT").equals("OUI"))
        	this.m_chkClient.setSelected(true);
	    else  this.m_chkClient.setSelected(false);
    	if (CL_Parameters.get("CHKDISPLAY").equals("OUI"))
        	this.m_chkDisplay.setSelected(true);
	    else  this.m_chkDisplay.setSelected(false);
    	if (CL_Parameters.get("CHKCLIENTCONFIRM").equals("OUI"))
        	this.m_chkClientConfirm.setSelected(true);
	    else  this.m_chkClientConfirm.setSelected(false);
    	if (CL_Parameters.get("CHKNOSPAM").equals("OUI"))
        	this.m_chkNoSpam.setSelected(true);
	    else  this.m_chkNoSpam.setSelected(false);
    	if (CL_Parameters.get("CHKNOREDI").equals("OUI"))
        	this.m_chkNoRedi.setSelected(true);
	    else  this.m_chkNoRedi.setSelected(false);
    	// new Integer parses the stored text as a decimal integer and throws NumberFormatException
    	// if it isn't one. For example, "15" puts 15 in the spinner.
    	this.m_spinFreq.setValue(new Integer(CL_Parameters.get("FREQUENCY")));
    	this.m_spinFreqMail.setValue(new Integer(CL_Parameters.get("FREQMAIL")));
    	this.m_spinFreqDisplay.setValue(new Integer(CL_Parameters.get("FREQDISPLAY")));
    	// The stored LANG code is turned into a language entry whose index selects the combo
    	// position. For example, a code whose entry has index 2 selects the third country.
    	this.m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getIndex());
    	this.m_cboStyle.setSelectedItem(CL_Parameters.get("STYLE"));
    	
    	// parseBoolean is true only for "true", ignoring case. Any other text, including a missing
    	// flag, selects month first at position 1.
    	if (Boolean.parseBoolean(CL_Parameters.get("DATEFORMAT_IS_FR")))
    		this.m_cboDate.setSelectedIndex(0);
    	else this.m_cboDate.setSelectedIndex(1);
	}

	/**
	 * Method saveParameters.
	 * Save Parameters.
	 */
	private void saveParameters()
	{
		// Save Data
		if (this.m_chkRedirect.isSelected())
			CL_Parameters.set("CHKREDIRECT", "OUI");
		else  CL_Parameters.set("CHKREDIRECT", "NON");
		// Each checkbox is written back as "OUI" or "NON", the exact pair restoreParameters tests
		// for, so a save followed by a restore reproduces the same states.
		if (this.m_chkOriginal.isSelected())
			CL_Parameters.set("CHKORIGINAL", "OUI");
		else  CL_Parameters.set("CHKORIGINAL", "NON");
		if (this.m_chkError.isSelected())
			CL_Parameters.set("CHKERROR", "OUI");
		else  CL_Parameters.set("CHKERROR", "NON");
		if (this.m_chkBeep.isSelected())
			CL_Parameters.set("CHKBEEP", "OUI");
		else  CL_Parameters.set("CHKBEEP", "NON");
		if (this.m_chkNewMail.isSelected())
			CL_Parameters.set("CHKNEWMAIL", "OUI");
		else  CL_Parameters.set("CHKNEWMAIL", "NON");
		if (this.m_chkClient.isSelected())
			CL_Parameters.set("CHKCLIENT", "OUI");
		else  CL_Parameters.set("CHKCLIENT", "NON");
		if (this.m_chkClientConfirm.isSelected())
			CL_Parameters.set("CHKCLIENTCONFIRM", "OUI");
		else  CL_Parameters.set("CHKCLIENTCONFIRM", "NON");
		if (this.m_chkDisplay.isSelected())
			CL_Parameters.set("CHKDISPLAY", "OUI");
		else  CL_Parameters.set("CHKDISPLAY", "NON");
		if (this.m_chkNoSpam.isSelected())
			CL_Parameters.set("CHKNOSPAM", "OUI");
		else  CL_Parameters.set("CHKNOSPAM", "NON");
		if (this.m_chkNoRedi.isSelected())
			CL_Parameters.set("CHKNOREDI", "OUI");
		else  CL_Parameters.set("CHKNOREDI", "NON");
		// Spinner values are Integers, so toString yields plain decimal text such as "15", which
		// restoreParameters parses back.
		CL_Parameters.set("FREQUENCY", this.m_spinFreq.getValue().toString());
		CL_Parameters.set("FREQMAIL", this.m_spinFreqMail.getValue().toString());
		CL_Parameters.set("FREQDISPLAY", this.m_spinFreqDisplay.getValue().toString());
		// LANG stores the language code at the selected combo position, the reverse of the lookup
		// in restoreParameters.
		CL_Parameters.set("LANG", CL_Languages.selectByIndex(this.m_cboLang.getSelectedIndex()).getCode());
	    CL_Parameters.set("STYLE", this.m_cboStyle.getSelectedItem().toString());
		// Concatenating a boolean gives "true" or "false", the form parseBoolean in
		// restoreParameters reads back.
		CL_Parameters.set("DATEFORMAT_IS_FR", "" + (m_cboDate.getSelectedIndex() == 0));
	}

	/**
	 * Method getFreqMail.
	 * Get frequency mail.
	 * @return int Frequency mail.
	 */
	public int getFreqMail()
	{
		// Reads the spinner widget, not the stored FREQMAIL, so while the dialog is open it
		// returns unsaved edits. With the arrows only, the value stays between 1 and 60.
		return Integer.parseInt(this.m_spinFreqMail.getValue().toString());
	}

	/**
	 * Method getFreqDisplay.
	 * Get frequency display mail.
	 * @return int Frequency display mail.
	 */
	public int getFreqDisplay()
	{
		// Same widget-based read as getFreqMail, applied to the display frequency spinner.
		return Integer.parseInt(this.m_spinFreqDisplay.getValue().toString());
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Save copies the widgets into the parameter store before hiding. Cancel reloads the
		// stored values first, because the getters read the widgets and would otherwise keep
		// returning the discarded edits.
		if (e.getSource() == this.m_btnSave)
		{
			saveParameters();
			// Close dialog
			this.setVisible(false);
		}
		else
			if (e.getSource() == this.m_btnCancel)
			{
				restoreParameters();
				// Close dialog
				this.setVisible(false);
			}
		else
			if (e.getSource() == this.m_chkRedirect)
			{
				// Only a check, not an uncheck, opens the SMTP parameter dialog. Unchecking just
				// changes the box state.
				if (this.m_chkRedirect.isSelected())
					this.m_controller.getParameterSMTPDlg().setVisible(true);
			}
	}

	/**
	 * Method getFrequency.
	 * get Frequency of timer.
	 * @return int Frequency of timer.
	 */
	public int getFrequency()
	{
		// Returns the timer frequency from the widget, read the same way as getFreqMail, with the
		// same 1 to 60 range.
		return Integer.parseInt(this.m_spinFreq.getValue().toString());
	}

	/**
	 * Method getDisplay.
	 * get Display.
	 * @return boolean Display.
	 */
	public boolean getDisplay()
	{
		// Like the other boolean getters below, this returns the live checkbox state, so it may
		// differ from the stored "OUI"/"NON" until Save is pressed.
		return this.m_chkDisplay.isSelected();
	}

	/**
	 * Method getBeep.
	 * get Beep.
	 * @return boolean Beep.
	 */
	public boolean getBeep()
	{
		return this.m_chkBeep.isSelected();
	}

	/**
	 * Method getError.
	 * get checkbox Error.
	 * @return boolean Error
	 */
	public boolean getError()
	{
		return this.m_chkError.isSelected();
	}

	/**
	 * Method getRedirect.
	 * get checkbox Redirect.
	 * @return boolean Redirect
	 */
	public boolean getRedirect()
	{
		return this.m_chkRedirect.isSelected();
	}

	/**
	 * Method startClientMail.
	 * Start client mail.
	 */
	public void startClientMail()
	{
		// Nothing happens unless the start-client box is checked.
		if (this.m_chkClient.isSelected())
		{
			// Confirmation demandee ?
			if (this.m_chkClientConfirm.isSelected() && !this.m_isDisplaying)
			{
				// The flag is raised before the confirmation opens and lowered after the answer,
				// so callers polling getIsDisplaying see true only for that span.
				this.m_isDisplaying = true;
				// The box is parented to the application controller and offers only Yes and No.
				// Only a Yes runs the client command.
				int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller,
		                CL_AWT.createLabel(CL_Translations.translateByIndex(36, CL_Application.m_strLang)),
		                "EmailChecker5", 
		                JOptionPane.YES_NO_OPTION);
				if (n == JOptionPane.YES_OPTION)
				{
					CL_Execute.command(CL_Parameters.get("DIRCLIENTPATH"));
				}
				// The flag is cleared whatever the answer was, including No.
				this.m_isDisplaying = false;
			}
			else
				CL_Execute.command(CL_Parameters.get("DIRCLIENTPATH"));
		}
	}

	/**
	 * Method getIsDisplaying.
	 * Get if dialog is displaying (modal).
	 * @return boolean true is dialog is visible, false otherwise.
	 */
	public boolean getIsDisplaying()
	{
		// Reports the confirmation flag from startClientMail, not whether this options dialog is
		// visible.
		return this.m_isDisplaying;
	}

	/**
	 * Method getNewMail.
	 * Get status of new mail checkbox.
	 * @return boolean true is new mail checkbox is selected, false otherwise.
	 */
    public boolean getNewMail()
    {
        // Live state of the create-new-mail box, read without consulting the store.
        return this.m_chkNewMail.isSelected();
    }

    /**
     * Method getOriginal.
     * Get status of original checkbox.
     * @return boolean boolean true is original checkbox is selected, false otherwise.
     */
    public boolean getOriginal()
    {
    	// Live state of the redirect-original-source box.
    	return this.m_chkOriginal.isSelected();
    }

    /**
     * Method getNoSpam.
     * Get status of chknospam checkbox.
     * @return boolean boolean true is chknospam is selected, false otherwise.
     */
    public boolean getNoSpam()
    {
    	// Live state of the delete-spam box shown under heading 72.
    	return this.m_chkNoSpam.isSelected();
    }

    /**
     * Method getNoRedi.
     * Get status of chknoredi checkbox.
     * @return boolean boolean true is chknoredi is selected, false otherwise.
     */
    public boolean getNoRedi()
    {
    	// Live state of the delete-spam box shown under the redirection heading 74.
    	return this.m_chkNoRedi.isSelected();
    }

    /**
     * Method updateLabel.
     * Update labels containing the email value redirection.
     */
    public void updateLabel()
    {
        // Rebuilds the redirect checkbox text from translation 66 and the SMTP dialog's current
        // sender and receiver. It must be called after those values change, because the
        // constructor sets the text only once.
        this.m_chkRedirect.setText(CL_Translations.translateByIndex(66, CL_Application.m_strLang) + " (" + this.m_controller.getParameterSMTPDlg().getSender() + " -> " + this.m_controller.getParameterSMTPDlg().getReceiver() + ")");
    }
}
