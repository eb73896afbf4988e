/*
 * Runs an update check on its own thread, which the constructor starts. It downloads a version
 * file; if that version is newer than VERSION and differs from the stored AUTOMATICVERSION
 * parameter, it asks the user whether to install it. On yes it downloads the installer for the
 * current platform with a progress dialog, records the version, opens the installer through the
 * desktop and exits the application. The isAutomatic flag only decides whether the user is told
 * when no newer version is found.
 */
package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_Servers;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants {
	boolean isAutomatic = false;
	/**
	 * Each URL field calls CL_Servers.getRandomServer separately, so the two installer URLs need
	 * not name the same server.
	 */
	String URL_AUTO_UPGRADE_WIN = "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/" + SOFTWARE.toLowerCase() + "_win32_setup.exe";
	String PATH_AUTO_UPGRADE_WIN = CL_Path.getDefault() + "Upgrade/" + SOFTWARE.toLowerCase() + "_win32_setup.exe";
	String URL_AUTO_UPGRADE_OTHER = "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/java_" + SOFTWARE.toLowerCase() + "_install.jar";
	String PATH_AUTO_UPGRADE_OTHER = CL_Path.getDefault() + "Upgrade/java_" + SOFTWARE.toLowerCase() + "_install.jar";


	public CL_AutomaticUpgradeThread(boolean _isAutomatic) {
		isAutomatic = _isAutomatic;
		start();
	}
	
	@Override
	public void run() {
		// If the version file cannot be fetched, the check ends without any message.
		if (CL_HTTPGetFile.getFile("https://www.vendor.example/UPGRADE/easydesktopip.txt", PATH_UPGRADE)) {
			if (CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, VERSION)) {
				int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_Translations.translateByID(23, CL_Application.m_sLang), SOFTWARE + " " + CL_UpgradeSoftwares.VERSIONUPGRADE, JOptionPane.YES_NO_OPTION);
				if (n == JOptionPane.YES_OPTION) {
					if (System.getProperty("os.name").toLowerCase().contains("win")) {
						if (CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_WIN, PATH_AUTO_UPGRADE_WIN)) {
							// Storing the version makes versionIsHigher return false for that same
							// version later, so it is not offered again even if installation does
							// not finish.
							CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
							try {
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
								      try {
									Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_WIN));
									System.exit(0);
								      } catch (IOException e1) { e1.printStackTrace(); }
								}
							} catch (Exception e) {}
							// Reached only when opening the installer fails or is unsupported,
							// since a successful open exits; the message shows the downloaded
							// file's path.
							CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(47, CL_Application.m_sLang) + " " + PATH_AUTO_UPGRADE_WIN), "EasyDesktopIP", JOptionPane.ERROR_MESSAGE);
						}
					}
					else {
						if (CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_OTHER, PATH_AUTO_UPGRADE_OTHER)) {
							CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
							try {
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
								      try {
									Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_OTHER));
									System.exit(0);
								      } catch (IOException e1) { e1.printStackTrace(); }
								}
							} catch (Exception e) {}
							CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(47, CL_Application.m_sLang) + " " + PATH_AUTO_UPGRADE_OTHER), "EasyDesktopIP", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}
			else if (!isAutomatic)
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(26, CL_Application.m_sLang)), "EasyDesktopIP", JOptionPane.ERROR_MESSAGE);
		}
	}
}
