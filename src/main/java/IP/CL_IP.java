package IP;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * @purpose Activation client: records or removes this installation on the activation server.
 */
public class CL_IP implements CL_Constants {

	//
	// PRIVATE MEMBERS
	//
	private static int m_iCount = 0;
	private static int m_iMax = 0;

	/**
	 * @purpose Records this installation for the user and the licence.
	 */
	public static void install(String _sUser, String _sCode) {
		callServer("INSTALL", _sUser, _sCode);
	}

	/**
	 * @purpose Removes this installation of the user and the licence.
	 * @return the installations counted after it, 9999 where the server refuses, 999999 where it can't be reached.
	 */
	public static int uninstall(String _sUser, String _sCode) {
		callServer("UNINSTALL", _sUser, _sCode);
		return m_iCount;
	}

	/**
	 * @purpose Installations counted by the last call; 9999 refused, 999999 server out of reach.
	 */
	public static int getCount() {
		return m_iCount;
	}

	/**
	 * @purpose Installations allowed, read by the last call; 9999 refused, 999999 server out of reach.
	 */
	public static int getMax() {
		return m_iMax;
	}

	/**
	 * @purpose Sends the action with this machine's key and reads back [COUNT]n[/COUNT][MAX]n[/MAX].
	 */
	private static void callServer(String _sAction, String _sUser, String _sCode) {
		try {
			URL url = new URL(URL_INSTALL + "ACTION=" + _sAction
					+ "&USER=" + URLEncoder.encode(_sUser, "UTF-8")
					+ "&CODE=" + URLEncoder.encode(_sCode, "UTF-8")
					+ "&KEY=" + URLEncoder.encode(CL_RegistryUser.getLocalHostName(), "UTF-8"));
			String sLines;
			try (InputStream in = url.openStream()) {
				sLines = new String(in.readAllBytes(), "UTF-8");
			}
			if (sLines.indexOf("[COUNT]") > 0 && sLines.indexOf("[MAX]") > 0) {
				m_iCount = Integer.parseInt(sLines.substring(sLines.indexOf("[COUNT]") + 7, sLines.indexOf("[/COUNT]")));
				m_iMax = Integer.parseInt(sLines.substring(sLines.indexOf("[MAX]") + 5, sLines.indexOf("[/MAX]")));
			} else {
				m_iCount = 9999;
				m_iMax = 9999;
			}
		} catch (Exception e) {
			m_iCount = 999999;
			m_iMax = 999999;
		}
	}
}
