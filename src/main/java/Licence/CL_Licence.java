package Licence;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;
import IP.CL_IPTraces;

import Pirates.CL_PiratesDlg;

import Util.CL_Base;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Validates a user name and code pair by deriving a four-part checksum from the name and comparing
 * it with the code, then applies rules based on the name's prefix. On a matching code, a name
 * without the EC prefix, a non-positive number after the prefix, or an exception in a rule leads
 * to one sequence: set TRYS, report the user with licence value PIRATE, call CL_Registry.block,
 * show CL_PiratesDlg for 30 seconds and exit the JVM. For EC names, a positive remote expiry check
 * calls CL_Registry.block and returns false.
 */
public class CL_Licence implements CL_Constants {

	// Licence controls
	public static boolean controlLicence(CL_LicenceDialog _licenceDlg, String _user, String _code) {

		int intCodeEntered1 = 0;
		int intCodeEntered2 = 0;
		int intCodeEntered3 = 0;
		int intCodeEntered4 = 0;

		// Names of 10 characters or fewer are rejected before any checksum work, so the shortest
		// accepted name has 11 characters.
		if (_user.length()<=10)
		{
			return false;
		}

		// Each part sums, over every char, the char code times a multiplier plus an offset:
		// multipliers 1, 8, 3, 7 and offsets 4, 5, 6, 7. For example, 'A' (65) adds 69, 525, 201
		// and 462 to the four parts.
		for( int i=0; i < _user.length(); i++)
		{
			char c = _user.charAt(i);
			int j = c;
			intCodeEntered1 += ((j * 1) + 4);
		}
		for( int i=0; i < _user.length(); i++)
		{
			char c = _user.charAt(i);
			int j = c;
			intCodeEntered2 += ((j * 8) + 5);
		}
		for( int i=0; i < _user.length(); i++)
		{
			char c = _user.charAt(i);
			int j = c;
			intCodeEntered3 += ((j * 3) + 6);
		}
		for( int i=0; i < _user.length(); i++)
		{
			char c = _user.charAt(i);
			int j = c;
			intCodeEntered4 += ((j * 7) + 7);
		}
		// The parts are plain decimal joined by hyphens, so a valid code looks like n1-n2-n3-n4
		// with no padding.
		String strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;
		
		// Concatenating "" turns a null code into the text "null", so a null code fails to match
		// here instead of throwing.
		String strCode = _code + "";
		if (strCode.equals(strCodeEntered))
		{
			try 
			{
				// For EC names, the segment from index 2 up to the first hyphen picks the branch.
				// A name with no hyphen makes indexOf return -1, substring then throws, and the
				// catch below takes the blocking path.
				if (!_user.startsWith("EC")) 
				{
					// Mark access for allow pirates
					CL_Parameters.set("TRYS","true");
					
					// Insert IP in the warehouse
					CL_IP.insertIP(_user, "PIRATE");

					// Register for permanently block
					CL_Registry.block();

					if (_licenceDlg != null)
					{
						_licenceDlg.setVisible(false);
					}
					CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
					piratesDlg.setVisible(true);
					// The explicit update paints the dialog at once, because this thread then
					// sleeps 30 seconds and exits without returning.
					piratesDlg.update(piratesDlg.getGraphics());
					try {
						Thread.sleep(30000);
					} catch (InterruptedException e1) {}
					piratesDlg.setVisible(false);
					System.exit(0);
				} 
				else 
				{
					// GR, EN and SI licences end with an MMyyyy date
					if (_user.substring(2,_user.indexOf("-")).equals("GR") || _user.substring(2,_user.indexOf("-")).equals("EN") || _user.substring(2,_user.indexOf("-")).equals("SI"))
					{
						GregorianCalendar calendar = new GregorianCalendar();
						try {
							// The last six characters are parsed with the shared MMyyyy format. A
							// parse failure accepts the licence at once and skips the expiry
							// checks.
							calendar.setTime(DATEFORMATMMyyyy.parse(_user.substring(_user.length() - 6)));
						} catch (Exception e) {
							return true;
						}

						// Moves the licence date forward one year at a time until it is no earlier
						// than CL_Base.getMaxDate(). Example: licence 04-2020 and max date 15 Mar
						// 2024 stop at 1 Apr 2024; one month back is 1 Mar 2024, which is still
						// earlier, so insertIP2 is called.
						while (calendar.getTime().before(CL_Base.getMaxDate()))
						{
							calendar.add(Calendar.YEAR, 1);
						}
						calendar.add(Calendar.MONTH, -1);
						if (calendar.getTime().before(CL_Base.getMaxDate()))
						{
							CL_IP.insertIP2(_user);
						}

						if (CL_IPTraces.isExpired(_user))
						{
							// Register for permanently block
							CL_Registry.block();

							return false;
						}
					} else if (_user.substring(3,_user.indexOf("-")).startsWith("0")) {
						// The text from index 3 to the hyphen is parsed as an int. Zero or less
						// blocks, a non-number throws into the catch, and otherwise only the
						// remote expiry check applies.
						if (Integer.parseInt(_user.substring(3,_user.indexOf("-")))<=0)
						{
							// Mark access for allow pirates
							CL_Parameters.set("TRYS","true");
							
							// Insert IP in the warehouse
							CL_IP.insertIP(_user, "PIRATE");

							// Register for permanently block
							CL_Registry.block();

							if (_licenceDlg != null)
							{
								_licenceDlg.setVisible(false);
							}
							CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
							piratesDlg.setVisible(true);
							piratesDlg.update(piratesDlg.getGraphics());
							try {
								Thread.sleep(30000);
							} catch (InterruptedException e1) {}
							piratesDlg.setVisible(false);
							System.exit(0);
						}
						else if (CL_IPTraces.isExpired(_user))
						{
							// Register for permanently block
							CL_Registry.block();

							return false;
						}
					} else {
						// The segment from index 2 to the hyphen must parse to a positive int. A
						// non-numeric segment throws NumberFormatException into the catch below
						// and takes the blocking path.
						if (Integer.parseInt(_user.substring(2,_user.indexOf("-")))<=0)
						{
							// Mark access for allow pirates
							CL_Parameters.set("TRYS","true");

							// Insert IP in the warehouse
							CL_IP.insertIP(_user, "PIRATE");

							// Register for permanently block
							CL_Registry.block();

							if (_licenceDlg != null)
							{
								_licenceDlg.setVisible(false);
							}
							CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
							piratesDlg.setVisible(true);
							piratesDlg.update(piratesDlg.getGraphics());
							try {
								Thread.sleep(30000);
							} catch (InterruptedException e1) {}
							piratesDlg.setVisible(false);
							System.exit(0);
						}
						else if (CL_IPTraces.isExpired(_user))
						{
							// Register for permanently block
							CL_Registry.block();

							return false;
						}
					}
				}
			} 
			catch (Exception e)
			{
				// Mark access for allow pirates
				CL_Parameters.set("TRYS","true");

				// Insert IP in the warehouse
				CL_IP.insertIP(_user, "PIRATE");

				// Register for permanently block
				CL_Registry.block();

				if (_licenceDlg != null)
				{
					_licenceDlg.setVisible(false);
				}
				CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
				piratesDlg.setVisible(true);
				piratesDlg.update(piratesDlg.getGraphics());
				try {
					Thread.sleep(30000);
				} catch (InterruptedException e1) {}
				piratesDlg.setVisible(false);
				System.exit(0);
			}
			// Reached when the code matches and no rule blocked or exited, including when the
			// remote expiry check returned false.
			return true;
		}
		return false;
	}
}
