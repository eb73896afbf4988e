/*
 * Looks up a translated text by its numeric index in a per-language XML file under the default
 * path, reading the file again on each call. It returns the first TRA_TEXTE that follows a
 * matching TRA_INDEX within a RECORD. A null result means either that no record matched or that
 * the read failed, which also shows a dialog.
 */
package Application.Model;

import Application.CL_Application;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Translations implements CL_Constants
{
    // ====================================================
    // C O N S T R U C T O R S
    // ====================================================

    public CL_Translations()
    {
    }

    // ====================================================
    // G E C E R A L   S E R V I C E S
    // ====================================================

    public static String translateByID(int _iIndex, String _sLang)
    {
		NodeList Enfants;
		Node EnfantNode;
        int k,l;
        boolean ok1;
        FileInputStream fis = null;
        // The file is chosen by _sLang, e.g. "EN" gives XML/TRANSLATIONS_EN.XML.
        String XMLFILE = CL_Path.getDefault()+"XML/TRANSLATIONS_"+_sLang+".XML";
		
        try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis); 
			DOMParser prsr = new DOMParser();
			// Do not resolve external entities
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The input encoding comes from the application's current language
			// (CL_Application.m_sLang), not from _sLang. So reading another language's file uses
			// the current language's encoding.
			src.setEncoding(CL_Languages.selectByCode(CL_Application.m_sLang).getEncoding());
			prsr.parse(src);
			Document doc = prsr.getDocument();
		
			Enfants = doc.getDocumentElement().getChildNodes();
			for (k = 0; k < Enfants.getLength(); k++)
			{
				if (Enfants.item(k).getNodeName().equals("RECORD")){
					EnfantNode = Enfants.item(k);
					NodeList recordChildren = EnfantNode.getChildNodes();
					ok1 = false;
					for (l = 0; l < recordChildren.getLength(); l++){
						if (recordChildren.item(l).getNodeName().equals("TRA_INDEX")){
							// The index is compared as text, so a stored value such as 07, or one
							// with surrounding spaces, won't match 7.
							if (recordChildren.item(l).getTextContent().equals(""+_iIndex)){
								ok1 = true;
							}
						}
						
						// As with the other lookups, ok1 stays set for the rest of the record, so
						// a TRA_TEXTE placed before TRA_INDEX is skipped.
						if (ok1){
							if (recordChildren.item(l).getNodeName().equals("TRA_TEXTE")){
								return recordChildren.item(l).getTextContent();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(null, e.getMessage()+" ["+new File(XMLFILE).getName()+"]", "EasyDesktopIP", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null){
				try {
					fis.close();
				} catch (Exception e2) {
				}
				fis = null;
			}
		}

        return null;
    }

}
