/*
 * A dialog that shows the stored redirection rules in a read-only table, with buttons to add,
 * update, delete and close. displayAll loads the rules through CL_Redirections.selectAll, and
 * displayResultSet turns them into two parallel arrays: m_oDatas holds the cell values and
 * m_iDatas holds the record IDs, indexed by row. actionPerformed maps the selected rows back to
 * IDs through m_iDatas, so displayAll must run before update or delete can work. The add and
 * update child dialogs are created once in the constructor and reused.
 */
package Redirections;

import Application.CL_Application;
import Application.Model.CL_Redirections;
import Application.Model.CL_Translations;

import Bean.CL_BeanRedirection;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Array;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class CL_RedirectionsDialog extends JDialog implements CL_Constants, ActionListener
{
	private static final long serialVersionUID = 2930629885592449045L;
	
	/**
	 * Dialog: this.
	 */
	private CL_RedirectionsDialog				m_this										= null;
	
	/**
	 * Created once in the constructor and shown again each time New is pressed.
	 */
	private CL_RedirectAddDialog				m_addRedirectionDlg							= null;
	
	/**
	 * Created once; each time before it is shown, it is given the ID of the selected rule.
	 */
	private CL_RedirectionUpdateDialog			m_updateRedirectionDlg						= null;
	
	/**
	 * Row counter used while rebuilding the table. It is reset to 0 on each rebuild and equals the
	 * row count afterwards.
	 */
	private int									m_intLine									= 0;
	/**
	 * Record IDs parallel to the table rows: m_iDatas[r] is the ID of the rule shown in row r. No
	 * row sorter is installed, so a selected view row index can be used here directly.
	 */
	private int[]								m_iDatas									= null;
	
	/**
	 * Components.
	 */
	private JButton								m_btnNew									= null;
	private JButton								m_btnUpdate									= null;
	private JButton								m_btnDelete									= null;
	private JButton								m_btnCancel									= null;
	
	private JScrollPane							m_scrRedirections							= null;
	private JTable								m_tabRedirections							= null;
	private DefaultTableModel					m_tabRedirectionsModel						= null;
	
	/**
	 * Cell values per row: columns 0–3 hold Boolean flags, 4 the criteria, 5 the getN value and 6
	 * the redirection address.
	 */
	private Object[][] 							m_oDatas 									= null;
	/**
	 * Headers are translated once, when the dialog is built, using the language current at that
	 * moment; the sixth header is empty.
	 */
	private String[] 							m_sColumns 									= 
	{
		CL_Translations.translateByIndex(51, CL_Application.m_strLang),
		CL_Translations.translateByIndex(52, CL_Application.m_strLang),
		CL_Translations.translateByIndex(53, CL_Application.m_strLang),
		CL_Translations.translateByIndex(54, CL_Application.m_strLang),
		CL_Translations.translateByIndex(55, CL_Application.m_strLang),
		"",
		CL_Translations.translateByIndex(75, CL_Application.m_strLang)
	};
	
	/**
     * Constructor.
	 */
	public CL_RedirectionsDialog()
    {
    	/*
    	 * Frame.
    	 */
    	setFont(FONT_ARIAL_PLAIN_12);
    	setTitle(CL_Translations.translateByIndex(74, CL_Application.m_strLang));
    	setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		m_this = this;
		m_addRedirectionDlg = new CL_RedirectAddDialog(m_this);
		m_updateRedirectionDlg = new CL_RedirectionUpdateDialog(m_this);
		// Model that rejects every edit, so the table only changes through the add and update
		// dialogs.
		m_tabRedirectionsModel = new myTableModel();
		m_tabRedirections = new JTable(m_tabRedirectionsModel);
		// Auto-resize is off so the preferred widths set in displayResultSet are kept as they are:
		// 4×60 + 200 + 60 + 200 = 700 pixels, inside the 720-pixel dialog.
		m_tabRedirections.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Several rows may be selected for delete; update still insists on exactly one.
		m_tabRedirections.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_scrRedirections = new JScrollPane(m_tabRedirections);
		getContentPane().add(m_scrRedirections, BorderLayout.CENTER);
		
		JPanel pnlButton = new JPanel();
		pnlButton.add(m_btnNew = CL_AWT.createButton120(this, CL_Translations.translateByIndex(58, CL_Application.m_strLang)));
		pnlButton.add(m_btnUpdate = CL_AWT.createButton120(this, CL_Translations.translateByIndex(59, CL_Application.m_strLang)));
		pnlButton.add(m_btnDelete = CL_AWT.createButton120(this, CL_Translations.translateByIndex(60, CL_Application.m_strLang)));
		pnlButton.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(17, CL_Application.m_strLang)));
		getContentPane().add(pnlButton, BorderLayout.SOUTH);
		
		setSize(720, 500);
		setResizable(false);
		setLocationRelativeTo(null);
		// Built hidden; the caller decides when to show it.
		setVisible(false);
    }
	
	/**
	 * Display all rules
	 */
	public void displayAll()
	{
		// Rebuilds the whole table from storage; it is also called after a delete so rows and
		// m_iDatas stay aligned.
		displayResultSet(CL_Redirections.selectAll());
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		if(e.getSource() == m_btnNew)
		{
			m_addRedirectionDlg.setLocationRelativeTo(m_this);
			m_addRedirectionDlg.setVisible(true);
		}
		else if(e.getSource() == m_btnUpdate)
		{
			// Update needs exactly one selected row; zero rows or several rows fall through to the
			// information message.
			if(m_tabRedirections.getSelectedRows().length == 1)
			{
				// The selected row index is turned into a record ID through m_iDatas.
				m_updateRedirectionDlg.setRule(m_iDatas[m_tabRedirections.getSelectedRow()]);
				m_updateRedirectionDlg.setLocationRelativeTo(m_this);
				m_updateRedirectionDlg.setVisible(true);
			}
			else
			{
				JOptionPane.showMessageDialog(m_this, CL_AWT.createLabel(CL_Translations.translateByIndex(63, CL_Application.m_strLang)), "EmailChecker5", JOptionPane.INFORMATION_MESSAGE);
			}
		}
		else if(e.getSource() == m_btnDelete)
		{
			if(m_tabRedirections.getSelectedRows().length > 0)
			{
				// After the records are removed, the table is reloaded rather than patched, so the
				// ID array is rebuilt from storage.
				CL_Redirections.deleteRecordsFromTable(m_tabRedirections, m_iDatas);
				displayAll();
			}
			else
			{
				JOptionPane.showMessageDialog(m_this, CL_AWT.createLabel(CL_Translations.translateByIndex(57, CL_Application.m_strLang)), "EmailChecker5", JOptionPane.INFORMATION_MESSAGE);
			}
		}
		else if(e.getSource() == m_btnCancel)
		{
			setVisible(false);
		}
	}
	
	private void displayResultSet(ArrayList<CL_BeanRedirection> al)
	{
		m_intLine = 0;
		
		// Both arrays start empty. Each loop pass writes index m_intLine right after calling
		// arrayExpand, so each call must add one slot; three rules give arrays of length 3 and
		// m_intLine 3.
		m_oDatas = new String[0][7];
		m_iDatas = new int[0];
		
		int i = 0;
		while(i < al.size())
		{
			m_oDatas = CL_Array.arrayExpand(m_oDatas);
			m_iDatas = CL_Array.arrayExpand(m_iDatas);
			
			m_iDatas[m_intLine] = al.get(i).getID();
			m_oDatas[m_intLine][0] = new Boolean(al.get(i).getIsFrom());
			m_oDatas[m_intLine][1] = new Boolean(al.get(i).getIsTo());
			m_oDatas[m_intLine][2] = new Boolean(al.get(i).getIsSubject());
			m_oDatas[m_intLine][3] = new Boolean(al.get(i).getIsContent());
			m_oDatas[m_intLine][4] = al.get(i).getCriteria();
			m_oDatas[m_intLine][5] = al.get(i).getN();
			m_oDatas[m_intLine][6] = al.get(i).getEmailRedirection();
			
			m_intLine++;
			i++;
		}
		
		// setDataVector recreates the table's columns, which discards their renderers and widths,
		// so the column setup below has to be repeated after every load.
		m_tabRedirectionsModel.setDataVector(m_oDatas, m_sColumns);
		
		// Columns 0–3 show the Boolean flags as centered check boxes at 60 pixels each.
		TableColumn col = m_tabRedirections.getColumnModel().getColumn(0);
		col.setCellRenderer(new myCheckBoxRenderer());
		col.setCellEditor(new DefaultCellEditor(new JCheckBox()));
		col.setPreferredWidth(60);
		col = m_tabRedirections.getColumnModel().getColumn(1);
		col.setCellRenderer(new myCheckBoxRenderer());
		col.setCellEditor(new DefaultCellEditor(new JCheckBox()));
		col.setPreferredWidth(60);
		col = m_tabRedirections.getColumnModel().getColumn(2);
		col.setCellRenderer(new myCheckBoxRenderer());
		col.setCellEditor(new DefaultCellEditor(new JCheckBox()));
		col.setPreferredWidth(60);
		col = m_tabRedirections.getColumnModel().getColumn(3);
		col.setCellRenderer(new myCheckBoxRenderer());
		col.setCellEditor(new DefaultCellEditor(new JCheckBox()));
		col.setPreferredWidth(60);
		// The text columns use the striped label renderer.
		col = m_tabRedirections.getColumnModel().getColumn(4);
		col.setCellRenderer(new myLabelRenderer());
		col.setPreferredWidth(200);
		col = m_tabRedirections.getColumnModel().getColumn(5);
		col.setCellRenderer(new myLabelRenderer());
		col.setPreferredWidth(60);
		col = m_tabRedirections.getColumnModel().getColumn(6);
		col.setCellRenderer(new myLabelRenderer());
		col.setPreferredWidth(200);
	}
	
	class myTableModel extends DefaultTableModel
	{
		private static final long serialVersionUID = 8978872185985240302L;

		/**
		 * Returning false for every cell blocks in-place editing, even in the columns given a
		 * check-box editor.
		 */
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}
	}
	
	/**
	 * One renderer instance per column is reused to paint every cell in that column, so each call
	 * resets font, background and state.
	 */
	class myCheckBoxRenderer extends JCheckBox implements TableCellRenderer
	{
		private static final long serialVersionUID = 8618176883417046299L;

		public myCheckBoxRenderer()
		{
			super();
			setHorizontalAlignment(SwingConstants.CENTER);
		}
		
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			this.setFont(FONT_ARIAL_PLAIN_12);
			
			// Rows alternate light gray for even and white for odd (row 0 gray, row 1 white);
			// selection then overrides either colour with cyan.
			if(row % 2 == 0)
			{
				setBackground(Color.LIGHT_GRAY);
			}
			else
			{
				setBackground(Color.WHITE);
			}
			
			if(isSelected)
			{
				setBackground(Color.CYAN);
			}
			
			// A null value shows as unchecked.
			setSelected((value != null && ((Boolean)value).booleanValue()));
			
			return this;
		}
	}
	
	class myLabelRenderer extends JLabel implements TableCellRenderer
	{
		private static final long serialVersionUID = -6021478807915090L;

		public myLabelRenderer()
		{
			super();
			// JLabel is transparent by default; it must be opaque for the stripe and selection
			// backgrounds to paint.
			setOpaque(true);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// A null cell shows as empty text instead of "null".
			if(value != null)
			{
				setText(value.toString());
			}
			else
				setText("");
			this.setFont(FONT_ARIAL_PLAIN_12);
			if(row % 2 == 0)
			{
				setBackground(Color.LIGHT_GRAY);
			}
			else
			{
				setBackground(Color.WHITE);
			}
			
			if(isSelected)
			{
				setBackground(Color.CYAN);
			}
			
			return this;
		}
	}
}
