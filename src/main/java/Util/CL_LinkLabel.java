/*
 * A blue label with a hand cursor that opens its target on click: a mailto: target goes to the
 * desktop's mail client and anything else goes to the default browser, both through
 * java.awt.Desktop.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;

/**********************************************************************
 * Lien web ou mailto : ouvre le navigateur ou le client de messagerie*
 **********************************************************************/
public class CL_LinkLabel extends JLabel implements CL_Constants
{
  private static final long serialVersionUID = 2012003L;

  private String m_sUrl = null ;

  public CL_LinkLabel(String _sText, String _sUrl)
  {
    super(_sText) ;
    m_sUrl = _sUrl ;
    setFont(FONT_ARIAL_PLAIN_12) ;
    setForeground(Color.BLUE) ;
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)) ;
    addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        try
        {
          // The prefix is matched case-sensitively, so a target starting with "MAILTO:" is sent to
          // the browser.
          if (m_sUrl.startsWith("mailto:"))
            Desktop.getDesktop().mail(new URI(m_sUrl)) ;
          else
            Desktop.getDesktop().browse(new URI(m_sUrl)) ;
        }
        catch (Exception e1)
        {
          // A malformed URI or an unsupported desktop action only prints a stack trace; the click
          // then has no visible effect.
          e1.printStackTrace() ;
        }
      }
    });
  }
}
