/*
 * These tests drive the start-up path and the main window through Swing, calling
 * CL_TestSupport.reset before each test. The first test runs main on a first start, picks the
 * second language, and checks that the choice and the cleared first-start flag are written. It
 * also checks that the licence dialog then appears in that language. The second test clicks each
 * main-window menu item in turn.
 */
package Application;

import static Util.CL_TestSupport.answerBox;
import static Util.CL_TestSupport.find;
import static Util.CL_TestSupport.member;
import static Util.CL_TestSupport.onEdt;
import static Util.CL_TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Help.CL_AboutDialog;

import Licence.CL_LicenceDialog;

import Options.CL_StartLangDialog;

import SplashScreen.CL_SplashScreen;

import Translate.CL_TranslateDialog;

import Util.CL_TestSupport;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

/**
 * The first start and the main window.
 */
public class CL_ApplicationTest {

	@Before
	public void setUp() throws Exception {
		CL_TestSupport.reset();
	}

	@Test
	public void firstStartWritesTheLanguageChosenAndShowsTheLicenceDialogInIt() throws Exception {
		// The prepared parameters have FIRSTSTART "true", so main takes the language-dialog branch
		// instead of start.
		CL_Application.main(new String[0]);
		CL_StartLangDialog dlgLang = waitFor(CL_StartLangDialog.class);
		JComboBox<String> cboLang = member(dlgLang, "m_cboLang");
		// The two entries follow the order of LANGUAGES.XML, so index 1 is the French entry.
		assertEquals(2, cboLang.getItemCount());
		assertEquals("Français", cboLang.getItemAt(1));
		// Once main has passed its end, the splash has been disposed and none may still be
		// showing.
		for (Window w : Window.getWindows()) {
			assertFalse(w instanceof CL_SplashScreen && w.isShowing());
		}

		onEdt(() -> { cboLang.setSelectedIndex(1); find(dlgLang.getContentPane(), JButton.class, "Save").doClick(); }, false);
		CL_LicenceDialog dlgLicence = waitFor(CL_LicenceDialog.class);
		// The licence dialog text is French, which shows that start re-reads LANG after the
		// language dialog wrote "FRA".
		assertEquals("Enregistrement de la licence", dlgLicence.getTitle());
		assertNotNull(find(dlgLicence.getContentPane(), JButton.class, "30 jours restants (Démo)"));
		assertEquals("FRA", CL_Parameters.get("LANG"));
		assertEquals("false", CL_Parameters.get("FIRSTSTART"));
		assertFalse(dlgLang.isVisible());
	}

	@Test
	public void mainWindowMenusOpenTheTranslationSettingsAboutAndTheVersionCheck() throws Exception {
		// Points the automatic-version parameter at a stub file, so the check at the end gives a
		// known answer.
		CL_Parameters.set("AUTOMATICVERSION", CL_TestSupport.stubFile("upgrade/UPGRADE/easydesktopip.txt"));
		CL_Controller controller = new CL_Controller();
		CL_Application.m_controller = controller;
		onEdt(() -> controller.setVisible(true), true);
		// The title is SOFTWARE, a space and VERSION.
		assertEquals("EasyDesktopIP 2026.0.0", controller.getTitle());
		JMenuBar mnb = controller.getJMenuBar();

		onEdt(mnb.getMenu(0).getItem(0)::doClick, true);
		CL_TranslateDialog dlgTranslate = waitFor(CL_TranslateDialog.class);
		// Hiding the dialog and clicking the item again must show the dialog created on the first
		// click, not a new one.
		onEdt(() -> { dlgTranslate.setVisible(false); mnb.getMenu(0).getItem(0).doClick(); }, true);
		assertSame(dlgTranslate, waitFor(CL_TranslateDialog.class));

		onEdt(mnb.getMenu(1).getItem(0)::doClick, false);
		CL_AboutDialog dlgAbout = waitFor(CL_AboutDialog.class);
		assertNotNull(find(dlgAbout.getContentPane(), JLabel.class, "Version 2026.0.0"));
		// With no stored user, the label holds only its prefix and uninstall stays disabled.
		assertEquals("User: ", ((JLabel) member(dlgAbout, "m_lblUser")).getText());
		assertFalse(((JButton) member(dlgAbout, "m_btnUninstall")).isEnabled());

		onEdt(mnb.getMenu(1).getItem(1)::doClick, true);
		// The menu check runs with false and reports that nothing newer is available.
		assertEquals("EasyDesktopIP: No new version is available.", answerBox(JOptionPane.OK_OPTION));
	}
}
