/*
 * Compares the date parsed from the BASE parameter with the current time. getMinDate returns the
 * earlier of the two and getMaxDate the later, and each falls back to the current time when
 * parsing fails.
 */
package Util;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Date;

public class CL_Base implements CL_Constants
{
  public CL_Base()
  {
  }
  
  public static Date getMinDate()
  {
    Date d1=null ;
    Date d2 = new Date() ;
    try 
    {
      d1 = DATEFORMATyyyyMMdd.parse(CL_Parameters.get("BASE")) ;
    }
    catch (ParseException e) 
    { 
      return d2 ;
    }
    // When both dates are equal, the current time is returned.
    if (d1.before(d2))
      return d1 ;
    else
      return d2 ;
  }

  public static Date getMaxDate()
  {
    Date d1=null ;
    Date d2 = new Date() ;
    try 
    {
      d1 = DATEFORMATyyyyMMdd.parse(CL_Parameters.get("BASE")) ;
    }
    catch (ParseException e) 
    { 
      return d2 ;
    }
    if (d1.after(d2))
      return d1 ;
    else
      return d2 ;
  }

}
