/*
 * Stores, clears and checks a licence made of a name and a licence string, both tied to a machine
 * key built from the MAC address. insertKEYS writes the encrypted name and licence into the user
 * Preferences root, each joined to the machine key by "*", and also keeps encrypted copies in
 * CL_Licences and an encrypted date in the BASE parameter; resetKEYS blanks those entries.
 * verifyKEYS compares the two stores. When Preferences holds nothing for this machine, it checks
 * the CL_Licences copy against the machine key and the CL_IP count, then writes it to Preferences.
 * Otherwise it rechecks the Preferences pair. The static isLicenceOK flag holds the latest
 * outcome.
 */
package Licence;

import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_Mac;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Registry KEYS utility class
 */
public class CL_RegistryUser implements CL_Constants
{
  // variables
  public static boolean isLicenceOK = false; // false

  // methods
  /**
   * Insert  KEYS into registry
   * @param _strName - The name
   * @param _strLicence - The licence
   */
  public static void insertKEYS(String _strName, String _strLicence)
  {
    // register day
    Calendar cal = Calendar.getInstance();
    // Records the current day as yyyyMMdd text, encrypted, under the BASE parameter.
    CL_Parameters.set("BASE", CL_Crypto.cr(CL_Dateformat.getyyyyMMdd().format(cal.getTime()), 29));
    // instanciation
    Preferences p = Preferences.userRoot();
    // write into registry
    p.put("EXNAMEKEY", CL_Crypto.cr(_strName + "*" + getLocalHostName(), 24));
    // Both Preferences entries end in "*" plus the machine key, so getName and getLicence can
    // split at the last "*" and ignore entries written on another machine.
    p.put("EXLICENCEKEY", CL_Crypto.cr(_strLicence + "*" + getLocalHostName(), 22));
    // The CL_Licences copy keeps name, licence and machine key apart, each with its own key
    // number; verifyKEYS decrypts with the same numbers, so the two places must change together.
    CL_Licences.set("CRYPTO_A", CL_Crypto.cr(_strName, 26));
    CL_Licences.set("CRYPTO_B", CL_Crypto.cr(_strLicence, 24));
    CL_Licences.set("CRYPTO_C", CL_Crypto.cr(getLocalHostName(), 28));
    // Set true without any check here, so callers must validate the name and licence before
    // inserting them.
    isLicenceOK = true;
  }

  /**
   * Reset KEYS
   */
  public static void resetKEYS()
  {
    // instanciation
    Preferences p = Preferences.userRoot();
    // write into registry
    p.put("EXNAMEKEY", "");
    p.put("EXLICENCEKEY", "");
    CL_Licences.set("CRYPTO_A", "");
    CL_Licences.set("CRYPTO_B", "");
    CL_Licences.set("CRYPTO_C", "");
    // The BASE parameter is left as it is; only the two Preferences entries and the three
    // CL_Licences values are blanked.
    isLicenceOK = false;
  }

