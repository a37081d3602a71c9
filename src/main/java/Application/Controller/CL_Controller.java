package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Excludes.CL_ExcludeDialog;

import Help.CL_AboutDialog;

import Licence.CL_RegistryUser;

import Options.CL_EmailClientDialog;
import Options.CL_OptionsDialog;
import Options.CL_ParameterPOPDialog;
import Options.CL_ParameterSMTPDialog;

import POP.CL_ReceptionDialog;

import Redirections.CL_RedirectionsDialog;

import Spam.CL_AntiSpamDialog;

import Upgrade.CL_HigherThread;

import Util.CL_AWT;
import Util.CL_DATEFORMAT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.AWTException;
import java.awt.Desktop;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

/*
 * 	Header of the class CL_Controller
 *	
 *	This is the controller of the application. The Controller receive events, verifies them
 *	and sent them to the appropriate class.
 *
 */
public class CL_Controller extends JFrame
    implements ActionListener, CL_Constants
{
	private static final long serialVersionUID = -2482392353143829231L;
	
	
	private JPopupMenu              m_menu                  = new JPopupMenu();
    private TrayIcon                trayIcon                = null;
    public static int               m_iAccountMem           = 0;
    public static boolean			m_IsInterrogate			= false;
    
    private JMenuItem            	m_mnuConfigPOP          = null,
    								m_mnuConfigSMTP         = null,
    								m_mnuConfigClientEmail  = null,
    								m_mnuOpenMail           = null,
    								m_mnuAskMail            = null,
    								m_mnuOptions            = null,
    								m_mnuBuy                = null,
    								m_mnuLastVersion        = null,
    								m_mnuHelp               = null,
    								m_mnuExit               = null,
    								m_mnuAbout              = null,
    								m_mnuExclude            = null,
    								m_mnuAntiSpam 			= null,
    								m_mnuRedirect 			= null;
    
    private CL_AboutDialog             m_dlgAbout           = null;
    private CL_AntiSpamDialog          m_dlgAntiSpam        = null;
    private CL_ExcludeDialog           m_dlgExclude         = null;
    private CL_RedirectionsDialog      m_dlgRedirect        = null;
    private CL_ParameterPOPDialog      m_dlgParameterPOP    = null;
    private CL_ParameterSMTPDialog     m_dlgParameterSMTP   = null;
    private CL_EmailClientDialog       m_dlgParameterMail   = null;
    private CL_OptionsDialog           m_dlgOptions         = null;
    private CL_ReceptionDialog		   m_dlgReception		= null;
    
    private boolean m_isWorking         = false;
    /**
     * Both images are loaded when the instance is created, before the constructor body runs. zicon
     * is the working image set by setIconWork, and icon is restored by setIconFree.
     */
    final Image icon  = Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/emailchecker5.gif");
    final Image zicon = Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/zemailchecker5.gif");
 
    /**
     *	Constructor of the class CL_Controller
     *	@param void
     *	@return void
     */
    public CL_Controller()
    {
    	
    	this.setFont(FONT_ARIAL_PLAIN_12);
    	this.setIconImage( Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
    	
        // About, anti-spam, exclude and redirection dialogs
        m_dlgAbout           = new CL_AboutDialog();
        m_dlgAntiSpam	     = new CL_AntiSpamDialog();
        m_dlgExclude         = new CL_ExcludeDialog();
        m_dlgRedirect        = new CL_RedirectionsDialog();
        
        // Parameters dialog
        m_dlgParameterPOP    = new CL_ParameterPOPDialog(this);
        m_dlgParameterSMTP   = new CL_ParameterSMTPDialog(this);
        m_dlgOptions         = new CL_OptionsDialog(this);
        m_dlgReception       = new CL_ReceptionDialog(this);
        
        // Email client dialog
        m_dlgParameterMail = 	new CL_EmailClientDialog();
    }
    
    /**
     *	Initialise the tray icon and its menu
     *	
     *	@param void
     *	@return void
     */
    public void init()
    {
        // We need a good test of support by the system
        if (SystemTray.isSupported())
        {   		            
            // Initialise the AWT menu
            m_mnuOpenMail          = CL_AWT.createMenuItem(this,   CL_Translations.translateByIndex(28, CL_Application.m_strLang));
            m_mnuAskMail           = CL_AWT.createMenuItem(this,   CL_Translations.translateByIndex(43, CL_Application.m_strLang));                                                                                                                                                       
            m_mnuConfigPOP         = CL_AWT.createMenuItem(this,   CL_Translations.translateByIndex(29, CL_Application.m_strLang));                                                                                                                                         
            m_mnuConfigSMTP        = CL_AWT.createMenuItem(this,   CL_Translations.translateByIndex(38, CL_Application.m_strLang));                                                                                                                                         
            m_mnuConfigClientEmail = CL_AWT.createMenuItem(this,   CL_Translations.translateByIndex(30, CL_Application.m_strLang));                                                                                                                                         
            m_mnuOptions           = CL_AWT.createMenuItem(this,   CL_Translations.translateByIndex(31, CL_Application.m_strLang));                                                                                                                                                      
            m_mnuBuy               = CL_AWT.createMenuItem(this,   CL_Translations.translateByIndex(4, CL_Application.m_strLang));                                                                                                                                                       
            m_mnuHelp              = CL_AWT.createMenuItem(this,   CL_Translations.translateByIndex(2, CL_Application.m_strLang));                                                                                                                                                       
            m_mnuAbout             = CL_AWT.createMenuItem(this,   CL_Translations.translateByIndex(13, CL_Application.m_strLang));                                                                                                                                                      
            m_mnuExit              = CL_AWT.createMenuItem(this,   CL_Translations.translateByIndex(5, CL_Application.m_strLang));                                                                                                                                                       
            m_mnuLastVersion       = CL_AWT.createMenuItem(this,   CL_Translations.translateByIndex(539, CL_Application.m_strLang));                                                                                                                                                        
            m_mnuAntiSpam          = CL_AWT.createMenuItem(this,   CL_Translations.translateByIndex(50, CL_Application.m_strLang));
            m_mnuExclude           = CL_AWT.createMenuItem(this,   CL_Translations.translateByIndex(91, CL_Application.m_strLang));
            m_mnuRedirect          = CL_AWT.createMenuItem(this,   CL_Translations.translateByIndex(74, CL_Application.m_strLang));
            
            m_mnuOpenMail          .setIcon(new ImageIcon(CL_Path.getDefault()+"images/open.png"  ));
            m_mnuAskMail           .setIcon(new ImageIcon(CL_Path.getDefault()+"images/ask.png"  ));
            m_mnuConfigPOP         .setIcon(new ImageIcon(CL_Path.getDefault()+"images/config.png"  ));
            m_mnuConfigSMTP        .setIcon(new ImageIcon(CL_Path.getDefault()+"images/config.png"  ));
            m_mnuConfigClientEmail .setIcon(new ImageIcon(CL_Path.getDefault()+"images/client.png"  ));
            m_mnuOptions           .setIcon(new ImageIcon(CL_Path.getDefault()+"images/parameters.png"  ));
            m_mnuBuy               .setIcon(new ImageIcon(CL_Path.getDefault()+"images/buy.png"  ));
            m_mnuHelp              .setIcon(new ImageIcon(CL_Path.getDefault()+"images/help.png"  ));
            m_mnuAbout             .setIcon(new ImageIcon(CL_Path.getDefault()+"images/about.png"  ));
            m_mnuExit              .setIcon(new ImageIcon(CL_Path.getDefault()+"images/exit.png"  ));                                                                 
            m_mnuLastVersion       .setIcon(new ImageIcon(CL_Path.getDefault()+"images/download.png"  ));
            m_mnuAntiSpam          .setIcon(new ImageIcon(CL_Path.getDefault()+"images/antispam.png"  ));                                                                      
            m_mnuExclude           .setIcon(new ImageIcon(CL_Path.getDefault()+"images/exclude.png"  ));                                                                        
            m_mnuRedirect          .setIcon(new ImageIcon(CL_Path.getDefault()+"images/redirect.png"  ));                                                                      
            
            // Make the menu for the tray icon.
            m_menu.add(m_mnuAskMail);
            m_menu.addSeparator();
            m_menu.add(m_mnuOpenMail);
            m_menu.addSeparator();
            m_menu.add(m_mnuAntiSpam);
            m_menu.add(m_mnuRedirect);
            m_menu.add(m_mnuExclude);            
            m_menu.addSeparator();
            m_menu.add(m_mnuConfigPOP);
            m_menu.add(m_mnuConfigSMTP);
            m_menu.addSeparator();
            m_menu.add(m_mnuConfigClientEmail);
            m_menu.addSeparator();
            m_menu.add(m_mnuOptions); 
            m_menu.addSeparator();
            m_menu.add(m_mnuHelp);
            m_menu.add(m_mnuAbout);
            m_menu.addSeparator();
             
            // The buy entry is added only when the licence keys do not verify; the check is made
            // once, when the menu is built.
            if(!CL_RegistryUser.verifyKEYS())
            	m_menu.add(m_mnuBuy);
            
            m_menu.add(m_mnuLastVersion);
            m_menu.addSeparator();
            m_menu.add(m_mnuExit);           
                               
            trayIcon = new TrayIcon(icon, "EmailChecker5", null);
            trayIcon.setImageAutoSize(true);        
            
            try
            {
                // If the tray refuses the icon, the failure is only logged and setup continues
                // with an icon that is not shown.
                SystemTray.getSystemTray().add(trayIcon);
            }
            catch (AWTException ex)
            {
                ex.printStackTrace();
            }
            
            // Wait the start delay if necessary, showing the progress in the tooltip
            if(CL_Application.m_fTempo> 0.0f)
            {
            	// This also sets m_isWorking, so the icon shows the working image for the whole
            	// start delay; setIconFree below restores both.
            	setIconWork();
                
            	float w = 0.0f;
            	try
            	{
            		 // Blocks the caller for m_fTempo minutes, one pass per second, before the
            		 // tooltip and mouse listener are set and polling starts. With m_fTempo 0.5 it
            		 // loops 30 times and the tooltip climbs from 0% to 96%. An interrupt ends the
            		 // wait early and falls through to setIconFree.
            		 while(w < 60.0f*CL_Application.m_fTempo)
            		 {
            			 trayIcon.setToolTip((int)((w*100.0f)/(60.0f*CL_Application.m_fTempo))+"%");
            			 Thread.sleep(1000);
            			 
            			 w+=1.0f;
            		 }
            	}
            	catch ( InterruptedException e1)
            	{
            		e1.printStackTrace();
            	}
            	
                setIconFree();
            }
            
            trayIcon.setToolTip("EmailChecker5");
            trayIcon.addMouseListener(new MouseAdapter()
            {
                @Override
				public void mouseReleased(MouseEvent e)
                {
                	// Releases are ignored while the working icon is set, so neither the menu nor
                	// the messages dialog can be opened then.
                	if(!m_isWorking)
                	{
	                    // isPopupTrigger is platform dependent and may not be true on release, so
	                    // a right-button release also opens the menu.
	                    if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3)
	                    {
	                        // Places the menu with its bottom edge at the cursor so it opens
	                        // upward.
	                        m_menu.setLocation(e.getX(), e.getY() - m_menu.getHeight());
	                        // A TrayIcon is not a Swing component, so the popup is made its own
	                        // invoker to be shown without one.
	                        m_menu.setInvoker(m_menu);
	                        m_menu.setVisible(true);
	                    }
	                    else if(e.getClickCount()==2)
	                    {
	                    	m_dlgReception.getMessagesDlg().setVisible();
	                    }
                	}
                }
            });  
            
            // Started only after the start delay and the mouse listener are in place.
            new TimeThread().start();    

            // On first run the POP settings dialog opens after polling has already started.
            if (CL_Application.m_bFirst)
                m_dlgParameterPOP.setVisible(true);

        }
        else
        {
            System.err.println("Tray not supported");
        }
    }
    
    /**
     *	Display the dialog corresponding to the option selection by the user
     *	
     *	@param e The event received
     *	@return void
     */
     @Override
	public void actionPerformed(ActionEvent e)
    {
        // Items are matched by identity with the fields built in init; before init, or without
        // tray support, they are null and match nothing.
        if (e.getSource() == m_mnuConfigPOP)
        {
            m_dlgParameterPOP.setVisible(true);
        }
        else if (e.getSource() == m_mnuConfigSMTP)
        {
            m_dlgParameterSMTP.setVisible(true);            
        }
        else if (e.getSource() == m_mnuConfigClientEmail)
        {
            m_dlgParameterMail.setVisible(true);            
        }
        else if (e.getSource() == m_mnuOptions)
        {
            m_dlgOptions.setVisible(true);            
        }
        else if (e.getSource() == m_mnuOpenMail)
        {	        	    
        	
        	// If the path exists but the desktop cannot open files, nothing happens. A missing
        	// path opens the client dialog instead.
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
        		// The configuration of the client emails is empty, propose dialog
        		m_dlgParameterMail.setVisible(true);
        	}
        }
        else if (e.getSource() == m_mnuAskMail)
        {
        	// Set before startReception so it is already true while that reception runs; nothing
        	// here resets it.
        	m_IsInterrogate = true;
        	m_dlgReception.startReception();
        }
        else if (e.getSource() == m_mnuAbout)
        {
            m_dlgAbout.setVisible(true);            
        }
        else if (e.getSource() == m_mnuBuy)
        {
        	if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
        	{
        		try
				{
					// The language code is passed as the l query parameter; without browse support
					// the item does nothing.
					Desktop.getDesktop().browse(new URI("http://www.shop.example/emailchecker5/emailchecker5.aspx?l="+CL_Application.m_strLang));
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
				catch (URISyntaxException e1)
				{
					e1.printStackTrace();
				}
        	} 
        }
        else if (e.getSource() == m_mnuHelp)
        {
        	
        	if(Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
        	{
        		try
				{
					// The help file is chosen by language code as help_<lang>.htm; a missing file
					// only logs the IOException.
					Desktop.getDesktop().open(new File(CL_Path.getDefault()+"Help/help_"+CL_Application.m_strLang+".htm"));
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
        	}        	            
        }
        else if (e.getSource() == m_mnuExit)
        {
            // Ends the process, which also stops the endless polling thread.
            System.exit(0);
        }
        else if (e.getSource() == m_mnuAntiSpam)
        {
        	m_dlgAntiSpam.displayAll();
        	m_dlgAntiSpam.setVisible(true);
        }
        else if (e.getSource() == m_mnuExclude)
        {
        	m_dlgExclude.displayAll();
        	m_dlgExclude.setVisible(true);
        }
        else if (e.getSource() == m_mnuRedirect)
        {
        	m_dlgRedirect.displayAll();
        	m_dlgRedirect.setVisible(true);
        }
        else if (e.getSource() == m_mnuLastVersion)
        {
        	new CL_HigherThread();
        }
    }
    
       
    /**
     *	Return the POP configuration dialog
     *	@param void
     *	@return the POP configuration dialog
     */
    public CL_ParameterPOPDialog getParameterPOPDlg()
    {
        return m_dlgParameterPOP;
    }
    
    /**
     *	Return the SMTP configuration dialog
     *	@param void
     *	@return the SMTP configuration dialog
     */
    public  CL_ParameterSMTPDialog getParameterSMTPDlg()
    {
        return m_dlgParameterSMTP;
    }
    
    /**
     *	Return the Email client configuration dialog
     *	@param void
     *	@return the Email client configuration dialog
     */
    public  CL_EmailClientDialog getParameterMailDlg()
    {
        return m_dlgParameterMail;
    }
    
     /**
     *	Return the Options configuration dialog
     *	@param void
     *	@return the Options configuration dialog
     */
    public  CL_OptionsDialog getOptionsDlg()
    {
        return m_dlgOptions;
    }
      
    /**
     *	Display the number of new messages after the interrogation of the servers POP
     *	@param _iAll The number of new messages in all accounts
     *	@param _iValue1 The number of new messages in the first account
     *	@param _iValue2 The number of new messages in the second account
     *	@param _iValue3 The number of new messages in the third account
     *	@param _iValue4 The number of new messages in the fourth account
     *	@param _iValue5 The number of new messages in the fifth account
     *	@param _iSpam1 The number of spam messages in the first account
     *	@param _iSpam2 The number of spam messages in the second account
     *	@param _iSpam3 The number of spam messages in the third account
     *	@param _iSpam4 The number of spam messages in the fourth account
     *	@param _iSpam5 The number of spam messages in the fifth account
     *	@param _iRedi1 The number of redirected messages in the first account
     *	@param _iRedi2 The number of redirected messages in the second account
     *	@param _iRedi3 The number of redirected messages in the third account
     *	@param _iRedi4 The number of redirected messages in the fourth account
     *	@param _iRedi5 The number of redirected messages in the fifth account
     *	@return void
     */
    public void setMessagesLength(int _iAll,
    							  int _iValue1,int _iValue2,int _iValue3,int _iValue4,int _iValue5,
    							  int _iSpam1,int _iSpam2,int _iSpam3,int _iSpam4,int _iSpam5,
    							  int _iRedi1,int _iRedi2,int _iRedi3,int _iRedi4,int _iRedi5)
    {       
    	
        // The first account always gets a line. Each line reads padding, new count, "M", padding,
        // spam count, "S", padding, redirected count, "R : " and the account name cut to 35
        // characters.
        String sMessage =
    	           addBlank(_iValue1, _iValue1,_iValue2,_iValue3,_iValue4,_iValue5) + _iValue1+"M"+addBlank(_iSpam1, _iSpam1,_iSpam2,_iSpam3,_iSpam4,_iSpam5)+_iSpam1 +"S"+addBlank(_iRedi1, _iRedi1,_iRedi2,_iRedi3,_iRedi4,_iRedi5)+_iRedi1+"R : " + cut(m_dlgParameterPOP.getComptePOP()) + "\n";
        
        // Accounts 2 to 5 get a line only when enabled in the POP dialog, but their counts still
        // enter the sums and the padding.
        if (m_dlgParameterPOP.getCheck2())
        {
            sMessage += addBlank(_iValue2, _iValue1,_iValue2,_iValue3,_iValue4,_iValue5) + _iValue2+"M"+addBlank(_iSpam2, _iSpam1,_iSpam2,_iSpam3,_iSpam4,_iSpam5)+_iSpam2 +"S"+addBlank(_iRedi2, _iRedi1,_iRedi2,_iRedi3,_iRedi4,_iRedi5)+_iRedi2+"R : " + cut(m_dlgParameterPOP.getComptePOP2()) + "\n";
        }
        
        if (m_dlgParameterPOP.getCheck3())
        {
            sMessage += addBlank(_iValue3, _iValue1,_iValue2,_iValue3,_iValue4,_iValue5) + _iValue3+"M"+addBlank(_iSpam3, _iSpam1,_iSpam2,_iSpam3,_iSpam4,_iSpam5)+_iSpam3 +"S"+addBlank(_iRedi3, _iRedi1,_iRedi2,_iRedi3,_iRedi4,_iRedi5)+_iRedi3+"R : " + cut(m_dlgParameterPOP.getComptePOP3()) + "\n";
        }
        
        if (m_dlgParameterPOP.getCheck4())
        {
            sMessage += addBlank(_iValue4, _iValue1,_iValue2,_iValue3,_iValue4,_iValue5) + _iValue4+"M"+addBlank(_iSpam4, _iSpam1,_iSpam2,_iSpam3,_iSpam4,_iSpam5)+_iSpam4 +"S"+addBlank(_iRedi4, _iRedi1,_iRedi2,_iRedi3,_iRedi4,_iRedi5)+_iRedi4+"R : " + cut(m_dlgParameterPOP.getComptePOP4()) + "\n";
        }
        
        if (m_dlgParameterPOP.getCheck5())
        {
            // The fifth line has no trailing newline; earlier lines end with one whatever follows.
            sMessage += addBlank(_iValue5, _iValue1,_iValue2,_iValue3,_iValue4,_iValue5) + _iValue5+"M"+addBlank(_iSpam5, _iSpam1,_iSpam2,_iSpam3,_iSpam4,_iSpam5)+_iSpam5 +"S"+addBlank(_iRedi5, _iRedi1,_iRedi2,_iRedi3,_iRedi4,_iRedi5)+_iRedi5+"R : " + cut(m_dlgParameterPOP.getComptePOP5());
        }
        
        // Show a notification when there are new messages, unless the display option is set
        if( ( (_iValue1 + _iValue2 + _iValue3 + _iValue4 + _iValue5 ) > 0 ) &&  ( !m_dlgOptions.getDisplay() ) )
        { 
        	// _iAll plays no part in this test; it uses the sum of the five account counts.
        	trayIcon.displayMessage("EmailChecker5 ("+CL_DATEFORMAT.getddMMyyyyHHmm().format(new Date())+")", sMessage, TrayIcon.MessageType.INFO);
        }
        
        // At the end of the recording messages, start the mail client if frequency is reached
        if(m_dlgOptions.getFreqMail()<=(_iValue1 + _iValue2 + _iValue3 + _iValue4 + _iValue5))
        {
        	// With a mail frequency of 0 or below, the client starts after every call, even with
        	// no new mail; with 3 it needs at least three new messages in total.
        	m_dlgOptions.startClientMail();
        }        
                
        // _iAll becomes the headline count of the tooltip, and the summed account counts become
        // the M figure.
        setMessagesToolTip(_iAll, _iValue1 + _iValue2 + _iValue3 + _iValue4 + _iValue5, _iSpam1 + _iSpam2 + _iSpam3 + _iSpam4 + _iSpam5, _iRedi1 + _iRedi2 + _iRedi3 + _iRedi4 + _iRedi5);        
    }
    
    /**
     *	Display the number of new messages after the interrogation of the servers POP
     *	@param _iValue The number of new messages in all accounts
     * 	@param _iMessages The number of messages in all accounts
     * 	@param _iSpam The number of spams
     * 	@param _iRedi The number of redirections
     *	@return void
     */
	public void setMessagesToolTip(int _iValue, int _iMessages, int _iSpam, int _iRedi)
	{
        // The tooltip is the time, the value and the translated label. The NoSpam option drops the
        // S figure, the NoRedi option drops the R figure, and both drop the bracket entirely.
        if(m_dlgOptions.getNoSpam() && m_dlgOptions.getNoRedi())
        {
        	trayIcon.setToolTip(DATEFORMATHHmm.format(new Date())+" : "+ _iValue + " " + CL_Translations.translateByIndex(45, CL_Application.m_strLang));        	
        }
        else if(m_dlgOptions.getNoSpam())
        {
        	trayIcon.setToolTip(DATEFORMATHHmm.format(new Date())+" : "+ _iValue + " " + CL_Translations.translateByIndex(45, CL_Application.m_strLang) + " (" + _iMessages + "M  " + _iRedi + "R)");        	
        }
        else if(m_dlgOptions.getNoRedi())
        {
        	trayIcon.setToolTip(DATEFORMATHHmm.format(new Date())+" : "+ _iValue + " " + CL_Translations.translateByIndex(45, CL_Application.m_strLang) + " (" + _iMessages + "M  " + _iSpam + "S)");        	
        }
        else
        {
        	trayIcon.setToolTip(DATEFORMATHHmm.format(new Date())+" : "+ _iValue + " " + CL_Translations.translateByIndex(45, CL_Application.m_strLang) + " (" + _iMessages + "M  " + _iSpam + "S  " + _iRedi + "R)");
        	
        }
	}    
	
    /**
     *	Display the current message processing
     *	@param _i The number of current message
     *	@param _t The total number of messages
     *	@param _s The sender
     *	@return void
     */
	public void setMessageToolTip(int _i, int _t, String _s)
	{
		// Progress form: the time, then for example "3/10(sender)". The sender is shown as given,
		// not shortened.
		trayIcon.setToolTip(DATEFORMATHHmm.format(new Date())+" : "+ _i + "/" + _t + "(" + _s + ")");
	}
	
    /**
     *	Display an error message unless error display is disabled in the options
     *	@param _sMessage The message to be displayed in a JOptionPane
     *	@return void
     */
    public void setMessageError(String _sMessage)
    {
        // Errors are dropped silently when the error option is set. The dialog is parented on
        // CL_Application.m_controller, not on this.
        if (!m_dlgOptions.getError())
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, _sMessage, "EmailChecker5", JOptionPane.ERROR_MESSAGE);        
        }
    }
    
    /**
     *	Display the working icon in the system tray
     *	@param void
     *	@return void
     */
    public void setIconWork()
    {
        // Requires init to have created the tray icon; trayIcon stays null when the tray is not
        // supported. While m_isWorking is true, mouse releases on the icon are ignored.
        m_isWorking = true;
        trayIcon.setImage(zicon);
    }
    
    /**
     *	Display the icon in the system tray
     *	@param void
     *	@return void
     */
    public void setIconFree()
    {
        m_isWorking = false;
        trayIcon.setImage(icon);
    }
    
    /**
     *	Return the exclude dialog
     *	@param void
     *	@return the exclude dialog
     */    
    public CL_ExcludeDialog getExcludeDlg()
    {
    	return m_dlgExclude;
    }
 
    /***********************************************************************************************************
     *  The POP interrogation's thread 
     ***********************************************************************************************************    
     */
    class TimeThread extends Thread
    {    	
        @Override
        public void run()
        {           	    
            while (true)
            {
                try
                {                    
                	m_dlgReception.startReception();
                    // Frequency is in minutes, so 5 gives a 300000 ms pause. The pause follows
                    // each reception, so the first reception runs as soon as the thread starts.
                    Thread.sleep(m_dlgOptions.getFrequency()*60000);
                    Thread.yield();
                }
                catch (InterruptedException e)
                {
                    // An interrupt only cuts the current pause short; the loop carries on and the
                    // next reception starts at once. The loop has no exit, so it ends only with
                    // the process.
                    e.printStackTrace();
                }
            }
            
        }
    }

	/**
     *	Return the magnitude (0, 10 or 100) of a number
     *	@param _i The number whose magnitude is wanted
     *	@return 100 above 99, 10 above 9, otherwise 0
     */
	private int diz(int _i)
	{
		// Magnitude band used only to compare widths. Above 99 gives 100, 10 to 99 gives 10, and
		// anything below 10, including zero and negatives, gives 0. Counts of 1000 and more share
		// the 100 band.
		return(_i>99?100:_i>9?10:0);
	}
	
	/**
     *	Return a string indicating the number of blank character according to the max of the total of messages
     *	@param _i The number to be padded
     *	@param _i1 The number of messages of the first account
     *	@param _i2 The number of messages of the second account
     *	@param _i3 The number of messages of the third account
     *	@param _i4 The number of messages of the fourth account
     *	@param _i5 The number of messages of the fifth account
     *	@return a string indicating the number of blank character according to the max of the total of messages
     */	
	private String addBlank(
		int _i, 
		int _i1, 
		int _i2, 
		int _i3, 
		int _i4, 
		int _i5)
	{
		// Pads a count so the columns line up across accounts. When all five counts fall in the
		// same magnitude band, one space is enough. Otherwise the count is padded by its own
		// width: nothing for three or more digits, two spaces for two digits, four for one. For
		// counts 5, 12, 0, 0, 0 the bands differ, so 5 gets four spaces and 12 gets two. All five
		// accounts are compared, including ones that get no line.
		return(diz(_i1) == diz(_i2) && diz(_i2) == diz(_i3) && diz(_i3) == diz(_i4) && diz(_i4) == diz(_i5)?" ":(_i>99?"":_i>9?"  ":"    "));
	}
	
	/**
     *	Return a string cut or not according to its length 
     *	@param _s To cut or not
     *	@return a string cut or not according to its length 
     */		
	private String cut(String _s)
	{
		// Names over 35 characters become the first 35 plus "...", 38 in all. _s must not be null.
		return(_s.length()>35?_s.substring(0,35)+"...":_s);
	}
}
