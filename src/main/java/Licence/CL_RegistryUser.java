/*
 * Saves a user name and licence under two fixed keys in the current user's preferences root, then
 * reads them back separately or passes both to CL_Licence.controlLicence to check them.
 */
package Licence;

import Constants.CL_Constants;

import java.util.prefs.Preferences;

public class CL_RegistryUser implements CL_Constants
{
	public static void insertKEYS(String _strName, String _strLicence)
	{
		final Preferences p = Preferences.userRoot();

		p.put("ECNAMEKEY", 		_strName);
		p.put("ECLICENCEKEY", 	_strLicence);
	}

	public static boolean verifyKEYS()
	{
		final Preferences p = Preferences.userRoot();

		// Keys never set by insertKEYS come back as empty strings, so the check still runs without
		// them.
		return CL_Licence.controlLicence(null, p.get("ECNAMEKEY", ""), p.get("ECLICENCEKEY", ""));
	}

	public static String getName()
	{
		final Preferences p = Preferences.userRoot();

		return p.get("ECNAMEKEY", "");
	}

	public static String getLicence()
	{
		final Preferences p = Preferences.userRoot();

		return p.get("ECLICENCEKEY", "");
	}
}
