package Application.Model;

import Constants.CL_Constants;

import Util.CL_Path;

public class CL_Licences implements CL_Constants
{
    // ====================================================
    // M E M B E R S
    // ====================================================

    private static String XMLFILE = CL_Path.getDefault()+"XML/LICENCE.XML";

    // ====================================================
    // C O N S T R U C T O R S
    // ====================================================

    public CL_Licences()
    {
    }

    // ====================================================
    // G E C E R A L   S E R V I C E S
    // ====================================================

    public static String get(String _sName)
    {
    	return CL_Parameters.readOrWrite(XMLFILE, "LIC", _sName, null);
    }

    public static void set(String _sName, String _sValue)
    {
    	CL_Parameters.readOrWrite(XMLFILE, "LIC", _sName, (_sValue==null) ? "" : _sValue);
    }
}
