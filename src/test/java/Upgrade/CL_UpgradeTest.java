/*
 * Tests the upgrade check, the installer download and the licence clock against the local servers.
 * A version file is downloaded and compared with the installed version and the last one offered.
 * The installer is then fetched with progress. The automatic upgrade thread must report an
 * installer it cannot start and then end. Days left and expiry come from the time server's date
 * and the month and year at the end of a licence key.
 */
package Upgrade;

import static Util.CL_TestSupport.answerBox;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import Util.CL_Path;
import Util.CL_Servers;
import Util.CL_TestSupport;
import Util.CL_TimeStamp;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

/**
 * The version check and download, and the time server's date, against the stand-in.
 */
public class CL_UpgradeTest {

	@Before
	public void setUp() throws Exception {
		CL_TestSupport.reset();
	}

	@Test
	public void aHigherVersionIsOfferedUntilTakenAndItsInstallerDownloaded() throws Exception {
		// The expected version is read from the file the server sends, so it is never written into
		// the test.
		String sVersion = CL_TestSupport.stubFile("upgrade/UPGRADE/easydesktopip.txt");
		assertTrue(CL_HTTPGetFile.getFile("https://www.vendor.example/UPGRADE/easydesktopip.txt", CL_Constants.PATH_UPGRADE));
		// versionIsHigher reads the downloaded file and keeps its version in VERSIONUPGRADE. An
		// equal or higher installed version returns false.
		assertTrue(CL_UpgradeSoftwares.versionIsHigher(CL_Constants.PATH_UPGRADE, "2026.0.0"));
		assertEquals(sVersion, CL_UpgradeSoftwares.VERSIONUPGRADE);
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(CL_Constants.PATH_UPGRADE, sVersion));
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(CL_Constants.PATH_UPGRADE, "2027.0.0"));
		// Once AUTOMATICVERSION holds the offered version, that version is not offered again, even
		// over a lower installed one.
		CL_Parameters.set("AUTOMATICVERSION", sVersion);
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(CL_Constants.PATH_UPGRADE, "2026.0.0"));

		String sInstaller = CL_Path.getDefault() + "Upgrade/java_easydesktopip_install.jar";
		assertTrue(CL_HTTPGetFileWithProgress.getFile("https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/java_easydesktopip_install.jar", sInstaller));
		assertEquals(CL_TestSupport.stubFile("upgrade/DOWNLOADS/java_easydesktopip_install.jar"), new String(Files.readAllBytes(Paths.get(sInstaller)), "UTF-8"));
		// A file the server lacks gets a 404, and a version file that is absent gives false.
		assertFalse(CL_HTTPGetFile.getFile("https://www.vendor.example/UPGRADE/missing.txt", CL_Constants.PATH_UPGRADE));
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(CL_Path.getDefault() + "Upgrade/missing.txt", "2026.0.0"));
	}

	@Test
	public void anInstallerThatCannotBeStartedIsReportedAndTheProgramGoesOn() throws Exception {
		CL_AutomaticUpgradeThread thread = new CL_AutomaticUpgradeThread(false);
		// answerBox returns the box's title and text joined by ": ", and answering YES goes on to
		// the download.
		assertEquals("EasyDesktopIP 2026.1.0: A new version is available. Do you want to download it?", answerBox(JOptionPane.YES_OPTION));
		String sInstaller = CL_Path.getDefault() + "Upgrade/java_easydesktopip_install.jar";
		assertEquals("EasyDesktopIP: The installer could not be started. You will find it in: " + sInstaller, answerBox(JOptionPane.OK_OPTION));
		// The ten-second bound makes a stuck thread fail the next assert instead of hanging the
		// run.
		thread.join(10000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void timeLeftCountsFromTheTimeServersDateToTheUsersExpiryMonth() {
		DateTimeFormatter fmt = DateTimeFormatter.ofPattern("MMyyyy");
		LocalDate today = LocalDate.now();
		// For 15 March, the expiry is 1 May, 47 days ahead, and the delta allows one day either
		// way.
		LocalDate expiry = today.plusMonths(2).withDayOfMonth(1);
		assertEquals(ChronoUnit.DAYS.between(today, expiry), CL_TimeStamp.getTimeLeft("EX5-SOMEONE-" + expiry.format(fmt)), 1);
		// GR, EN and SI licences roll on by years
		int iDays = CL_TimeStamp.getTimeLeft("EXGR-SOMEONE-" + today.minusMonths(1).format(fmt));
		assertTrue(iDays > 0 && iDays <= 365);
		// An empty key has no expiry month and gives zero days.
		assertEquals(0, CL_TimeStamp.getTimeLeft(""));
	}

	@Test
	public void aLicenceExpiresOnceTheTimeServersDateReachesItsExpiryMonth() {
		DateTimeFormatter fmt = DateTimeFormatter.ofPattern("MMyyyy");
		LocalDate today = LocalDate.now();
		// The key's month and year alone decide expiry: next month is not expired, last month is.
		CL_RegistryUser.insertKEYS("EX5-SOMEONE-" + today.plusMonths(1).format(fmt), "NOT-A-CODE");
		assertFalse(CL_TimeStamp.isLicenceExpired());
		CL_RegistryUser.insertKEYS("EX5-SOMEONE-" + today.minusMonths(1).format(fmt), "NOT-A-CODE");
		assertTrue(CL_TimeStamp.isLicenceExpired());
	}
}
