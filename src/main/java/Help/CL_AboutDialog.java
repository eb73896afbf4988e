/*
 * Builds an information dialog laid out as a single-column grid: version and user labels, a
 * read-only text area, two language-specific links, Java runtime and working-directory panels and
 * an uninstall button, with a close button beneath. The constructor only lays out the widgets;
 * initialize() must be called afterwards to enable the uninstall button and show the masked
 * registered user name. Both buttons route to actionPerformed, which tells them apart by comparing
 * the event source with the stored fields. Close hides the dialog, while uninstall checks the
 * licence, calls CL_IP.uninstall and ends the JVM on every branch.
 */
package Help;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Licence.CL_Licence;
import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_LinkLabel;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * @purpose About dialog.
 */
public class CL_AboutDialog 
	extends JDialog 
		implements 
			ActionListener,
				CL_Constants {

	//
	// CONSTANT
	//
	private static final long serialVersionUID = -7821497888177722419L;
	
	//
	// PRIVATE MEMBERS
	// 
	private JLabel m_lblUser = null;
	/**
	 * Kept so initialize() can enable it and actionPerformed can recognise its events by
	 * reference.
	 */
	private JButton m_btnUninstall= null;
	private JButton m_btnClose = null;
	
	/**
	 * @purpose Builds the about dialog: version, user, about text, links,
	 * Java information, working directory and the uninstall button.
	 */
	public CL_AboutDialog() {
		//
		// initialize font
		//
		setFont(FONT_ARIAL_PLAIN_13);
		
		//
		// initialize title
		//		
		setTitle(CL_Translations.translateByID(7, CL_Application.m_sLang));
		
		//
		// initialize icon image
		//
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		// One constraints object is reused for every row; GridBagLayout copies constraints when a
		// component is added, so later changes leave earlier rows unaffected.
		GridBagConstraints c = new GridBagConstraints();
		// Components stretch to the column width, which is set by the widest child.
		c.fill = GridBagConstraints.HORIZONTAL;
		
	    //
	    // Label software
	    //
	    c.ipadx = 10; c.ipady = 10;
	    // ipadx and ipady add 10 pixels to each component's minimum width and height; gridy
	    // advances one row per component, from row 0 to row 12.
	    c.gridx = 0; c.gridy = 0;
	    pnl.add(
				CL_AWT.createLabelB(
						CL_Translations.translateByID(29, CL_Application.m_sLang) + " " + 
						CL_Constants.VERSION
						), c);
	    
	    //
	    // Label user
	    //
	    c.ipadx = 10; c.ipady = 10;
	    c.gridx = 0; c.gridy = 1;
	    pnl.add(
				m_lblUser = CL_AWT.createLabelB(
						CL_Translations.translateByID(31, CL_Application.m_sLang) + " "
						), c);

	    //
	    // Text Area
	    //		 
	    c.ipadx = 10; c.ipady = 10;
	    c.gridx = 0; c.gridy = 2;
	    JTextArea txtArea = new JTextArea(CL_Translations.translateByID(30, CL_Application.m_sLang));
		// The viewport is fixed at 400 by 100 pixels, and line wrapping keeps long translated text
		// inside that width.
		JScrollPane scroll = new JScrollPane(txtArea);
		scroll.setPreferredSize(new Dimension(400, 100));
		txtArea.setFont(FONT_ARIAL_PLAIN_13);	
		txtArea.setLineWrap(true);
		txtArea.setEditable(false);
		pnl.add(scroll, c);
	
	    //
	    // Label
	    // 
	    c.ipadx = 10; c.ipady = 10;
	    c.gridx = 0; c.gridy = 3;
	    pnl.add(new JLabel(" "), c);

	    //
	    // Link 
	    // 
	    c.ipadx = 10; c.ipady = 10;
	    c.gridx = 0; c.gridy = 4;
	    // The visible text is the site root, while the link target appends the current language
	    // code.
	    pnl.add(
				new CL_LinkLabel(
						"https://www.softwarevendor.example/", 
						CL_Constants.URL_EUROPESOFTWARES + 
						CL_Application.m_sLang), c);
	    	   	    
	    //
	    // Link
	    // 
	    c.ipadx = 10; c.ipady = 10;
	    c.gridx = 0; c.gridy = 5;
	    pnl.add(
				new CL_LinkLabel(
						"e-Commerce / e-support", 
						CL_Constants.URL_SUPPORT + 
						CL_Application.m_sLang), c);
	  
	    //
	    // Label
	    // 
	    c.ipadx = 10; c.ipady = 10;
	    c.gridx = 0; c.gridy = 6;
	    pnl.add(new JLabel(" "), c);

	    //
	    // JAVA panel
	    //
	    JPanel pnlJava = new JPanel();
	    // Matte border widths are top, left, bottom, right, giving a 5-pixel coloured stripe on
	    // the left edge.
	    pnlJava.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.RED));
	    pnlJava.setLayout(new GridBagLayout());
	    GridBagConstraints j = new GridBagConstraints();
	    // Without fill, labels keep their preferred size in a two-column key/value grid.
	    j.fill = GridBagConstraints.NONE;
	  	
	    //
	    // JAVA Label java home
	    // 
	    j.ipadx = 10; j.ipady = 10;
	    j.gridx = 0; j.gridy = 0;
	    pnlJava.add(
				CL_AWT.createLabelB(
						"JAVA HOME : "), j);	    
	    j.gridx = 1; j.gridy = 0;
	    pnlJava.add(
				CL_AWT.createLabel(
						System.getProperty("java.home")), j);

	    //
	    // JAVA Label java version
	    // 
	    j.ipadx = 10; j.ipady = 10;
	    j.gridx = 0; j.gridy = 1;
	    pnlJava.add(
				CL_AWT.createLabelB(
						"JAVA VERSION : "), j);	    
	    j.gridx = 1; j.gridy = 1;
	    // sun.arch.data.model is a HotSpot property; on a JVM that does not set it, concatenation
	    // prints the word null.
	    pnlJava.add(
				CL_AWT.createLabel(
						System.getProperty("java.version") + " - " + 
							System.getProperty("sun.arch.data.model") + " Bits"), j);
	    
	    //
	    // JAVA panel
	    //
	    c.ipadx = 10; c.ipady = 10;
	    c.gridx = 0; c.gridy = 7;
	    pnl.add(pnlJava, c);

	    //
	    // Label
	    //
	    c.gridx = 0; c.gridy = 8;
	    // Padding is not reset here, so rows 8 and 9 keep the ipadx and ipady of 10 set for row 7.
	    pnl.add(new JLabel(" "), c);
	    
	    //
	    // Path panel
	    //
	    JPanel pnlPath = new JPanel();
	    pnlPath.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.BLUE));
	    pnlPath.setLayout(new GridBagLayout());
	    GridBagConstraints p = new GridBagConstraints();
	    p.fill = GridBagConstraints.NONE;
	  	
	    //
	    // Label working directory
	    // 
	    p.ipadx = 10; p.ipady = 10;
	    p.gridx = 0; p.gridy = 0;
	    pnlPath.add(
				CL_AWT.createLabel(
						System.getProperty("user.dir")), p);	    
	    
	    //
	    // Path panel
	    //
	    c.gridx = 0; c.gridy = 9;
	    pnl.add(pnlPath, c);

	    //
	    // Label
	    //
	    c.ipadx = 10; c.ipady = 10;
	    c.gridx = 0; c.gridy = 10;
	    pnl.add(new JLabel(" "), c);
	    
	    //
	    // Button uninstall
	    // 
	    c.ipadx = 10; c.ipady = 10;
	    c.gridx = 0; c.gridy = 11;
	    // Stored in the field because actionPerformed identifies the uninstall button by reference
	    // equality.
	    pnl.add(
				m_btnUninstall = 
					CL_AWT.createButton300(
							this, 
							CL_Translations.translateByID(40, CL_Application.m_sLang)), c);

	    //
	    // Label
	    //
	    c.ipadx = 10; c.ipady = 10;
	    c.gridx = 0; c.gridy = 12;
	    pnl.add(new JLabel(" "), c);

	    //
	    // Add panel to the JDialog
	    //
	    getContentPane().add(pnl, BorderLayout.CENTER);
	    
	    //
		// Add close button
		//
		JPanel buttonPane = new JPanel();
		buttonPane.add(m_btnClose = 
				CL_AWT.createButton120(
						this, 
						CL_Translations.translateByID(
								32, 
								CL_Application.m_sLang)));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		
		//
		// Set close operation
		//
	    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		//
		// Pack dialog
		//
	    pack();
	}
	
	/**
	 * Call after construction and before showing: the button is enabled only when
	 * CL_RegistryUser.getName() is non-empty, and with no name the user label keeps just its
	 * translated prefix.
	 */
	public void initialize() {

		// user
		String sUser = CL_RegistryUser.getName();
		m_btnUninstall.setEnabled(!sUser.equals(""));
		if (!sUser.equals("")) {
			// Masks the name by keeping the text before the first hyphen and after the last one,
			// e.g. "AB-CD-EF" becomes "AB*EF"; a name without a hyphen makes substring(0, -1)
			// throw StringIndexOutOfBoundsException.
			m_lblUser.setText(
					CL_Translations.translateByID(
							31, 
							CL_Application.m_sLang) + " " + 
							sUser.substring(0, sUser.indexOf("-")) + "*" + 
							sUser.substring(sUser.lastIndexOf("-") + 1, sUser.length()));
		}
	}

	/**
	 * @purpose Actions.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// close
		if (e.getSource() == m_btnClose) {
			// Only hides the dialog, so the same instance can be shown again; DISPOSE_ON_CLOSE
			// applies just to the window's own close control.
			setVisible(false);
		}
		// uninstall
		else if (e.getSource() == m_btnUninstall) {
			// Name and licence are read again from the registry here, so they reflect the values
			// stored at click time, not at initialize().
			String sName = CL_RegistryUser.getName();
			String sLicence = CL_RegistryUser.getLicence();
			// no user
			if (sName.equals("")) {
				// With no registered user the application simply ends; every branch of the
				// uninstall path terminates the JVM.
				System.exit(0);
			}
			// control
			else if (CL_Licence.controlLicence(null, sName , sLicence)) {					
				// uninstall
				int iResult = CL_IP.uninstall(sName, sLicence);	
				// For this result code the message pointing to the activation site is shown and
				// the application exits before resetKEYS runs, so the stored keys stay in place.
				if (iResult == 999999) {
					CL_OptionPane.showMessageDialog(
							CL_Application.m_controller,
							CL_AWT.createLabel(
									CL_Translations.translateByID(37, 
											CL_Application.m_sLang) + " [https://activ.softwarevendor.example/]"), 
											CL_Constants.SOFTWARE,
											JOptionPane.INFORMATION_MESSAGE);
					System.exit(0);
				}			
				// This result code shows error message 46 and also exits without clearing the
				// keys.
				if (iResult == 9999) {
					CL_OptionPane.showMessageDialog(
							CL_Application.m_controller,
							CL_AWT.createLabel(
									CL_Translations.translateByID(46, 
											CL_Application.m_sLang)), 
											CL_Constants.SOFTWARE,
											JOptionPane.ERROR_MESSAGE);
					System.exit(0);
				}
				// delete the key
				CL_RegistryUser.resetKEYS();
				// message
				CL_OptionPane.showMessageDialog(
						CL_Application.m_controller,
						CL_AWT.createLabel(
								CL_Translations.translateByID(44, 
										CL_Application.m_sLang)), 
										CL_Constants.SOFTWARE,
										JOptionPane.INFORMATION_MESSAGE);
				// Any other result code is appended to message 45, shown after the keys have been
				// cleared.
				CL_OptionPane.showMessageDialog(
						CL_Application.m_controller,
						CL_AWT.createLabel(
								CL_Translations.translateByID(45, 
										CL_Application.m_sLang) + " " + 
										iResult), 
										CL_Constants.SOFTWARE,
										JOptionPane.INFORMATION_MESSAGE);	
				// exit
				System.exit(0);					
			}
			// exit
			else {
				// A failed licence check exits without calling uninstall or touching the keys.
				System.exit(0);					
			}
		}
	}
}
