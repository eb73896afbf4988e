/*
 * Tests the translation settings dialog and the online translation client against the local server
 * in stubs. A reference's credit count decides whether incoming translation can be switched on.
 * Save writes the dialog's choices into CL_Parameters, and a new dialog reads them back. GET and
 * POST translations each spend one credit. The tests reach the dialog's private fields through
 * member, and run clicks on the event thread, waiting for them to finish before asserting.
 */
package Translate;

import static Util.CL_TestSupport.find;
import static Util.CL_TestSupport.member;
import static Util.CL_TestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Model.CL_Parameters;
import Application.View.CL_ViewDialog;

import Util.CL_TestSupport;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * The translation settings with the ESREF credit check, and online translation, against the stand-in.
 */
public class CL_TranslateTest {

	private static final String ESREF = "ESREF-DEMO-0001";

	@Before
	public void setUp() throws Exception {
		// Disposes windows, recopies the program's files and clears preferences, so parameters
		// saved by one test never reach the next.
		CL_TestSupport.reset();
	}

	@Test
	public void esrefCreditsAreShownForAKnownReferenceAndAnUnknownOneIsCleared() throws Exception {
		CL_TranslateDialog dlg = new CL_TranslateDialog(new CL_ViewDialog());
		JTextField txtESREF = member(dlg, "m_txtESREF");
		JButton btnSaveCount = member(dlg, "m_btnSaveCount");
		JLabel lblCount = member(dlg, "m_lblCount");
		JCheckBox chkIsTranslateIN = member(dlg, "m_chkIsTranslateIN");
		assertFalse(chkIsTranslateIN.isEnabled());

		// Passing true makes onEdt wait, so the label and the field are updated before the asserts
		// read them.
		onEdt(() -> { txtESREF.setText("ESREF-UNKNOWN"); btnSaveCount.doClick(); }, true);
		// An unknown reference shows "> 0", its text is cleared, and incoming translation stays
		// disabled.
		assertEquals("> 0", lblCount.getText());
		assertEquals("", txtESREF.getText());
		assertFalse(chkIsTranslateIN.isEnabled());

		onEdt(() -> { txtESREF.setText(ESREF); btnSaveCount.doClick(); }, true);
		// The pattern accepts only a count from 1 up with no leading zero, so "> 0" fails it.
		assertTrue(lblCount.getText().matches("> [1-9][0-9]*"));
		assertFalse(txtESREF.isEnabled());
		assertTrue(chkIsTranslateIN.isEnabled());
	}

	@Test
	public void saveMarksATranslatorMissingThenWritesWhatTheDialogShowsAgain() throws Exception {
		// Saving the reference before the dialog is built makes the dialog start with the checkbox
		// enabled.
		CL_Parameters.set("ESREF", ESREF);
		CL_TranslateDialog dlg = new CL_TranslateDialog(new CL_ViewDialog());
		JCheckBox chkIsTranslateIN = member(dlg, "m_chkIsTranslateIN");
		JComboBox<String> cboTranslateIN = member(dlg, "m_cboTranslateIN");
		JComboBox<String> cboLangTargetIN = member(dlg, "m_cboLangTargetIN");
		JButton btnSave = find(dlg.getContentPane(), JButton.class, "Save");
		assertTrue(chkIsTranslateIN.isEnabled());

		// Ticking the box with no translator chosen makes Save mark the combo red and store
		// ISTRANSLATEIN as false.
		onEdt(() -> { chkIsTranslateIN.doClick(); btnSave.doClick(); }, true);
		assertEquals(Color.RED, cboTranslateIN.getBackground());
		assertEquals("false", CL_Parameters.get("ISTRANSLATEIN"));

		// Translator 2 and target 4 make Save succeed: the combo turns white, target index 4 gives
		// the code zh-Hans, and both indexes are stored as strings.
		onEdt(() -> { cboTranslateIN.setSelectedIndex(2); cboLangTargetIN.setSelectedIndex(4); btnSave.doClick(); }, true);
		assertEquals(Color.WHITE, cboTranslateIN.getBackground());
		assertEquals(7, ((JComboBox<?>) member(dlg, "m_cboLangSourceIN")).getItemCount());
		assertEquals("zh-Hans", dlg.getCodeTargetIN());
		assertEquals("true", CL_Parameters.get("ISTRANSLATEIN"));
		assertEquals("2", CL_Parameters.get("TRANSLATEIN_SELECTION"));
		assertEquals("4", CL_Parameters.get("LANGTARGETIN"));

		// The new dialog reads back the saved indexes, showing index 4 as Chinese (Simplified).
		CL_TranslateDialog dlgAgain = new CL_TranslateDialog(new CL_ViewDialog());
		assertTrue(dlgAgain.isTranslateIN());
		assertEquals(2, dlgAgain.getTranslateIN());
		assertEquals("Chinese (Simplified)", ((JComboBox<?>) member(dlgAgain, "m_cboLangTargetIN")).getSelectedItem());
		assertTrue(((JComboBox<?>) member(dlgAgain, "m_cboLangTargetIN")).isEnabled());
	}

	@Test
	public void translationByGetAndByPostSpendsACreditEach() {
		CL_Translate tr = new CL_Translate();
		// COUNT reads the credits without spending one, and more than two must remain so that both
		// translations below succeed.
		tr.translateOnLine("GET", "COUNT", ESREF, "", "", "");
		int iCount = tr.getCount();
		assertTrue(iCount > 2);

		// GET must carry the quotes and ampersand encoded. The server returns the text behind the
		// target code in brackets.
		tr.translateOnLine("GET", "TRANSLATE", ESREF, "Say \"hello\" & bye", "en", "fr");
		assertEquals("[fr] Say \"hello\" & bye", tr.getTranslatedText());
		assertEquals(iCount - 1, tr.getCount());

		tr.translateOnLine("POST", "TRANSLATE", ESREF, "Say \"hello\"", "en", "de");
		assertEquals("[de] Say \"hello\"", tr.getTranslatedText());
		assertEquals(iCount - 2, tr.getCount());

		CL_Translate trUnknown = new CL_Translate();
		// A reference the server does not hold gives error 1 with its text, and an empty
		// translation.
		trUnknown.translateOnLine("POST", "TRANSLATE", "ESREF-UNKNOWN", "Say", "en", "fr");
		assertEquals(1, trUnknown.getCodeError());
		assertEquals("UNKNOWN ESREF", trUnknown.getTextError());
		assertEquals("", trUnknown.getTranslatedText());
	}
}
