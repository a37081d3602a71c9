/*
 * Runs the program's startup: main reads the -p= and -t= arguments into static fields, then init
 * checks for the install marker file, records a trace and moves pending XML files from XMLNEW into
 * XML, merging the parameters file. init then applies the STYLE look and feel, runs the BASE date
 * check that can end the process, and shows a three-second splash screen. It then opens the
 * language dialog on first start, or calls start, which checks for a system tray, creates the
 * controller and starts the licence dialog. The static fields are shared state, and m_controller
 * stays null until start runs, so every dialog shown in init gets a null parent.
 */
package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Parameters3;
import Application.Model.CL_Translations;

import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import IP.CL_IPPirates;
import IP.CL_IPTraces;

import Licence.CL_LicenceDialog;
import Licence.CL_RegistryUser;

import Options.CL_StartLangDialog;

import Pirates.CL_PiratesDlg;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Util.CL_AWT;
import Util.CL_Base;
import Util.CL_CopyFiles;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.SystemTray;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * <p>Description : Définit la classe "CL_Application"
 * <p>Classe principale de l'application
 */
public class CL_Application implements CL_Constants {

  // Déclaration des variables de classe
  public static CL_Controller m_controller = null;
  /**
   * Set from the LANG parameter in init and again in start, and passed to
   * CL_Translations.translateByIndex to pick the language of the messages.
   */
  public static String m_strLang = null;
  /**
   * Set from the STYLE parameter; only the six names tested in init change the look, and any other
   * value keeps the Swing default.
   */
  public static String m_strStyle = null;
  /**
   * Parsed from FIRSTSTART with Boolean.parseBoolean, so a missing value or anything other than
   * "true" (in any case) gives false.
   */
  public static boolean m_bFirst = false;
  /**
   * Set by main from a "-p=" argument and stays null when none is given.
   */
  public static String DEFAULT_JAR = null;
  /**
   * Set by main from a "-t=" argument and stays 0 when none is given; a value that is not a number
   * makes Float.parseFloat throw in main before init runs.
   */
  public static float m_fTempo = 0;

  /**
   * <p>Constructeur
   */
  public CL_Application() {
  }