  /**
   * Verify KEYS
   * @return - True/is_ok, False/is_not_ok
   */
  public static boolean verifyKEYS()
  {
    // Decrypts the CL_Licences copies with the same key numbers insertKEYS used to store them.
    String sCryptoA = CL_Crypto.decr(CL_Licences.get("CRYPTO_A"), 26);
    String sCryptoB = CL_Crypto.decr(CL_Licences.get("CRYPTO_B"), 24);
    String sCryptoC = CL_Crypto.decr(CL_Licences.get("CRYPTO_C"), 28);
    // stored licence is empty while registry keys exist
    if((sCryptoA.equals("") && sCryptoB.equals("") && sCryptoC.equals("")) && (!getName().equals("") && !getLicence().equals("")))
    {
      // Preferences still holds a name and licence for this machine but the CL_Licences copy is
      // blank, so the check fails without looking any further.
      return false;
    }
    // first time
    else if(getName().equals("") && getLicence().equals(""))
    {
      // First-time path: Preferences has no name or licence valid for this machine, so the
      // CL_Licences pair is validated instead, with a null first argument.
      if(CL_Licence.controlLicence(null, sCryptoA, sCryptoB))
      {
        // The machine key stored in CL_Licences must equal the one computed now; otherwise the
        // notok image is shown and the flag stays false.
        if(getLocalHostName().equals(sCryptoC))
        {
          // control with IP
          CL_IP.install(sCryptoA, sCryptoB);
          // install must run before getCount is read; a count of 9999, 99999 or 999999 shows the
          // notok image for three seconds and then ends the process with status 0.
          if((CL_IP.getCount() == 9999) || (CL_IP.getCount() == 99999) || (CL_IP.getCount() == 999999))
          {
            // Each result dialog shows ok.gif or notok.gif from the default path for three
            // seconds, blocks the calling thread in Thread.sleep, ignores interruption and cannot
            // be closed by the user meanwhile.
            JDialog f = new JDialog();
            f.setTitle("LICENCE.XML");
            f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
            lblImg.setPreferredSize(new Dimension(100, 100));
            f.add(lblImg, BorderLayout.CENTER);
            f.pack();
            f.setLocationRelativeTo(null);
            f.setResizable(false);
            f.setVisible(true);
            try
            {
              Thread.sleep(3000);
            }
            catch(InterruptedException e)
            {
            }
            f.setVisible(false);
            System.exit(0);
          }
          // Characters 2 and 3 of the name choose the limit: "SI" or "EN" compare the count with
          // CL_IP.getMax(), while any other name must carry a number from index 2 up to its first
          // "-".
          if((sCryptoA.substring(2, 4).equals("SI")) || (sCryptoA.substring(2, 4).equals("EN")))
          {
            if(CL_IP.getCount() <= CL_IP.getMax())
            {
              // Copies the validated pair into Preferences, so the next call finds a name for this
              // machine and takes the branch that only calls controlLicence.
              insertKEYS(sCryptoA, sCryptoB);
              isLicenceOK = true;
              JDialog f = new JDialog();
              f.setTitle("LICENCE.XML");
              f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
              JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
              lblImg.setPreferredSize(new Dimension(100, 100));
              f.add(lblImg, BorderLayout.CENTER);
              f.pack();
              f.setLocationRelativeTo(null);
              f.setResizable(false);
              f.setVisible(true);
              try
              {
                Thread.sleep(3000);
              }
              catch(InterruptedException e)
              {
              }
              f.setVisible(false);
            }
            else
            {
              isLicenceOK = false;
              JDialog f = new JDialog();
              f.setTitle("LICENCE.XML");
              f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
              JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
              lblImg.setPreferredSize(new Dimension(100, 100));
              f.add(lblImg, BorderLayout.CENTER);
              f.pack();
              f.setLocationRelativeTo(null);
              f.setResizable(false);
              f.setVisible(true);
              try
              {
                Thread.sleep(3000);
              }
              catch(InterruptedException e)
              {
              }
              f.setVisible(false);
            }
          }
          else
          {
            // For example, the name "AB5-X" gives a limit of 5, so counts 0 to 5 pass; text before
            // the "-" that is not a number makes Integer.parseInt throw NumberFormatException.
            if(CL_IP.getCount() >= 0 && CL_IP.getCount() <= Integer.parseInt(sCryptoA.substring(2, sCryptoA.indexOf("-"))))
            {
              insertKEYS(sCryptoA, sCryptoB);
              isLicenceOK = true;
              JDialog f = new JDialog();
              f.setTitle("LICENCE.XML");
              f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
              JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
              lblImg.setPreferredSize(new Dimension(100, 100));
              f.add(lblImg, BorderLayout.CENTER);
              f.pack();
              f.setLocationRelativeTo(null);
              f.setResizable(false);
              f.setVisible(true);
              try
              {
                Thread.sleep(3000);
              }
              catch(InterruptedException e)
              {
              }
              f.setVisible(false);
            }
            else
            {
              isLicenceOK = false;
              JDialog f = new JDialog();
              f.setTitle("LICENCE.XML");
              f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
              JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
              lblImg.setPreferredSize(new Dimension(100, 100));
              f.add(lblImg, BorderLayout.CENTER);
              f.pack();
              f.setLocationRelativeTo(null);
              f.setResizable(false);
              f.setVisible(true);
              try
              {
                Thread.sleep(3000);
              }
              catch(InterruptedException e)
              {
              }
              f.setVisible(false);
            }
          }
        }
        else
        {
          // The machine key stored in CL_Licences does not match this machine.
          isLicenceOK = false;
          JDialog f = new JDialog();
          f.setTitle("LICENCE.XML");
          f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
          JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
          lblImg.setPreferredSize(new Dimension(100, 100));
          f.add(lblImg, BorderLayout.CENTER);
          f.pack();
          f.setLocationRelativeTo(null);
          f.setResizable(false);
          f.setVisible(true);
          try
          {
            Thread.sleep(3000);
          }
          catch(InterruptedException e)
          {
          }
          f.setVisible(false);
        }
      }
      else
      {
        // controlLicence rejected the name and licence held in CL_Licences.
        isLicenceOK = false;
        JDialog f = new JDialog();
        f.setTitle("LICENCE.XML");
        f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
        lblImg.setPreferredSize(new Dimension(100, 100));
        f.add(lblImg, BorderLayout.CENTER);
        f.pack();
        f.setLocationRelativeTo(null);
        f.setResizable(false);
        f.setVisible(true);
        try
        {
          Thread.sleep(3000);
        }
        catch(InterruptedException e)
        {
        }
        f.setVisible(false);
      }
    }
    else
    {
      // At least one Preferences value is present for this machine, so controlLicence alone
      // decides the result; CL_Licences and CL_IP are not consulted.
      isLicenceOK = CL_Licence.controlLicence(null, getName(), getLicence());
    }
    return isLicenceOK;
  }

