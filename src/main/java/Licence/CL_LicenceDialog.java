/*
 * Collects a licence user name and code, or lets the user continue on trial, and decides whether
 * the controller may initialize or the JVM must end. The constructor seeds the trial start keys
 * through CL_Registry.insertKEYS before the demo button label reads the remaining days from
 * verifyKEYS, so that order matters. start either initializes directly for a stored licence or
 * shows the dialog, opening web pages on some trial days and always for a pirate-flagged registry.
 * actionPerformed runs the demo path, which stops once the trial has ended, and the save path,
 * which validates through CL_Licence, installs through CL_IP and stores the keys only when the
 * installation count fits the allowed maximum.
 */
package Licence;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Class used to give licence name and code.
 */
public class CL_LicenceDialog extends JDialog implements ActionListener,CL_Constants 
{
	   /**
	   * Version.
	   */
	   private static final long serialVersionUID = 8774626589910221950L;
	   
	   /**
	   * Demo button.
	   */
	   private JButton m_btnDemo=null;
	   
	   /**
	   * Save button.
	   */
	   private JButton m_btnSave=null;
	   
	   /**
	   * Field for name.
	   */
	   private JTextField  m_TxtUser=null;
	   
	   /**
	   * Field for code.
	   */
	   private JTextField  m_TxtCode=null;
	   
	   /**
		* Controller.
		*/
	   private CL_Controller m_controller=null;
	   
	   /**
		* Licence dialog.
		*/
	   private CL_LicenceDialog m_licenceDlg=null;
	   
