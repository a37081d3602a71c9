/*
 * Shows a fixed-size, decorated, non-resizable window that paints one image at its top-left
 * corner. The image and the loaded flag are static, so every instance shares them. Nothing is
 * drawn until the flag is true. positionAtCenter sizes the window and centres it on the primary
 * screen.
 */
package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class CL_SplashScreen extends JFrame implements CL_Constants 
{
	private static final long serialVersionUID = -5734243938589578280L;
	public static Image splashImage = null ;
	/**
	 * paint checks only this flag, so splashImage must already be assigned when it is set to true.
	 */
	public static boolean imageLoaded = false ;

	public CL_SplashScreen()
	{

		this.setTitle("EmailChecker5") ;
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif")) ;
		this.setUndecorated(false) ;
		this.setResizable(false) ;
	}

	public void positionAtCenter(int width, int height)
	{
		Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		// For a 1920x1080 screen and a 400x300 window, x = (1920-400)/2 = 760 and y = (1080-300)/2
		// = 390; a window larger than the screen gets negative offsets.
		this.setBounds((screenDimension.width - width)/2, (screenDimension.height-height)/2, width, height) ;
	}

  /*****************************************************
   * paint (redéfinition de la méthode de la fenêtre)  *
   * **************************************************/  
  public void paint(Graphics g)
  {
      if (imageLoaded) 
          g.drawImage(splashImage, 0, 0, null);
  }
  
  /*************************************************************
   * update (redéfinition de la méthode de la fenêtre)          *
   * **********************************************************/  
  public void update(Graphics g)
  {
      // Calls paint directly without clearing the background first.
      paint(g);
  }
}
