/*
 * Tells whether the JVM runs on Windows by checking that the os.name property starts with
 * "Windows", as in "Windows 10".
 */
package Util;

/**********************************************************************
 * Système d'exploitation                                             *
 **********************************************************************/
public class CL_Browser
{
  public static boolean IsOSWindows()
  {
    return System.getProperty("os.name").startsWith("Windows") ;
  }
}