	   /**
	   * Creates licence dialog.
	   */
	   public CL_LicenceDialog(CL_Controller _controller)
	   {	
	   	  //Font.
		  this.setFont(FONT_ARIAL_PLAIN_13);
			
		  //Dialog.
		  this.setTitle(CL_Translations.translateByID(8,CL_Application.m_sLang));
		  // The icon is loaded from a path under the directory returned by CL_Path.getDefault.
		  this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/easydesktopip.gif"));
			
		  // Must run before any verifyKEYS call, here and in start, because verifyKEYS parses the
		  // stored day and year with Integer.parseInt, which throws on the empty default.
		  CL_Registry.insertKEYS();
			
		  //Associate controller.
		  m_controller=_controller;
		  // Kept so actionPerformed can pass this dialog to CL_Licence.controlLicence, which hides
		  // it before showing the pirate dialog.
		  m_licenceDlg=this;
		  
		  //Panel.
		  JPanel licencePane=new JPanel();
		  // Two rows of label and field, user name then code, with three-pixel gaps.
		  licencePane.setLayout(new GridLayout(2,2,3,3));
		  
		  licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(9,CL_Application.m_sLang)));
		  licencePane.add(m_TxtUser=CL_AWT.createTextField300L());
		  
		  licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(10,CL_Application.m_sLang)));
		  licencePane.add(m_TxtCode=CL_AWT.createTextField300L());
	      
		  this.getContentPane().add(licencePane,BorderLayout.CENTER);
		  
		  //Panel S.
		  JPanel pnlS=new JPanel();
		  
		  // The label begins with the remaining trial days, for example "12 " followed by
		  // translation 11; this verifyKEYS call also stores the BLOCK key when no days remain.
		  pnlS.add(m_btnDemo=CL_AWT.createButton200(this,CL_Registry.verifyKEYS()+" "+CL_Translations.translateByID(11,CL_Application.m_sLang)));
		  pnlS.add(m_btnSave=CL_AWT.createButton200(this,CL_Translations.translateByID(12,CL_Application.m_sLang)));
		  
		  this.getContentPane().add(pnlS,BorderLayout.SOUTH);
		  
		  //Dialog.
	      this.addWindowListener(new WindowHandler());
	      // Sized to its contents, centred on screen and left hidden until start or a button path
	      // shows it.
	      this.pack();
	      this.setResizable(false);
	      this.setLocationRelativeTo(null);
	      this.setVisible(false);
	    }

	   /**
	   * Handles when windows closes: quits JVM.
	   */
	   class WindowHandler extends WindowAdapter
	   {
	      @Override
		  public void windowClosing(WindowEvent e)
	      {
	    	 // Closing the window ends the whole program, not just the dialog.
	    	 System.exit(0);   
	      }
	   }
	   
	   /**
	   * Starts controller.
	   */
	   public void start()
	   {
		   // A registry not flagged as pirate first looks for a stored licence.
		   if(CL_Registry.isPirate()==false)
		   {
			  // A licence accepted by CL_RegistryUser.verifyKEYS skips the dialog entirely.
			  if(CL_RegistryUser.verifyKEYS()==true)
			  {
	             m_controller.initialize();	
			  }
			  else
			  {
				 // verifyKEYS reads the current date on each of its three calls; the condition
				 // holds for 0, 10, 20 and 30 remaining days, so 20 opens the pages and 15 does
				 // not.
				 if(CL_Registry.verifyKEYS()>=0&&CL_Registry.verifyKEYS()<31&&CL_Registry.verifyKEYS()%10==0)
				 {
				    if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) 
			        {
				      try 
				      {
				        Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang));
				        // Each page is opened one second after the previous one.
				        try{Thread.sleep(1000);}catch(Exception e){}
				        Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-easydesktopip/easydesktopip.aspx?LANGUAGE="+CL_Application.m_sLang));
				        try{Thread.sleep(1000);}catch(Exception e){}
				        Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE="+CL_Application.m_sLang));
				        try{Thread.sleep(1000);}catch(Exception e){}
				        Desktop.getDesktop().browse(new URI("https://e-commerce-support.vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang));
				        try{Thread.sleep(1000);}catch(Exception e){}
				        Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=EX&LANGUAGE="+CL_Application.m_sLang));
				      } 
				      catch (IOException e) {} catch (URISyntaxException e){}
			        }
				 }
			     // Every unlicensed, non-pirate start ends with the dialog shown.
			     setVisible(true);
		      }
		   } 
		   else
		   {
			  if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) 
		      {
			     try 
			     {
		           Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang));
		           try{Thread.sleep(1000);}catch(Exception e){}
		           Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-easydesktopip/easydesktopip.aspx?LANGUAGE="+CL_Application.m_sLang));
		           try{Thread.sleep(1000);}catch(Exception e){}
		           Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE="+CL_Application.m_sLang));
		           try{Thread.sleep(1000);}catch(Exception e){}
		           Desktop.getDesktop().browse(new URI("https://e-commerce-support.vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang));
		           try{Thread.sleep(1000);}catch(Exception e){}
		           Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=EX&LANGUAGE="+CL_Application.m_sLang));   	
			     } 
			     catch (IOException e) {}catch (URISyntaxException e){}
		      }
			  // A pirate-flagged registry gets message 36 and then the dialog; only a successful
			  // save, which calls unblockPirate, clears the flag.
			  CL_OptionPane.showMessageDialog(CL_Application.m_controller,
	                                          CL_AWT.createLabel(CL_Translations.translateByID(36,CL_Application.m_sLang)),
                                              "EasyDesktopIP",
                                              JOptionPane.INFORMATION_MESSAGE); 
			  setVisible(true);
		   } 
	   }
	   
	   /**
	   * Handles click actions on buttons.
	   */
	   @Override
	   public void actionPerformed(ActionEvent e)
	   {
	      // Demo hides the dialog first, so an ending trial never leaves it on screen.
	      if (e.getSource()==m_btnDemo)
	      {
	    	//Close dialog.
	        setVisible(false); 
	        // Zero means the trial has run out or was already blocked: message 13 is shown and the
	        // program ends; any other value initializes the controller.
	        if(CL_Registry.verifyKEYS()==0)
			{
			   CL_OptionPane.showMessageDialog(CL_Application.m_controller,
					                           CL_AWT.createLabel(CL_Translations.translateByID(13,CL_Application.m_sLang)),
	                                           "EasyDesktopIP",
	                                           JOptionPane.INFORMATION_MESSAGE);
			   System.exit(0);
			}
	        m_controller.initialize();
	      }
	      else if (e.getSource()==m_btnSave)
	      {
	    	 // The trimmed text is written back so the checks and the stored keys all use the
	    	 // trimmed values.
	    	 m_TxtUser.setText(m_TxtUser.getText().trim());
	    	 m_TxtCode.setText(m_TxtCode.getText().trim());
	    	 
			 // With either field empty the click does nothing and the dialog stays open.
			 if (m_TxtUser.getText().equals("")||m_TxtCode.getText().equals(""))
		     {
				return;
			 }
			 
			 //Check if valid licence.
		     if (CL_Licence.controlLicence(m_licenceDlg,m_TxtUser.getText(),m_TxtCode.getText())==true)
		     {   
		    	// CL_IP.install runs with the entered pair before any count is checked, and the
		    	// getCount and getMax calls below read its results.
		    	CL_IP.install(m_TxtUser.getText(),m_TxtCode.getText());
		    	
		    	// A count of 999999 shows message 37 with an address and ends the program.
		    	if(CL_IP.getCount()==999999)
		    	{
		    	   CL_OptionPane.showMessageDialog(CL_Application.m_controller,
		                                              CL_AWT.createLabel(CL_Translations.translateByID(37,CL_Application.m_sLang)+" [https://activ.vendor.example/]"),
                                                      "EasyDesktopIP",
                                                      JOptionPane.INFORMATION_MESSAGE); 
		    	   System.exit(0);
		    	}
		    	
		    	// A count of 9999 shows error message 46 and ends the program.
		    	if(CL_IP.getCount()==9999)
		    	{
		    	   CL_OptionPane.showMessageDialog(CL_Application.m_controller,
		                                              CL_AWT.createLabel(CL_Translations.translateByID(46,CL_Application.m_sLang)),
                                                      "EasyDesktopIP",
                                                      JOptionPane.ERROR_MESSAGE); 
		    	   System.exit(0);
		    	}
		    	
		        //Limited or unlimited number of installations.
		    	if(!m_TxtUser.getText().substring(2,4).equals("SI")
		    	&&!m_TxtUser.getText().substring(2,4).equals("EN"))
		        {
		    	   //Maximum number of installations is read from the user name.
		    	   if(CL_IP.getCount()>0&&CL_IP.getCount()<=Integer.parseInt(m_TxtUser.getText().substring(2,m_TxtUser.getText().indexOf("-"))))
		    	   {
	      	          // The keys are stored and the pirate flag is cleared before the messages are
	      	          // shown, so they persist even if the program is closed during the messages.
	      	          CL_RegistryUser.insertKEYS(m_TxtUser.getText(),m_TxtCode.getText());
	      	          CL_Registry.unblockPirate();
	      	          
	                  CL_OptionPane.showMessageDialog((JFrame)(null),
	                                                     CL_AWT.createLabel(CL_Translations.translateByID(27,CL_Application.m_sLang)),
                                                         "EasyDesktopIP",
                                                         JOptionPane.INFORMATION_MESSAGE); 
	                  // The message appends the installations left, maximum minus count, for
	                  // example 12 - 3 = 9.
	                  CL_OptionPane.showMessageDialog((JFrame)(null),
	                                                     CL_AWT.createLabel(CL_Translations.translateByID(41,CL_Application.m_sLang)
		                                                 +" "+(Integer.parseInt(m_TxtUser.getText().substring(2,m_TxtUser.getText().indexOf("-")))-CL_IP.getCount())),
	                                                     "EasyDesktopIP",
	                                                     JOptionPane.INFORMATION_MESSAGE);
	                  CL_OptionPane.showMessageDialog((JFrame)(null),
	                                                     CL_AWT.createLabel(CL_Translations.translateByID(43,CL_Application.m_sLang)),
                                                         "EasyDesktopIP",
                                                         JOptionPane.INFORMATION_MESSAGE); 
	                  
                      // The dialog is hidden before the controller initializes.
                      setVisible(false);
	      	          m_controller.initialize();
		    	   }
		    	   else
		    	   {
		    	      CL_OptionPane.showMessageDialog((JFrame)(null),
				                                         CL_AWT.createLabel(CL_Translations.translateByID(42,CL_Application.m_sLang)),
                                                         "EasyDesktopIP",
                                                         JOptionPane.ERROR_MESSAGE); 
		    	      
		    	      // A count outside 1 to the maximum shows message 42 and ends the program
		    	      // with nothing stored.
		    	      System.exit(0);
		    	   }
		        }
		    	else
		    	{
			       // Names with "SI" or "EN" at index 2 use CL_IP.getMax instead; a maximum of
			       // 9999 shows message 46 and ends the program.
			       if (CL_IP.getMax()==9999)
				   {
				      CL_OptionPane.showMessageDialog((JFrame)(null),
					                                     CL_AWT.createLabel(CL_Translations.translateByID(46,CL_Application.m_sLang)),
		                                                 "EasyDesktopIP",
		                                                 JOptionPane.ERROR_MESSAGE); 
       				  System.exit(0);
				   }
		    	   
		    	   // A count equal to the maximum is still accepted, and this branch has no lower
		    	   // bound.
		    	   if(CL_IP.getCount()<=CL_IP.getMax())
		    	   {
	      	          CL_RegistryUser.insertKEYS(m_TxtUser.getText(),m_TxtCode.getText());
	      	          CL_Registry.unblockPirate();
	      	          
	                  CL_OptionPane.showMessageDialog((JFrame)(null),
	                                                     CL_AWT.createLabel(CL_Translations.translateByID(27,CL_Application.m_sLang)),
                                                         "EasyDesktopIP",
                                                         JOptionPane.INFORMATION_MESSAGE); 
	                  // The message appends count and maximum as, for example, "3/10".
	                  CL_OptionPane.showMessageDialog((JFrame)(null),
	                                                     CL_AWT.createLabel(CL_Translations.translateByID(45,CL_Application.m_sLang)
		                                                 +" "+(CL_IP.getCount())+"/"+CL_IP.getMax()),
	                                                     "EasyDesktopIP",
	                                                     JOptionPane.INFORMATION_MESSAGE);
	                  
                      setVisible(false);
	      	          m_controller.initialize();
		    	   }
		    	   else 
		    	   {
		    	      CL_OptionPane.showMessageDialog((JFrame)(null),
				                                         CL_AWT.createLabel(CL_Translations.translateByID(42,CL_Application.m_sLang)
				                                         +" ["+CL_IP.getCount()+" > "+CL_IP.getMax()+"]"),
                                                         "EasyDesktopIP",
                                                         JOptionPane.ERROR_MESSAGE); 
		    	      
		    	      // The error message shows the failing comparison, for example "[11 > 10]",
		    	      // before the program ends.
		    	      System.exit(0);
		    	   }
		    	}
		     }
		     else
		     {
		    	// A mismatching code, or a name too short to check, shows message 28 and leaves
		    	// the dialog open for another try.
		    	CL_OptionPane.showMessageDialog((JFrame)(null),CL_AWT.createLabel(CL_Translations.translateByID(28,CL_Application.m_sLang)),"EasyDesktopIP",JOptionPane.INFORMATION_MESSAGE);
		     }
	      }
	   }
}
