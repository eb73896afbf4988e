package Util;

import java.io.File;

/**
 * @purpose Folder of the program.
 */
public class CL_Path {

	/**
	 * @purpose The program's folder (the working directory), with a trailing separator.
	 */
	public static String getDefault() {
		return System.getProperty("user.dir") + File.separator;
	}
}
