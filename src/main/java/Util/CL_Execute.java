/*
 * Launches the program at a given path, directly on Windows and otherwise as an executable jar
 * through the java command, showing any launch failure in an error dialog.
 */
package Util;

import Application.CL_Application;

import java.io.IOException;

import javax.swing.JOptionPane;

/********************************************************
 * Execution de processus                               *
 * ******************************************************/
public class CL_Execute
{
  public static void command(String url)
  {
    try
    {
      if (CL_Browser.IsOSWindows())
        Runtime.getRuntime().exec(new String[] {url});
      else
    	Runtime.getRuntime().exec(new String[] {"java", "-jar", url});  
    }
    catch (IOException e)
      { CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(e.getMessage()), "EmailChecker5", JOptionPane.ERROR_MESSAGE) ; }
  }
}
