/*
 * Shared application constants: version and product name, fonts, date patterns, web addresses, an
 * upgrade file path and registry key names. As interface fields they are implicitly public static
 * final, so an implementing class, as the about dialog is, reads them unqualified. Non-constant
 * values, such as PATH_UPGRADE from CL_Path.getDefault(), are computed once when the interface is
 * first initialized.
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants {
	
	// VERSION
	String VERSION = "2026.0.0";
	String SOFTWARE = "EasyDesktopIP";
	
	// SPECIFIC
	String PREFIX1 = "EX";
		
	// FONTS
	Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS",Font.PLAIN,11); 
	/**
	 * If this family is not installed, the java.awt.Font constructor falls back to the default
	 * logical font, so size and style still apply.
	 */
	Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS",Font.PLAIN,12); 
	Font FONT_ARIAL_PLAIN_13 = new Font("Arial Unicode MS",Font.PLAIN,13); 
	Font FONT_ARIAL_PLAIN_14 = new Font("Arial Unicode MS",Font.PLAIN,14); 
	Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS",Font.PLAIN,16); 
	Font FONT_ARIAL_PLAIN_62 = new Font("Arial Unicode MS",Font.PLAIN,62); 

	Font FONT_ARIAL_BOLD_11 = new Font("Arial Unicode MS",Font.BOLD,11); 
	Font FONT_ARIAL_BOLD_12 = new Font("Arial Unicode MS",Font.BOLD,12); 
	Font FONT_ARIAL_BOLD_13 = new Font("Arial Unicode MS",Font.BOLD,13); 
	Font FONT_ARIAL_BOLD_14 = new Font("Arial Unicode MS",Font.BOLD,14);
	Font FONT_ARIAL_BOLD_16 = new Font("Arial Unicode MS",Font.BOLD,16);
	Font FONT_ARIAL_BOLD_18 = new Font("Arial Unicode MS",Font.BOLD,18);
	Font FONT_ARIAL_BOLD_20 = new Font("Arial Unicode MS",Font.BOLD,20);
	Font FONT_ARIAL_BOLD_24 = new Font("Arial Unicode MS",Font.BOLD,24); 
	Font FONT_ARIAL_BOLD_32 = new Font("Arial Unicode MS",Font.BOLD,32); 

	Font FONT_COURIER_PLAIN_12 = new Font("Courier", Font.PLAIN, 12); 
	
	// DATE FORMAT
	DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
	/**
	 * Each DateFormat here is a single instance created at interface initialization, so every
	 * class using a pattern shares the same object.
	 */
	DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");
	DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
	DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Day precedes month in this pattern, as in the other yyyyddMM variants below; formatting with
	 * one order and parsing with the other swaps day and month.
	 */
	DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
	DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
	DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
	DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
	DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
	DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
	DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");
	
	// URL
	String URL_DOWNLOADS = "https://www.softwarevendor.example/downloads.aspx?LANGUAGE=";
	/**
	 * Most of these addresses end in a query parameter name, so callers append the value; the
	 * about dialog appends CL_Application.m_sLang to URL_EUROPESOFTWARES and URL_SUPPORT.
	 */
	String URL_EUROPESOFTWARES = "https://www.softwarevendor.example/default.aspx?LANGUAGE=";
	String URL_SOFTWARE = "https://www.softwarevendor.example/shareware-windows-macintosh-linux-solaris-easydesktopip/easydesktopip.aspx?LANGUAGE=";
	String URL_INSTALL = "https://activ.softwarevendor.example/install.aspx?";
	String URL_SUPPORT = "https://e-commerce-support.softwarevendor.example/default.aspx?LANGUAGE=";
	/**
	 * Both operands are constant strings, so PREFIX1 is joined at compile time and only the
	 * language value is left for the caller.
	 */
	String URL_ADVERTISING = "https://redirections.softwarevendor.example/redirections.aspx?SOFTWARE=" + PREFIX1 + "&LANGUAGE=";
	String URL_UPGRADE = "https://www.softwarevendor.example/UPGRADE/easydesktopip.txt";
	String URL_TRANSLATE = "https://www.softwarevendor.example/translation-international-artificial-intelligence/ia_translation.aspx?LANGUAGE=";

	// PATH
	String PATH_UPGRADE = CL_Path.getDefault() + "Upgrade/easydesktopip.txt";

	// KEY REGISTRY
	String KEY = "EXKEY";
	/**
	 * Each key literal starts with the same two letters as PREFIX1 but is not built from it, so
	 * changing PREFIX1 leaves these names unchanged.
	 */
	String YEARKEY = "EXYEARKEY";	
	String OKKEY = "EXOKKEY";	
	String NAMEKEY = "EXNAMEKEY";	
	String LICENCEKEY = "EXLICENCEKEY";
	String HTTPKEY = "EXHTTPKEY";
	String DECLAREDKEY = "EXDECLAREDKEY";	
	String PIRATEKEY = "EXPIRATEKEY";
}
