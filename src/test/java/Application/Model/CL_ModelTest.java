/*
 * These tests exercise the XML-backed model classes on the files that CL_TestSupport.reset
 * prepares before each test; writeXml replaces single files to set up a case. They cover parameter
 * round trips, the language list and its position IDs, the per-translator code tables, the guarded
 * update of PARAMETERS3.XML, and encoded users read from CONFIGURATIONS.XML.
 */
package Application.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Bean.CL_BeanPirate;

import Util.CL_Crypto;
import Util.CL_Path;
import Util.CL_TestSupport;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

/**
 * The model calls on a copy of XML/.
 */
public class CL_ModelTest {

	@Before
	public void setUp() throws Exception {
		CL_TestSupport.reset();
	}

	private static void writeXml(String _sFile, String _sContent) throws Exception {
		// Writes into the XML folder under the working directory, the same place the models read
		// through CL_Path.getDefault. The declaration is prepended and the bytes are UTF-8, so
		// non-ASCII content matches what the parser expects.
		Files.write(Paths.get(CL_Path.getDefault(), "XML", _sFile), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + _sContent).getBytes("UTF-8"));
	}

	@Test
	public void parametersWrittenAreReadBackAndOthersKept() {
		assertEquals("ENG", CL_Parameters.get("LANG"));
		// readOrWrite only updates a RECORD that already exists, so ESREF and TRYS must be in the
		// prepared file. Setting ESREF twice checks that the later value wins and that the other
		// records are kept.
		CL_Parameters.set("ESREF", "ESREF-1");
		CL_Parameters.set("TRYS", "true");
		CL_Parameters.set("ESREF", "ESREF-2");
		assertEquals("ESREF-2", CL_Parameters.get("ESREF"));
		assertEquals("true", CL_Parameters.get("TRYS"));
		assertEquals("ENG", CL_Parameters.get("LANG"));
		// No RECORD matches the name, so the loop ends and readOrWrite falls through to "".
		assertEquals("", CL_Parameters.get("NO_SUCH_PARAMETER"));
	}

	@Test
	public void languagesByCodeAndByIndex() {
		// Each ID is the record's position in the file, so "FRA" in the second RECORD gets ID 1.
		ArrayList<Bean.CL_BeanLanguage> al = CL_Languages.selectAll();
		assertEquals(2, al.size());
		assertEquals("Français", al.get(1).getCountry());
		assertEquals(1, CL_Languages.selectByCode("FRA").getID());
		assertEquals("ENG", CL_Languages.selectByID(0).getCode());
		assertEquals("UTF-8", CL_Languages.selectByID(1).getEncoding());
		// An unknown code yields a new default bean, whose ID reads 0, the same as the first
		// language.
		assertEquals(0, CL_Languages.selectByCode("XXX").getID());
		assertEquals("Choisissez votre langue", CL_Translations.translateByID(35, "FRA"));
	}

	@Test
	public void eachTranslatorHasItsOwnCodes() {
		// setXML picks the table that later calls read; the same language name maps to "zh-CN" in
		// table 1 and to "zh-Hans" in table 2.
		CL_TNCodes.setXML(1);
		assertEquals(6, CL_TNCodes.selectAll().size());
		assertEquals("zh-CN", CL_TNCodes.getCodeByLang("Chinese (Simplified)"));
		CL_TNCodes.setXML(2);
		assertEquals("zh-Hans", CL_TNCodes.getCodeByLang("Chinese (Simplified)"));
		assertEquals("fr", CL_TNCodes.getCodeByLang("French"));
		// A name missing from the table gives "".
		assertEquals("", CL_TNCodes.getCodeByLang("Klingon"));
	}

	@Test
	public void parameters3UpdatesARecordButNeverTrys() throws Exception {
		writeXml("PARAMETERS3.XML", "<PARAMETERS><RECORD><PAR_NAME>TRYS</PAR_NAME><PAR_VALUE>false</PAR_VALUE></RECORD>"
				+ "<RECORD><PAR_NAME>MODE</PAR_NAME><PAR_VALUE>A</PAR_VALUE></RECORD></PARAMETERS>");
		// The MODE update is written, while the TRYS update must leave its value "false".
		CL_Parameters3.updateRecord("MODE", "B");
		CL_Parameters3.updateRecord("TRYS", "true");
		String sXml = new String(Files.readAllBytes(Paths.get(CL_Path.getDefault(), "XML", "PARAMETERS3.XML")), "UTF-8");
		assertEquals(true, sXml.contains("<PAR_VALUE>B</PAR_VALUE>"));
		assertEquals(true, sXml.contains("<PAR_VALUE>false</PAR_VALUE>"));
		assertFalse(sXml.contains("<PAR_VALUE>true</PAR_VALUE>"));
	}

	@Test
	public void piratesAreReadDecoded() throws Exception {
		// The prepared CONFIGURATIONS.XML holds no user.
		assertEquals(0, CL_Pirates.selectAll().size());
		// Users are stored as cr output with key 24, which is plain hexadecimal, so the non-ASCII
		// letter in the second user survives the file round trip; selectAll must decode both back
		// to the original text.
		writeXml("CONFIGURATIONS.XML", "<CONFIGURATIONS><RECORD><CFG_USER>" + CL_Crypto.cr("EX5-PIRATE-122030", 24)
				+ "</CFG_USER></RECORD><RECORD><CFG_USER>" + CL_Crypto.cr("EXSI-PIRÂTE-012031", 24) + "</CFG_USER></RECORD></CONFIGURATIONS>");
		ArrayList<CL_BeanPirate> al = CL_Pirates.selectAll();
		assertEquals(2, al.size());
		assertEquals("EX5-PIRATE-122030", al.get(0).getUser());
		assertEquals("EXSI-PIRÂTE-012031", al.get(1).getUser());
	}
}
