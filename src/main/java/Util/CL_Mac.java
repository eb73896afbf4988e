package Util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * @purpose Hardware address of this machine.
 */
public class CL_Mac {

	/**
	 * @purpose The hardware address of the first network interface that has one,
	 * as upper-case hexadecimal pairs joined by "-"; "" where none has one.
	 */
	public static String getMacAddress() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				byte[] mac = interfaces.nextElement().getHardwareAddress();
				if (mac != null && mac.length > 0) {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < mac.length; i++) {
						sb.append(i == 0 ? "" : "-").append(String.format("%02X", mac[i]));
					}
					return sb.toString();
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}
}
