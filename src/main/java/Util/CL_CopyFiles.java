/*
 * Copies one file over another with java.nio, replacing the target if it exists. A failed copy
 * prints its stack trace and returns normally, so callers get no sign of the failure.
 */
package Util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**********************************************************************
 * Copie de fichiers                                                  *
 **********************************************************************/
public class CL_CopyFiles
{
  /******************************************
   * _fSource: fichier à copier              *
   * _fDest:   fichier copié (remplacé)      *
   ******************************************/
  public static void copyFile(File _fSource, File _fDest)
  {
    try
    {
      Files.copy(_fSource.toPath(), _fDest.toPath(), StandardCopyOption.REPLACE_EXISTING) ;
    }
    catch (IOException e)
    {
      e.printStackTrace() ;
    }
  }
}
