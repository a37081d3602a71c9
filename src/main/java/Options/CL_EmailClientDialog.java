/*
 * Lets the user pick the path of an email client program, keeps it in CL_Parameters under
 * DIRCLIENTPATH, and opens it through the desktop. The constructor builds the dialog hidden and
 * fills the field from the stored value. Each button routes to actionPerformed, where Save hides
 * the dialog and writes the field back while Cancel only hides it. openMail launches whatever the
 * text field holds at that moment.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionOpenPane;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_EmailClientDialog extends JDialog implements CL_Constants, ActionListener
{
	private static final long	serialVersionUID	= 780454811640146875L;

	private JButton				m_btnSave			= null;
	private JButton				m_btnCancel			= null;

	private JTextField			m_txtPathClient		= null;
	private JButton				m_btnPathClient		= null;

	/**
	 * Holds this dialog so it can be passed as the file chooser's parent.
	 */
	private CL_EmailClientDialog m_this = null;

	public CL_EmailClientDialog()
	{
		setFont(FONT_ARIAL_PLAIN_12);

		setTitle(CL_Translations.translateByIndex(30, CL_Application.m_strLang));

		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "images/splashimage.gif"));

		m_this = this;

		final JPanel pnl = new JPanel();
		pnl.add(CL_AWT.createLabel200B(CL_Translations.translateByIndex(34, CL_Application.m_strLang)));
		pnl.add(m_txtPathClient = CL_AWT.createTextField300());
		pnl.add(m_btnPathClient = CL_AWT.createButton120(this, CL_Translations.translateByIndex(35, CL_Application.m_strLang)));
		this.getContentPane().add(pnl, BorderLayout.CENTER);

		final JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave =	CL_AWT.createButton120(this, CL_Translations.translateByIndex(12, CL_Application.m_strLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(11, CL_Application.m_strLang)));
		this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		// restore parameter
		restoreParameters();

		pack();

		// Fixed size
		setResizable(false);

		setLocationRelativeTo(null);
		// The dialog is built hidden, and callers show it with setVisible(true).
		setVisible(false);
	}

	private void restoreParameters()
	{
		m_txtPathClient.setText(CL_Parameters.get("DIRCLIENTPATH"));
	}

	private void saveParameters()
	{
		CL_Parameters.set("DIRCLIENTPATH", m_txtPathClient.getText());
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == this.m_btnSave)
		{
			this.setVisible(false);
			// The parameter is written only on Save, and Cancel leaves the stored value as it was.
			saveParameters();
		}
		else if (e.getSource() == this.m_btnCancel)
		{
			this.setVisible(false);
		}
		else if (e.getSource() == this.m_btnPathClient)
		{
			// The current field text seeds the chooser's starting file, and the translated strings
			// are passed as its texts.
			final File file = CL_OptionOpenPane.showOpenDialogFile(m_this, new JFileChooser(),
															CL_Translations.translateByIndex(30, CL_Application.m_strLang),
															CL_Translations.translateByIndex(34, CL_Application.m_strLang),
															new File(m_txtPathClient.getText()));
			// A null result leaves the field unchanged.
			if (file != null) m_txtPathClient.setText(file.getPath());
		}
	}
	
	public void openMail()
	{
		// When opening is unsupported the method does nothing and shows no message.
		if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			try {
				Desktop.getDesktop().open(new File(m_txtPathClient.getText()));
			} catch (IOException | IllegalArgumentException e1) {
				e1.printStackTrace();
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(e1.getMessage()), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
