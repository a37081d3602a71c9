/*
 * Picks the display date format: the day-first constants when the DATEFORMAT_IS_FR parameter reads
 * "true" in any case, otherwise the month-first ones.
 */
package Util;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import java.text.DateFormat;

/**********************************************************************
 * Format des dates affichées, selon le paramètre DATEFORMAT_IS_FR    *
 **********************************************************************/
public class CL_DATEFORMAT implements CL_Constants
{
  public static DateFormat getddMMyyyyHHmm()
  {
    return isFR() ? DATEFORMATddMMyyyyHHmm : DATEFORMATMMddyyyyHHmm ;
  }

  public static DateFormat getddMMyyyyHHmmss()
  {
    return isFR() ? DATEFORMATddMMyyyyHHmmss : DATEFORMATMMddyyyyHHmmss ;
  }

  private static boolean isFR()
  {
    // The parameters file is read on each call; a missing parameter gives null, which parseBoolean
    // turns into false.
    return Boolean.parseBoolean(CL_Parameters.get("DATEFORMAT_IS_FR")) ;
  }
}
