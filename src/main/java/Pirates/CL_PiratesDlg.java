/*
 * Builds a fixed-size dialog, centred on screen, that shows one translated message in bold with 30
 * pixels of empty border on each side. The constructor does not make it visible; callers decide
 * when to show it.
 */
package Pirates;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Dialog shown when this copy is blocked: its callers show it 30 s, then exit.
 */
public class CL_PiratesDlg extends JDialog implements CL_Constants {

	private static final long serialVersionUID = 2012003L;

	public CL_PiratesDlg() {
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle("EmailChecker5");
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

		JLabel lbl = CL_AWT.createLabelB(CL_Translations.translateByIndex(8000, CL_Application.m_strLang));
		lbl.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
		getContentPane().add(lbl, BorderLayout.CENTER);

		pack();
		setResizable(false);
		setLocationRelativeTo(null);
	}
}
