package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**********************************************************************
 * Verification des upgrades<BR>
 * Télécharge le fichier "emailchecker5.txt" du site pour comparer    *
 * la version du logiciel. Si la version est supèrieure, propose      *
 * d'ouvrir la page Web dans le navigateur par défaut.                *
 **********************************************************************/
public class CL_HigherThread extends Thread implements CL_Constants 
{
  /******************************
   * Constructeur de la classe  *
   * ***************************/ 
  public CL_HigherThread()
  {
    // suppression du fichier PATH_PIRATES s'il existe
    if (new File(PATH_PIRATES).exists())
      new File(PATH_PIRATES).delete() ;
    // The check starts as soon as the object is built, so the caller never calls start() itself.
    start() ;
  }
  
  /********************************************
   * run (redéfinition de la méthode courante)*
   ********************************************/  
  public void run()
  { 
	// The else further down belongs to the inner version test, not to this download test. Message
	// 540 is shown when the published version is not higher, and a failed download shows nothing.
	if (CL_HTTPGetFile.getFile("http://www.vendor.example/upgrade/emailchecker5.txt", PATH_UPGRADE))
    if (CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE,VERSION))
    {
      // The title uses VERSIONUPGRADE, which versionIsHigher has just set from the downloaded
      // file.
      int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(536, CL_Application.m_strLang)), CL_Translations.translateByIndex(40, CL_Application.m_strLang)+" "+CL_UpgradeSoftwares.VERSIONUPGRADE, CL_OptionPane.YES_NO_OPTION) ;
      if (n == CL_OptionPane.YES_OPTION)
      {
        if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
          try 
          {
            Desktop.getDesktop().browse(new URI("http://www.vendor.example/default.aspx?l="+CL_Application.m_strLang)) ;
          } 
          catch (IOException e1) 
          {
            e1.printStackTrace();
          } 
          catch (URISyntaxException e1) 
          {
            e1.printStackTrace();
          }
        // On YES the program always exits, even when BROWSE is unsupported or the browser could
        // not be opened.
        System.exit(0) ;
      }
    }
    else
    	CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(540, CL_Application.m_strLang)), "EmailChecker5",CL_OptionPane.ERROR_MESSAGE);

  }
}
