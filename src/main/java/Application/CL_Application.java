package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Licence.CL_LicenceDialog;

import Options.CL_StartLangDialog;

import SplashScreen.CL_SplashScreen;

import Util.CL_Path;

import javax.swing.ImageIcon;

/**
 * Starts the program: splash, language of the first start, then the licence dialog.
 */
public class CL_Application implements CL_Constants
{
	/**
	 * Interface language code (LANG parameter).
	 */
	public static String m_sLang = null;

	/**
	 * Controller: the main window.
	 */
	public static CL_Controller m_controller = null;

	/**
	 * Shows the splash, then the language dialog on the first start, else starts.
	 */
	public static void main(String[] args)
	{
		CL_Application application = new CL_Application();
		m_sLang = CL_Parameters.get("LANG");

		CL_SplashScreen splash = new CL_SplashScreen();
		CL_SplashScreen.splashImage = new ImageIcon(CL_Path.getDefault() + "Images/splashimage.gif").getImage();
		CL_SplashScreen.imageLoaded = true;
		splash.positionAtCenter(CL_SplashScreen.splashImage.getWidth(null), CL_SplashScreen.splashImage.getHeight(null));
		splash.setVisible(true);

		if (CL_Parameters.get("FIRSTSTART").equals("true"))
		{
			new CL_StartLangDialog(application).setVisible(true);
		}
		else
		{
			application.start();
		}
		splash.dispose();
	}

	/**
	 * Reads the language, creates the controller and passes the licence dialog.
	 */
	public void start()
	{
		m_sLang = CL_Parameters.get("LANG");
		m_controller = new CL_Controller();
		new CL_LicenceDialog(m_controller).start();
	}
}
