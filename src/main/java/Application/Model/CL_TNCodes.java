/*
 * Reads language and code records from one of two XML files, chosen by the static XMLFILE field
 * that setXML switches. XMLFILE starts on the Google file, so calls made before any setXML read
 * that file. selectAll turns every RECORD under the root into a CL_BeanTNCode holding index,
 * language and code. getCodeByLang returns the TNC_CODE of the first record whose TNC_LANG
 * matches. Both methods parse the file again on each call and report errors in a dialog instead of
 * throwing.
 */
package Application.Model;

import Bean.CL_BeanTNCode;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_TNCodes implements CL_Constants
{
    // ====================================================
    // M E M B E R S
    // ====================================================

    private static String XMLFILE = CL_Path.getDefault()+"XML/TNCODES_GOOGLE.XML";
    /**
     * These are the two paths setXML picks from; the starting XMLFILE value is the same as the
     * first.
     */
    private static String XMLFILE_GOOGLE = CL_Path.getDefault()+"XML/TNCODES_GOOGLE.XML";
    private static String XMLFILE_MICROSOFT = CL_Path.getDefault()+"XML/TNCODES_MICROSOFT.XML";

    // ====================================================
    // C O N S T R U C T O R S
    // ====================================================

    public CL_TNCodes()
    {
    }

    // ====================================================
    // G E C E R A L   S E R V I C E S
    // ====================================================

    public static void setXML(int _i)
    {
    	// Only 1 selects the Google file; any other value, e.g. 0 or 2, selects the Microsoft
    	// file. The choice is static, so it holds for all later calls from anywhere.
    	if (_i==1){
    		XMLFILE = XMLFILE_GOOGLE;
    	}else{
    		XMLFILE = XMLFILE_MICROSOFT;
    	}
    }
    
    public static ArrayList<CL_BeanTNCode> selectAll()
    {
		NodeList Enfants;
		Node EnfantNode;
        ArrayList<CL_BeanTNCode> al = new ArrayList<CL_BeanTNCode>();
		int k,l;
        FileInputStream fis = null;
        CL_BeanTNCode bm;
		NodeList Enfants2;
		
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis); 
			DOMParser prsr = new DOMParser();
			// Do not resolve external entities
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();

			Enfants = doc.getDocumentElement().getChildNodes();
			for (k = 0; k < Enfants.getLength(); k++)
			{
				if (Enfants.item(k).getNodeName().equals("RECORD")){
					EnfantNode = Enfants.item(k);
					Enfants2 = EnfantNode.getChildNodes();
					
					bm = new CL_BeanTNCode();
					
					for (l = 0; l < Enfants2.getLength(); l++)
					{
						// A missing element leaves that bean field untouched, and a repeated one
						// overwrites, so the last one wins.
						if (Enfants2.item(l).getNodeName().equals("TNC_INDEX")){
							bm.setIndex(Enfants2.item(l).getTextContent());
						}
						if (Enfants2.item(l).getNodeName().equals("TNC_LANG")){
							bm.setLang(Enfants2.item(l).getTextContent());
						}
						if (Enfants2.item(l).getNodeName().equals("TNC_CODE")){
							bm.setCode(Enfants2.item(l).getTextContent());
						}
					}
					al.add(bm);
				}
			}
		} catch (Exception e) {
			// After an error, the records read so far are returned; the result is never null.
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
	
        return al;
    }

    public static String getCodeByLang(String _sLang)
    {
    	// A missing file returns an empty string with no dialog. A parse error shows a dialog and
    	// then also ends up returning an empty string.
    	if (!new File(XMLFILE).exists()) return "";
    	
        NodeList Enfants;
        Node EnfantNode;
        int k,l;
        FileInputStream fis = null;
        boolean ok1;
	
        try {
        	fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			// Do not resolve external entities
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();

			Enfants = doc.getDocumentElement().getChildNodes();
			for (k = 0; k < Enfants.getLength(); k++)
			{
				if (Enfants.item(k).getNodeName().equals("RECORD")){
					EnfantNode = Enfants.item(k);
					NodeList recordChildren = EnfantNode.getChildNodes();
					// ok1 is reset for each record. After a matching TNC_LANG it stays set, so the
					// first TNC_CODE that follows it in the same record is returned. A TNC_CODE
					// placed before TNC_LANG is not seen, and the scan goes on to the next record.
					ok1 = false;
					for (l = 0; l < recordChildren.getLength(); l++){
						if (recordChildren.item(l).getNodeName().equals("TNC_LANG")){
							if (recordChildren.item(l).getTextContent().equals(_sLang)){
								ok1 = true;
							}
						}
						if (ok1){
							if (recordChildren.item(l).getNodeName().equals("TNC_CODE")){
								// Returning from inside the try still runs the finally block, so
								// the stream is closed on this path too.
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

        // An empty string covers both "no record has this language" and a failed read.
        return "";
    }
    
}
