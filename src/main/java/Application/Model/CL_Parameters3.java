package Application.Model;

import Constants.CL_Constants;

import Util.CL_Path;

/**
 * CL_Parameters3.java -
 * Parameters of a new version (XML/PARAMETERS3.XML), where the user's values are laid before it replaces PARAMETERS.XML.
 */
public class CL_Parameters3 implements CL_Constants
{
	private static String XMLFILE = CL_Path.getDefault() + "XML/PARAMETERS3.XML";
	
	public static void updateRecord(String _sName, String _sValue)
	{
		CL_Parameters.updateRecord(XMLFILE, _sName, _sValue);
	}
}
