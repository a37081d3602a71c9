/*
 * Plays a sound file on its own thread: the constructor starts the thread, and run streams the
 * file to an audio line in 4096-byte chunks. Any failure, such as no sound device or an unreadable
 * file, is swallowed and nothing plays.
 */
package Sound;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

/**********************************************************************
 * Joue un fichier wav dans son propre Thread                         *
 * Sans carte son, rien n'est joué                                    *
 **********************************************************************/
public class CL_AePlayWave extends Thread
{
  private String m_sFile = null ;

  public CL_AePlayWave(String _sFile)
  {
    m_sFile = _sFile ;
    start() ;
  }

  public void run()
  {
    try (AudioInputStream ais = AudioSystem.getAudioInputStream(new File(m_sFile)) ;
         SourceDataLine line = AudioSystem.getSourceDataLine(ais.getFormat()))
    {
      line.open(ais.getFormat()) ;
      line.start() ;
      byte[] data = new byte[4096] ;
      int n = 0 ;
      while ((n = ais.read(data, 0, data.length)) != -1)
        line.write(data, 0, n) ;
      // drain waits for the buffered audio to finish playing; closing the line without it would
      // cut off the end of the sound.
      line.drain() ;
    }
    catch (Exception e)
    {
      // pas de son
    }
  }
}
