/*
 * These tests cover the licence dialog, the trial counter, the licence check, the stored licence
 * and the activation client. Each test calls CL_TestSupport.reset and sets
 * CL_Application.m_controller to null first. Dialogs are driven on the event thread, and message
 * boxes are read and answered through answerBox.
 */
package Licence;

import static Util.CL_TestSupport.answerBox;
import static Util.CL_TestSupport.boxShowing;
import static Util.CL_TestSupport.find;
import static Util.CL_TestSupport.member;
import static Util.CL_TestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;

import Help.CL_AboutDialog;

import IP.CL_IP;

import Util.CL_TestSupport;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * The licence dialog, the 30-day trial, the licence check and the activation, on a fresh preferences root.
 */
public class CL_LicenceTest {

	/**
	 * A user in the dash-separated form the licence code checks, long enough to pass the length
	 * test that the shorter user at the licence-check test fails.
	 */
	private static final String USER = "EX5-SOMEONE-122030";

	@Before
	public void setUp() throws Exception {
		CL_TestSupport.reset();
		CL_Application.m_controller = null;
	}

	@Test
	public void demoOpensTheMainWindowWhichChecksForANewVersion() throws Exception {
		CL_Controller controller = new CL_Controller();
		CL_LicenceDialog dlg = new CL_LicenceDialog(controller);
		JButton btnDemo = find(dlg.getContentPane(), JButton.class, "30 days left (Demo)");
		onEdt(() -> dlg.setVisible(true), true);
		// Demo hides the dialog and shows the controller, whose initialize starts the automatic
		// check. The box is answered No, so no download follows.
		onEdt(btnDemo::doClick, true);
		assertFalse(dlg.isVisible());
		assertTrue(controller.isShowing());
		// The box names the version read from the stub file.
		assertEquals("EasyDesktopIP " + CL_TestSupport.stubFile("upgrade/UPGRADE/easydesktopip.txt")
				+ ": A new version is available. Do you want to download it?", answerBox(JOptionPane.NO_OPTION));
	}

	@Test
	public void saveDoesNothingWhileAFieldIsEmptyAndRefusesAWrongCode() throws Exception {
		CL_LicenceDialog dlg = new CL_LicenceDialog(new CL_Controller());
		JButton btnSave = find(dlg.getContentPane(), JButton.class, "Save");
		JTextField txtUser = member(dlg, "m_TxtUser");
		JTextField txtCode = member(dlg, "m_TxtCode");
		// With the code still empty, Save shows no box, yet it has already trimmed the spaces from
		// the user field.
		onEdt(() -> { dlg.setVisible(true); txtUser.setText(" " + USER + " "); btnSave.doClick(); }, true);
		assertFalse(boxShowing());
		assertEquals(USER, txtUser.getText());

		// A code that does not match the user gives an error box and keeps the dialog open.
		// Nothing is stored, the copy is not marked as a pirate, and TRYS stays "false".
		onEdt(() -> { txtCode.setText("ABC-ABC-ABC-ABC"); btnSave.doClick(); }, false);
		assertEquals("EasyDesktopIP: The user or the code is not valid.", answerBox(JOptionPane.OK_OPTION));
		assertTrue(dlg.isShowing());
		assertEquals("", CL_RegistryUser.getName());
		assertFalse(CL_Registry.isPirate());
		assertEquals("false", CL_Parameters.get("TRYS"));
	}

	@Test
	public void aBlockedCopyIsToldSoBeforeTheDialog() throws Exception {
		// Blocking happens before start, so start shows the blocked message and then this same
		// dialog.
		CL_Registry.blockPirate();
		CL_LicenceDialog dlg = new CL_LicenceDialog(new CL_Controller());
		onEdt(dlg::start, false);
		assertEquals("EasyDesktopIP: This copy has been blocked. Please contact the support.", answerBox(JOptionPane.OK_OPTION));
		assertTrue(CL_TestSupport.waitFor(CL_LicenceDialog.class) == dlg);
	}

