/*
 * Filters a JFileChooser by one file extension, matched case-insensitively, while keeping
 * directories visible so the user can still navigate.
 */
package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**********************************************************************
 * Filtre de JFileChooser par extension                               *
 * La description commence par l'extension (3 lettres) : voir         *
 * CL_OptionSavePane                                                  *
 **********************************************************************/
public class CL_Filter extends FileFilter
{
  private String m_sExtension   = null ;
  private String m_sDescription = null ;

  public CL_Filter(String _sExtension, String _sDescription)
  {
    // Lowercased once here, so accept only lowercases the file name; "XML" and "xml" behave alike.
    m_sExtension   = _sExtension.toLowerCase() ;
    m_sDescription = _sDescription ;
  }

  public boolean accept(File _f)
  {
    // The dot is added here, so the extension is given without it: with "txt", "notes.TXT" matches
    // but "mytxt" does not.
    return _f.isDirectory() || _f.getName().toLowerCase().endsWith("." + m_sExtension) ;
  }

  public String getDescription()
  {
    return m_sDescription ;
  }
}
