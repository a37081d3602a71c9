/*
 * A modal dialog that collects one redirection rule: four checkboxes choose which parts of a mail
 * the criteria is matched against, one field holds the criteria and one holds the address to
 * redirect to. Save runs controls() first, and only a valid form is written through
 * CL_Redirections.addRecord; the dialog then hides and asks the owning CL_RedirectionsDialog to
 * redisplay its list. Subclasses reuse the layout and validation by passing other title and button
 * translation indexes.
 */
package Redirections;

import Application.CL_Application;
import Application.Model.CL_Redirections;
import Application.Model.CL_Translations;

import Bean.CL_BeanRedirection;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_RedirectAddDialog extends JDialog implements ActionListener, CL_Constants
{
	private static final long serialVersionUID = 2012003L;
	
	/**
	 * The owning list dialog, redrawn through displayAll() after each successful save.
	 */
	protected CL_RedirectionsDialog		m_RedirectionsDialog	= null;
	
	protected JButton					m_btnSave				= null;
	protected JButton					m_btnCancel				= null;
	
	protected JCheckBox					m_chkFrom				= null;
	protected JCheckBox					m_chkTo					= null;
	protected JCheckBox					m_chkSubject			= null;
	protected JCheckBox					m_chkContent			= null;
	
	protected JTextField				m_txtCriteria			= null;
	protected JTextField				m_txtEmailRedirection	= null;
	
	public CL_RedirectAddDialog(CL_RedirectionsDialog _RedirectionsDialog)
	{
		// Translation indexes 56 and 58 give the add dialog's title and save-button text; the
		// update subclass passes 62 and 59 instead.
		this(_RedirectionsDialog, 56, 58);
	}
	
	/**
	 * Dialog with its title and its save button (translation indexes).
	 */
	protected CL_RedirectAddDialog(CL_RedirectionsDialog _RedirectionsDialog, int _iTitle, int _iButton)
	{
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(_iTitle, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setModal(true);
		
		m_RedirectionsDialog = _RedirectionsDialog;
		
		JPanel pnlDatas = new JPanel();
		// Eight rows in one column: the four checkboxes, then a label and field for the criteria,
		// then a label and field for the redirect address.
		pnlDatas.setLayout(new GridLayout(8, 1, 3, 3));
		pnlDatas.add(m_chkFrom = CL_AWT.createCheckBox120B(CL_Translations.translateByIndex(51, CL_Application.m_strLang)));
		pnlDatas.add(m_chkTo = CL_AWT.createCheckBox120B(CL_Translations.translateByIndex(52, CL_Application.m_strLang)));
		pnlDatas.add(m_chkSubject = CL_AWT.createCheckBox120B(CL_Translations.translateByIndex(53, CL_Application.m_strLang)));
		pnlDatas.add(m_chkContent = CL_AWT.createCheckBox120B(CL_Translations.translateByIndex(54, CL_Application.m_strLang)));
		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(55, CL_Application.m_strLang)));
		pnlDatas.add(m_txtCriteria = CL_AWT.createTextField120());
		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(75, CL_Application.m_strLang)));
		pnlDatas.add(m_txtEmailRedirection = CL_AWT.createTextField120());
		getContentPane().add(pnlDatas);
		
		JPanel pnlButton = new JPanel();
		// actionPerformed tells the two buttons apart by comparing the event source with these
		// fields.
		pnlButton.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByIndex(_iButton, CL_Application.m_strLang)));
		pnlButton.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(61, CL_Application.m_strLang)));
		getContentPane().add(pnlButton, BorderLayout.SOUTH);
		
		// pack sizes the window to the grid and the button row once; the dialog starts hidden and
		// its caller shows it.
		pack();
		setVisible(false);
		setResizable(false);
	}
	
	/*
	 * Validates the input: at least one field must be checked, the criteria
	 * and the redirect address must not be empty. Invalid fields are highlighted in red.
	 */
	protected boolean controls()
	{
		boolean bOK = true;
		
		// Colours are reset first so that a field corrected since the last failed save loses its
		// red mark.
		m_chkFrom.setForeground(Color.BLACK);
		m_chkTo.setForeground(Color.BLACK);
		m_chkSubject.setForeground(Color.BLACK);
		m_chkContent.setForeground(Color.BLACK);
		m_txtCriteria.setBackground(Color.WHITE);
		m_txtEmailRedirection.setBackground(Color.WHITE);
		
		// The four boxes are checked as a group: the form fails only when none is selected, and
		// then all four turn red.
		if(!m_chkFrom.isSelected() && !m_chkTo.isSelected() && !m_chkSubject.isSelected() && !m_chkContent.isSelected())
		{
			m_chkFrom.setForeground(Color.RED);
			m_chkTo.setForeground(Color.RED);
			m_chkSubject.setForeground(Color.RED);
			m_chkContent.setForeground(Color.RED);
			bOK = false;
		}
		
		// The text is compared as is, so a criteria made only of spaces passes.
		if(m_txtCriteria.getText().equals(""))
		{
			m_txtCriteria.setBackground(Color.RED);
			bOK = false;
		}
		
		if(m_txtEmailRedirection.getText().equals(""))
		{
			m_txtEmailRedirection.setBackground(Color.RED);
			bOK = false;
		}
		
		// Every check runs even after an earlier one fails, so all invalid fields are marked in
		// one pass.
		return bOK;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == m_btnCancel)
		{
			// Cancel only hides the dialog; the fields keep their values for the next showing.
			setVisible(false);
		}
		else if(e.getSource() == m_btnSave && controls())
		{
			// The bean's two zero arguments go to the new record unchanged; only the checkbox
			// states and the two texts come from the form.
			CL_Redirections.addRecord(new CL_BeanRedirection(0, m_chkFrom.isSelected(), m_chkTo.isSelected(), m_chkSubject.isSelected(), m_chkContent.isSelected(), m_txtCriteria.getText(), 0, m_txtEmailRedirection.getText()));
			setVisible(false);
			m_RedirectionsDialog.displayAll();
		}
	}
}
