package Upgrade;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.module.ModuleDescriptor;

/**********************************************************************
 * Verification des upgrades<BR>
 * Compare la version lue dans un fichier texte avec la version       *
 * du logiciel.                                                       *
 **********************************************************************/
public class CL_UpgradeSoftwares
{
  /*****************
   * variable      *
   *****************/
  public static String VERSIONUPGRADE = null ;
  
  /***********************************************
   * _sSoftware: nom du fichier de type "txt"    *
   * _strOLDversion: ancienne version du logiciel*
   * returne: true: si version plus haute        *
   *          false: si version identique ou     *
   *                 inférieure                  *
   * ********************************************/
  public static boolean versionIsHigher(String _sSoftware, String _strOLDversion)
  {
    // This also stores the published version, trimmed of spaces and line ends, for the upgrade
    // dialog title. An empty or unreadable file gives "", which Version.parse rejects with
    // IllegalArgumentException.
    VERSIONUPGRADE =  readFile(_sSoftware).trim() ;
    // Version compares numeric parts as numbers, so "5.10" is higher than "5.9". Equal versions
    // return false.
    if (ModuleDescriptor.Version.parse(_strOLDversion).compareTo(ModuleDescriptor.Version.parse(VERSIONUPGRADE))>=0)
      return false ;
    else
      return true ;
  }
  
  /************************************
   * lire le fichier                  *
   * Paramètres: nom du fichier       *
   * returne: string avec le contenu  *
   ***********************************/
  private static String readFile( String fileName )
  {
    File file = new File( fileName );
    FileReader in = null;
    // The buffer is sized from the file length, and reading stops once it is full or nothing more
    // is ready. Only chars_read characters are returned, so a read error keeps what came before
    // it, and a missing file gives "".
    int size = (int) file.length();
    int chars_read = 0;
    char[] data = new char[size];
    try
    {
      in = new FileReader(file);
      while(in.ready())
        chars_read += in.read( data, chars_read, size - chars_read );
    }
    catch (IOException e)
    {
      e.printStackTrace() ;
    }
    finally
    {
      try 
      {
        if (in != null)
          in.close();
      }
      catch (IOException e)
      {
        e.printStackTrace() ;
      }
    }
    
    return new String( data, 0, chars_read );
  }
}
