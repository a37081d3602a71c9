package Util;

import Application.CL_Application;

/**********************************************************************
 * Dossier d'installation du logiciel                                 *
 **********************************************************************/
public class CL_Path
{
  /**************************************************************
   * returne: le dossier donné par "-p=" (sinon le dossier       *
   *          courant), terminé par "/"                          *
   **************************************************************/
  public static String getDefault()
  {
    String sPath = (CL_Application.DEFAULT_JAR != null) ? CL_Application.DEFAULT_JAR : System.getProperty("user.dir") ;
    return (sPath.endsWith("/") || sPath.endsWith("\\")) ? sPath : sPath + "/" ;
  }
}
