/*
 * Keeps trial and blocking state as strings in the user root of java.util.prefs Preferences. EXKEY
 * and EXYEARKEY hold the trial start day of year and year, EXOKKEY marks an ended trial,
 * EXPIRATEKEY the pirate flag and EXHTTPKEY an HTTP block. insertKEYS must have stored the start
 * values before verifyKEYS parses them.
 */
package Licence;

import Constants.CL_Constants;

import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

/**
 * Class that manipulates trial and registry.
 */
public class CL_Registry implements CL_Constants
{	
	/**
	* Initializes trial keys.
	*/
	public static void insertKEYS()
	{
	   GregorianCalendar calendar=new GregorianCalendar();	
	   
	   Preferences p=Preferences.userRoot();
	   
	   // Each key is written only when absent, so the first run's date stays fixed across later
	   // runs.
	   if (p.get("EXKEY","").equals(""))
	   {
		  p.put("EXKEY",calendar.get(GregorianCalendar.DAY_OF_YEAR)+"");
	   }
	   if (p.get("EXYEARKEY","").equals(""))
	   {
		  p.put("EXYEARKEY",calendar.get(GregorianCalendar.YEAR)+"");
	   }
	}
	
	/**
	* Verify and initialize Registry keys.
	*/
	public static int verifyKEYS()
	{
		GregorianCalendar calendar=new GregorianCalendar();	
		int NowDay=calendar.get(GregorianCalendar.DAY_OF_YEAR);
		 
		Preferences p=Preferences.userRoot();
		
		// Once BLOCK is stored, 0 is returned without reading any dates.
		if (p.get("EXOKKEY","").equals("BLOCK")){return 0;}
		
		//No year passed...
		if (calendar.get(GregorianCalendar.YEAR)==Integer.parseInt(p.get("EXYEARKEY","")))
		{
		   // In the same year the days left are 30 minus today plus the start day: start 100,
		   // today 112 gives 18.
		   if (30-NowDay+Integer.parseInt(p.get("EXKEY",""))>0)
		   {
		      return 30-NowDay+Integer.parseInt(p.get("EXKEY",""));
		   }
		}
		//Year has passed...
		else if(calendar.get(GregorianCalendar.YEAR)>Integer.parseInt(p.get("EXYEARKEY","")))
		{
		   // Any later year shifts today by 365: start 360, today 5 gives 30 - 370 + 360 = 20.
		   if (30-(NowDay+365)+Integer.parseInt(p.get("EXKEY",""))>0)
		   {
		      return 30-(NowDay+365)+Integer.parseInt(p.get("EXKEY",""));
		   }
		}

		// Reached when no days remain or the stored year is after the current one; storing BLOCK
		// makes every later call return 0 at once.
		p.put("EXOKKEY","BLOCK");
		return 0;
	}
	
	/**
	* Verify if blocked as pirate.
	*/
	public static boolean isPirate()
	{
	   Preferences p=Preferences.userRoot();
		
	   // Any value but BLOCK, including an absent key, counts as not pirate.
	   if (p.get("EXPIRATEKEY","").equals("BLOCK"))
	   {
		   return true;
	   }
	   
	   return false;
	}
	
	/**
	* Unblock pirate.
	*/
	public static void unblockPirate()
	{
	   Preferences p=Preferences.userRoot();
	   p.put("EXPIRATEKEY","OK");
	}
	
	/**
	* Block pirate.
	*/
	public static void blockPirate()
	{
	   Preferences p=Preferences.userRoot();
	   p.put("EXPIRATEKEY","BLOCK");
	}
	
	/**
	* Block HTTP.
	*/
	public static void blockHTTP()
	{
	   Preferences p=Preferences.userRoot();
	   p.put("EXHTTPKEY","BLOCK");
	}
	
	/**
	* Unblock HTTP.
	*/
	public static void unblockHTTP()
	{
	   Preferences p=Preferences.userRoot();
	   p.put("EXHTTPKEY","OK");
	}
	
	/**
	* Verify if HTTP is blocked.
	*/
	public static boolean isBlockHTTP()
	{
	   Preferences p=Preferences.userRoot();
		
	   if (p.get("EXHTTPKEY","").equals("BLOCK"))
	   {
		   return true;
	   }
	   
	   return false;
	}
}
