/*
 * Lets the user edit the subject and body of one auto-reply record. The dialog is built hidden; a
 * caller passes the record to setRepondeur and shows the dialog. Save copies the two fields back
 * into that same bean and stores it through CL_Repondeurs before hiding the dialog. Cancel only
 * hides it, and the next setRepondeur overwrites any text left in the fields.
 */
package POP;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Repondeurs;
import Application.Model.CL_Translations;

import Bean.CL_BeanRepondeur;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Auto-reply dialog: subject and text of one record of REPONDEURS.XML.
 */
public class CL_RepondeurDialog extends JDialog implements CL_Constants, ActionListener
{
	private static final long serialVersionUID = 2012003L;
	
	private CL_BeanRepondeur	m_br			= null;
	
	private JButton				m_btnSave		= null;
	private JButton				m_btnCancel		= null;
	private JTextField			m_txtObjet		= null;
	private JTextArea			m_txtTexte		= null;
	
	public CL_RepondeurDialog(CL_Controller _controller)
	{
		setFont(FONT_ARIAL_PLAIN_12);
		// The title, label and button texts are looked up by index in the translation table for
		// the current language.
		setTitle(CL_Translations.translateByIndex(86, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		
		JPanel pnlObjet = new JPanel();
		pnlObjet.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(53, CL_Application.m_strLang)));
		pnlObjet.add(m_txtObjet = CL_AWT.createTextField300());
		getContentPane().add(pnlObjet, BorderLayout.NORTH);
		
		m_txtTexte = new JTextArea(10, 40);
		m_txtTexte.setFont(FONT_ARIAL_PLAIN_12);
		m_txtTexte.setLineWrap(true);
		getContentPane().add(new JScrollPane(m_txtTexte), BorderLayout.CENTER);
		
		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByIndex(12, CL_Application.m_strLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(11, CL_Application.m_strLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		// Built once and kept hidden so the same instance can be shown again for another record.
		setVisible(false);
	}
	
	/**
	 * Auto-reply to edit.
	 */
	public void setRepondeur(CL_BeanRepondeur _br)
	{
		m_br = _br;
		m_txtObjet.setText(_br.getObjet());
		m_txtTexte.setText(_br.getTexte());
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == m_btnSave)
		{
			// m_br must have been set by setRepondeur first; the bean is changed in place, so any
			// other holder of it sees the new text.
			m_br.setObjet(m_txtObjet.getText());
			m_br.setTexte(m_txtTexte.getText());
			CL_Repondeurs.setRecordByID(m_br);
			setVisible(false);
		}
		else if(e.getSource() == m_btnCancel)
		{
			setVisible(false);
		}
	}
}
