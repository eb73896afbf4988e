/*
 * Asks for the interface language at first start. The combo is filled with country names from
 * CL_Languages and preselected from the LANG parameter. Save stores the chosen language code, sets
 * FIRSTSTART to false, starts the application and hides the dialog. Closing the window ends the
 * whole process. The dialog is built hidden, so the caller must show it.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Start language dialog class
 */
public class CL_StartLangDialog extends JDialog implements CL_Constants, ActionListener, Serializable
{
  // variables
  private static final long serialVersionUID = 4790804931016682934L;
  /**
   * The application is started only when Save is pressed.
   */
  private CL_Application m_application = null;
  private JButton m_btnSave = null;
  /**
   * The combo index is used as the language ID in both directions, so the order returned by
   * selectAll must match the IDs, counting from 0.
   */
  private JComboBox<String> m_cboLang = null;

  // methods
  /**
   * Constructor
   * @param _application - The application
   */
  public CL_StartLangDialog(CL_Application _application)
  {
    setFont(FONT_ARIAL_PLAIN_13);
    // The title and labels are translated by numeric ID into the current CL_Application.m_sLang.
    setTitle(CL_Translations.translateByID(35, CL_Application.m_sLang));
    setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
    m_application = _application;
    JPanel pnlDatas = new JPanel();
    pnlDatas.setLayout(new GridLayout(1, 2, 3, 3));
    // langugage
    pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID(4, CL_Application.m_sLang)));
    m_cboLang = CL_AWT.createCombo120();
    ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
    for(int i = 0; i < al.size(); i++)
    {
      m_cboLang.addItem(al.get(i).getCountry());
    }
    pnlDatas.add(m_cboLang);
    getContentPane().add(pnlDatas, BorderLayout.CENTER);
    // commandes
    JPanel pnlButtons = new JPanel();
    // save
    pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(12, CL_Application.m_sLang)));
    getContentPane().add(pnlButtons, BorderLayout.SOUTH);
    // parameters
    restoreParameters();
    addWindowListener(new WindowHandler());
    pack();
    setResizable(false);
    setLocationRelativeTo(null);
    setVisible(false);
  }

  /**
   * Window handler
   */
  class WindowHandler extends WindowAdapter
  {
    public void windowClosing(WindowEvent e)
    {
      // Closing the dialog exits with status 0 and saves no language.
      System.exit(0);
    }
  }

  /**
   * Restore parameters
   */
  private void restoreParameters()
  {
    m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
  }

  /**
   * Update parameters
   */
  private void updateParameters()
  {
    // The selected index is passed as the ID, which is the reverse of the lookup in
    // restoreParameters.
    CL_Parameters.set("LANG", CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
    CL_Parameters.set("FIRSTSTART", "false");
  }

  /**
   * To catch actions
   */
  public void actionPerformed(ActionEvent e)
  {
    if(e.getSource() == m_btnSave)
    {
      updateParameters();
      // The parameters are written before start, so LANG and FIRSTSTART are already set when the
      // application starts.
      m_application.start();
      setVisible(false);
    }
  }
}
