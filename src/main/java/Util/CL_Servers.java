package Util;

import java.util.Random;

/**
 * @purpose Download servers of the vendor.
 */
public class CL_Servers {

	private static final String[] SERVERS = { "www.softwarevendor.example", "www.vendor.example" };

	/**
	 * @purpose One of the download servers, chosen at random.
	 */
	public static String getRandomServer() {
		return SERVERS[new Random().nextInt(SERVERS.length)];
	}
}
