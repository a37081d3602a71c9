/*
 * A pop-up dialog that collects the results of a mail check and shows them in a table. There are
 * five numbered slots, and each slot has three categories: plain messages, spam and redirects. The
 * add methods fill per-slot vectors and counters, and they consult the options dialog to decide
 * whether spam and redirect entries are stored. setVisible() turns the vectors into a four-column
 * table, with one header row per slot, and slides the window up from the bottom-right corner of
 * the screen. setUnvisible() slides it back down, and reset() clears everything before a new
 * round. A double-click on the table opens a configured path or the mail parameter dialog.
 */
package POP;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanMessage;

import Constants.CL_Constants;

import Util.CL_DATEFORMAT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Implements CL_Constants only to reach constants such as FONT_ARIAL_PLAIN_12 and
 * FONT_ARIAL_BOLD_12 without a prefix.
 */
public class CL_MessagesDialog extends JDialog implements CL_Constants
{
	private static final long    serialVersionUID = -5421946953976932747L;
	/**
	 * Gives access to the options dialog; every add, count and title method reads its getNoSpam()
	 * and getNoRedi() flags on each call.
	 */
	private CL_Controller        m_controller     = null;
	/**
	 * True from the start of setVisible() until setUnvisible() runs. It stops the table being
	 * rebuilt or the slide animation restarting while the dialog is already up.
	 */
	private boolean              m_bUsed          = false;
	private JTable               m_Table          = null;
	private DefaultTableModel    m_Model          = null;
	/**
	 * Four empty header strings, so the table's columns are untitled; its length of 4 must match
	 * the second dimension of m_oDatas.
	 */
	private final Object[]       m_sColumns        = {"", "", "", ""};
		
	/**
	 * Rebuilt on each setVisible() from the vectors. Each row is an icon, an address, a subject
	 * and a size or count text.
	 */
	private Object[ ][ ]         m_oDatas          = null;
	
	/**
	 * Stored entries for slot 1. The first entry added to any of a slot's three vectors is a
	 * header bean of length -1, and it always goes into that slot's messages vector.
	 */
	private Vector<CL_BeanMessage> m_vecMessages1   = null;
	private Vector<CL_BeanMessage> m_vecMessages2   = null;
	private Vector<CL_BeanMessage> m_vecMessages3   = null;
	private Vector<CL_BeanMessage> m_vecMessages4   = null;
	private Vector<CL_BeanMessage> m_vecMessages5   = null;
	private Vector<CL_BeanMessage> m_vecSpam1       = null;
	private Vector<CL_BeanMessage> m_vecSpam2       = null;
	private Vector<CL_BeanMessage> m_vecSpam3       = null;
	private Vector<CL_BeanMessage> m_vecSpam4       = null;
	private Vector<CL_BeanMessage> m_vecSpam5       = null;
	private Vector<CL_BeanMessage> m_vecRedi1       = null;
	private Vector<CL_BeanMessage> m_vecRedi2       = null;
	private Vector<CL_BeanMessage> m_vecRedi3       = null;
	private Vector<CL_BeanMessage> m_vecRedi4       = null;
	private Vector<CL_BeanMessage> m_vecRedi5       = null;
	
	/**
	 * Counters rise on every add call, even when the options suppress storing spam or redirects,
	 * so they can exceed the vector sizes.
	 */
	private int                  m_iMessage1      = 0;
	private int                  m_iMessage2      = 0;
	private int                  m_iMessage3      = 0;
	private int                  m_iMessage4      = 0;
	private int                  m_iMessage5      = 0;
	private int                  m_iSpam1         = 0;
	private int                  m_iSpam2         = 0;
	private int                  m_iSpam3         = 0;
	private int                  m_iSpam4         = 0;
	private int                  m_iSpam5         = 0;
	private int                  m_iRedi1         = 0;
	private int                  m_iRedi2         = 0;
	private int                  m_iRedi3         = 0;
	private int                  m_iRedi4         = 0;
	private int                  m_iRedi5         = 0;
	private JScrollPane          m_scroll         = null;
	
