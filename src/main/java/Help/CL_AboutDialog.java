/*
 * Builds a fixed-size dialog with a version label, a user-name label, a read-only wrapped text
 * block and two link labels stacked in one grid column, plus one button below them. The visible
 * text, apart from the links, comes from the translation table by index in the application's
 * current language, read once at construction.
 */
package Help;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_LinkLabel;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CL_AboutDialog extends JDialog implements ActionListener, CL_Constants {

	private static final long serialVersionUID = -7821497888177722419L;

	/**
	 * Every component is added before pack() so the computed size includes them all, and
	 * setLocationRelativeTo(null) follows pack so the dialog is centred using its final size.
	 */
	public CL_AboutDialog() {
	       //Boite à propos
	       setFont(FONT_ARIAL_PLAIN_12); 
			setTitle(CL_Translations.translateByIndex(13, CL_Application.m_strLang));
			setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
			
			JPanel pnl = new JPanel();
			pnl.setLayout(new GridBagLayout());
		    GridBagConstraints c = new GridBagConstraints();

		    // One constraints object is reused for all five rows; only gridy changes per row, so
		    // the fill and padding set here apply to every row.
		    c.fill = GridBagConstraints.HORIZONTAL;
		    c.ipadx = 15;
		    c.ipady = 10;
		    c.gridx = 0;
		    c.gridy = 0;
		    pnl.add(CL_AWT.createLabelB(CL_Translations.translateByIndex(19, CL_Application.m_strLang) + " " + VERSION), c);
		    
		    c.ipadx = 15;
		    c.ipady = 10;
		    c.gridx = 0;
		    c.gridy = 1;
		    pnl.add(CL_AWT.createLabelB(CL_Translations.translateByIndex(18, CL_Application.m_strLang) + " " + CL_RegistryUser.getName()), c);

		    c.ipadx = 15;
		    c.ipady = 10;
		    c.gridx = 0;
		    c.gridy = 2;
			JTextArea txtArea = new JTextArea(CL_Translations.translateByIndex(20, CL_Application.m_strLang));
			JScrollPane scroll = new JScrollPane(txtArea);
			// The preferred size goes on the scroll pane, not the text area, so long text wraps to
			// the 400-pixel width and scrolls vertically instead of enlarging the dialog.
			scroll.setPreferredSize(new Dimension(400, 100));
			txtArea.setFont(FONT_ARIAL_PLAIN_12); 
			txtArea.setLineWrap(true);
			txtArea.setEditable(false);
			pnl.add(scroll, c);

		    c.ipadx = 15;
		    c.ipady = 10;
		    c.gridx = 0;
		    c.gridy = 3;
		    pnl.add(new CL_LinkLabel("http://www.vendor.example/", "http://www.vendor.example/default.aspx?l=" + CL_Application.m_strLang), c);

		    c.ipadx = 15;
		    c.ipady = 10;
		    c.gridx = 0;
		    c.gridy = 4;
		    pnl.add(new CL_LinkLabel("support@vendor.example", "mailto:support@vendor.example"), c);

		    getContentPane().add(pnl, BorderLayout.CENTER);

		    JPanel buttonPane = new JPanel();
			JButton button = CL_AWT.createButton120(this, CL_Translations.translateByIndex(17, CL_Application.m_strLang));
			buttonPane.add(button);
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			pack();
			setResizable(false);
			setLocationRelativeTo(null);
	}


	/**
	 * Any action event delivered here only hides the dialog, so it is not disposed; closing the
	 * window disposes it instead because of DISPOSE_ON_CLOSE.
	 */
	public void actionPerformed(ActionEvent e) {
		setVisible(false);
	}
}
