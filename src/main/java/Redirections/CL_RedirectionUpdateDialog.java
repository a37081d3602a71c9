/*
 * Reuses the add dialog's form to edit an existing redirection rule. setRule loads the record by
 * ID into the fields, and Save, once controls() passes, copies the form back onto that same bean
 * and writes it with updateRecordByID.
 */
package Redirections;

import Application.Model.CL_Redirections;

import Bean.CL_BeanRedirection;

import java.awt.event.ActionEvent;

public class CL_RedirectionUpdateDialog extends CL_RedirectAddDialog
{
	private static final long serialVersionUID = 2012003L;
	
	private CL_BeanRedirection	m_br	= null;
	
	public CL_RedirectionUpdateDialog(CL_RedirectionsDialog _RedirectionsDialog)
	{
		super(_RedirectionsDialog, 62, 59);
	}
	
	/**
	 * Rule to update.
	 */
	public void setRule(int _iRule)
	{
		// setRule must run before Save is pressed, because actionPerformed writes through m_br.
		m_br = CL_Redirections.selectRecordByID(_iRule);
		m_chkFrom.setSelected(m_br.getIsFrom());
		m_chkTo.setSelected(m_br.getIsTo());
		m_chkSubject.setSelected(m_br.getIsSubject());
		m_chkContent.setSelected(m_br.getIsContent());
		m_txtCriteria.setText(m_br.getCriteria());
		m_txtEmailRedirection.setText(m_br.getEmailRedirection());
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == m_btnCancel)
		{
			setVisible(false);
		}
		else if(e.getSource() == m_btnSave && controls())
		{
			m_br.setIsFrom(m_chkFrom.isSelected());
			m_br.setIsTo(m_chkTo.isSelected());
			m_br.setIsSubject(m_chkSubject.isSelected());
			m_br.setIsContent(m_chkContent.isSelected());
			m_br.setCriteria(m_txtCriteria.getText());
			m_br.setEmailRedirection(m_txtEmailRedirection.getText());
			// The bean keeps the ID it was loaded with, so the update targets the record chosen in
			// setRule.
			CL_Redirections.updateRecordByID(m_br);
			setVisible(false);
			m_RedirectionsDialog.displayAll();
		}
	}
}
