/*
 * Loads the splash image on its own thread and hands it to the splash screen through
 * CL_SplashScreen's static fields, then recentres the window on the image size and asks for a
 * repaint.
 */
package SplashScreen;

import javax.swing.ImageIcon;

/**********************************************************************
 * Chargement de l'image du SplashScreen dans son propre Thread        *
 **********************************************************************/
public class CL_AsyncImageLoader extends Thread
{
  private CL_SplashScreen m_splashScreen = null ;
  private String          m_sImage       = null ;

  public CL_AsyncImageLoader(CL_SplashScreen _splashScreen, String _sImage)
  {
    m_splashScreen = _splashScreen ;
    m_sImage       = _sImage ;
  }

  public void run()
  {
    // ImageIcon attend la fin du chargement
    ImageIcon icon = new ImageIcon(m_sImage) ;
    CL_SplashScreen.splashImage = icon.getImage() ;
    CL_SplashScreen.imageLoaded = true ;
    m_splashScreen.positionAtCenter(icon.getIconWidth(), icon.getIconHeight()) ;
    m_splashScreen.repaint() ;
  }
}