  /**
   * <p>Lancement de l'application
   */
  public void init() {
    // Test de la présence du fichier témoin d'installation
    try {
      // A missing marker file means the program is not installed where CL_Path.getDefault points,
      // so the install command line is shown and the process exits with status 0.
      if(!new File(CL_Path.getDefault() + "XML/EMAILCHECKER5.HERE").exists()) {
        CL_OptionPane.showMessageDialog(m_controller,"java -jar 'INSTALL_PATH/src/emailchecker5.jar' 'INSTALL_PATH/src/'","EmailChecker5",JOptionPane.ERROR_MESSAGE);
        System.exit(0);
      }
    } catch(Exception e) {
      // Any exception raised while building the path or testing the file is handled like a missing
      // file.
      CL_OptionPane.showMessageDialog(m_controller,"java -jar 'INSTALL_PATH/src/emailchecker5.jar' 'INSTALL_PATH/src/'","EmailChecker5",JOptionPane.ERROR_MESSAGE);
      System.exit(0);
    }

    // Enregistrement de l'exécution du logiciel
    CL_IPTraces.insertTrace(CL_RegistryUser.getName(), CL_RegistryUser.getLicence());

         // Récupération du fichier des réponses
         if(!new File(CL_Path.getDefault() + "XML/REPONDEURS.XML").exists()) {
             // Each of the four data files follows the same rule: the XMLNEW copy is moved in only
             // when XML has no such file, so a file the user already has is never overwritten.
             if(new File(CL_Path.getDefault() + "XMLNEW/REPONDEURS.XML").exists()) {
               CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/REPONDEURS.XML"),new File(CL_Path.getDefault() + "XML/REPONDEURS.XML"));
               new File(CL_Path.getDefault() + "XMLNEW/REPONDEURS.XML").delete();
             }
         }

         // Récupération du fichier de l'antispam
         if(!new File(CL_Path.getDefault() + "XML/ANTISPAM.XML").exists()) {
             if(new File(CL_Path.getDefault() + "XMLNEW/ANTISPAM.XML").exists()) {
               CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/ANTISPAM.XML"),new File(CL_Path.getDefault() + "XML/ANTISPAM.XML"));
               new File(CL_Path.getDefault() + "XMLNEW/ANTISPAM.XML").delete();
             }
         }

         // Récupération du fichier des exclusions
         if(!new File(CL_Path.getDefault() + "XML/EXCLUDES.XML").exists()) {
             if(new File(CL_Path.getDefault() + "XMLNEW/EXCLUDES.XML").exists()) {
               CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/EXCLUDES.XML"),new File(CL_Path.getDefault() + "XML/EXCLUDES.XML"));
               new File(CL_Path.getDefault() + "XMLNEW/EXCLUDES.XML").delete();
             }
         }

         // Récupération du fichier des redirections
         if(!new File(CL_Path.getDefault() + "XML/REDIRECTIONS.XML").exists()) {
             if(new File(CL_Path.getDefault() + "XMLNEW/REDIRECTIONS.XML").exists()) {
               CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/REDIRECTIONS.XML"),new File(CL_Path.getDefault() + "XML/REDIRECTIONS.XML"));
               new File(CL_Path.getDefault() + "XMLNEW/REDIRECTIONS.XML").delete();
             }
         }

         if(new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").exists()) {
           new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML");
         }

         // Mise à jour du fichier des paramètres
         if(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").exists()) {
         // When both files exist, the new file becomes PARAMETERS3.XML, every name and value from
         // the current parameters is written into it, and the result replaces PARAMETERS.XML. Keys
         // that exist only in the new file keep their defaults, and existing keys keep the user's
         // values.
         if(new File(CL_Path.getDefault() + "XML/PARAMETERS.XML").exists()) {
               CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"),new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"));
               new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();

               ArrayList<CL_BeanParameter> array = CL_Parameters.selectAll();
               for(int i = 0; i < array.size(); i++) {
                 CL_Parameters3.updateRecord(array.get(i).getName(),array.get(i).getValue());
               }
               CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"),new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));
         } else {
               // With no current file, the new one is installed as it stands; its XMLNEW copy is
               // removed by the cleanup below.
               CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"),new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));
         }
         }

         // Deletes each known file and then the directory; File.delete only removes an empty
         // directory, so any other file left in XMLNEW keeps it. CONFIGURATIONS.XML is deleted
         // whenever XMLNEW exists.
         if(new File(CL_Path.getDefault() + "XMLNEW").exists()) {
          new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
          new File(CL_Path.getDefault() + "XMLNEW/ANTISPAM.XML").delete();
          new File(CL_Path.getDefault() + "XMLNEW/EXCLUDES.XML").delete();
          new File(CL_Path.getDefault() + "XMLNEW/REDIRECTIONS.XML").delete();
          new File(CL_Path.getDefault() + "XMLNEW/REPONDEURS.XML").delete();
          new File(CL_Path.getDefault() + "XMLNEW").delete();

          new File(CL_Path.getDefault() + "XML/CONFIGURATIONS.XML").delete();

         }

         // Initialisation du langage
         m_strLang = CL_Parameters.get("LANG");

          // Initialisation du style
           m_strStyle = CL_Parameters.get("STYLE");

         // Gestion du style de la GUI
          if(m_strStyle.equals("Java")) {
            // "Java" keeps the default look and feel but lets it draw the borders of frames and
            // dialogs; this must be set before those windows are created.
            JFrame.setDefaultLookAndFeelDecorated(true);
            JDialog.setDefaultLookAndFeelDecorated(true);
         } else if(m_strStyle.equals("Windows")) {
           try {
             // A failed setLookAndFeel only prints the stack trace, and the previous look and feel
             // stays in effect.
             UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
         } catch (ClassNotFoundException ex) {
             ex.printStackTrace();
         } catch (InstantiationException ex) {
             ex.printStackTrace();
         } catch (IllegalAccessException ex) {
             ex.printStackTrace();
         } catch (UnsupportedLookAndFeelException ex) {
             ex.printStackTrace();
         }
         } else if(m_strStyle.equals("Motif")) {
          try {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (UnsupportedLookAndFeelException ex) {
            ex.printStackTrace();
        }
         } else if(m_strStyle.equals("GTK")) {
          try {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (UnsupportedLookAndFeelException ex) {
            ex.printStackTrace();
        }
         } else if(m_strStyle.equals("MacOS")) {
          try {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.macos.MacOsLookAndFeel");
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (UnsupportedLookAndFeelException ex) {
            ex.printStackTrace();
        }
         } else if(m_strStyle.equals("Kunststoff")) {
          try {
            UIManager.setLookAndFeel("com.incors.plaf.kunststoff.KunststoffLookAndFeel");
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (UnsupportedLookAndFeelException ex) {
            ex.printStackTrace();
        }
         } else if(m_strStyle.equals("Metal")) {
          try {
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (UnsupportedLookAndFeelException ex) {
            ex.printStackTrace();
        }
         }

        // Contrôle de la date de base une semaine après celle enregistrée
        if(!CL_Parameters.get("BASE").equals("20090101")) {
        // Any BASE value other than that string is parsed as yyyyMMdd and moved forward seven
        // days. For example, a BASE ten days before CL_Base.getMaxDate() gives a date three days
        // before it, so forceTest runs; a BASE two days before it does not.
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(DATEFORMATyyyyMMdd.parse(CL_Parameters.get("BASE")));
            cal.add(Calendar.DAY_OF_YEAR,7);
            if(cal.getTime().before(CL_Base.getMaxDate())) {
                System.out.println("passe" + CL_RegistryUser.getName());

                // Result 0 resets BASE, 1 shows message 15000 and exits, and 2 sets TRYS and
                // resets BASE; any other value changes nothing.
                int result = CL_IPPirates.forceTest(CL_RegistryUser.getName());
                if (result == 0) {
                    CL_Parameters.set("BASE", "20090101");
                } else if(result == 1) {
                    CL_OptionPane.showMessageDialog(m_controller,CL_AWT.createLabel(CL_Translations.translateByIndex(15000,m_strLang)),"EmailChecker5",JOptionPane.INFORMATION_MESSAGE);
                    System.exit(0);
                } else if(result == 2) {
                    CL_Parameters.set("TRYS", "true");
                    CL_Parameters.set("BASE", "20090101");
                }
          }
        } catch (ParseException ex1) {
            // A BASE that cannot be parsed sets TRYS, which leads to the stop below.
            CL_Parameters.set("TRYS", "true");
        }
      }

       // When TRYS is true, the dialog is shown for 30 seconds and the process exits; an interrupt
       // only ends the wait early.
       if(Boolean.parseBoolean(CL_Parameters.get("TRYS"))) {
         CL_PiratesDlg dlg = new CL_PiratesDlg();
         dlg.setVisible(true);
         try {
           Thread.sleep(30000);
         } catch (InterruptedException ex) {
         }
         dlg.setVisible(false);
         System.exit(0);
       }

       // Définition du SplashScreen
       CL_SplashScreen splashScreen = new CL_SplashScreen();
       // Set before setVisible, because a frame cannot change its decoration once it is
       // displayable.
       splashScreen.setUndecorated(true);
       splashScreen.positionAtCenter(1,1);
       splashScreen.setVisible(true);

       // Définition du Thread du SplashScreen
       CL_AsyncImageLoader splashScreenSync = new CL_AsyncImageLoader(splashScreen, CL_Path.getDefault() + "Images/splashimage.gif");

       // Lancement du Thread du SplashScreen
       splashScreenSync.start();

       // Affichage du SplashScreen pendant 3 secondes
       try {
        // The main thread waits a fixed 3000 ms whether or not the image loader has finished, then
        // hides the splash.
        Thread.sleep( 3000 );
    } catch (InterruptedException e) {
        e.printStackTrace();
    }
    splashScreen.setVisible(false);

      // Lecture du flag de lancement
      m_bFirst = Boolean.parseBoolean(CL_Parameters.get("FIRSTSTART"));
      // On first start, only the language dialog is opened here and start is not called; otherwise
      // start runs directly.
      if (m_bFirst) {
       CL_StartLangDialog langDialog = new CL_StartLangDialog(this);
       langDialog.setVisible(true);
     } else {
      start();
     }

}

  /**
   * Reads LANG again so that a language set after init runs is used for the messages below.
   */
  public void start() {
    // Initialisation du langage
    m_strLang = CL_Parameters.get("LANG");

     // Contrôle du support de la zone de notification
    if (!SystemTray.isSupported()) {
      // Without a system tray, message 6000 is shown with the running Java version and the process
      // exits.
      CL_OptionPane.showMessageDialog(m_controller,CL_AWT.createLabel(CL_Translations.translateByIndex(6000,m_strLang) + " (" + System.getProperty("java.version") + ")"),"EmailChecker5",JOptionPane.INFORMATION_MESSAGE);
      System.exit(0);
    }

    // Initialisation du Controleur
    m_controller = new CL_Controller();

    // Gestion de la licence
    CL_LicenceDialog licenceDialog = new CL_LicenceDialog(m_controller);
    // The controller is created first because the licence dialog is built with it.
    licenceDialog.start();

  }

  /**
   * <p>Retourne la référence du controleur
   * @return <p>la référence du controleur
   */
  public CL_Controller getController() {
    // Returns the shared static field, which is null until start has run.
    return m_controller;
  }

  /**
   * <p>Lancement principal de l'application
   * @param args <br>Arguments de la ligne de commande
   */
  public static void main(String[] args) {
    // Diminution de la priorité du Thread courant
    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

    // Configuration des paramètres de lancement
    for (int i = 0; i < args.length; i++) {
      // The value is the text after the three-character prefix, since indexOf is 0 when startsWith
      // matches; for example "-t=1.5" gives 1.5. A repeated option overrides earlier ones, and
      // other arguments are ignored.
      if(args[i].startsWith("-p=")) {
        DEFAULT_JAR = args[i].substring(args[i].indexOf("-p=") + 3, args[i].length());
      } else if(args[i].startsWith("-t=")) {
        m_fTempo = Float.parseFloat(args[i].substring(args[i].indexOf("-t=") + 3, args[i].length()));
      }
    }

    // Lancement du programme
    CL_Application theApp = new CL_Application();
    // init runs on the main thread, whose priority was lowered to MIN_PRIORITY above.
    theApp.init();

  }

}
