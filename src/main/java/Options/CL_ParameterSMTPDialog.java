/*
 * Swing dialog for editing SMTP settings: the constructor lays out labelled fields and three
 * buttons, loads stored values from CL_Parameters through restoreParameters, and leaves the dialog
 * hidden for the caller to show. actionPerformed routes the button clicks. Save checks the fields
 * with controls(), then updates the options dialog label, writes to CL_Parameters and hides. Test
 * calls CL_SMTP.test and reports the result. Cancel reloads the stored values and hides. The
 * public getters expose the live field contents, which may not be saved yet.
 */
package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import SMTP.CL_SMTP;

import Util.CL_AWT;
import Util.CL_Crypto;
import Util.CL_Emails;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Boite de dialogue des options pour l'administration du serveur SMTP
 */
public class CL_ParameterSMTPDialog extends JDialog implements CL_Constants, ActionListener
{

	private static final long serialVersionUID = -7679594664347986420L;

	// Controller de l'application
	private CL_Controller 	m_controller = null;
	
	// Composants graphiques
	private JButton 	m_btnTest = null;
	/**
	 * actionPerformed tells the three buttons apart by comparing the event source to these
	 * references.
	 */
	private JButton 	m_btnSave = null;
	private JButton 	m_btnCancel = null;
	/**
	 * The getters read these fields directly, so they return what is typed now, not what is
	 * stored.
	 */
	private JTextField 	m_txtServeur = null;
	private JTextField 	m_txtCompte = null;
	private JTextField 	m_txtPort = null;
	private JTextField 	m_txtEmailSender = null;
	private JTextField 	m_txtEmailReceiver = null;
	private JPasswordField 	m_txtMotPasse = null;
	private JCheckBox 	m_chkSSL = null;
	
