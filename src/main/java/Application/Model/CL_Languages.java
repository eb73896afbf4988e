package Application.Model;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_Path;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class CL_Languages implements CL_Constants
{
    // ====================================================
    // M E M B E R S
    // ====================================================

    private static String XMLFILE = CL_Path.getDefault()+"XML/LANGUAGES.XML";

    // ====================================================
    // C O N S T R U C T O R S
    // ====================================================

    public CL_Languages()
    {
    }

    // ====================================================
    // G E C E R A L   S E R V I C E S
    // ====================================================

    /**
     * The languages in the order of the file; the ID of each is its position.
     */
    public static ArrayList<CL_BeanLanguage> selectAll()
    {
		NodeList Enfants;
		NodeList Enfants2;
        ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();
		int k,l;
        CL_BeanLanguage bm;

		try {
			Document doc = CL_Parameters.parse(XMLFILE);

			Enfants = doc.getDocumentElement().getChildNodes();
			for (k = 0; k < Enfants.getLength(); k++)
			{
				if (Enfants.item(k).getNodeName().equals("RECORD")){
					Enfants2 = Enfants.item(k).getChildNodes();

					bm = new CL_BeanLanguage();
					bm.setID(al.size());

					for (l = 0; l < Enfants2.getLength(); l++)
					{
						if (Enfants2.item(l).getNodeName().equals("LAN_CODE")){
							bm.setCode(Enfants2.item(l).getTextContent());
						}
						if (Enfants2.item(l).getNodeName().equals("LAN_COUNTRY")){
							bm.setCountry(Enfants2.item(l).getTextContent());
						}
						if (Enfants2.item(l).getNodeName().equals("LAN_ENCODING")){
							bm.setEncoding(Enfants2.item(l).getTextContent());
						}
					}
					al.add(bm);
				}
			}
		} catch (Exception e) {
			CL_Parameters.showError(e, XMLFILE);
		}

        return al;
    }

    public static CL_BeanLanguage selectByCode(String _sCode)
    {
    	for (CL_BeanLanguage bm : selectAll()) {
    		if (bm.getCode().equals(_sCode)) return bm;
    	}
    	return new CL_BeanLanguage();
    }

    public static CL_BeanLanguage selectByID(int _iID)
    {
    	for (CL_BeanLanguage bm : selectAll()) {
    		if (bm.getID() == _iID) return bm;
    	}
    	return new CL_BeanLanguage();
    }
}
