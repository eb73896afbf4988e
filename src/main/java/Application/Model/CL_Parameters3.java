/*
 * Sets one parameter's value in an XML file under the default path and saves the whole file again.
 * updateRecord parses the file into a DOM, changes the PAR_VALUE of each RECORD whose PAR_NAME
 * matches, then passes the document to transformXml, which writes it back over the same file.
 * Errors are shown in a dialog and are not thrown to the caller.
 */
package Application.Model;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Parameters3 implements CL_Constants
{
    // ====================================================
    // M E M B E R S
    // ====================================================

    private static String XMLFILE = CL_Path.getDefault()+"XML/PARAMETERS3.XML";

    // ====================================================
    // C O N S T R U C T O R S
    // ====================================================

    public CL_Parameters3()
    {
    }

    // ====================================================
    // G E C E R A L   S E R V I C E S
    // ====================================================

    public static void updateRecord(String _sName, String _sValue)
    {
		NodeList Enfants;
		NodeList Enfants2;
		Node EnfantNode;
		int k,l;
		boolean ok1;
        FileInputStream fis = null;
		
        try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			// Do not resolve external entities
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();

			// Only direct children of the root element are scanned, and each RECORD's own children
			// are checked in document order.
			Enfants = doc.getDocumentElement().getChildNodes();
			for (k = 0; k < Enfants.getLength(); k++)
			{
				if (Enfants.item(k).getNodeName().equals("RECORD")){
					EnfantNode = Enfants.item(k);
					Enfants2 = EnfantNode.getChildNodes();
					// ok1 is reset for each record. Once a matching PAR_NAME sets it, it stays
					// true for the rest of that record, so only a PAR_VALUE that comes after
					// PAR_NAME is written; a PAR_VALUE placed before it is left unchanged.
					ok1 = false;
					for (l = 0; l < Enfants2.getLength(); l++)
					{
						if (Enfants2.item(l).getNodeName().equals("PAR_NAME")){
							// A PAR_NAME of TRYS is never matched, so that record can't be updated
							// here even when _sName is TRYS.
							if (!Enfants2.item(l).getTextContent().equals("TRYS")){
								if (Enfants2.item(l).getTextContent().equals(_sName)){
									ok1 = true;
								}
							}
						}
						if (ok1){
							if (Enfants2.item(l).getNodeName().equals("PAR_VALUE")){
								// A null value is stored as empty text, e.g. updateRecord("X",
								// null) leaves an empty PAR_VALUE element.
								if (_sValue==null){
									Enfants2.item(l).setTextContent("");
								}else{
									Enfants2.item(l).setTextContent(_sValue);									
								}
							}
						}
					}
				}
			}
			
			// The file is rewritten even when no record matched. Every matching record is changed,
			// not just the first.
			transformXml(doc);
			
			
		} catch (Exception e) {
			// Parse or I/O failures are reported here and not rethrown. Because the write comes
			// after parsing, a failed parse leaves the file as it was.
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
    }

    /**
     * Serialises the given DOM over the whole XMLFILE, indented and encoded as UTF-8. Any failure
     * is shown in a dialog and swallowed, so callers can't tell whether the write happened.
     */
    public static void transformXml(Document _document)
    {
    	try {
    	    Source source = new DOMSource(_document);
    	    File file = new File(XMLFILE);
    	    Result resultat = new StreamResult(file);
    			
    	    TransformerFactory fabrique = TransformerFactory.newInstance();
    	    Transformer transformer = fabrique.newTransformer();
    	    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
    	    transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    	    
    	    transformer.transform(source, resultat);
    	} catch (Exception e) {
    		CL_OptionPane.showMessageDialog(null, e.getMessage()+" ["+new File(XMLFILE).getName()+"]", "EasyDesktopIP", JOptionPane.ERROR_MESSAGE);
    	}
    }

}