	/**
	 * Constructeur
	 */
	public CL_ParameterSMTPDialog(final CL_Controller _controller)
	{
		// Titre
		setTitle(CL_Translations.translateByIndex(38, CL_Application.m_strLang));
		// Icone
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif") );
		// Police
		setFont(FONT_ARIAL_PLAIN_12);
		
		// Controller de l'application
		m_controller = _controller;
		
		// Donnees
		JPanel pnl = new JPanel();
		// Column 0 holds labels and column 1 holds inputs; column 2 is used only by the SSL
		// checkbox on row 3.
		pnl.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.ipadx = 10;
        c.ipady = 10;
        
        // The single constraints object c is reused, so each add must set both gridx and gridy
        // first, or it inherits the previous cell.
        c.gridx = 0;
        c.gridy = 0;
        pnl.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(52, CL_Application.m_strLang) + "(Spam)"), c);
        c.gridx = 1;
        c.gridy = 0;
        pnl.add(m_txtEmailReceiver = CL_AWT.createTextField300(), c);
        
        c.gridx = 0;
        c.gridy = 1;
        // Row 1 holds only a blank label, which spaces the receiver row apart from the sender
        // settings.
        pnl.add(new JLabel(" "), c);
        
        c.gridx = 0;
        c.gridy = 2;
        pnl.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(51, CL_Application.m_strLang) + "[EmailChecker5]"), c);
        c.gridx = 1;
        c.gridy = 2;
        pnl.add(m_txtEmailSender = CL_AWT.createTextField300(), c);
        
        c.gridx = 0;
        c.gridy = 3;
        pnl.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(67, CL_Application.m_strLang) + "[EmailChecker5]"), c);
        c.gridx = 1;
        c.gridy = 3;
        pnl.add(m_txtServeur = CL_AWT.createTextField200(), c);
        c.gridx = 2;
        c.gridy = 3;
        pnl.add(m_chkSSL = CL_AWT.createCheckBox50B("SSL"), c);
        
        c.gridx = 0;
        c.gridy = 4;
        pnl.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(69, CL_Application.m_strLang) + "[EmailChecker5]"), c);
        c.gridx = 1;
        c.gridy = 4;
        pnl.add(m_txtCompte = CL_AWT.createTextField200(), c);
        c.gridx = 0;
        c.gridy = 5;
        pnl.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(70, CL_Application.m_strLang) + "[EmailChecker5]"), c);
        c.gridx = 1;
        c.gridy = 5;
        pnl.add(m_txtMotPasse = CL_AWT.createPasswordField150(), c);
        
        c.gridx = 0;
        c.gridy = 6;
        pnl.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(71, CL_Application.m_strLang) + "[EmailChecker5]"), c);
        c.gridx = 1;
        c.gridy = 6;
        pnl.add(m_txtPort = CL_AWT.createTextField50(), c);
		
        // Ajout au panel
        getContentPane().add(pnl, BorderLayout.NORTH);
        
        // Boutons
        JPanel pnlButtons = new JPanel();
        // Each button gets this dialog, whose actionPerformed handles the click.
        pnlButtons.add(m_btnTest = CL_AWT.createButton120(this, CL_Translations.translateByIndex(81, CL_Application.m_strLang)));
        pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByIndex(12, CL_Application.m_strLang)));
        pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(11, CL_Application.m_strLang)));
        // Ajout au panel
        getContentPane().add(pnlButtons, BorderLayout.SOUTH);
        
        // Charge les parametres
        restoreParameters();
        
        // pack() runs after restoreParameters, so the layout is sized with the loaded values in
        // place.
        pack();
        setResizable(false);
        setLocationRelativeTo(null);
		setVisible(false);
	}

	/**
	 * Lit les parametres
	 */
	private void restoreParameters()
	{
		m_txtServeur.setText(CL_Parameters.get("SMTPSERVEUR"));
		m_txtCompte.setText(CL_Parameters.get("SMTPCOMPTE"));
		m_txtEmailSender.setText(CL_Parameters.get("SMTPSENDER"));
		m_txtEmailReceiver.setText(CL_Parameters.get("SMTPRECEIVER"));
		// The stored value goes through CL_Crypto.decr with 22, the same argument saveParameters
		// passes to CL_Crypto.cr. Keep the two calls in step.
		m_txtMotPasse.setText(CL_Crypto.decr(CL_Parameters.get("SMTPMOTDEPASSE"), 22));
		m_txtPort.setText(CL_Parameters.get("SMTPPORT"));
		// Boolean.parseBoolean gives false for null or any text other than "true" (any case), so a
		// missing key leaves SSL unchecked.
		m_chkSSL.setSelected(Boolean.parseBoolean(CL_Parameters.get("SMTPSSL")));
	}
	
	/**
	 * Sauvegarde les parametres
	 */
	private void saveParameters()
	{
		CL_Parameters.set("SMTPSERVEUR", m_txtServeur.getText());
		CL_Parameters.set("SMTPSENDER", m_txtEmailSender.getText());
		CL_Parameters.set("SMTPRECEIVER", m_txtEmailReceiver.getText());
		CL_Parameters.set("SMTPCOMPTE", m_txtCompte.getText());
		// getPassword returns a char array, which is wrapped in a String before CL_Crypto.cr.
		CL_Parameters.set("SMTPMOTDEPASSE", CL_Crypto.cr(new String(m_txtMotPasse.getPassword()), 22));
		CL_Parameters.set("SMTPPORT", m_txtPort.getText());
		// Concatenating with "" stores the flag as "true" or "false", which restoreParameters
		// parses back.
		CL_Parameters.set("SMTPSSL", m_chkSSL.isSelected() + "");
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Validation
		if( e.getSource() == m_btnSave )
		{
			// Nothing is saved or hidden unless every check in controls() passes. A failed check
			// leaves the dialog open with one field marked red.
			if( controls() )
			{
				// Met a jour le label
				m_controller.getOptionsDlg().updateLabel();
				
				// Sauvegarde les choix
				saveParameters();
				// updateLabel is called before saveParameters writes the new values.
				setVisible(false);
			}
		}
		else if( e.getSource() == m_btnTest )
		{
			// Test skips controls() and saving, so the fields are neither checked nor stored
			// before CL_SMTP.test runs. True shows message 82 as information, false shows message
			// 83 as an error.
			if( CL_SMTP.test(m_controller) )
			{
				// Affichage d'un message
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
											   CL_AWT.createLabel(CL_Translations.translateByIndex(82, CL_Application.m_strLang)),
											   "EmailChecker5", 
											   JOptionPane.INFORMATION_MESSAGE);
			}
			else
			{
				// Affichage d'un message
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
											   CL_AWT.createLabel(CL_Translations.translateByIndex(83, CL_Application.m_strLang)),
											   "EmailChecker5", 
											   JOptionPane.ERROR_MESSAGE);
			}
		}
		else if( e.getSource() == m_btnCancel ) 
		{
			// Reloading here drops unsaved edits, so the next time the dialog opens it shows the
			// stored values again.
			restoreParameters();
        	setVisible(false);
		}
	}
	
	/**
	 * @return String
	 */
	public String getServer()
	{
		// Returns the current server text, even if it was never saved.
		return m_txtServeur.getText();
	}
	
	/**
	 * @return String
	 */
	public String getCompte()
	{
		return m_txtCompte.getText();
	}
	
	/**
	 * @return String
	 */
	public String getSender()
	{
		return m_txtEmailSender.getText();
	}

	/**
	 * @return String
	 */
	public String getReceiver()
	{
		return m_txtEmailReceiver.getText();
	}
	
	/**
	 * @return String
	 */
	public String getPort()
	{
		return m_txtPort.getText();
	}
	
	/**
	 * @return boolean
	 */
	public boolean getSSL()
	{
		return m_chkSSL.isSelected();
	}
	
	/**
	 * @return String
	 */
	public String getPassword()
	{
		// Builds a new String from the password field's characters each time it is called.
		return new String(m_txtMotPasse.getPassword());
	}
	
	/**
	 * Controle les informations de la fenetre
	 * 
	 * @return boolean
	 */
	private boolean controls()
	{
		// Reinitialise les couleurs
		m_txtEmailSender.setBackground(Color.WHITE);
		// The port field is not reset or checked here. Its background and content are never
		// checked.
		m_txtEmailReceiver.setBackground(Color.WHITE);
		m_txtCompte.setBackground(Color.WHITE);
		m_txtServeur.setBackground(Color.WHITE);
		m_txtMotPasse.setBackground(Color.WHITE);
		
		// The checks run in a fixed order (account, server, password, sender, receiver), and the
		// first failure returns at once. For example, with an empty account and a bad sender
		// address, only the account field turns red, and the sender is marked on the next Save.
		if( m_txtCompte.getText().equals("") )
		{
			m_txtCompte.setBackground(Color.RED);
			return false;
		}
		if( m_txtServeur.getText().equals("") )
		{
			m_txtServeur.setBackground(Color.RED);
			return false;
		}
		// An empty password is caught by the check on the text built from the characters.
		if( new String(m_txtMotPasse.getPassword()).equals("") )
		{
			m_txtMotPasse.setBackground(Color.RED);
			return false;
		}
		// The address format is decided by CL_Emails.isEmailValid. The label's "(Spam)" receiver
		// is checked the same way just after.
		if( !CL_Emails.isEmailValid(m_txtEmailSender.getText()) )
		{
			m_txtEmailSender.setBackground(Color.RED);
			return false;
		}
		if( !CL_Emails.isEmailValid(m_txtEmailReceiver.getText()) )
		{
			m_txtEmailReceiver.setBackground(Color.RED);
			return false;
		}
		
		// Reached only when all five checks pass. Port and SSL set no condition.
		return true;
	}
}
