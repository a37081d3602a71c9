/*
 * Tracks a 30-day trial and a pirate flag in the user-root Preferences node. insertKEYS records
 * the first-run day and year, verifyKEYS turns them into remaining days and writes a lasting block
 * when none remain, and block, verifyPirate and resetPirate manage the separate pirate key.
 */
package Licence;

import Constants.CL_Constants;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

public class CL_Registry implements CL_Constants
{

	/**
	 * Insert day in registry
	 */
	public static void insertKEYS()
	{
		final GregorianCalendar	calendar = new GregorianCalendar();
		final Preferences		p = Preferences.userRoot();

		// Each key is written only while absent, so later runs keep the first start date.
		if (p.get("ECKEY", ("")).equals("")) p.put("ECKEY", "" + calendar.get(Calendar.DAY_OF_YEAR));
		if (p.get("ECYEARKEY", ("")).equals("")) p.put("ECYEARKEY", "" + calendar.get(Calendar.YEAR));
	}

	/**
	 * Return the remaining days of the 30 day trial, or block all when it has expired.
	 * @return remaining days, 0 if blocked.
	 */
	public static int verifyKEYS()
	{
		final GregorianCalendar	calendar = new GregorianCalendar();
		final int 				nowDay = calendar.get(Calendar.DAY_OF_YEAR);
		final Preferences		p = Preferences.userRoot();
	
		// A stored block returns before any date arithmetic is done.
		if (p.get("ECOKKEY", ("")).equals("BLOCK")) return 0;

		// insertKEYS must have stored both keys first so they parse as integers. In the same year,
		// a start on day 100 checked on day 110 gives 30 - 110 + 100 = 20.
		if ((calendar.get(Calendar.YEAR) == Integer.parseInt(p.get("ECYEARKEY", "")) && (30 - nowDay + Integer.parseInt(p.get("ECKEY", ""))) > 0))
			return 30 - nowDay + Integer.parseInt(p.get("ECKEY", ""));
		else if (calendar.get(Calendar.YEAR) > Integer.parseInt(p.get("ECYEARKEY", "")) && (30 - (nowDay + 365) + Integer.parseInt(p.get("ECKEY", ""))) > 0)
			return 30 - (nowDay + 365) + Integer.parseInt(p.get("ECKEY", ""));
		else
		{
			// With no days left the block is stored, so every later call returns 0 at once.
			p.put("ECOKKEY", "BLOCK");
			return 0;
		}
	}

	/**
	 * Verify if blocked as pirate or not.
	 * @return true if Pirate .
	 */
	public static boolean verifyPirate()
	{
		final Preferences p = Preferences.userRoot();

		if (p.get("ECPIRATEKEY", "").equals("BLOCK")) return true;
		return false;
	}

	public static void resetPirate()
	{
		final Preferences p = Preferences.userRoot();

		p.put("ECPIRATEKEY", "OK");
	}

	public static void block()
	{
		final Preferences p = Preferences.userRoot();

		p.put("ECOKKEY", "BLOCK");
		p.put("ECPIRATEKEY", "BLOCK");
	}
}