	/**
	 * The controller must already be able to supply its options dialog, because setTitleMessages()
	 * reads it during construction.
	 */
	public CL_MessagesDialog(CL_Controller _controller)
	{
		this.setFont(FONT_ARIAL_PLAIN_12);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		
		m_controller       = _controller;
		this.addWindowListener(new WindowHandler());
		
		m_vecMessages1      = new Vector<CL_BeanMessage>();
		m_vecMessages2      = new Vector<CL_BeanMessage>();
		m_vecMessages3      = new Vector<CL_BeanMessage>();
		m_vecMessages4      = new Vector<CL_BeanMessage>();
		m_vecMessages5      = new Vector<CL_BeanMessage>();
		m_vecSpam1          = new Vector<CL_BeanMessage>();
		m_vecSpam2          = new Vector<CL_BeanMessage>();
		m_vecSpam3          = new Vector<CL_BeanMessage>();
		m_vecSpam4          = new Vector<CL_BeanMessage>();
		m_vecSpam5          = new Vector<CL_BeanMessage>();
		m_vecRedi1          = new Vector<CL_BeanMessage>();
		m_vecRedi2          = new Vector<CL_BeanMessage>();
		m_vecRedi3          = new Vector<CL_BeanMessage>();
		m_vecRedi4          = new Vector<CL_BeanMessage>();
		m_vecRedi5          = new Vector<CL_BeanMessage>();
		
		// Must come after m_controller is assigned, because the title reads the options dialog
		// through it.
		this.setTitleMessages();
		
		m_Model             = new DefaultTableModel();
		
		m_Table             = new JTable(m_Model);
		// Auto-resize is off so that the fixed preferred widths set in setVisible()
		// (20+260+430+70) are kept, and they fit inside the 810-pixel-wide scroll pane.
		m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_Table.addMouseListener(new MouseListener()
		{
			public void mouseClicked(MouseEvent e)
			{
				// Only double-clicks react; single clicks, presses and releases are ignored by the
				// empty handlers below.
				if(e.getClickCount() == 2)
				{
					// When the path held in the DIRCLIENTPATH parameter exists and the desktop
					// supports OPEN, the system opens it; an IOException is only printed. If the
					// path exists but OPEN is unsupported, nothing is opened.
					if(new File(CL_Parameters.get("DIRCLIENTPATH")).exists())
					{
						if(Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
						{
							try
							{
								Desktop.getDesktop().open(new File(CL_Parameters.get("DIRCLIENTPATH")));
							}
							catch (IOException e1)
							{
								e1.printStackTrace();
							}
						}
					}
					else
					{
						// A missing path sends the user to the mail parameter dialog instead.
						m_controller.getParameterMailDlg().setVisible(true);
					}
					// Both branches end by sliding the dialog away, so a double-click always
					// dismisses it.
					setUnvisible();
				}
				
			}
			public void mouseEntered(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}
			public void mousePressed(MouseEvent e) {}
			public void mouseReleased(MouseEvent e) {}});
		m_Table.setGridColor(Color.LIGHT_GRAY);
		m_Table.setCellSelectionEnabled(false);
		
		m_scroll            = new JScrollPane(m_Table);
		// The height of 10 is only a placeholder; setVisible() recomputes the height from the row
		// count before packing.
		m_scroll.setPreferredSize(new Dimension(810, 10));
		
		this.getContentPane().add(m_scroll, BorderLayout.CENTER);
		
		this.pack();
		this.setResizable(false);
		this.setVisible(false);
	}
	
	/**
	 * Routes the window close button through setUnvisible(), so closing uses the same slide-down
	 * animation and clears m_bUsed.
	 */
	class WindowHandler extends WindowAdapter
	{
		public void windowClosing(WindowEvent e)
		{
			setUnvisible();
		}
	}
	
	/**
	 * Empties all fifteen vectors and zeroes all fifteen counters. It also installs an empty 0x4
	 * data vector, so an old table does not survive into the next round. The title is refreshed
	 * before the counters are zeroed, so it still shows the previous totals.
	 */
	public void reset()
	{
		m_vecMessages1.removeAllElements();
		m_vecMessages2.removeAllElements();
		m_vecMessages3.removeAllElements();
		m_vecMessages4.removeAllElements();
		m_vecMessages5.removeAllElements();
		m_vecSpam1.removeAllElements();
		m_vecSpam2.removeAllElements();
		m_vecSpam3.removeAllElements();
		m_vecSpam4.removeAllElements();
		m_vecSpam5.removeAllElements();
		m_vecRedi1.removeAllElements();
		m_vecRedi2.removeAllElements();
		m_vecRedi3.removeAllElements();
		m_vecRedi4.removeAllElements();
		m_vecRedi5.removeAllElements();
		m_oDatas           = new Object[0][4];
		m_Model.setDataVector(m_oDatas, m_sColumns);
		
		this.setTitleMessages();
		m_iMessage1        = 0;
		m_iMessage2        = 0;
		m_iMessage3        = 0;
		m_iMessage4        = 0;
		m_iMessage5        = 0;
		m_iRedi1           = 0;
		m_iRedi2           = 0;
		m_iRedi3           = 0;
		m_iRedi4           = 0;
		m_iRedi5           = 0;
		m_iSpam1           = 0;
		m_iSpam2           = 0;
		m_iSpam3           = 0;
		m_iSpam4           = 0;
		m_iSpam5           = 0;
	}
	
	/**
	 * Records a message for slot 1. The counter always rises and the entry is always stored,
	 * whatever the options say.
	 */
	public void addMessage1(String _sFrom, String _sTo, String _sMessage, int _iLenght)
	{
		m_iMessage1++;
		// All three vectors are checked, so the slot gets exactly one header row whichever
		// category arrives first. _sTo is only used for that header, and later calls ignore it.
		if(m_vecMessages1.size() + m_vecSpam1.size() + m_vecRedi1.size() == 0)
		{
			// Length -1 marks the header. setVisible() gives it the mail icon and a "-count-"
			// text, and the renderers spot the leading "-" to paint the row dark.
			m_vecMessages1.add(new CL_BeanMessage(_sTo, "", -1));
		}
		m_vecMessages1.add(new CL_BeanMessage(_sFrom, _sMessage, _iLenght));
	}
	
	public void addMessage2(String _sFrom, String _sTo, String _sMessage, int _iLenght)
	{
		m_iMessage2++;
		if(m_vecMessages2.size() + m_vecSpam2.size() + m_vecRedi2.size() == 0)
		{
			m_vecMessages2.add(new CL_BeanMessage(_sTo, "", -1));
		}
		m_vecMessages2.add(new CL_BeanMessage(_sFrom, _sMessage, _iLenght));
	}
	
	public void addMessage3(String _sFrom, String _sTo, String _sMessage, int _iLenght)
	{
		m_iMessage3++;
		if(m_vecMessages3.size() + m_vecSpam3.size() + m_vecRedi3.size() == 0)
		{
			m_vecMessages3.add(new CL_BeanMessage(_sTo, "", -1));
		}
		m_vecMessages3.add(new CL_BeanMessage(_sFrom, _sMessage, _iLenght));
	}
	
	public void addMessage4(String _sFrom, String _sTo, String _sMessage, int _iLenght)
	{
		m_iMessage4++;
		if(m_vecMessages4.size() + m_vecSpam4.size() + m_vecRedi4.size() == 0)
		{
			m_vecMessages4.add(new CL_BeanMessage(_sTo, "", -1));
		}
		m_vecMessages4.add(new CL_BeanMessage(_sFrom, _sMessage, _iLenght));
	}
	
	public void addMessage5(String _sFrom, String _sTo, String _sMessage, int _iLenght)
	{
		m_iMessage5++;
		if(m_vecMessages5.size() + m_vecSpam5.size() + m_vecRedi5.size() == 0)
		{
			m_vecMessages5.add(new CL_BeanMessage(_sTo, "", -1));
		}
		m_vecMessages5.add(new CL_BeanMessage(_sFrom, _sMessage, _iLenght));
	}
	
	/**
	 * Records spam for slot 1. The counter rises on every call, but the bean is stored only when
	 * the options do not suppress spam. The header row is created only when something is actually
	 * stored.
	 */
	public void addSpam1(String _sFrom, String _sTo, String _sMessage, int _iLenght)
	{
		m_iSpam1++;
		if(!m_controller.getOptionsDlg().getNoSpam())
		{
			if(m_vecMessages1.size() + m_vecSpam1.size() + m_vecRedi1.size() == 0)
			{
				m_vecMessages1.add(new CL_BeanMessage(_sTo, "", -1));
			}
			m_vecSpam1.add(new CL_BeanMessage(_sFrom, _sMessage, _iLenght));
		}
	}
	
	public void addSpam2(String _sFrom, String _sTo, String _sMessage, int _iLenght)
	{
		m_iSpam2++;
		if(!m_controller.getOptionsDlg().getNoSpam())
		{
			if(m_vecMessages2.size() + m_vecSpam2.size() + m_vecRedi2.size() == 0)
			{
				m_vecMessages2.add(new CL_BeanMessage(_sTo, "", -1));
			}
			m_vecSpam2.add(new CL_BeanMessage(_sFrom, _sMessage, _iLenght));
		}
	}
	
	public void addSpam3(String _sFrom, String _sTo, String _sMessage, int _iLenght)
	{
		m_iSpam3++;
		if(!m_controller.getOptionsDlg().getNoSpam())
		{
			if(m_vecMessages3.size() + m_vecSpam3.size() + m_vecRedi3.size() == 0)
			{
				m_vecMessages3.add(new CL_BeanMessage(_sTo, "", -1));
			}
			m_vecSpam3.add(new CL_BeanMessage(_sFrom, _sMessage, _iLenght));
		}
	}
	
	public void addSpam4(String _sFrom, String _sTo, String _sMessage, int _iLenght)
	{
		m_iSpam4++;
		if(!m_controller.getOptionsDlg().getNoSpam())
		{
			if(m_vecMessages4.size() + m_vecSpam4.size() + m_vecRedi4.size() == 0)
			{
				m_vecMessages4.add(new CL_BeanMessage(_sTo, "", -1));
			}
			m_vecSpam4.add(new CL_BeanMessage(_sFrom, _sMessage, _iLenght));
		}
	}
	
	public void addSpam5(String _sFrom, String _sTo, String _sMessage, int _iLenght)
	{
		m_iSpam5++;
		if(!m_controller.getOptionsDlg().getNoSpam())
		{
			if(m_vecMessages5.size() + m_vecSpam5.size() + m_vecRedi5.size() == 0)
			{
				m_vecMessages5.add(new CL_BeanMessage(_sTo, "", -1));
			}
			m_vecSpam5.add(new CL_BeanMessage(_sFrom, _sMessage, _iLenght));
		}
	}
	
	/**
	 * Records a redirect for slot 1. As with spam, it always counts but is stored only when the
	 * options allow redirects.
	 */
	public void addRedi1(String _sFrom, String _sTo, String _sMessage, int _iLenght)
	{
		m_iRedi1++;
		if(!m_controller.getOptionsDlg().getNoRedi())
		{
			if(m_vecMessages1.size() + m_vecSpam1.size() + m_vecRedi1.size() == 0)
			{
				m_vecMessages1.add(new CL_BeanMessage(_sTo, "", -1));
			}
			m_vecRedi1.add(new CL_BeanMessage(_sFrom, _sMessage, _iLenght));
		}
	}
	
	public void addRedi2(String _sFrom, String _sTo, String _sMessage, int _iLenght)
	{
		m_iRedi2++;
		if(!m_controller.getOptionsDlg().getNoRedi())
		{
			if(m_vecMessages2.size() + m_vecSpam2.size() + m_vecRedi2.size() == 0)
			{
				m_vecMessages2.add(new CL_BeanMessage(_sTo, "", -1));
			}
			m_vecRedi2.add(new CL_BeanMessage(_sFrom, _sMessage, _iLenght));
		}
	}
	
	public void addRedi3(String _sFrom, String _sTo, String _sMessage, int _iLenght)
	{
		m_iRedi3++;
		if(!m_controller.getOptionsDlg().getNoRedi())
		{
			if(m_vecMessages3.size() + m_vecSpam3.size() + m_vecRedi3.size() == 0)
			{
				m_vecMessages3.add(new CL_BeanMessage(_sTo, "", -1));
			}
			m_vecRedi3.add(new CL_BeanMessage(_sFrom, _sMessage, _iLenght));
		}
	}
	
	public void addRedi4(String _sFrom, String _sTo, String _sMessage, int _iLenght)
	{
		m_iRedi4++;
		if(!m_controller.getOptionsDlg().getNoRedi())
		{
			if(m_vecMessages4.size() + m_vecSpam4.size() + m_vecRedi4.size() == 0)
			{
				m_vecMessages4.add(new CL_BeanMessage(_sTo, "", -1));
			}
			m_vecRedi4.add(new CL_BeanMessage(_sFrom, _sMessage, _iLenght));
		}
	}
	
	public void addRedi5(String _sFrom, String _sTo, String _sMessage, int _iLenght)
	{
		m_iRedi5++;
		if(!m_controller.getOptionsDlg().getNoRedi())
		{
			if(m_vecMessages5.size() + m_vecSpam5.size() + m_vecRedi5.size() == 0)
			{
				m_vecMessages5.add(new CL_BeanMessage(_sTo, "", -1));
			}
			m_vecRedi5.add(new CL_BeanMessage(_sFrom, _sMessage, _iLenght));
		}
	}
	
    /**
     * Counts the slots with a non-empty messages vector, between 0 and 5. Any stored entry in any
     * category first puts a header in that vector, so this is the number of slots with at least
     * one stored row.
     */
    public int calcTitles()
	{
		int iTitles         = 0;
		
		if(m_vecMessages1.size() > 0)
		{
			iTitles++;
		}
		
		if(m_vecMessages2.size() > 0)
		{
			iTitles++;
		}
		
		if(m_vecMessages3.size() > 0)
		{
			iTitles++;
		}
		
		if(m_vecMessages4.size() > 0)
		{
			iTitles++;
		}
		
		if(m_vecMessages5.size() > 0)
		{
			iTitles++;
		}
		
		return iTitles;
	}
	
	/**
	 * Attached to every column so that cells cannot be edited. A DefaultTableModel reports every
	 * cell as editable on its own, but JTable asks this editor's isCellEditable first, and that
	 * returns false.
	 */
	class AttributiveCellEditor extends JLabel implements TableCellEditor
	{
		private static final long serialVersionUID = 966306323481420694L;

		public AttributiveCellEditor()
		{
			this.setOpaque(true);
		}
		
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
		{
			return null;
		}

		@Override
		public void addCellEditorListener(CellEditorListener listener) {}

		@Override
		public void cancelCellEditing() {}

		@Override
		public Object getCellEditorValue() { return null; }

		/**
		 * Returning false here makes JTable refuse to start an edit, so the null editor component
		 * is never requested.
		 */
		@Override
		public boolean isCellEditable(EventObject e) { return false; }

		@Override
		public void removeCellEditorListener(CellEditorListener listener) {}

		@Override
		public boolean shouldSelectCell(EventObject event) { return false; }

		@Override
		public boolean stopCellEditing() { return false; }
	}
	
	/**
	 * Builds the table and slides the dialog in, but only when it is not already shown. Calling it
	 * again while m_bUsed is true does nothing until setUnvisible() has run.
	 */
	public void setVisible()
	{
		if(m_bUsed == false)
		{
			m_bUsed = true;
			// The three totals are the sizes of the stored vectors, headers included, not the
			// counters, because only stored beans become rows.
			int iMessages   = m_vecMessages1.size() + m_vecMessages2.size() + m_vecMessages3.size() + m_vecMessages4.size() + m_vecMessages5.size();
			int iSpam       = m_vecSpam1.size() + m_vecSpam2.size() + m_vecSpam3.size() + m_vecSpam4.size() + m_vecSpam5.size();
			int iRedi       = m_vecRedi1.size() + m_vecRedi2.size() + m_vecRedi3.size() + m_vecRedi4.size() + m_vecRedi5.size();
			
			// Example: slot 1 stores a header, 2 messages, 1 redirect and 2 spam, and slot 2
			// stores a header and 1 message. That gives 3+1+2+2 = 8 rows.
			m_oDatas = new Object[iMessages + iSpam + iRedi][4];
		    
			// datas1
			for (int i = 0; i < m_vecMessages1.size(); i++)
			{
				// A length of 0 gets a blank icon and a dotted size, -1 is the slot header, and
				// any other value is an ordinary message showing its formatted size.
				if(m_vecMessages1.get(i).getLength() == 0)
				{
					m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/noicon.png");
				}
				else if(m_vecMessages1.get(i).getLength() == -1)
				{
					m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/mail.png");
				}
				else
				{
					m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/ask.png");
				}
				
				m_oDatas[i][1] = m_vecMessages1.get(i).getEmail();
				m_oDatas[i][2] = m_vecMessages1.get(i).getSubject();
				
				if(m_vecMessages1.get(i).getLength() == 0)
				{
					m_oDatas[i][3] = ".........................";
				}
				else if(m_vecMessages1.get(i).getLength() == -1)
				{
					// The header shows "-n-", where n comes from getCount1() at build time, so it
					// follows the current options rather than the number of stored rows.
					m_oDatas[i][3] = "-" + this.getCount1() + "-";
				}
				else
				{
					// The int length is turned into a decimal string for giga(), which parses it
					// back with Long.parseLong.
					m_oDatas[i][3] = "(" + this.giga(m_vecMessages1.get(i).getLength() + "") + ")";
				}
			}
			
			// Redirect rows come straight after slot 1's messages. With the example above,
			// messages take rows 0 to 2 and the redirect takes row 3; the index minus the messages
			// size picks the bean.
			for(int i = m_vecMessages1.size(); i < m_vecMessages1.size() + m_vecRedi1.size(); i++)
			{
			    m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/redirect.png");
			    m_oDatas[i][1] = m_vecRedi1.get(i - m_vecMessages1.size()).getEmail();
			    m_oDatas[i][2] = m_vecRedi1.get(i - m_vecMessages1.size()).getSubject();
			    m_oDatas[i][3] = "(" + this.giga(m_vecRedi1.get(i - m_vecMessages1.size()).getLength() + "") + ")";
			}
			
			// Spam rows follow the redirects. In the example they take rows 4 and 5, and the bean
			// index subtracts both earlier group sizes.
			for(int i = m_vecMessages1.size() + m_vecRedi1.size(); i < m_vecSpam1.size() + m_vecMessages1.size() + m_vecRedi1.size(); i++)
			{
				m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/antispam.png");
				m_oDatas[i][1] = m_vecSpam1.get(i - m_vecMessages1.size() - m_vecRedi1.size()).getEmail();
				m_oDatas[i][2] = m_vecSpam1.get(i - m_vecMessages1.size() - m_vecRedi1.size()).getSubject();
				m_oDatas[i][3] = "(" + this.giga(m_vecSpam1.get(i - m_vecMessages1.size() - m_vecRedi1.size()).getLength() + "") + ")";
			}
			
			// datas2
			int iSize1 = m_vecSpam1.size() + m_vecMessages1.size() + m_vecRedi1.size();
			
		    // iSize1 is the first free row after slot 1 (6 in the example), so slot 2 starts
		    // there. Each later iSize adds the next slot's three sizes, so the slots follow one
		    // another with no gaps.
		    for (int i = iSize1; i < m_vecMessages2.size() + iSize1; i++)
		    {
				if(m_vecMessages2.get(i - iSize1).getLength() == 0)
				{
					m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/noicon.png");
				}
				else if(m_vecMessages2.get(i - iSize1).getLength() == -1)
				{
					m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/mail.png");
				}
				else
				{
					m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/ask.png");
				}
				
				m_oDatas[i][1] = m_vecMessages2.get(i - iSize1).getEmail();
				m_oDatas[i][2] = m_vecMessages2.get(i - iSize1).getSubject();
				
				if(m_vecMessages2.get(i - iSize1).getLength() == 0)
				{
					m_oDatas[i][3] = ".........................";
				}
				else if(m_vecMessages2.get(i - iSize1).getLength() == -1)
				{
					m_oDatas[i][3] = "-" + this.getCount2() + "-";
				}
				else
				{
					m_oDatas[i][3] = "(" + this.giga(m_vecMessages2.get(i - iSize1).getLength() + "") + ")";
				}
		    }
		    
		    for(int i = m_vecMessages2.size() + iSize1; i < m_vecMessages2.size() + m_vecRedi2.size() + iSize1; i++)
			{
		        m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/redirect.png");
		        m_oDatas[i][1] = m_vecRedi2.get(i - m_vecMessages2.size() - iSize1).getEmail();
		        m_oDatas[i][2] = m_vecRedi2.get(i - m_vecMessages2.size() - iSize1).getSubject();
		        m_oDatas[i][3] = "(" + this.giga(m_vecRedi2.get(i - m_vecMessages2.size() - iSize1).getLength() + "") + ")";
			}
		    
			for(int i = m_vecMessages2.size() + m_vecRedi2.size() + iSize1; i < m_vecSpam2.size() + m_vecMessages2.size() + m_vecRedi2.size() + iSize1; i++)
			{
				m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/antispam.png");
				m_oDatas[i][1] = m_vecSpam2.get(i - m_vecMessages2.size() - m_vecRedi2.size() - iSize1).getEmail();
				m_oDatas[i][2] = m_vecSpam2.get(i - m_vecMessages2.size() - m_vecRedi2.size() - iSize1).getSubject();
				m_oDatas[i][3] = "(" + this.giga(m_vecSpam2.get(i - m_vecMessages2.size() - m_vecRedi2.size() - iSize1).getLength() + "") + ")";
			}
			
			// datas3
			int iSize2 = m_vecSpam2.size() + m_vecMessages2.size() + m_vecRedi2.size() + iSize1;
			
		    // Slot 3 repeats the same layout as slot 2, starting at row iSize2: header and
		    // messages, then redirects, then spam.
		    for (int i = iSize2; i < m_vecMessages3.size() + iSize2; i++)
		    {
				if(m_vecMessages3.get(i - iSize2).getLength() == 0)
				{
					m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/noicon.png");
				}
				else if(m_vecMessages3.get(i - iSize2).getLength() == -1)
				{
					m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/mail.png");
				}
				else
				{
					m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/ask.png");
				}
				
				m_oDatas[i][1] = m_vecMessages3.get(i - iSize2).getEmail();
				m_oDatas[i][2] = m_vecMessages3.get(i - iSize2).getSubject();
				
				if(m_vecMessages3.get(i - iSize2).getLength() == 0)
				{
					m_oDatas[i][3] = ".........................";
				}
				else if(m_vecMessages3.get(i - iSize2).getLength() == -1)
				{
					m_oDatas[i][3] = "-" + this.getCount3() + "-";
				}
				else
				{
					m_oDatas[i][3] = "(" + this.giga(m_vecMessages3.get(i - iSize2).getLength() + "") + ")";
				}
		    }
		    
		    for(int i = m_vecMessages3.size() + iSize2; i < m_vecMessages3.size() + m_vecRedi3.size() + iSize2; i++)
			{
		        m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/redirect.png");
		        m_oDatas[i][1] = m_vecRedi3.get(i - m_vecMessages3.size() - iSize2).getEmail();
		        m_oDatas[i][2] = m_vecRedi3.get(i - m_vecMessages3.size() - iSize2).getSubject();
		        m_oDatas[i][3] = "(" + this.giga(m_vecRedi3.get(i - m_vecMessages3.size() - iSize2).getLength() + "") + ")";
			}
		    
			for(int i = m_vecMessages3.size() + m_vecRedi3.size() + iSize2; i < m_vecSpam3.size() + m_vecMessages3.size() + m_vecRedi3.size() + iSize2; i++)
			{
				m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/antispam.png");
				m_oDatas[i][1] = m_vecSpam3.get(i - m_vecMessages3.size() - m_vecRedi3.size() - iSize2).getEmail();
				m_oDatas[i][2] = m_vecSpam3.get(i - m_vecMessages3.size() - m_vecRedi3.size() - iSize2).getSubject();
				m_oDatas[i][3] = "(" + this.giga(m_vecSpam3.get(i - m_vecMessages3.size() - m_vecRedi3.size() - iSize2).getLength() + "") + ")";
			}
			
			
			// datas4
			int iSize3 = m_vecSpam3.size() + m_vecMessages3.size() + m_vecRedi3.size() + iSize2;
			
		    for (int i = iSize3; i < m_vecMessages4.size() + iSize3; i++)
		    {
				if(m_vecMessages4.get(i - iSize3).getLength() == 0)
				{
					m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/noicon.png");
				}
				else if(m_vecMessages4.get(i - iSize3).getLength() == -1)
				{
					m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/mail.png");
				}
				else
				{
					m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/ask.png");
				}
				
				m_oDatas[i][1] = m_vecMessages4.get(i - iSize3).getEmail();
				m_oDatas[i][2] = m_vecMessages4.get(i - iSize3).getSubject();
				
				if(m_vecMessages4.get(i - iSize3).getLength() == 0)
				{
					m_oDatas[i][3] = ".........................";
				}
				else if(m_vecMessages4.get(i - iSize3).getLength() == -1)
				{
					m_oDatas[i][3] = "-" + this.getCount4() + "-";
				}
				else
				{
					m_oDatas[i][3] = "(" + this.giga(m_vecMessages4.get(i - iSize3).getLength() + "") + ")";
				}
		    }
		    
		    for(int i = m_vecMessages4.size() + iSize3; i < m_vecMessages4.size() + m_vecRedi4.size() + iSize3; i++)
			{
		        m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/redirect.png");
		        m_oDatas[i][1] = m_vecRedi4.get(i - m_vecMessages4.size() - iSize3).getEmail();
		        m_oDatas[i][2] = m_vecRedi4.get(i - m_vecMessages4.size() - iSize3).getSubject();
		        m_oDatas[i][3] = "(" + this.giga(m_vecRedi4.get(i - m_vecMessages4.size() - iSize3).getLength() + "") + ")";
			}
		    
			for(int i = m_vecMessages4.size() + m_vecRedi4.size() + iSize3; i < m_vecSpam4.size() + m_vecMessages4.size() + m_vecRedi4.size() + iSize3; i++)
			{
				m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/antispam.png");
				m_oDatas[i][1] = m_vecSpam4.get(i - m_vecMessages4.size() - m_vecRedi4.size() - iSize3).getEmail();
				m_oDatas[i][2] = m_vecSpam4.get(i - m_vecMessages4.size() - m_vecRedi4.size() - iSize3).getSubject();
				m_oDatas[i][3] = "(" + this.giga(m_vecSpam4.get(i - m_vecMessages4.size() - m_vecRedi4.size() - iSize3).getLength() + "") + ")";
			}
			
			
			// datas5
			int iSize4 = m_vecSpam4.size() + m_vecMessages4.size() + m_vecRedi4.size() + iSize3;
			
		    for (int i = iSize4; i < m_vecMessages5.size() + iSize4; i++)
		    {
				if(m_vecMessages5.get(i - iSize4).getLength() == 0)
				{
					m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/noicon.png");
				}
				else if(m_vecMessages5.get(i - iSize4).getLength() == -1)
				{
					m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/mail.png");
				}
				else
				{
					m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/ask.png");
				}
				
				m_oDatas[i][1] = m_vecMessages5.get(i - iSize4).getEmail();
				m_oDatas[i][2] = m_vecMessages5.get(i - iSize4).getSubject();
				
				if(m_vecMessages5.get(i - iSize4).getLength() == 0)
				{
					m_oDatas[i][3] = ".........................";
				}
				else if(m_vecMessages5.get(i - iSize4).getLength() == -1)
				{
					m_oDatas[i][3] = "-" + this.getCount5() + "-";
				}
				else
				{
					m_oDatas[i][3] = "(" + this.giga(m_vecMessages5.get(i - iSize4).getLength() + "") + ")";
				}
		    }
		    
		    for(int i = m_vecMessages5.size() + iSize4; i < m_vecMessages5.size() + m_vecRedi5.size() + iSize4; i++)
			{
		        m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/redirect.png");
		        m_oDatas[i][1] = m_vecRedi5.get(i - m_vecMessages5.size() - iSize4).getEmail();
		        m_oDatas[i][2] = m_vecRedi5.get(i - m_vecMessages5.size() - iSize4).getSubject();
		        m_oDatas[i][3] = "(" + this.giga(m_vecRedi5.get(i - m_vecMessages5.size() - iSize4).getLength() + "") + ")";
			}
		    
			for(int i = m_vecMessages5.size() + m_vecRedi5.size() + iSize4; i < m_vecSpam5.size() + m_vecMessages5.size() + m_vecRedi5.size() + iSize4; i++)
			{
				m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/antispam.png");
				m_oDatas[i][1] = m_vecSpam5.get(i - m_vecMessages5.size() - m_vecRedi5.size() - iSize4).getEmail();
				m_oDatas[i][2] = m_vecSpam5.get(i - m_vecMessages5.size() - m_vecRedi5.size() - iSize4).getSubject();
				m_oDatas[i][3] = "(" + this.giga(m_vecSpam5.get(i - m_vecMessages5.size() - m_vecRedi5.size() - iSize4).getLength() + "") + ")";
			}
		    
		    // Replacing the data vector also recreates the table columns, which is why the widths,
		    // renderers and editors are set again right after it.
		    m_Model.setDataVector(m_oDatas, m_sColumns);
		    
		    // Columns 0 and 1 share the address renderer, which shows the icon in column 0 and
		    // text in column 1. Column 2 uses the subject renderer and column 3 the size renderer.
		    TableColumnModel tcm = m_Table.getColumnModel();
		   
		    TableColumn tc = tcm.getColumn(0);
		    tc.setPreferredWidth(20);
		    tc.setCellRenderer(new EmailCellRenderer());
		    tc.setCellEditor(new AttributiveCellEditor());
		    tc = tcm.getColumn(1);
		    tc.setPreferredWidth(260);
		    tc.setCellRenderer(new EmailCellRenderer());
		    tc.setCellEditor(new AttributiveCellEditor());
		    tc = tcm.getColumn(2);
		    tc.setPreferredWidth(430);
		    tc.setCellRenderer(new SubjectCellRenderer());
		    tc.setCellEditor(new AttributiveCellEditor());
		    tc = tcm.getColumn(3);
		    tc.setPreferredWidth(70);
		    tc.setCellRenderer(new SizeCellRenderer());
		    tc.setCellEditor(new AttributiveCellEditor());
		
		    // The height follows the row count at 16 pixels a row plus one row of spare space. For
		    // example, 4 rows give 80. From 16 rows up the height stays at 272 (17*16), and the
		    // table scrolls.
		    if(m_oDatas.length > 15)
		    {
		    	m_scroll.setPreferredSize(new Dimension(810, 272));
		    }
		    else
		    {
		    	m_scroll.setPreferredSize(new Dimension(810, (m_oDatas.length + 1) * 16));
		    }
		    
		    this.pack();
			// to visible window.
			this.setLocation(new Point((int)(Toolkit.getDefaultToolkit().getScreenSize().getWidth() - this.getWidth()), (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight()));
			// Before this, the window is placed flush with the right edge and its top at the
			// screen height, which keeps it below the visible area. It is shown there, then moved
			// upward by the loop.
			this.setVisible(true);
			// Forces an immediate paint before the blocking animation loop starts.
			this.update(this.getGraphics());
			// Example: on a 1080-pixel-high screen with a 300-pixel dialog, the top edge moves
			// from 1080 up to 730, which leaves a 50-pixel margin. That is 2 pixels every 10 ms,
			// about 175 steps.
			int i = (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight();
			
			// The loop sleeps on the calling thread, so setVisible() returns only after the slide
			// has finished. An interrupt only ends the current sleep early.
			while(i > (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight() - this.getHeight() - 50)
			{
				this.setLocation(new Point((int)(Toolkit.getDefaultToolkit().getScreenSize().getWidth() - this.getWidth()), i));
				i -= 2;
				try
				{
					Thread.sleep(10);
				}
				catch (InterruptedException e) {}
			}
		}
	}
	
	/**
	 * Reverses the slide-in and then hides the dialog. The m_bUsed guard makes a second call, or a
	 * call while the dialog is hidden, do nothing.
	 */
	public void setUnvisible()
	{
		// to unvisible window.
		if(m_bUsed == true)
		{
			m_bUsed = false;
			// Starts from the resting position that setVisible() reached, screen height minus
			// dialog height minus 50, and moves down 2 pixels every 10 ms until the top reaches
			// the screen height.
			int i = (int)(Toolkit.getDefaultToolkit().getScreenSize().getHeight() - this.getHeight() - 50);
			
			while(i < (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight())
			{
				this.setLocation(new Point((int)(Toolkit.getDefaultToolkit().getScreenSize().getWidth() - this.getWidth()), i));
				i += 2;
				
				try
				{
					Thread.sleep(10);
				}
				catch (InterruptedException e) {}
			}
			// The dialog is hidden only after it has moved off-screen, and it is left there for
			// the next slide-in.
			this.setVisible(false);
		}
	}
	
	/**
	 * One JLabel is reused for every cell it paints, so each call must set its text, icon, font
	 * and colours again, or values would carry over from the previous cell.
	 */
	class EmailCellRenderer extends JLabel implements TableCellRenderer
	{
		private static final long serialVersionUID = 2871120209159693402L;

		public EmailCellRenderer()
		{
			this.setOpaque(true);
		}
		
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// Column 0 holds the ImageIcon placed by setVisible(). The text is cleared so that
			// only the icon shows.
			if (column == 0)
		    {
		        ImageIcon img = (ImageIcon)value;
		        this.setText(null);
		        this.setIcon(img);
		        
		        // Column 3 of a row starts with "-" only for a slot header, because other rows
		        // hold "(size)" or dots. Header rows are painted white on dark gray.
		        if(table.getValueAt(row, 3).toString().startsWith("-"))
				{
					this.setForeground(Color.WHITE);
					this.setBackground(Color.DARK_GRAY);
					this.setFont(FONT_ARIAL_BOLD_12);
				}
		        else
		        {
					this.setForeground(Color.DARK_GRAY);
					this.setBackground(Color.WHITE);
		        }
				
		        return this;
		    }
		    
		    // A null value leaves the text unchanged.
		    if(value != null)
		    {
		        this.setText(value.toString());
		    }
		    
			this.setFont(FONT_ARIAL_PLAIN_12);
			
			this.setForeground(Color.BLUE);
			
			// Even rows are light gray and odd rows white, which gives striped rows.
			if(row % 2 == 0)
			{
				this.setBackground(Color.LIGHT_GRAY);
			}
			else
			{
				this.setBackground(Color.WHITE);
			}
						
			// Header rows override the stripe and colour chosen above with bold white on dark
			// gray, which makes each slot's start stand out.
			if(table.getValueAt(row, 3).toString().startsWith("-"))
			{
				this.setForeground(Color.WHITE);
				this.setBackground(Color.DARK_GRAY);
				this.setFont(FONT_ARIAL_BOLD_12);
			}
			
			return this;
		}
	}
	
	/**
	 * Same scheme as the address renderer, with black text, and used only for the subject column.
	 */
	class SubjectCellRenderer extends JLabel implements TableCellRenderer
	{
		private static final long serialVersionUID = 2871120209159693402L;

		public SubjectCellRenderer()
		{
			this.setOpaque(true);
		}
		
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			
		    if(value != null)
		    {
		        this.setText(value.toString());
		    }
		    
			this.setFont(FONT_ARIAL_PLAIN_12);
			
			this.setForeground(Color.BLACK);
			
			if(row % 2 == 0)
			{
				this.setBackground(Color.LIGHT_GRAY);
			}
			else
			{
				this.setBackground(Color.WHITE);
			}
			
			if(table.getValueAt(row, 3).toString().startsWith("-"))
			{
				this.setForeground(Color.WHITE);
				this.setBackground(Color.DARK_GRAY);
				this.setFont(FONT_ARIAL_BOLD_12);
			}
			
			return this;
		}
	}
	
	/**
	 * Same scheme with red text, used for the size column. Its own value decides the header style,
	 * because the header's "-n-" text sits in this column.
	 */
	class SizeCellRenderer extends JLabel implements TableCellRenderer
	{
		private static final long serialVersionUID = 2871120209159693402L;

		public SizeCellRenderer()
		{
			this.setOpaque(true);
		}
		
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			
		    if(value != null)
		    {
		        this.setText(value.toString());
		    }
		    
			this.setFont(FONT_ARIAL_PLAIN_12);
			
			this.setForeground(Color.RED);
			
			if(row % 2 == 0)
			{
				this.setBackground(Color.LIGHT_GRAY);
			}
			else
			{
				this.setBackground(Color.WHITE);
			}
			
			if(table.getValueAt(row, 3).toString().startsWith("-"))
			{
				this.setForeground(Color.WHITE);
				this.setBackground(Color.DARK_GRAY);
				this.setFont(FONT_ARIAL_BOLD_12);
			}
			
			return this;
		}
	}
	
	/**
	 * Turns a byte count given as a decimal string into text using 1000-based units. Example:
	 * "2560000" is above 1000001, gives 2.56, and is truncated by dec() to "2.5 Mo"; "1500" gives
	 * "1.5 Ko".
	 */
	private String giga(String _sValue)
	{
		// The parsed long is widened to a float, so very large counts lose precision before they
		// are divided.
		float f = Long.parseLong(_sValue);
		
		// The unit thresholds are checked from largest to smallest, and each is a strict
		// greater-than. A value of exactly 1001 therefore falls through to the plain byte branch
		// as "1001.0 o".
		if(f > 1000000000f)
		{
			return this.dec((f / 1000000000f)) + " Go";
		}
		else if(f > 1000001)
		{
			return this.dec((f / 1000000f)) + " Mo";
		}
		else if(f > 1001)
		{
			return this.dec((f / 1000f)) + " Ko";
		}
		else if(f > 0)
		{
			// f is a float, so even whole byte counts print with ".0", for example "500.0 o". Zero
			// and negative values give "0 o".
			return f + " o";
		}
		else
		{
			return "0 o";
		}
	}
	
	/**
	 * Cuts a float's text to at most one digit after the point, without rounding. Examples: 2.56
	 * gives "2.5", and 3.0 stays "3.0".
	 */
	private String dec(float _s)
	{
		String s = _s + "";
		
		if(s.indexOf(".") > 0)
		{
			// The substring from the point includes the point itself, so a length above 2 means
			// two or more fraction digits. It is then cut to the point plus one digit.
			if(s.substring(s.indexOf(".")).length() > 2)
			{
				return s.substring(0, (s.indexOf(".") + 2));
			}
			else
			{
				return s;
			}
		}
		else
		{
			return s;
		}
	}
	
	/**
	 * A public wrapper around isVisible(). The window is visible for the whole slide, including
	 * while it is off-screen and moving.
	 */
	public boolean getVisible()
	{
		return this.isVisible();
	}
	
	/**
	 * Builds the title from the current date and time, the overall count and translated labels.
	 * The counters shown depend on the options: suppressed spam or redirect counts are left out of
	 * the title as well as out of the total.
	 */
	public void setTitleMessages()
	{
		// Both flags set gives the shortest title, with only the total. Each later branch adds the
		// message counter and then whichever categories are not suppressed.
		if(m_controller.getOptionsDlg().getNoSpam() && m_controller.getOptionsDlg().getNoRedi())
	    {
	        this.setTitle(CL_DATEFORMAT.getddMMyyyyHHmm().format(new Date()) + " : " + "EmailChecker5" + " - " + this.getCount() + " " + CL_Translations.translateByIndex(45, CL_Application.m_strLang));
	    }
	    else if(m_controller.getOptionsDlg().getNoSpam())
	    {
	        this.setTitle(CL_DATEFORMAT.getddMMyyyyHHmm().format(new Date()) + " : " + "EmailChecker5" + " - " + this.getCount() + " " + CL_Translations.translateByIndex(45, CL_Application.m_strLang) + " / " + (m_iMessage1 + m_iMessage2 + m_iMessage3 + m_iMessage4 + m_iMessage5) + " " + CL_Translations.translateByIndex(1004, CL_Application.m_strLang) + " ! - " + (m_iRedi1 + m_iRedi2 + m_iRedi3 + m_iRedi4 + m_iRedi5) + " " + CL_Translations.translateByIndex(74, CL_Application.m_strLang) + " !");
	    }
	    else if(m_controller.getOptionsDlg().getNoRedi())
	    {
	        this.setTitle(CL_DATEFORMAT.getddMMyyyyHHmm().format(new Date()) + " : " + "EmailChecker5" + " - " + this.getCount() + " " + CL_Translations.translateByIndex(45, CL_Application.m_strLang) + " / " + (m_iMessage1 + m_iMessage2 + m_iMessage3 + m_iMessage4 + m_iMessage5) + " " + CL_Translations.translateByIndex(1004, CL_Application.m_strLang) + " ! - " + (m_iSpam1 + m_iSpam2 + m_iSpam3 + m_iSpam4 + m_iSpam5) + " Spam !");
	    }
	    else
	    {
	        this.setTitle(CL_DATEFORMAT.getddMMyyyyHHmm().format(new Date()) + " : " + "EmailChecker5" + " - " + this.getCount() + " " + CL_Translations.translateByIndex(45, CL_Application.m_strLang) + " / " + (m_iMessage1 + m_iMessage2 + m_iMessage3 + m_iMessage4 + m_iMessage5) + " " + CL_Translations.translateByIndex(1004, CL_Application.m_strLang) + " ! - " + (m_iSpam1 + m_iSpam2 + m_iSpam3 + m_iSpam4 + m_iSpam5) + " Spam ! - " + (m_iRedi1 + m_iRedi2 + m_iRedi3 + m_iRedi4 + m_iRedi5) + " " + CL_Translations.translateByIndex(74, CL_Application.m_strLang) + " !");
	    }
	}

	/**
	 * Sums the counters of all five slots, including spam or redirect counts only when the options
	 * do not suppress them. This matches the categories whose entries get stored.
	 */
	public int getCount()
	{
		if(m_controller.getOptionsDlg().getNoSpam() && m_controller.getOptionsDlg().getNoRedi())
		{
			return m_iMessage1 + m_iMessage2 + m_iMessage3 + m_iMessage4 + m_iMessage5;
		}
		else if(m_controller.getOptionsDlg().getNoSpam())
		{
			return m_iMessage1 + m_iMessage2 + m_iMessage3 + m_iMessage4 + m_iMessage5 + m_iRedi1 + m_iRedi2 + m_iRedi3 + m_iRedi4 + m_iRedi5;
		}
		else if(m_controller.getOptionsDlg().getNoRedi())
		{
			return m_iMessage1 + m_iMessage2 + m_iMessage3 + m_iMessage4 + m_iMessage5 + m_iSpam1 + m_iSpam2 + m_iSpam3 + m_iSpam4 + m_iSpam5;
		}
		else
		{
			return m_iMessage1 + m_iMessage2 + m_iMessage3 + m_iMessage4 + m_iMessage5 + m_iSpam1 + m_iSpam2 + m_iSpam3 + m_iSpam4 + m_iSpam5 + m_iRedi1 + m_iRedi2 + m_iRedi3 + m_iRedi4 + m_iRedi5;
		}
	}

	/**
	 * Slot 1's total under the same rule. setVisible() shows it in the slot's header row as "-n-".
	 * Because the options are read at call time, changing them after the check changes this
	 * number.
	 */
	public int getCount1()
	{
		if(m_controller.getOptionsDlg().getNoSpam() && m_controller.getOptionsDlg().getNoRedi())
		{
			return m_iMessage1;
		}
		else if(m_controller.getOptionsDlg().getNoSpam())
		{
			return m_iMessage1 + m_iRedi1;
		}
		else if(m_controller.getOptionsDlg().getNoRedi())
		{
			return m_iMessage1 + m_iSpam1;
		}
		else
		{
			return m_iMessage1 + m_iSpam1 + m_iRedi1;
		}
	}

	public int getCount2()
	{
		if(m_controller.getOptionsDlg().getNoSpam() && m_controller.getOptionsDlg().getNoRedi())
		{
			return m_iMessage2;
		}
		else if(m_controller.getOptionsDlg().getNoSpam())
		{
			return m_iMessage2 + m_iRedi2;
		}
		else if(m_controller.getOptionsDlg().getNoRedi())
		{
			return m_iMessage2 + m_iSpam2;
		}
		else
		{
			return m_iMessage2 + m_iSpam2 + m_iRedi2;
		}
	}

	public int getCount3()
	{
		if(m_controller.getOptionsDlg().getNoSpam() && m_controller.getOptionsDlg().getNoRedi())
		{
			return m_iMessage3;
		}
		else if(m_controller.getOptionsDlg().getNoSpam())
		{
			return m_iMessage3 + m_iRedi3;
		}
		else if(m_controller.getOptionsDlg().getNoRedi())
		{
			return m_iMessage3 + m_iSpam3;
		}
		else
		{
			return m_iMessage3 + m_iSpam3 + m_iRedi3;
		}
	}

	public int getCount4()
	{
		if(m_controller.getOptionsDlg().getNoSpam() && m_controller.getOptionsDlg().getNoRedi())
		{
			return m_iMessage4;
		}
		else if(m_controller.getOptionsDlg().getNoSpam())
		{
			return m_iMessage4 + m_iRedi4;
		}
		else if(m_controller.getOptionsDlg().getNoRedi())
		{
			return m_iMessage4 + m_iSpam4;
		}
		else
		{
			return m_iMessage4 + m_iSpam4 + m_iRedi4;
		}
	}

	public int getCount5()
	{
		if(m_controller.getOptionsDlg().getNoSpam() && m_controller.getOptionsDlg().getNoRedi())
		{
			return m_iMessage5;
		}
		else if(m_controller.getOptionsDlg().getNoSpam())
		{
			return m_iMessage5 + m_iRedi5;
		}
		else if(m_controller.getOptionsDlg().getNoRedi())
		{
			return m_iMessage5 + m_iSpam5;
		}
		else
		{
			return m_iMessage5 + m_iSpam5 + m_iRedi5;
		}
	}
	
	/**
	 * The raw message total over all slots, whatever the options say; getSpams() and getRedis()
	 * below work the same way for their categories.
	 */
	public int getMessages()
	{
		return m_iMessage1 + m_iMessage2 + m_iMessage3 + m_iMessage4 + m_iMessage5;
	}
	
	public int getMessage1()
	{
		return m_iMessage1;
	}
	
	public int getMessage2()
	{
		return m_iMessage2;
	}
	
	public int getMessage3()
	{
		return m_iMessage3;
	}
	
	public int getMessage4()
	{
		return m_iMessage4;
	}
	
	public int getMessage5()
	{
		return m_iMessage5;
	}
	
	/**
	 * Spam counters rise even when spam is not stored, so this can be larger than the number of
	 * spam rows in the table.
	 */
	public int getSpams()
	{
		return m_iSpam1 + m_iSpam2 + m_iSpam3 + m_iSpam4 + m_iSpam5;
	}
	
	public int getSpam1()
	{
		return m_iSpam1;
	}
	
	public int getSpam2()
	{
		return m_iSpam2;
	}
	
	public int getSpam3()
	{
		return m_iSpam3;
	}
	
	public int getSpam4()
	{
		return m_iSpam4;
	}
	
	public int getSpam5()
	{
		return m_iSpam5;
	}
	
	/**
	 * Redirect counters likewise count every addRedi call, stored or not.
	 */
	public int getRedis()
	{
		return m_iRedi1 + m_iRedi2 + m_iRedi3 + m_iRedi4 + m_iRedi5;
	}
	
	public int getRedi1()
	{
		return m_iRedi1;
	}
	
	public int getRedi2()
	{
		return m_iRedi2;
	}
	
	public int getRedi3()
	{
		return m_iRedi3;
	}
	
	public int getRedi4()
	{
		return m_iRedi4;
	}
	
	public int getRedi5()
	{
		return m_iRedi5;
	}
	
}
