package Util;

import java.io.IOException;

/********************************************************
 * Execution de processus                               *
 * ******************************************************/
public class CL_Execute
{
  public static void command(String url)
  {
    try
    {
      if (CL_Browser.IsOSWindows())
        Runtime.getRuntime().exec(url);
      else
    	Runtime.getRuntime().exec("javaw -jar "+url);  
    }
    catch (IOException e)
      { ; }
  }
}
