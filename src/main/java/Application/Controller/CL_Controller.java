/*
 * The main window builds its menu bar from translations looked up by numeric ID in the language
 * held in CL_Application.m_sLang, so that field must be set before the constructor runs, as
 * CL_Application.start does. The frame listens to its own three menu items and tells them apart by
 * event source. The translation item opens one dialog that is reused across clicks, About builds a
 * new dialog on each click, and the version item starts a check thread with false. initialize
 * shows the window and starts the same thread with true.
 */
package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Translations;
import Application.View.CL_ViewDialog;

import Constants.CL_Constants;

import Help.CL_AboutDialog;

import Translate.CL_TranslateDialog;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_Path;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Main window: its menus open the translation settings, About and the check for a new version.
 */
public class CL_Controller extends JFrame implements ActionListener, CL_Constants
{
	private static final long serialVersionUID = -2189478061587512043L;

	/**
	 * Created once in the constructor and passed to each CL_TranslateDialog this frame builds.
	 */
	private CL_ViewDialog m_dlgView = null;
	/**
	 * Stays null until the first click on the translation item; after that the same dialog is
	 * shown again, keeping its state.
	 */
	private CL_TranslateDialog m_dlgTranslate = null;
	/**
	 * The items are kept so that actionPerformed can compare the event source with them by
	 * identity.
	 */
	private JMenuItem m_mniTranslate = null;
	private JMenuItem m_mniAbout = null;
	private JMenuItem m_mniUpgrade = null;

	/**
	 * Creates the main window, hidden.
	 */
	public CL_Controller()
	{
		this.setFont(FONT_ARIAL_PLAIN_13);
		this.setTitle(SOFTWARE + " " + VERSION);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/easydesktopip.gif"));

		m_dlgView = new CL_ViewDialog();

		JMenuBar mnbMain = new JMenuBar();
		// IDs 1 and 3 give the menu titles; the items use 2, 5 and 6 through createMenuItem.
		JMenu mnuOptions = new JMenu(CL_Translations.translateByID(1, CL_Application.m_sLang));
		mnuOptions.add(m_mniTranslate = createMenuItem(2));
		mnbMain.add(mnuOptions);
		JMenu mnuHelp = new JMenu(CL_Translations.translateByID(3, CL_Application.m_sLang));
		mnuHelp.add(m_mniAbout = createMenuItem(5));
		mnuHelp.add(m_mniUpgrade = createMenuItem(6));
		mnbMain.add(mnuHelp);
		this.setJMenuBar(mnbMain);

		// Closing the main window ends the whole process.
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		this.setSize(640, 400);
		this.setLocationRelativeTo(null);
	}

	/**
	 * The item text is the translation of the ID in the current language, and a click reaches this
	 * frame's actionPerformed.
	 */
	private JMenuItem createMenuItem(int _iIndex)
	{
		JMenuItem mni = new JMenuItem(CL_Translations.translateByID(_iIndex, CL_Application.m_sLang));
		mni.setFont(FONT_ARIAL_PLAIN_13);
		mni.addActionListener(this);
		return mni;
	}

	/**
	 * Shows the main window and starts the automatic check for a new version.
	 */
	public void initialize()
	{
		this.setVisible(true);
		new CL_AutomaticUpgradeThread(true);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_mniTranslate)
		{
			if (m_dlgTranslate == null)
			{
				m_dlgTranslate = new CL_TranslateDialog(m_dlgView);
			}
			m_dlgTranslate.setVisible(true);
		}
		else if (e.getSource() == m_mniAbout)
		{
			// Each click builds a fresh dialog, and initialize runs before it is shown, so the
			// labels reflect the licence data stored at that moment.
			CL_AboutDialog dlgAbout = new CL_AboutDialog();
			dlgAbout.initialize();
			dlgAbout.setLocationRelativeTo(this);
			dlgAbout.setVisible(true);
		}
		else if (e.getSource() == m_mniUpgrade)
		{
			new CL_AutomaticUpgradeThread(false);
		}
	}
}
