/*
 * Gathers shared application constants in an interface, so implementing classes can use them
 * without qualification: the software name and prefix, AWT fonts, date formats, remote URLs, local
 * file paths and registry key names. Every field is implicitly public, static and final. The
 * non-literal values (fonts, formats and paths) are built once, when the interface is initialised.
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * <p>Titre : CL_Constants</p>
 * <p>Description : Constants</p>
**/

public interface CL_Constants {

	/**
	 * These String literals are compile-time constants, so classes that use them get the value
	 * copied in when they are compiled, and they must be recompiled if a value here changes.
	 */
	public static final String VERSION = "2012.0.3";
	public static final String SOFTWARE = "EmailChecker5";
	public static final String PREFIX = "EC";
	
	/** FONT */
	public static final Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS", Font.PLAIN, 11);
	/**
	 * If the named font family is not installed, AWT falls back to a default logical font, so the
	 * size and style hold but the face may differ.
	 */
	public static final Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS", Font.PLAIN, 12);
	public static final Font FONT_ARIAL_PLAIN_14 = new Font("Arial Unicode MS", Font.PLAIN, 14);
	public static final Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS", Font.PLAIN, 16);
	public static final Font FONT_ARIAL_BOLD_11 = new Font("Arial Unicode MS", Font.BOLD, 11);
	public static final Font FONT_ARIAL_BOLD_12 = new Font("Arial Unicode MS", Font.BOLD, 12);
	public static final Font FONT_ARIAL_BOLD_14 = new Font("Arial Unicode MS", Font.BOLD, 14);
	public static final Font FONT_ARIAL_BOLD_16 = new Font("Arial Unicode MS", Font.BOLD, 16);
	public static final Font FONT_ARIAL_BOLD_18 = new Font("Arial Unicode MS", Font.BOLD, 18);
	public static final Font FONT_ARIAL_BOLD_20 = new Font("Arial Unicode MS", Font.BOLD, 20);
	public static final Font FONT_ARIAL_BOLD_24 = new Font("Arial Unicode MS", Font.BOLD, 24);
	
	public static final Font FONT_COURIER_PLAIN_12 = new Font("Courier", Font.PLAIN, 12);

	/** DATEFORMAT */
	public static final DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm"); 
	/**
	 * HH is the 24-hour clock. Patterns that differ only in field order are not interchangeable:
	 * day 05 of month 03 is written 0305 by yyyyMMdd and 0503 by yyyyddMM, so a string must be
	 * parsed with the same pattern that wrote it.
	 */
	public static final DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");
	public static final DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
	public static final DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
	public static final DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
	public static final DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
	public static final DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
	public static final DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	public static final DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	public static final DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	public static final DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public static final DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
	public static final DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
	public static final DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
	public static final DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");
	
	/** INTERNET */
	public static final String URL_EUROPESOFTWARES = "http://www.vendor.example/default.aspx?l=";
	/**
	 * Values ending in ? or ?l= are query prefixes, so a caller appends parameters to them; the
	 * others name a complete file.
	 */
	public static final String URL_SOFTWARE = "http://www.vendor.example/emailchecker5/emailchecker5.aspx?l=";
	public static final String URL_INSTALLED = "http://www.vendor.example/IP/installations.aspx?";
	public static final String URL_EXPIRES = "http://www.vendor.example/IP/expires.aspx?";
	public static final String URL_UPGRADE = "http://www.vendor.example/upgrade/emailchecker5.txt";
	public static final String URL_PIRATES = "http://www.vendor.example/pirates/ECPIRATES.XML";		

	/** PATH */
	public static final String PATH_UPGRADE = CL_Path.getDefault() + "Upgrade/emailchecker5.txt";
	/**
	 * Unlike the literals above, these paths are computed from CL_Path.getDefault() at interface
	 * initialisation. The relative part is appended with no separator, so getDefault() must end
	 * with one.
	 */
	public static final String PATH_PIRATES = CL_Path.getDefault() + "XML/CONFIGURATIONS.XML";

	/** REGISTRY */
	public static final String KEY = "ECKEY";
	/**
	 * Each key spells out the EC prefix literally, so changing PREFIX does not change these names.
	 */
	public static final String YEARKEY = "ECYEARKEY";
	public static final String OKKEY = "ECOKKEY";
	public static final String NAMEKEY = "ECNAMEKEY";
	public static final String LICENCEKEY = "ECLICENCEKEY";
	public static final String PIRATEKEY = "ECPIRATEKEY";
	public static final String DECLAREDKEY = "ECDECLAREDKEY";
}