  /**
   * Get name from registry
   * @return - The name
   */
  public static String getName()
  {
    // instanciation
    Preferences p = Preferences.userRoot();
    // read from registry
    String sCryptoA = CL_Crypto.decr(p.get("EXNAMEKEY", ""), 24);
    // The text after the last "*" is the machine key, so "NAME*key" splits into "NAME" and "key";
    // using lastIndexOf lets the name itself contain "*".
    String sCryptoC = sCryptoA.substring(sCryptoA.lastIndexOf("*") + 1, sCryptoA.length());
    if(!sCryptoC.equals(getLocalHostName()))
    {
      return "";
    }
    return sCryptoA.substring(0, sCryptoA.lastIndexOf("*"));
  }

  /**
   * Get licence from registry
   * @return - The licence
   */
  public static String getLicence()
  {
    // instanciation
    Preferences p = Preferences.userRoot();
    // read from registry
    String sCryptoB = CL_Crypto.decr(p.get("EXLICENCEKEY", ""), 22);
    // Same split as getName: the licence is returned only when its appended machine key matches
    // this machine.
    String sCryptoC = sCryptoB.substring(sCryptoB.lastIndexOf("*") + 1, sCryptoB.length());
    if(!sCryptoC.equals(getLocalHostName()))
    {
      return "";
    }
    return sCryptoB.substring(0, sCryptoB.lastIndexOf("*"));
  }

  /**
   * Build a machine key from the MAC address
   * @return - The machine key
   */
  public static String getLocalHostName()
  {
    // Joins ten copies of the MAC with "-", each copy with one character replaced; for example
    // "0A" gives "9A-0A-5A-0A-0A-0A-0A-0A-0A-0A". replace is case-sensitive, so lowercase e or f
    // are left unchanged.
    String sMac = CL_Mac.getMacAddress();
    return sMac.replace("0", "9") + "-"
        + sMac.replace("2", "3") + "-"
        + sMac.replace("0", "5") + "-"
        + sMac.replace("7", "1") + "-"
        + sMac.replace("6", "7") + "-"
        + sMac.replace("E", "F") + "-"
        + sMac.replace("2", "8") + "-"
        + sMac.replace("3", "6") + "-"
        + sMac.replace("F", "E") + "-"
        + sMac.replace("1", "2");
  }
}
