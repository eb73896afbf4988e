/*
 * Checks a user name and code pair by deriving four sums from the user name's character codes,
 * joining them with dashes, passing the result through CL_ABC.convert and comparing that with the
 * given code. A matching name that starts with "EX" returns true. A matching name that does not
 * start with "EX" sets the TRYS parameter, marks the registry as pirate, hides the given dialog,
 * shows CL_PiratesDlg for thirty seconds and ends the JVM.
 */
package Licence;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Pirates.CL_PiratesDlg;

import Util.CL_ABC;

/**
 * Class that manipulates licence.
 */
public class CL_Licence implements CL_Constants
{	
	/**
	 * Control of licence number.
	 * 
	 * @param _licenceDlg Licence dialog.
	 * @param _user       Username.
	 * @param _code       Code.
	 * 
	 * @return true if control is corrct.
	 */
	public static boolean controlLicence(CL_LicenceDialog _licenceDlg,String _user,String _code)
	{
		String  strCodeEntered="";
		
		int intCodeEntered1=0;
		int intCodeEntered2=0;
		int intCodeEntered3=0;
		int intCodeEntered4=0;
		
		// Names of ten characters or fewer return false at once, so every accepted name has at
		// least eleven characters.
		if (_user.length()>10)
		{
		for (int i=0;i<_user.length();i++) 
		{
			  char c=_user.charAt(i); 
			  int  j=c;
			  
			  // Each loop adds a fixed offset per character plus a weighted remainder of its code;
			  // for 'A' (65) the four loops add 35, 35, 85 and 71.
			  intCodeEntered1=intCodeEntered1+(j%5)*6+35;
		}
		
		for (int i=0;i<_user.length();i++) 
		{
			  char c=_user.charAt(i); 
			  int  j=c;
			  
			  intCodeEntered2=intCodeEntered2+(j%2)*9+26;
		}
		
		for (int i=0;i<_user.length();i++) 
		{
			  char c=_user.charAt(i); 
			  int  j=c;
			  
			  intCodeEntered3=intCodeEntered3+(j%3)*5+75;
		}
		
		for (int i=0;i<_user.length();i++) 
		{
			  char c=_user.charAt(i); 
			  int  j=c;
			  
			  intCodeEntered4=intCodeEntered4+(j%7)*4+63;
		}		
				
		strCodeEntered=intCodeEntered1+"-"+intCodeEntered2+"-"+intCodeEntered3+"-"+intCodeEntered4;
		strCodeEntered=CL_ABC.convert(strCodeEntered);
		
		// Concatenating with "" turns a null code into the text "null" instead of throwing on
		// equals.
		String strCode=_code+"";
	    if(strCode.equals(strCodeEntered))
		{
	       if(!_user.startsWith("EX"))
	       {  
	          CL_Parameters.set("TRYS","true");
	          CL_Registry.blockPirate();
                  
	          if (_licenceDlg!=null)
		      {
		         _licenceDlg.setVisible(false);
		      }
	          CL_PiratesDlg piratesDlg=new CL_PiratesDlg(); 	      	
		      piratesDlg.setVisible(true);
		      piratesDlg.update(piratesDlg.getGraphics());
		      // An interruption is ignored, so the dialog is still hidden and the JVM still ends.
		      try{Thread.sleep(30000);}catch (InterruptedException e){}
		      piratesDlg.setVisible(false);
	          System.exit(0); 
	       }
		   return true;
		}
		else 
		{
			return false;
		}
		}
		else return false;
	}
}
