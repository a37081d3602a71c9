/*
 * Lists the stored anti-spam rules in a read-only table and starts add, update and delete actions
 * on them. displayAll() loads every rule from CL_AntiSpam. displayResultSet() turns the rules into
 * table rows and keeps each row's record ID in the parallel array m_iDatas. Update and Delete map
 * the selected table rows to record IDs through that array. The add and update dialogs are created
 * once and given this dialog, so they can call displayAll() after saving. The table stays empty
 * until displayAll() is first called.
 */
package Spam;

import Application.CL_Application;
import Application.Model.CL_AntiSpam;
import Application.Model.CL_Translations;

import Bean.CL_BeanAntiSpam;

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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class CL_AntiSpamDialog extends JDialog implements CL_Constants, ActionListener, ListSelectionListener {
	private static final long serialVersionUID = -7766979574375537608L;
	
	/**
	 * Reference to this dialog, used as the parent for placing child dialogs and message boxes.
	 */
	private CL_AntiSpamDialog m_this = null;
	/**
	 * Both child dialogs are built once here and reused for every New or Update click.
	 */
	private CL_AntiSpamAddDialog m_addAntiSpamDlg = null;
	private CL_AntiSpamUpdateDialog m_updateAntiSpamDlg = null;
	
	/**
	 * Row counter used while filling; after the loop it equals the number of rules.
	 */
	private int m_intLine = 0;
	/**
	 * Record ID of each table row, in the same order as the rows. This holds because no sorter is
	 * set, so view rows and model rows match.
	 */
	private int[] m_iDatas = null;
	
	private JButton m_btnNew = null;
	private JButton m_btnUpdate = null;
	private JButton m_btnDelete = null;
	private JButton m_btnCancel = null;
	
	private JScrollPane m_scrAntiSpam = null;
	
	private JTable m_tabAntiSpam = null;
	private DefaultTableModel m_tabAntiSpamModel = null;
	private Object[][] m_oDatas = null;
	/**
	 * Five translated headers and an empty one for the last column. They are read once, when the
	 * dialog is built.
	 */
	private String[] m_sColumns = {CL_Translations.translateByIndex(51, CL_Application.m_strLang),
								   CL_Translations.translateByIndex(52, CL_Application.m_strLang),
								   CL_Translations.translateByIndex(53, CL_Application.m_strLang),
								   CL_Translations.translateByIndex(54, CL_Application.m_strLang),
								   CL_Translations.translateByIndex(55, CL_Application.m_strLang),
								   ""};
	
	public CL_AntiSpamDialog() {
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(50, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		
		m_this = this;
		
		m_addAntiSpamDlg = new CL_AntiSpamAddDialog(m_this);
		m_updateAntiSpamDlg = new CL_AntiSpamUpdateDialog(m_this);
		
		// The model reports every cell as non-editable, so rules change only through the Update
		// dialog.
		m_tabAntiSpamModel = new myTableModel();
		m_tabAntiSpam = new JTable(m_tabAntiSpamModel);
		// With auto-resize off, the fixed widths from setTableColumnsSize are kept, and the scroll
		// pane scrolls sideways if the columns are wider than the view.
		m_tabAntiSpam.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Multiple selection lets Delete remove several rules at once; Update rejects any
		// selection other than exactly one row.
		m_tabAntiSpam.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_scrAntiSpam = new JScrollPane(m_tabAntiSpam);
		getContentPane().add(m_scrAntiSpam, BorderLayout.CENTER);
		
		JPanel pnlButton = new JPanel();
		pnlButton.add(m_btnNew = CL_AWT.createButton120(this, CL_Translations.translateByIndex(58, CL_Application.m_strLang)));
		pnlButton.add(m_btnUpdate = CL_AWT.createButton120(this, CL_Translations.translateByIndex(59, CL_Application.m_strLang)));
		pnlButton.add(m_btnDelete = CL_AWT.createButton120(this, CL_Translations.translateByIndex(60, CL_Application.m_strLang)));
		pnlButton.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(17, CL_Application.m_strLang)));
		getContentPane().add(pnlButton, BorderLayout.SOUTH);
		
		setSize(520, 500);
		setResizable(false);
		setLocationRelativeTo(null);
		
		setVisible(false);
	}
	
	/**
	 * Reloads every rule and rebuilds the table. It is called after a delete and by the add and
	 * update dialogs after they save.
	 */
	public void displayAll() {
		this.displayResultSet(CL_AntiSpam.selectAll());
	}
	
    @Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnNew) {
			m_addAntiSpamDlg.setLocationRelativeTo(m_this);
			m_addAntiSpamDlg.setVisible(true);
		}
		else if (e.getSource() == m_btnUpdate) {
			// With exactly one row selected, getSelectedRow() is that row. For example, row 2 is
			// looked up as m_iDatas[2], and the update form loads the record with that ID.
			if (m_tabAntiSpam.getSelectedRows().length == 1) {
				m_updateAntiSpamDlg.setRule(m_iDatas[m_tabAntiSpam.getSelectedRow()]);
				m_updateAntiSpamDlg.setLocationRelativeTo(m_this);
				m_updateAntiSpamDlg.setVisible(true);
			}
			else
				JOptionPane.showMessageDialog(m_this, CL_AWT.createLabel(CL_Translations.translateByIndex(63, CL_Application.m_strLang)),
											  "EmailChecker5", JOptionPane.INFORMATION_MESSAGE);
		}
		else if (e.getSource() == m_btnDelete) {
			if (m_tabAntiSpam.getSelectedRows().length > 0) {
				// The helper receives the table together with the row-to-ID array. The full reload
				// afterwards removes the deleted rows from view.
				CL_AntiSpam.deleteRecordsFromTable(m_tabAntiSpam, m_iDatas);
				this.displayAll();
			}
			else
				JOptionPane.showMessageDialog(m_this, CL_AWT.createLabel(CL_Translations.translateByIndex(57, CL_Application.m_strLang)),
											  "EmailChecker5", JOptionPane.INFORMATION_MESSAGE);
		}
		else if (e.getSource() == m_btnCancel)
			setVisible(false);
	}
    
	@Override
	public void valueChanged(ListSelectionEvent e) {
	}
    
    /*
     * Fills the table with the given rules; m_iDatas keeps the record ID of each row.
     */
    private void displayResultSet(ArrayList<CL_BeanAntiSpam> al) {
    	// All three are reset so each call rebuilds the rows from scratch instead of appending to
    	// the previous load.
    	m_intLine = 0;
    	m_oDatas = new String[0][6];
    	m_iDatas = new int[0];
    	
		for (int i=0 ; i < al.size() ; i++) {
			// Both arrays grow by one slot per rule, so they keep the same length and order; three
			// rules give three data rows and three IDs.
			m_oDatas = CL_Array.arrayExpand(m_oDatas);
			m_iDatas = CL_Array.arrayExpand(m_iDatas);
			
			m_iDatas[m_intLine] = al.get(i).getID();
			// The four flags are stored as Boolean objects so the checkbox renderer can cast them.
			// The criteria and getN() values are shown as text.
			m_oDatas[m_intLine][0] = new Boolean(al.get(i).getIsFrom());
			m_oDatas[m_intLine][1] = new Boolean(al.get(i).getIsTo());
			m_oDatas[m_intLine][2] = new Boolean(al.get(i).getIsSubject());
			m_oDatas[m_intLine][3] = new Boolean(al.get(i).getIsContent());
			m_oDatas[m_intLine][4] = al.get(i).getCriteria();
			m_oDatas[m_intLine][5] = al.get(i).getN();
			
			m_intLine++;
		}
		
		// setDataVector replaces both the data and the headers, and JTable then rebuilds its
		// columns. That drops the renderers, editors and widths set earlier, so they are applied
		// again below on every call.
		m_tabAntiSpamModel.setDataVector(m_oDatas, m_sColumns);
		
		TableColumn col0 = m_tabAntiSpam.getColumnModel().getColumn(0);
		// Columns 0 to 3 are drawn as centred checkboxes.
		col0.setCellRenderer(new myCheckBoxRenderer());
		col0.setCellEditor(new DefaultCellEditor(new JCheckBox()));
		
		TableColumn col1 = m_tabAntiSpam.getColumnModel().getColumn(1);
		col1.setCellRenderer(new myCheckBoxRenderer());
		col1.setCellEditor(new DefaultCellEditor(new JCheckBox()));
		
		TableColumn col2 = m_tabAntiSpam.getColumnModel().getColumn(2);
		col2.setCellRenderer(new myCheckBoxRenderer());
		col2.setCellEditor(new DefaultCellEditor(new JCheckBox()));
		
		TableColumn col3 = m_tabAntiSpam.getColumnModel().getColumn(3);
		col3.setCellRenderer(new myCheckBoxRenderer());
		col3.setCellEditor(new DefaultCellEditor(new JCheckBox()));
		
		TableColumn col4 = m_tabAntiSpam.getColumnModel().getColumn(4);
		// Columns 4 and 5 are drawn as labels showing the value's text.
		col4.setCellRenderer(new myLabelRenderer());
		col4.setCellEditor(new DefaultCellEditor(new JCheckBox()));
		
		TableColumn col5 = m_tabAntiSpam.getColumnModel().getColumn(5);
		col5.setCellRenderer(new myLabelRenderer());
		col5.setCellEditor(new DefaultCellEditor(new JCheckBox()));
		
		setTableColumnsSize();
    }
    
    private void setTableColumnsSize() {
    	// Columns 0 to 3 get 70 pixels each, column 5 gets 50, and column 4 (the criteria) gets
    	// 150. That totals 4×70+150+50 = 480 pixels, within the 520-pixel dialog.
    	for (int i=0 ; i < m_tabAntiSpam.getColumnCount() ; i++) {
    		TableColumn column = m_tabAntiSpam.getColumnModel().getColumn(i);
    		
    		if (i < 4)
    			column.setPreferredWidth(70);
    		else if (i == 5)
    			column.setPreferredWidth(50);
    		else
    			column.setPreferredWidth(150);
    	}
    }
    
    class myTableModel extends DefaultTableModel {
		private static final long serialVersionUID = 8978872185985240302L;
		
		@Override
		public boolean isCellEditable(int row, int column) {
            return false;
        }
    }
    
    class myCheckBoxRenderer extends JCheckBox implements TableCellRenderer {
		private static final long serialVersionUID = 8618176883417046299L;
		
		public myCheckBoxRenderer() {
			setHorizontalAlignment(JLabel.CENTER);
		}
	    
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
	                                                   boolean isSelected, boolean hasFocus,
	                                                   int row, int column) {
			// Even rows are light grey and odd rows white, so row 0 is grey and row 1 is white. A
			// selected row turns cyan, whatever its parity.
			setFont(FONT_ARIAL_PLAIN_12);
			
			if (row % 2 == 0)
				setBackground(Color.LIGHT_GRAY);
			else
				setBackground(Color.WHITE);
			
			if (isSelected)
				setBackground(Color.CYAN);
			
			// A null or false value shows unchecked; any non-null value is cast to Boolean.
			setSelected((value != null && ((Boolean)value).booleanValue()));
			
			// The same component is returned for every cell and reused for painting, so each call
			// must set all of its state again.
			return this;
	    }
    }
    class myLabelRenderer extends JLabel implements TableCellRenderer {
		private static final long serialVersionUID = -6021478807915090L;
		
		public myLabelRenderer() { 
			// Made opaque because a JLabel is transparent by default, and the row background
			// colours would not be painted.
			setOpaque(true);
		}
	    
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
	                                                   boolean isSelected, boolean hasFocus,
	                                                   int row, int column) {
			// A null value shows an empty cell instead of the text "null".
			if (value != null)
				setText(value.toString());
			else
				setText("");
			
			setFont(FONT_ARIAL_PLAIN_12);
			
			if (row % 2 == 0)
				setBackground(Color.LIGHT_GRAY);
			else
				setBackground(Color.WHITE);
			
			if (isSelected)
				setBackground(Color.CYAN);
			
			return this;
	    }
    }
}
