/*
 * Provides a modal form for editing one existing exclusion rule. The owning list dialog first
 * calls setRule with a record ID, which loads the bean from CL_Excludes and copies its fields into
 * the four checkboxes and the criteria text. On update, controls() checks the input; if it passes,
 * the edited values are written back into the loaded bean, that bean is passed to
 * CL_Excludes.updateRecordByID, and the owner is refreshed through displayAll(). Cancel only hides
 * the form.
 */
package Excludes;

import Application.CL_Application;
import Application.Model.CL_Excludes;
import Application.Model.CL_Translations;

import Bean.CL_BeanExclude;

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

/**
 * The layout and checks match the add dialog. The difference is that this dialog edits a loaded
 * bean instead of building a new one.
 */
public class CL_ExcludeUpdateDialog extends JDialog implements ActionListener, CL_Constants {
	
	private static final long serialVersionUID = -7821497888177722419L;
	
	// *************************
	// PRIVATE FIELDS
	// *************************
	
	private CL_ExcludeDialog m_ExcludeDialog = null;
	private JButton          m_btnUpdate     = null;
	private JButton          m_btnCancel     = null;
	private JCheckBox        m_chkFrom        = null;
	private JCheckBox        m_chkTo          = null;
	private JCheckBox        m_chkSubject     = null;
	private JCheckBox        m_chkContent     = null;
	private JTextField       m_txtCriteria    = null;
	/**
	 * Holds the record loaded by the last setRule call. The update action changes this same
	 * object, so the record keeps its identity when it is saved.
	 */
	private CL_BeanExclude   m_be           = null;
	
	// *************************
	// CONSTRUCTOR
	// *************************
	
	/**
	 * Constructor
	 */
	public CL_ExcludeUpdateDialog(CL_ExcludeDialog _ExcludeDialog) {
		
		// base parameters setting
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(62, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		// Being modal, the dialog blocks the owner's setVisible(true) call until it hides itself.
		setModal(true);
		
		// field initialization
		m_ExcludeDialog = _ExcludeDialog;
		
		// data panel composition
		JPanel pnlDatas = new JPanel();
		pnlDatas.setLayout(new GridLayout(6, 1, 3, 3));
		pnlDatas.add(m_chkFrom = CL_AWT.createCheckBox120B(CL_Translations.translateByIndex(51, CL_Application.m_strLang))); 
		pnlDatas.add(m_chkTo = CL_AWT.createCheckBox120B(CL_Translations.translateByIndex(52, CL_Application.m_strLang))); 
		pnlDatas.add(m_chkSubject = CL_AWT.createCheckBox120B(CL_Translations.translateByIndex(53, CL_Application.m_strLang))); 
		pnlDatas.add(m_chkContent = CL_AWT.createCheckBox120B(CL_Translations.translateByIndex(54, CL_Application.m_strLang))); 
		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(55, CL_Application.m_strLang))); 
		pnlDatas.add(m_txtCriteria = CL_AWT.createTextField120());
		getContentPane().add(pnlDatas);
		
		// button panel composition
		JPanel pnlButton = new JPanel();
		pnlButton.add(m_btnUpdate = CL_AWT.createButton120(this, CL_Translations.translateByIndex(59, CL_Application.m_strLang)));
		pnlButton.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(61, CL_Application.m_strLang)));
		getContentPane().add(pnlButton, BorderLayout.SOUTH);
		
		// base information setting
		pack();
		setVisible(false);
		setResizable(false);
		
	}
	
	// *************************
	// PUBLIC METHODS
	// *************************
	
	/**
	 * setRule
	 */
	public void setRule(int _iRule) {
		
		// setRule must be called before the dialog is shown, because actionPerformed writes into
		// m_be. The ID passed in comes from the owner's row-to-ID array.
		m_be = CL_Excludes.selectRecordByID(_iRule);
		m_chkFrom.setSelected(m_be.getIsFrom());
		m_chkTo.setSelected(m_be.getIsTo());
		m_chkSubject.setSelected(m_be.getIsSubject());
		m_chkContent.setSelected(m_be.getIsContent());
		m_txtCriteria.setText(m_be.getCriteria());
		
	}
	
	// *************************
	// PRIVATE METHODS
	// *************************
	
	/**
	 * controls
	 */
	private boolean controls() {
		
		// Colours are reset first so earlier highlights clear. Both checks then always run, and
		// each one turns its own field red when it fails.
		boolean bOK = true;
		
		// Base color resetting
		m_chkFrom.setForeground(Color.BLACK);
		m_chkTo.setForeground(Color.BLACK);
		m_chkSubject.setForeground(Color.BLACK);
		m_chkContent.setForeground(Color.BLACK);
		m_txtCriteria.setBackground(Color.WHITE);
		
		// Empties control
		if (!(m_chkFrom.isSelected() 
			|| m_chkTo.isSelected()
			|| m_chkSubject.isSelected()
			|| m_chkContent.isSelected())) {
			m_chkFrom.setForeground(Color.RED);
			m_chkTo.setForeground(Color.RED);
			m_chkSubject.setForeground(Color.RED);
			m_chkContent.setForeground(Color.RED);
			bOK = false;
		}
		// Only an exactly empty string fails; text made only of spaces is accepted.
		if (m_txtCriteria.getText().equals("")) {
			m_txtCriteria.setBackground(Color.RED);
			bOK = false;
		}
		
		return bOK;
		
	}

	// *************************
	// PUBLIC METHODS (ActionListener)
	// *************************
	
	/**
	 * actionPerformed
	 */
	public void actionPerformed(ActionEvent e) {
		// Cancel discards the edits on screen. m_be is changed only on the update path, after
		// controls() passes.
		if (e.getSource() == m_btnCancel) {
			setVisible(false);
		} else if ((e.getSource() == m_btnUpdate) && (controls())) {
			// The bean loaded by setRule is overwritten field by field with the form values. Its
			// other values are left as they were loaded.
			m_be.setIsFrom(m_chkFrom.isSelected());
			m_be.setIsTo(m_chkTo.isSelected());
			m_be.setIsSubject(m_chkSubject.isSelected());
			m_be.setIsContent(m_chkContent.isSelected());
			m_be.setCriteria(m_txtCriteria.getText());
			// The same bean object loaded by setRule is written back to the store here.
			CL_Excludes.updateRecordByID(m_be);
			setVisible(false);
			// The owner reloads after the update, so the table shows the edited values and its
			// row-to-ID array is rebuilt.
			m_ExcludeDialog.displayAll();
		}
	}
	
}
