package Upgrade;

import Constants.CL_Constants;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class CL_HTTPGetFile implements CL_Constants {

	/**
	 * Downloads a file, without a progress dialog.
	 * @param address, the file's address
	 * @param localFileName, where it is written
	 * @return true if it was downloaded
	 */
	public static boolean getFile(String address, String localFileName) {
		try (InputStream in = new URL(address).openStream()) {
			Files.copy(in, Paths.get(localFileName), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
