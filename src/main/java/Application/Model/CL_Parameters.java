package Application.Model;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Parameters implements CL_Constants
{
    // ====================================================
    // M E M B E R S
    // ====================================================

    private static String XMLFILE = CL_Path.getDefault()+"XML/PARAMETERS.XML";

    // ====================================================
    // C O N S T R U C T O R S
    // ====================================================

    public CL_Parameters()
    {
    }

    // ====================================================
    // G E C E R A L   S E R V I C E S
    // ====================================================

    public static String get(String _sName)
    {
    	return readOrWrite(XMLFILE, "PAR", _sName, null);
    }

    public static void set(String _sName, String _sValue)
    {
    	readOrWrite(XMLFILE, "PAR", _sName, (_sValue==null) ? "" : _sValue);
    }

    /**
     * Reads, or where _sValue is not null writes, the value of the record named _sName
     * in a file of RECORD elements with the fields <_sPrefix>_NAME and <_sPrefix>_VALUE.
     */
    static String readOrWrite(String _sXmlFile, String _sPrefix, String _sName, String _sValue)
    {
		NodeList Enfants;
		NodeList Enfants2;
		int k,l;
		boolean ok1;

        try {
			Document doc = parse(_sXmlFile);

			Enfants = doc.getDocumentElement().getChildNodes();
			for (k = 0; k < Enfants.getLength(); k++)
			{
				if (Enfants.item(k).getNodeName().equals("RECORD")){
					Enfants2 = Enfants.item(k).getChildNodes();
					ok1 = false;
					for (l = 0; l < Enfants2.getLength(); l++)
					{
						Node EnfantNode = Enfants2.item(l);
						if (EnfantNode.getNodeName().equals(_sPrefix+"_NAME")){
							ok1 = EnfantNode.getTextContent().equals(_sName);
						}
						if (ok1 && EnfantNode.getNodeName().equals(_sPrefix+"_VALUE")){
							if (_sValue!=null){
								EnfantNode.setTextContent(_sValue);
								transformXml(doc, _sXmlFile);
							}
							return EnfantNode.getTextContent();
						}
					}
				}
			}
		} catch (Exception e) {
			showError(e, _sXmlFile);
		}

        return "";
    }

    /**
     * Parses an XML file of the program, resolving no external entity.
     */
    static Document parse(String _sXmlFile) throws Exception
    {
    	try (FileInputStream fis = new FileInputStream(new File(_sXmlFile))) {
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(new InputSource(fis));
			return prsr.getDocument();
    	}
    }

    static void showError(Exception _e, String _sXmlFile)
    {
		CL_OptionPane.showMessageDialog(null, _e.getMessage()+" ["+new File(_sXmlFile).getName()+"]", "EasyDesktopIP", JOptionPane.ERROR_MESSAGE);
    }

    private static void transformXml(Document _document, String _sXmlFile) throws Exception
    {
	    Transformer transformer = TransformerFactory.newInstance().newTransformer();
	    transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
	    transformer.transform(new DOMSource(_document), new StreamResult(new File(_sXmlFile)));
    }
}