	@Test
	public void trialCountsThirtyDaysAcrossAYearsEndThenStaysBlocked() {
		Preferences p = Preferences.userRoot();
		Calendar now = new GregorianCalendar();
		// insertKEYS records today as the install day, so the count starts at the full 30.
		CL_Registry.insertKEYS();
		assertEquals(30, CL_Registry.verifyKEYS());
		// installed ten days ago, in the year before
		p.put("EXYEARKEY", (now.get(Calendar.YEAR) - 1) + "");
		// EXKEY holds a day of the year and EXYEARKEY a year. For day d last year at d + 355, and
		// a 365-day year, 365 - (d + 355) + d = 10 days have passed, so 20 remain.
		p.put("EXKEY", (now.get(Calendar.DAY_OF_YEAR) + 355) + "");
		assertEquals(20, CL_Registry.verifyKEYS());
		// installed a year ago
		p.put("EXKEY", now.get(Calendar.DAY_OF_YEAR) + "");
		assertEquals(0, CL_Registry.verifyKEYS());
		// Moving the year to this one would read as a fresh install, yet the count stays 0 once it
		// has run out.
		p.put("EXYEARKEY", now.get(Calendar.YEAR) + "");
		assertEquals(0, CL_Registry.verifyKEYS());
	}

	@Test
	public void controlLicenceRefusesShortUsersAndCodesThatDoNotMatch() {
		// A user shorter than the expected form fails even before the code is compared, and
		// neither refusal marks the copy as a pirate.
		assertFalse(CL_Licence.controlLicence(null, "EX5-A-1230", "ABC-ABC-ABC-ABC"));
		assertFalse(CL_Licence.controlLicence(null, USER, "ABC-ABC-ABC-ABC"));
		assertFalse(CL_Registry.isPirate());
	}

	@Test
	public void aStoredLicenceIsKeptEncodedShownInAboutAndRefusedWhenItsCodeDoesNotMatch() throws Exception {
		// The user and code are stored encoded: the getters give back the plain text, the
		// preferences value does not contain the name, and CRYPTO_A in LICENCE.XML gets a value.
		CL_RegistryUser.insertKEYS(USER, "ABC-ABC-ABC-ABC");
		assertEquals(USER, CL_RegistryUser.getName());
		assertEquals("ABC-ABC-ABC-ABC", CL_RegistryUser.getLicence());
		assertFalse(Preferences.userRoot().get("EXNAMEKEY", "").contains("SOMEONE"));
		assertFalse(CL_Licences.get("CRYPTO_A").isEmpty());

		CL_AboutDialog dlgAbout = new CL_AboutDialog();
		dlgAbout.initialize();
		// About shortens the user to its first and last dash-separated parts joined by "*", so
		// "EX5-SOMEONE-122030" becomes "EX5*122030".
		assertEquals("User: EX5*122030", ((JLabel) member(dlgAbout, "m_lblUser")).getText());
		assertTrue(((JButton) member(dlgAbout, "m_btnUninstall")).isEnabled());

		// The stored code does not match the user, so the check fails. resetKEYS then clears the
		// name and CRYPTO_B in LICENCE.XML.
		assertFalse(CL_RegistryUser.verifyKEYS());
		CL_RegistryUser.resetKEYS();
		assertEquals("", CL_RegistryUser.getName());
		assertEquals("", CL_Licences.get("CRYPTO_B"));
	}

	@Test
	public void theActivationServerRefuses() {
		// The answer reaches callServer without the [COUNT] and [MAX] markers, so both values read
		// 9999 rather than the 999999 of an unreachable server.
		CL_IP.install(USER, "ABC-ABC-ABC-ABC");
		assertEquals(9999, CL_IP.getCount());
		assertEquals(9999, CL_IP.getMax());
		// uninstall returns the count set by its own call.
		assertEquals(9999, CL_IP.uninstall(USER, "ABC-ABC-ABC-ABC"));
	}
}
