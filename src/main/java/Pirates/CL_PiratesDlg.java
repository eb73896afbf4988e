/*
 * Builds a fixed-size dialog, centred on screen, with a heading, an image and a read-only
 * scrolling text; both texts come from the translation table in the current application language.
 * A two-row GridBagLayout puts the heading in row 0 and the image beside the text in row 1, and
 * the dialog is packed to those preferred sizes before it is centred.
 */
package Pirates;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CL_PiratesDlg extends JDialog implements CL_Constants {

	private static final long serialVersionUID = 1L;
	public CL_PiratesDlg() {
		this.setFont(FONT_ARIAL_PLAIN_13);
		this.setTitle("xxx PIRATE xxx");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+ "Images/splashimage.gif"));
		// Closing from the title bar has no effect, and the dialog adds no control of its own that
		// hides it.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        
        c.ipadx = 10;
        c.ipady = 10;
        
        c.gridx = 0;
        c.gridy = 0;
        pnl.add(CL_AWT.createLabelB24(CL_Translations.translateByID(38, CL_Application.m_sLang)), c);
        
        c.gridx = 0;
        c.gridy = 1;
        JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/pirate.gif")));
        lblImg.setPreferredSize(new Dimension(130, 130));
        pnl.add(lblImg, c);
		
        c.gridx = 1;
        c.gridy = 1;
        JTextArea txtArea = new JTextArea(CL_Translations.translateByID(39, CL_Application.m_sLang));
        // Arabic text is laid out right to left; every other language code keeps the default
        // orientation.
        if (CL_Application.m_sLang.equals("ARA"))
			txtArea.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txtArea.setFont(FONT_ARIAL_PLAIN_13);
        txtArea.setEditable(false);
        txtArea.setLineWrap(true);
        JScrollPane scroll = new JScrollPane(txtArea);
        scroll.setPreferredSize(new Dimension(500, 100));
        pnl.add(scroll, c);
        
		this.getContentPane().add(pnl);
		// pack must run before setLocationRelativeTo(null) so that centring uses the dialog's
		// final size.
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(null);
	}
}
