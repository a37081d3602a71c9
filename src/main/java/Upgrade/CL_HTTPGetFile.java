package Upgrade;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**********************************************************************
 * Téléchargement d'un fichier du site                                *
 **********************************************************************/
public class CL_HTTPGetFile
{
  /**************************************************
   * _sUrl: adresse du fichier                       *
   * _sPath: fichier enregistré                      *
   * returne: false si le site ne répond pas ou      *
   *          répond une erreur                      *
   **************************************************/
  public static boolean getFile(String _sUrl, String _sPath)
  {
    try
    {
      HttpURLConnection connection = (HttpURLConnection) new URL(_sUrl).openConnection() ;
      // A 400 or higher status fails before anything is written, so an error page never replaces
      // the file.
      if (connection.getResponseCode() >= 400)
        return false ;
      // Parent folders are made first because Files.copy does not create them.
      new File(_sPath).getAbsoluteFile().getParentFile().mkdirs() ;
      try (InputStream in = connection.getInputStream())
      {
        // Without REPLACE_EXISTING, copy throws when an earlier download is already there.
        Files.copy(in, new File(_sPath).toPath(), StandardCopyOption.REPLACE_EXISTING) ;
      }
      return true ;
    }
    catch (Exception e)
    {
      // A bad URL, no network or a write error all give false, the same as an error status.
      return false ;
    }
  }
}
