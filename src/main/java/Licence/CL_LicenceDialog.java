package Licence;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;
import IP.CL_IPPirates;

import Pirates.CL_PiratesDlg;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for a user name and code and offers a demo button, labelled with CL_Registry.verifyKEYS's
 * number, and a save button. start decides at launch whether to run the application directly or
 * show the dialog, sometimes after opening a web page. actionPerformed either continues in demo
 * mode, or checks the pair through CL_IPPirates.forceTest and CL_Licence.controlLicence. On
 * success it stores the pair, reports it remotely, saves today's date as BASE and calls
 * m_controller.init. Closing the window exits the JVM.
 */
public class CL_LicenceDialog extends JDialog implements ActionListener, CL_Constants {

	private static final long serialVersionUID = 8774626589910221950L;

	private JButton m_btnDemo = null;
	private JButton m_btnSave = null;

	private JTextField	m_TxtUser		= null;
	private JTextField 	m_TxtCode		= null;

	private CL_Controller m_controller = null;
	private CL_LicenceDialog m_licenceDlg = null;

	public CL_LicenceDialog(CL_Controller _controller) {

	       //Boite du licence
	       setFont(FONT_ARIAL_PLAIN_12);
		   setTitle(CL_Translations.translateByIndex(24, CL_Application.m_strLang));
		   setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/emailchecker5.gif"));
		   // Called before the demo button is built, because that button's label reads
		   // CL_Registry.verifyKEYS.
		   CL_Registry.insertKEYS();
	       
		   m_controller = _controller;
		   // Held so actionPerformed can pass the dialog to CL_Licence.controlLicence, which hides
		   // it before its blocking path.
		   m_licenceDlg = this;

		   JPanel licencePane = new JPanel();
		   licencePane.setLayout(new GridLayout(2,2,3,3));
			
		   licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(25, CL_Application.m_strLang)));
		   licencePane.add(m_TxtUser = CL_AWT.createTextField300L());

		   licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(26, CL_Application.m_strLang)));
		   licencePane.add(m_TxtCode = CL_AWT.createTextField300L());
			
		   getContentPane().add(licencePane,BorderLayout.CENTER);		  	

		   JPanel pnlS = new JPanel();

		   // The count is boxed only to be concatenated, so the label reads as that number
		   // followed by the translated text.
		   pnlS.add(m_btnDemo = CL_AWT.createButton200(this,new Integer(CL_Registry.verifyKEYS()) + " " + CL_Translations.translateByIndex(27, CL_Application.m_strLang)));
		   pnlS.add(m_btnSave = CL_AWT.createButton200(this,CL_Translations.translateByIndex(12,CL_Application.m_strLang)));
		   
		   getContentPane().add(pnlS,BorderLayout.SOUTH);
		   
		   addWindowListener(new WindowHandler());
		   pack();
		   setResizable(false);
		   setLocationRelativeTo(null);
		   
		   // The dialog is built hidden; start decides whether it is shown.
		   setVisible(false);
	}

	class WindowHandler extends WindowAdapter
	{
		public void windowClosing(WindowEvent e)
		{
		  // Closing the window ends the process instead of continuing in demo mode.
		  System.exit(0);
		}
	}

	
	public void start()
	{
		// If verifyPirate is false and CL_RegistryUser.verifyKEYS is true, the full application
		// starts with no dialog. Otherwise the dialog is shown.
		if (!CL_Registry.verifyPirate())
		{
			if (CL_RegistryUser.verifyKEYS())
			{
				// Run application in full version
				m_controller.init();
			}
			else
			{
				// A browser page opens first only for a count from 0 to 30 and only where the
				// desktop supports BROWSE. I/O and URI errors are ignored so the dialog still
				// appears.
				if (CL_Registry.verifyKEYS()>=0 && CL_Registry.verifyKEYS()<31)
				{
					// Mono access nagware
					if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)){
				        try {
				            Desktop.getDesktop().browse(new URI("http://www.vendor.example/emailchecker5/emailchecker5.aspx?l=" + CL_Application.m_strLang));
				        }catch(IOException | URISyntaxException e){
				        }
				    }
				}
				//  Show licence dialog
				setVisible(true);
			}
		}
		else 
		{
			// When verifyPirate is true, the page and an information message are both shown before
			// the dialog, whatever the registry count.
			if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)){
		        try {
		            Desktop.getDesktop().browse(new URI("http://www.vendor.example/emailchecker5/emailchecker5.aspx?l=" + CL_Application.m_strLang));
		        }catch(IOException | URISyntaxException e){
		        }
		    }
			CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByIndex(8000, CL_Application.m_strLang)),"EmailChecker5",JOptionPane.INFORMATION_MESSAGE);

			//  Show licence dialog
			setVisible(true);
		}
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_btnDemo)
		{
			setVisible(false);
			// Only a count of exactly 0 ends the process after a message. Any other value,
			// including a negative one, continues into the application.
			if (CL_Registry.verifyKEYS()==0)
			{
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByIndex(1003, CL_Application.m_strLang)),"EmailChecker5",JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
			}
			m_controller.init();
		}
		else if (e.getSource() == m_btnSave)
		{
			// Trimmed text is written back into the fields, so forceTest, controlLicence and the
			// stored keys all use the same values.
			m_TxtUser.setText(m_TxtUser.getText().trim());
			m_TxtCode.setText(m_TxtCode.getText().trim());

			// forceTest results: 0 goes on to the licence check, 1 shows a message and exits, 2
			// takes the blocking dialog path. Any other value does nothing and leaves the dialog
			// open.
			int result = CL_IPPirates.forceTest(m_TxtUser.getText());
			if (result==0) {
				if (CL_Licence.controlLicence(m_licenceDlg, m_TxtUser.getText(), m_TxtCode.getText()))
				{
					// Reached only when controlLicence returns true, since its blocking paths exit
					// the JVM instead of returning. The pair is stored, reported, and today's date
					// is saved as yyyyMMdd under BASE.
					CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());
					CL_IP.insertIP(m_TxtUser.getText(), m_TxtCode.getText());

					CL_Parameters.set("BASE",DATEFORMATyyyyMMdd.format(new Date()));
					
					CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByIndex(1001, CL_Application.m_strLang)),"EmailChecker5",JOptionPane.INFORMATION_MESSAGE);
	
					setVisible(false);
					
					m_controller.init();
				}
				else
				{
					// A false result covers both a wrong code and an expired licence, so the same
					// message is shown and the dialog stays open for another try.
					CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByIndex(1002, CL_Application.m_strLang)),"EmailChecker5",JOptionPane.INFORMATION_MESSAGE);
				}
			} else if (result==1) {
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByIndex(15000, CL_Application.m_strLang)),"EmailChecker5",JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
			} else if (result==2) {
				// Unlike the blocking path in controlLicence, this one neither reports to the
				// remote service nor calls CL_Registry.block. It only sets TRYS, shows the dialog
				// for 30 seconds and exits.
				setVisible(false);
				// Mark access for allow pirates
				CL_Parameters.set("TRYS","true");

				CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
				piratesDlg.setVisible(true);
				piratesDlg.update(piratesDlg.getGraphics());
				try {
					Thread.sleep(30000);
				} catch (InterruptedException e1) {}
				piratesDlg.setVisible(false);
				System.exit(0);
			}
		}
	}
}
