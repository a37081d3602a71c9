/*
 * Shows a modal form for editing one stored anti-spam rule. It is built once by the list dialog.
 * Before showing it, the list dialog calls setRule() with the selected record's ID, which loads
 * the bean and fills the checkboxes and criteria field. On Update, controls() checks the input; if
 * it passes, the form values are copied into the loaded bean, saved through
 * CL_AntiSpam.updateRecordByID, the form hides, and the list is reloaded.
 */
package Spam;

import Application.CL_Application;
import Application.Model.CL_AntiSpam;
import Application.Model.CL_Translations;

import Bean.CL_BeanAntiSpam;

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

public class CL_AntiSpamUpdateDialog extends JDialog implements ActionListener, CL_Constants {
	private static final long serialVersionUID = -7821497888177722419L;
	
	/**
	 * List dialog whose table is reloaded after a successful update.
	 */
	private CL_AntiSpamDialog m_AntiSpamDialog = null;
	
	private JButton m_btnUpdate = null;
	private JButton m_btnCancel = null;
	
	private JCheckBox m_chkFrom = null;
	private JCheckBox m_chkTo = null;
	private JCheckBox m_chkSubject = null;
	private JCheckBox m_chkContent = null;
	
	private JTextField m_txtCriteria = null;
	
	/**
	 * Bean loaded by setRule(). Update writes the form into it and saves it, so setRule() must run
	 * before the Update button can work.
	 */
	private CL_BeanAntiSpam m_ba = null;
	
	public CL_AntiSpamUpdateDialog(CL_AntiSpamDialog _AntiSpamDialog) {
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(62, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		// Modal, so the list dialog's setVisible(true) call blocks until Update or Cancel hides
		// this form.
		setModal(true);
		
		m_AntiSpamDialog = _AntiSpamDialog;
		
		JPanel pnlDatas = new JPanel();
		pnlDatas.setLayout(new GridLayout(6, 1, 3, 3));
		pnlDatas.add(m_chkFrom = CL_AWT.createCheckBox120B(CL_Translations.translateByIndex(51, CL_Application.m_strLang)));
		pnlDatas.add(m_chkTo = CL_AWT.createCheckBox120B(CL_Translations.translateByIndex(52, CL_Application.m_strLang)));
		pnlDatas.add(m_chkSubject = CL_AWT.createCheckBox120B(CL_Translations.translateByIndex(53, CL_Application.m_strLang)));
		pnlDatas.add(m_chkContent = CL_AWT.createCheckBox120B(CL_Translations.translateByIndex(54, CL_Application.m_strLang)));
		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(55, CL_Application.m_strLang)));
		pnlDatas.add(m_txtCriteria = CL_AWT.createTextField120());
		getContentPane().add(pnlDatas);
		
		JPanel pnlButton = new JPanel();
		pnlButton.add(m_btnUpdate = CL_AWT.createButton120(this, CL_Translations.translateByIndex(59, CL_Application.m_strLang)));
		pnlButton.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(61, CL_Application.m_strLang)));
		getContentPane().add(pnlButton, BorderLayout.SOUTH);
		
		pack();
		
		// Starts hidden; it is shown only after setRule() has filled it.
		setVisible(false);
		setResizable(false);
	}
	
	/*
	 * Loads the rule with the given ID and shows its values in the form.
	 */
	public void setRule(int _iRule) {
		// The stored values replace whatever the form held from a previous edit or a cancelled
		// one.
		m_ba = CL_AntiSpam.selectRecordByID(_iRule);
		m_chkFrom.setSelected(m_ba.getIsFrom());
		m_chkTo.setSelected(m_ba.getIsTo());
		m_chkSubject.setSelected(m_ba.getIsSubject());
		m_chkContent.setSelected(m_ba.getIsContent());
		m_txtCriteria.setText(m_ba.getCriteria());
	}
	
	/*
	 * Validates the input: at least one field must be checked and the
	 * criteria must not be empty. Invalid fields are highlighted in red.
	 */
	private boolean controls() {
		boolean bOK = true;
		
		// Highlights from an earlier failed attempt are cleared first, so only the current errors
		// show in red.
		m_chkFrom.setForeground(Color.BLACK);
		m_chkTo.setForeground(Color.BLACK);
		m_chkSubject.setForeground(Color.BLACK);
		m_chkContent.setForeground(Color.BLACK);
		m_txtCriteria.setBackground(Color.WHITE);
		
		if ( ! m_chkFrom.isSelected() && ! m_chkTo.isSelected() &&
				! m_chkSubject.isSelected() && ! m_chkContent.isSelected()) {
				m_chkFrom.setForeground(Color.RED);
				m_chkTo.setForeground(Color.RED);
				m_chkSubject.setForeground(Color.RED);
				m_chkContent.setForeground(Color.RED);
				bOK = false;
			}
			
			// Only exactly empty text fails. Both checks run, so an empty criteria and no checked
			// box are shown together.
			if (m_txtCriteria.getText().equals("")) {
				m_txtCriteria.setBackground(Color.RED);
				bOK = false;
			}
			
			return bOK;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Cancel leaves m_ba untouched; the next setRule() call reloads it from the store anyway.
		if (e.getSource() == m_btnCancel)
			setVisible(false);
		else if (e.getSource() == m_btnUpdate) {
			if (controls()) {
				// The form values go into the bean loaded by setRule(), so it keeps the ID and
				// other fields it was loaded with.
				m_ba.setIsFrom(m_chkFrom.isSelected());
				m_ba.setIsTo(m_chkTo.isSelected());
				m_ba.setIsSubject(m_chkSubject.isSelected());
				m_ba.setIsContent(m_chkContent.isSelected());
				m_ba.setCriteria(m_txtCriteria.getText());
				CL_AntiSpam.updateRecordByID(m_ba);
				setVisible(false);
				// The list is reloaded after the save, so the edited values appear in the table.
				m_AntiSpamDialog.displayAll();
			}
		}
	}
}
