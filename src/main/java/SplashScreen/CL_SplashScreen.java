/*
 * Shows a titled, fixed-size window whose painting is fully custom. When the shared static image
 * is flagged as loaded, paint draws that image at the top-left and writes the major version number
 * over it. Callers size and centre the window through positionAtCenter, and focus changes trigger
 * a repaint.
 */
package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

public class CL_SplashScreen extends JFrame implements CL_Constants {
	private static final long serialVersionUID = -5734243938589578280L;
	public static Image splashImage = null;
	/**
	 * paint draws nothing while this is false; once it is true, paint uses splashImage and its
	 * height.
	 */
	public static boolean imageLoaded = false;
	
	/**
	 * Constructeur
	 */
	public CL_SplashScreen() {
		this.setTitle("EasyDesktopIP");
		
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

		this.setUndecorated(false);
		
		this.setResizable(false);
		
		this.addWindowFocusListener(new WindowFocusListener() {
			@Override
			public void windowGainedFocus(WindowEvent arg0) {
				repaint();
			}
			@Override
			public void windowLostFocus(WindowEvent arg0) {
				repaint();
			}
		});
	}

	/**
	 * On positionne le JFrame au centre de l'écran
	 * @param width
	 * @param height
	 */
	public void positionAtCenter(int width, int height) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize(); 
		// Example: a 600x400 window on a 1920x1080 screen gets its top-left corner at (660, 340).
		this.setBounds((screenSize.width - width) / 2,
			        (screenSize.height - height) / 2,
			        width, height);
	}
	
	/**
	 * Gestion du paint
	 */
	@Override
	public void paint(Graphics g) {
		if (imageLoaded) {
			g.drawImage(splashImage, 0, 0, null);
			g.setColor(Color.BLACK);
			g.setFont(FONT_ARIAL_PLAIN_62);
			// Only the text before the first dot of VERSION is drawn, e.g. 5 for 5.2.1. It goes at
			// x 80 and at y equal to half the image height plus 50, which is 200 for a 300-pixel
			// image.
			g.drawString(VERSION.substring(0, VERSION.indexOf(".")), 80, ((splashImage.getHeight(null) / 2) + 20) + 30);
				
		}
	}
	
	@Override
	public void update(Graphics g) {
		paint(g);
	}
}
