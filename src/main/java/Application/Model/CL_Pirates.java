/*
 * Reads the configurations XML file under the default path and returns one CL_BeanPirate for each
 * RECORD element directly under the root. Each bean's user is set from its CFG_USER element,
 * passed through CL_Crypto.decr2 with 24 as the second argument. The file is parsed again on every
 * call, and errors show a dialog instead of being thrown.
 */
package Application.Model;

import Bean.CL_BeanPirate;

import Constants.CL_Constants;

import Util.CL_Crypto;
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

public class CL_Pirates implements CL_Constants
{
    // ====================================================
    // M E M B E R S
    // ====================================================

    private static String XMLFILE = CL_Path.getDefault()+"XML/CONFIGURATIONS.XML";

    // ====================================================
    // C O N S T R U C T O R S
    // ====================================================

    public CL_Pirates()
    {
    }

    // ====================================================
    // G E C E R A L   S E R V I C E S
    // ====================================================

    public static ArrayList<CL_BeanPirate> selectAll()
    {
		NodeList Enfants;
		Node EnfantNode;
        ArrayList<CL_BeanPirate> al = new ArrayList<CL_BeanPirate>();
		int k,l;
        FileInputStream fis = null;
        CL_BeanPirate bm;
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
					
					// A bean is added for every RECORD, even one with no CFG_USER child; in that
					// case its user keeps whatever the bean starts with.
					bm = new CL_BeanPirate();
					
					for (l = 0; l < Enfants2.getLength(); l++)
					{
						// If a record holds several CFG_USER elements, the last one wins, because
						// each call overwrites the one before.
						if (Enfants2.item(l).getNodeName().equals("CFG_USER")){
							bm.setUser(CL_Crypto.decr2(Enfants2.item(l).getTextContent(),24));						
						}
					}
					al.add(bm);
				}
			}
		} catch (Exception e) {
			// After any failure, the beans built so far are still returned, so an unreadable file
			// yields an empty list rather than null.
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
    
}
