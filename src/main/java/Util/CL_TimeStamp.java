/*
 * Decides licence expiry by comparing a date read from a remote time page against an expiry date
 * taken from the last six characters of the registered user name. getTimeOnLine fetches and
 * extracts the current date; isLicenceExpired and getTimeLeft parse it, parse the user's date, and
 * compare. Any parse or network failure shows a dialog and exits the process.
 */
package Util;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class CL_TimeStamp implements CL_Constants
{
    /**
     * Page read by getTimeOnLine; its response must contain the date between "DDD" markers.
     */
    private static String URL_TIMESTAMP = "https://licence-time.example/time.aspx";

    public static boolean isLicenceExpired()
    {
        // The licence code is the text from index 2 up to the first "-", so the name must contain
        // a "-" at index 2 or later.
        String sUser = CL_RegistryUser.getName();

        // GR, EN and SI licences never expire
        if (sUser.substring(2,sUser.indexOf("-")).equals("GR") ||
                sUser.substring(2,sUser.indexOf("-")).equals("EN") ||
                sUser.substring(2,sUser.indexOf("-")).equals("SI"))
        {
            return false;
        }

        Date d1 = null;
        Date d2 = null;
        try 
        {
            try
            {                    
                // Tries the day-month-year format first; if that fails, fetches the page again and
                // parses it with the month-year format.
                d1 = DATEFORMATddMMyyyy.parse(getTimeOnLine());
            }
            catch (ParseException e1)
            {
                d1 = DATEFORMATMMyyyy.parse(getTimeOnLine());
            }
            d2 = DATEFORMATMMyyyy.parse(sUser.substring(sUser.length()-6));
        } 
        catch (ParseException e) 
        {
            JOptionPane.showMessageDialog(null, e.getMessage(),"EasyDesktopIP",JOptionPane.INFORMATION_MESSAGE);
            System.exit(0);
        }

        // Expired when the online date is on or after the licence date.
        return !d1.before(d2);
    }
    
    public static int getTimeLeft(String _user)
    {
        // An empty user name yields zero days without contacting the server.
        if (_user.equals(""))
        {
            return 0;
        }

        Date d1 = null;
        Date d2 = null;
        try 
        {
            try
            {                    
                d1 = DATEFORMATddMMyyyy.parse(getTimeOnLine());
            }
            catch (ParseException e1)
            {
                d1 = DATEFORMATMMyyyy.parse(getTimeOnLine());
            }
            d2 = DATEFORMATMMyyyy.parse(_user.substring(_user.length()-6));
        } 
        catch (ParseException e) 
        {
            JOptionPane.showMessageDialog(null, e.getMessage(),"EasyDesktopIP",JOptionPane.INFORMATION_MESSAGE);
            System.exit(0);
        }

        // Positive when the licence date lies after the online date, i.e. days remaining.
        int d = CL_TimeStamp.calculateDifference(d2, d1);
        
        if (_user.substring(2,_user.indexOf("-")).equals("GR") ||
                _user.substring(2,_user.indexOf("-")).equals("EN") ||
                _user.substring(2,_user.indexOf("-")).equals("SI"))
        {
            // For GR, EN and SI codes the count wraps by whole years, e.g. -400 becomes -35, then
            // 330.
            while (d<=0)
            {
                d+=365;
            }
        }
        
        return d;
    }
    
    // Reads the current date from the time server; the page carries it between "DDD" markers
    public static String getTimeOnLine()
    {
        URL homepage = null;
        URLConnection myConnection = null;
        BufferedReader in = null;

        String sResult = null;

        try
        {
            homepage = new URL(URL_TIMESTAMP);
            myConnection = homepage.openConnection();
            in = new BufferedReader(new InputStreamReader(myConnection.getInputStream()));

            String inputLine = null;

            while ((inputLine = in.readLine()) != null)
            {
                // Any number of DDD-delimited runs of digits and slashes may appear per line.
                Pattern myPattern = Pattern.compile("DDD[0-9/]+DDD");
                Matcher myMatcher = myPattern.matcher(inputLine);

                while (myMatcher.find())
                {
                    Pattern myPattern2 = Pattern.compile("[0-9/]+");
                    Matcher myMatcher2 = myPattern2.matcher(myMatcher.group());

                    while (myMatcher2.find())
                    {
                        // Overwrites on each match, so the last date on the page wins; null if
                        // none is found.
                        sResult = myMatcher2.group();
                    }
                }
            }
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(null, e.getMessage(),"EasyDesktopIP",JOptionPane.INFORMATION_MESSAGE);
            System.exit(0);
        }
        finally
        {
            // Closing runs even after an error; a failure to close is ignored.
            try
            {                
                if (in != null)
                {
                    in.close();
                }
            }
            catch (IOException ex)
            {
            }
        }

        return sResult;
    }
    
    private static int calculateDifference(Date a, Date b)
    { 
        int difference = 0; 

        Calendar cA = Calendar.getInstance(); 
        Calendar cB = Calendar.getInstance(); 
        cA.setTime(a); 
        cB.setTime(b); 

        // Counts each year as 365 days, e.g. a on day 10 of one year and b on day 360 of the year
        // before gives 365 + (10 - 360) = 15.
        difference = cA.get(Calendar.YEAR) - cB.get(Calendar.YEAR);
        difference *= 365;
        int temp   = cA.get(Calendar.DAY_OF_YEAR) - cB.get(Calendar.DAY_OF_YEAR);
        difference += temp;

        return difference; 
    }
}
