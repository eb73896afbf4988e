package Util;

import Constants.CL_Constants;

import java.text.DateFormat;

/**
 * @purpose Date formats of the program.
 */
public class CL_Dateformat implements CL_Constants {

	public static DateFormat getyyyyMMdd() {
		return DATEFORMATyyyyMMdd;
	}
}
