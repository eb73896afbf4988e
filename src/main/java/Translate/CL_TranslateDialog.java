/*
 * Builds a non-resizable settings dialog that validates a reference code against an online count
 * query and configures two independent translation directions, IN and OUT, each with an on/off
 * check box, a provider combo and source/target language combos. CL_TNCodes is shared static
 * state: setXML(index) picks which language list selectAll and getCodeByLang work on, so every
 * reload sets it first and then reads it. Saved values come back from CL_Parameters in
 * restoreParameters at construction and are written back by updateParameters only when Save passes
 * validation. Callers read the choices through the getters after the dialog hides itself.
 */
package Translate;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_TNCodes;
import Application.Model.CL_Translations;
import Application.View.CL_ViewDialog;

import Bean.CL_BeanTNCode;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_TranslateDialog extends JDialog implements CL_Constants, ActionListener, Serializable {
	private static final long 				serialVersionUID = 4790804931016682934L;
	/**
	 * Reference code entered by the user; while a positive count is shown it is disabled, which
	 * locks the direction settings to that code.
	 */
	private JTextField 						m_txtESREF = null;
	private JCheckBox           			m_chkIsTranslateIN = null;
	/**
	 * Provider combo: index 0 is the empty entry meaning no provider, and indexes 1 and 2 are also
	 * passed as-is to CL_TNCodes.setXML to pick the language list.
	 */
	private JComboBox<String>				m_cboTranslateIN = null;
	private JCheckBox           			m_chkIsTranslateOUT = null;
	private JComboBox<String>				m_cboTranslateOUT = null;
	/**
	 * Source combos always start with an extra "Auto" entry, so their indexes run one ahead of the
	 * matching target combo for the same language.
	 */
	private JComboBox<String>				m_cboLangSourceIN = null;
	private JComboBox<String>				m_cboLangTargetIN = null;
	private JComboBox<String>				m_cboLangSourceOUT = null;
	private JComboBox<String>				m_cboLangTargetOUT = null;
	private JButton 						m_btnSave = null;
	/**
	 * Shows the last count as "> n"; setCount and both count buttons use the same "> " prefix.
	 */
	private JLabel 							m_lblCount = null;
	private JButton 						m_btnSaveCount = null;
	private JButton 						m_btnCancelCount = null;
	private JButton 						m_btnBrowse = null;

	/**
	 * Builds the whole layout, restores the saved state (which may run an online count query) and
	 * leaves the dialog packed, centred and hidden, so the caller must make it visible.
	 */
	public CL_TranslateDialog(CL_ViewDialog _dlgView) {
		super();
		
		this.setFont(FONT_ARIAL_PLAIN_13);
        this.setTitle(CL_Translations.translateByID(20, CL_Application.m_sLang));
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
        
		final JPanel pnlDatas = new JPanel();
		pnlDatas.setLayout(new GridBagLayout());
		GridBagConstraints gbcDatas = new GridBagConstraints();
		gbcDatas.anchor = GridBagConstraints.WEST;
		
		final JPanel pnlCount = new JPanel();
		// The wide left edge of the border sets the count row apart from the translation rows
		// below it.
		pnlCount.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.MAGENTA));
		pnlCount.setLayout(new GridBagLayout());
		GridBagConstraints gbcCount = new GridBagConstraints();
        gbcCount.anchor = GridBagConstraints.WEST;
		
		gbcCount.gridx = 0;
        gbcCount.gridy = 0; 
        JLabel lblESREF = null;
        pnlCount.add(lblESREF = new JLabel(CL_Translations.translateByID(17, CL_Application.m_sLang)), gbcCount);
        lblESREF.setFont(FONT_ARIAL_BOLD_20);
        lblESREF.setForeground(Color.MAGENTA);
        
		gbcCount.gridx = 1;
        gbcCount.gridy = 0;                         
        pnlCount.add(m_txtESREF = new JTextField(""), gbcCount);
        m_txtESREF.setFont(FONT_ARIAL_BOLD_24);
        m_txtESREF.setPreferredSize(new Dimension(300, 32));
        
        gbcCount.gridx = 2;
        gbcCount.gridy = 0;                         
        pnlCount.add(m_btnSaveCount = new JButton(""), gbcCount);
        m_btnSaveCount.setIcon(new ImageIcon(CL_Path.getDefault() + "Images/ok.png"));
        m_btnSaveCount.setPreferredSize(new Dimension(32, 32));
        // Queries the online count for the typed code; a positive result locks the code and
        // unlocks both direction check boxes, anything else clears the code and returns to the
        // empty state. The provider and language combos are left as they are.
        m_btnSaveCount.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		CL_Translate tr = new CL_Translate();
        		tr.translateOnLine("GET", "COUNT", m_txtESREF.getText(), "", "", "");
        		if (tr.getCount() > 0) {
        			m_lblCount.setText("> " + tr.getCount());
        			m_txtESREF.setEnabled(false);
        			m_chkIsTranslateIN.setEnabled(true);
        			m_chkIsTranslateOUT.setEnabled(true);
        			m_btnSaveCount.setEnabled(false);
        			m_btnCancelCount.setEnabled(true);
        		} else {
        			m_lblCount.setText("> 0");
        			m_txtESREF.setText("");
        			m_txtESREF.setEnabled(true);
        			m_chkIsTranslateIN.setEnabled(false);
        			m_chkIsTranslateOUT.setEnabled(false);
        			m_btnSaveCount.setEnabled(true);
        			m_btnCancelCount.setEnabled(false); 
        		}
        		tr = null;
        	}
        });
        
        gbcCount.gridx = 3;
        gbcCount.gridy = 0;                         
        pnlCount.add(m_btnCancelCount = new JButton(""), gbcCount);
        m_btnCancelCount.setIcon(new ImageIcon(CL_Path.getDefault() + "Images/cancel.png"));
        m_btnCancelCount.setPreferredSize(new Dimension(32, 32));
        // Returns to the empty state: clears the code and the count, unchecks both directions and
        // disables every direction control, so nothing can be set up again until a new code is
        // confirmed.
        m_btnCancelCount.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
       			m_lblCount.setText("> 0");
       			m_txtESREF.setText("");
       			m_txtESREF.setEnabled(true);
       			m_btnSaveCount.setEnabled(true);
       			m_btnCancelCount.setEnabled(false); 
       			m_chkIsTranslateIN.setSelected(false);
				m_chkIsTranslateIN.setEnabled(false);
				m_cboLangSourceIN.setEnabled(false);
				m_cboLangTargetIN.setEnabled(false);
				m_cboTranslateIN.setEnabled(false);
				m_chkIsTranslateOUT.setSelected(false);
				m_chkIsTranslateOUT.setEnabled(false);
				m_cboLangSourceOUT.setEnabled(false);
				m_cboLangTargetOUT.setEnabled(false);
				m_cboTranslateOUT.setEnabled(false);
        	}
        });
        
        gbcCount.gridx = 1;
        gbcCount.gridy = 1;
        pnlCount.add(m_lblCount = new JLabel("> 0"), gbcCount);
        m_lblCount.setFont(FONT_ARIAL_BOLD_20);
        m_lblCount.setForeground(Color.MAGENTA);
        
        gbcCount.gridx = 3;
        gbcCount.gridy = 1;                         
        pnlCount.add(m_btnBrowse = new JButton(""), gbcCount);
        m_btnBrowse.setIcon(new ImageIcon(CL_Path.getDefault() + "Images/browse.png"));
        m_btnBrowse.setPreferredSize(new Dimension(32, 32));
        m_btnBrowse.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		// The default browser is opened only where the desktop supports BROWSE; otherwise
        		// the click does nothing, and URI or I/O failures are only printed. The current
        		// application language is sent as a query parameter.
        		if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
	   	            try {
	   	                Desktop.getDesktop().browse(new URI("https://www.vendor.example/translation-international-artificial-intelligence/ia_translation.aspx?LANGUAGE=" + CL_Application.m_sLang));
	   	            }
	   	            catch (URISyntaxException uriEx) { uriEx.printStackTrace(); }
	   	            catch (IOException ioEx) { ioEx.printStackTrace(); }
	   	        }
        	}
        });
        
        gbcDatas.gridx = 0;
		gbcDatas.gridy = 0;
		// The count panel spans all three grid columns so it sits above the source, arrow and
		// target columns used below.
		gbcDatas.gridwidth = 3;
		pnlDatas.add(pnlCount, gbcDatas);
		
		// MARGIN ==========================================================================================
		gbcDatas.gridx = 0;
		gbcDatas.gridy = 1;
		gbcDatas.gridwidth = 1;
		pnlDatas.add(new JLabel(" "), gbcDatas);
		// =================================================================================================
        
		gbcDatas.gridx = 0;
		gbcDatas.gridy = 2;
		gbcDatas.gridwidth = 3;
		final JPanel pnlTranslatorIN = new JPanel();
		pnlTranslatorIN.add(m_chkIsTranslateIN = CL_AWT.createCheckBox(CL_Translations.translateByID(15, CL_Application.m_sLang)));
		// Enables the provider and both language combos only while the direction is checked.
		m_chkIsTranslateIN.addActionListener(new ActionListener() {
	    	public void actionPerformed(ActionEvent e) {
				if(m_chkIsTranslateIN.isSelected()) {
					m_cboLangSourceIN.setEnabled(true);
					m_cboLangTargetIN.setEnabled(true);
					m_cboTranslateIN.setEnabled(true);
				} else {
					m_cboLangSourceIN.setEnabled(false);
					m_cboLangTargetIN.setEnabled(false);
					m_cboTranslateIN.setEnabled(false);
				}
			}
    	});
		pnlTranslatorIN.add(m_cboTranslateIN = new JComboBox<String>());
		m_cboTranslateIN.setFont(FONT_ARIAL_BOLD_14);
		m_cboTranslateIN.addItem("");
		m_cboTranslateIN.addItem("Google Translator");
		m_cboTranslateIN.addItem("Microsoft Translator");
		// Index 0 empties both language combos; any other index loads that provider's list into
		// CL_TNCodes and rebuilds them. For example, with languages [A, B] the source becomes
		// [Auto, A, B] and the target [A, B]. The listener is added after the three items, so
		// filling the combo does not trigger it.
		m_cboTranslateIN.addActionListener(new ActionListener() {
			public void actionPerformed (ActionEvent e) {
				if (m_cboTranslateIN.getSelectedIndex() == 0) {
					m_cboLangSourceIN.removeAllItems();
					m_cboLangTargetIN.removeAllItems();
 				} else {
 					CL_TNCodes.setXML(m_cboTranslateIN.getSelectedIndex());
 					ArrayList<CL_BeanTNCode> alIN = CL_TNCodes.selectAll();
 					m_cboLangSourceIN.removeAllItems();
 					m_cboLangSourceIN.addItem("Auto");
 					for(int i = 0; i < alIN.size(); i++) {
 						m_cboLangSourceIN.addItem(alIN.get(i).getLang());
 					}
 					m_cboLangTargetIN.removeAllItems();
 					for(int i = 0; i < alIN.size(); i++) {
 						m_cboLangTargetIN.addItem(alIN.get(i).getLang());
 					}
				}
			}
		});
		pnlDatas.add(pnlTranslatorIN, gbcDatas);
		
		// The saved provider indexes pick the initial language lists. setXML must come before each
		// selectAll, and after these calls CL_TNCodes is left on the OUT provider's list. Both
		// saved values must parse as integers, or parseInt throws and the dialog is not built.
		CL_TNCodes.setXML(Integer.parseInt(CL_Parameters.get("TRANSLATEIN_SELECTION")));
		final ArrayList<CL_BeanTNCode> alIN = CL_TNCodes.selectAll();
		CL_TNCodes.setXML(Integer.parseInt(CL_Parameters.get("TRANSLATEOUT_SELECTION")));
		final ArrayList<CL_BeanTNCode> alOUT = CL_TNCodes.selectAll();
		
		gbcDatas.gridx = 0;
		gbcDatas.gridy = 3;
		gbcDatas.gridwidth = 1;
		// Filled once from the saved provider's list so restoreParameters has items to select;
		// choosing a provider later rebuilds it.
		pnlDatas.add(m_cboLangSourceIN = new JComboBox<String>(), gbcDatas);
		m_cboLangSourceIN.setPreferredSize(new Dimension(210, 25));
		m_cboLangSourceIN.setFont(FONT_ARIAL_BOLD_14);
		m_cboLangSourceIN.addItem("Auto");
		for (int i = 0; i < alIN.size(); i++) {
			m_cboLangSourceIN.addItem(alIN.get(i).getLang());
		}
		
		gbcDatas.gridx = 1;
		gbcDatas.gridy = 3;
		gbcDatas.gridwidth = 1;
		JLabel lblArrowIN = null;
		pnlDatas.add(lblArrowIN = new JLabel(">>>>>"), gbcDatas);
		lblArrowIN.setFont(FONT_ARIAL_BOLD_16);
		
		gbcDatas.gridx = 2;
		gbcDatas.gridy = 3;
		gbcDatas.gridwidth = 1;
		pnlDatas.add(m_cboLangTargetIN = new JComboBox<String>(), gbcDatas);
		m_cboLangTargetIN.setPreferredSize(new Dimension(210, 25));
		m_cboLangTargetIN.setFont(FONT_ARIAL_BOLD_14);
		for (int i = 0; i < alIN.size(); i++) {
			m_cboLangTargetIN.addItem(alIN.get(i).getLang());
		}
		
		// MARGIN ==========================================================================================
		gbcDatas.gridx = 0;
		gbcDatas.gridy = 4;
		gbcDatas.gridwidth = 1;
		pnlDatas.add(new JLabel(" "), gbcDatas);
		// =================================================================================================
		
		gbcDatas.gridx = 0;
		gbcDatas.gridy = 5;
		gbcDatas.gridwidth = 3;
		final JPanel pnlTranslatorOUT = new JPanel();
		pnlTranslatorOUT.add(m_chkIsTranslateOUT = CL_AWT.createCheckBox(CL_Translations.translateByID(16, CL_Application.m_sLang)));
		m_chkIsTranslateOUT.addActionListener(new ActionListener() {
	    	public void actionPerformed(ActionEvent e) {
				if(m_chkIsTranslateOUT.isSelected()) {
					m_cboLangSourceOUT.setEnabled(true);
					m_cboLangTargetOUT.setEnabled(true);
					m_cboTranslateOUT.setEnabled(true);
				} else {
					m_cboLangSourceOUT.setEnabled(false);
					m_cboLangTargetOUT.setEnabled(false);
					m_cboTranslateOUT.setEnabled(false);
				}
			}
    	});
		pnlTranslatorOUT.add(m_cboTranslateOUT = new JComboBox<String>());
		m_cboTranslateOUT.setFont(FONT_ARIAL_BOLD_14);
		m_cboTranslateOUT.addItem("");
		m_cboTranslateOUT.addItem("Google Translator");
		m_cboTranslateOUT.addItem("Microsoft Translator");
		m_cboTranslateOUT.addActionListener(new ActionListener() {
			public void actionPerformed (ActionEvent e) {
				if (m_cboTranslateOUT.getSelectedIndex() == 0) {
					m_cboLangSourceOUT.removeAllItems();
					m_cboLangTargetOUT.removeAllItems();
 				} else {
 					CL_TNCodes.setXML(m_cboTranslateOUT.getSelectedIndex());
 					ArrayList<CL_BeanTNCode> alOUT = CL_TNCodes.selectAll();
 					m_cboLangSourceOUT.removeAllItems();
 					m_cboLangSourceOUT.addItem("Auto");
 					for(int i = 0; i < alOUT.size(); i++) {
 						m_cboLangSourceOUT.addItem(alOUT.get(i).getLang());
 					}
 					m_cboLangTargetOUT.removeAllItems();
 					for(int i = 0; i < alOUT.size(); i++) {
 						m_cboLangTargetOUT.addItem(alOUT.get(i).getLang());
 					}
				}
			}
		});
		pnlDatas.add(pnlTranslatorOUT, gbcDatas);
		
		gbcDatas.gridx = 0;
		gbcDatas.gridy = 6;
		gbcDatas.gridwidth = 1;
		pnlDatas.add(m_cboLangSourceOUT = new JComboBox<String>(), gbcDatas);
		m_cboLangSourceOUT.setPreferredSize(new Dimension(210, 25));
		m_cboLangSourceOUT.setFont(FONT_ARIAL_BOLD_14);
		m_cboLangSourceOUT.addItem("Auto");
		for (int i = 0; i < alOUT.size(); i++) {
			m_cboLangSourceOUT.addItem(alOUT.get(i).getLang());
		}
		
		gbcDatas.gridx = 1;
		gbcDatas.gridy = 6;
		gbcDatas.gridwidth = 1;
		JLabel lblArrowOUT = null;
		pnlDatas.add(lblArrowOUT = new JLabel(">>>>>"), gbcDatas);
		lblArrowOUT.setFont(FONT_ARIAL_BOLD_16);
		
		gbcDatas.gridx = 2;
		gbcDatas.gridy = 6;
		gbcDatas.gridwidth = 1;
		pnlDatas.add(m_cboLangTargetOUT = new JComboBox<String>(), gbcDatas);
		m_cboLangTargetOUT.setPreferredSize(new Dimension(210, 25));
		m_cboLangTargetOUT.setFont(FONT_ARIAL_BOLD_14);
		for (int i = 0; i < alOUT.size(); i++) {
			m_cboLangTargetOUT.addItem(alOUT.get(i).getLang());
		}
		
		// MARGIN ==========================================================================================
		gbcDatas.gridx = 0;
		gbcDatas.gridy = 7;
		gbcDatas.gridwidth = 1;
		pnlDatas.add(new JLabel(" "), gbcDatas);
		// =================================================================================================
		
		this.getContentPane().add(pnlDatas, BorderLayout.CENTER);
		
		final JPanel pnlButtons = new JPanel();
		// The save button reports to this dialog's actionPerformed, which is the only click
		// handled by the class method.
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(12, CL_Application.m_sLang)));
		this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		
		// Must run after every control exists, because the restore reads and enables them all.
		restoreParameters();
		
		pack();
		setResizable(false);
		this.setLocationRelativeTo(null);
        this.setVisible(false);
	}
	
	/**
	 * Applies the saved values, then sets which controls are enabled from the restored code: an
	 * empty code gives the locked empty state, while a non-empty code is checked again online
	 * before its count is shown.
	 */
	private void  restoreParameters() {
		m_txtESREF.setText(CL_Parameters.get("ESREF"));
		
		m_chkIsTranslateIN.setSelected(Boolean.parseBoolean(CL_Parameters.get("ISTRANSLATEIN")));
		// Setting the provider index runs its listener, which reloads the language combos for that
		// provider, so the language indexes below apply to the reloaded lists. setSelectedIndex
		// throws if a saved index is outside the combo's range.
		m_cboTranslateIN.setSelectedIndex(Integer.parseInt(CL_Parameters.get("TRANSLATEIN_SELECTION")));
		// The source combo always holds "Auto", so more than one item means a language list is
		// loaded. An empty provider selection (index 0) leaves both language combos empty, and
		// both selections are skipped.
		if(m_cboLangSourceIN.getItemCount() > 1) {
			m_cboLangSourceIN.setSelectedIndex(Integer.parseInt(CL_Parameters.get("LANGSOURCEIN")));
		}
		if(m_cboLangTargetIN.getItemCount() > 0) {
			m_cboLangTargetIN.setSelectedIndex(Integer.parseInt(CL_Parameters.get("LANGTARGETIN")));
		}
		
		m_chkIsTranslateOUT.setSelected(Boolean.parseBoolean(CL_Parameters.get("ISTRANSLATEOUT")));
		m_cboTranslateOUT.setSelectedIndex(Integer.parseInt(CL_Parameters.get("TRANSLATEOUT_SELECTION")));
		if(m_cboLangSourceOUT.getItemCount() > 1) {
			m_cboLangSourceOUT.setSelectedIndex(Integer.parseInt(CL_Parameters.get("LANGSOURCEOUT")));
		}
		if(m_cboLangTargetOUT.getItemCount() > 0) {
			m_cboLangTargetOUT.setSelectedIndex(Integer.parseInt(CL_Parameters.get("LANGTARGETOUT")));
		}
		
		// An empty code disables everything and unchecks both directions, even if they were saved
		// as checked.
		if (m_txtESREF.getText().equals("")) {
			m_txtESREF.setEnabled(true);
			m_btnSaveCount.setEnabled(true);
			m_btnCancelCount.setEnabled(false); 
			m_chkIsTranslateIN.setSelected(false);
			m_chkIsTranslateIN.setEnabled(false);
			m_cboLangSourceIN.setEnabled(false);
			m_cboLangTargetIN.setEnabled(false);
			m_cboTranslateIN.setEnabled(false);
			m_chkIsTranslateOUT.setSelected(false);
			m_chkIsTranslateOUT.setEnabled(false);
			m_cboLangSourceOUT.setEnabled(false);
			m_cboLangTargetOUT.setEnabled(false);
			m_cboTranslateOUT.setEnabled(false);
		} else {
			m_txtESREF.setEnabled(false);
			m_btnSaveCount.setEnabled(false);
			m_btnCancelCount.setEnabled(true);
			m_chkIsTranslateIN.setEnabled(true);
			// Each direction's combos follow its restored check box until the count query below
			// confirms or rejects the code.
			if(m_chkIsTranslateIN.isSelected()) {
				m_cboLangSourceIN.setEnabled(true);
				m_cboLangTargetIN.setEnabled(true);
				m_cboTranslateIN.setEnabled(true);
			} else {
				m_cboLangSourceIN.setEnabled(false);
				m_cboLangTargetIN.setEnabled(false);
				m_cboTranslateIN.setEnabled(false);
			}
			m_chkIsTranslateOUT.setEnabled(true);
			if(m_chkIsTranslateOUT.isSelected()) {
				m_cboLangSourceOUT.setEnabled(true);
				m_cboLangTargetOUT.setEnabled(true);
				m_cboTranslateOUT.setEnabled(true);
			} else {
				m_cboLangSourceOUT.setEnabled(false);
				m_cboLangTargetOUT.setEnabled(false);
				m_cboTranslateOUT.setEnabled(false);
			}
			
			// Runs on the thread building the dialog, so construction waits for the online answer.
			CL_Translate tr = new CL_Translate();
    		tr.translateOnLine("GET", "COUNT", m_txtESREF.getText(), "", "", "");
    		if (tr.getCount() > 0) {
    			m_lblCount.setText("> " + tr.getCount());
    			m_txtESREF.setEnabled(false);
    			m_chkIsTranslateIN.setEnabled(true);
    			m_chkIsTranslateOUT.setEnabled(true);
    		} else {
    			m_lblCount.setText("> 0");
    			m_txtESREF.setText("");
    			m_txtESREF.setEnabled(true);
    			// Both check boxes are cleared here, so the two following tests always take their
    			// else branches and disable every direction combo.
    			m_chkIsTranslateIN.setSelected(false);
    			m_chkIsTranslateIN.setEnabled(false);
    			m_chkIsTranslateOUT.setSelected(false);
    			m_chkIsTranslateOUT.setEnabled(false);
    			if(m_chkIsTranslateIN.isSelected()) {
    				m_cboLangSourceIN.setEnabled(true);
    				m_cboLangTargetIN.setEnabled(true);
    				m_cboTranslateIN.setEnabled(true);
    			} else {
    				m_cboLangSourceIN.setEnabled(false);
    				m_cboLangTargetIN.setEnabled(false);
    				m_cboTranslateIN.setEnabled(false);
    			}
    			if(m_chkIsTranslateOUT.isSelected()) {
    				m_cboLangSourceOUT.setEnabled(true);
    				m_cboLangTargetOUT.setEnabled(true);
    				m_cboTranslateOUT.setEnabled(true);
    			} else {
    				m_cboLangSourceOUT.setEnabled(false);
    				m_cboLangTargetOUT.setEnabled(false);
    				m_cboTranslateOUT.setEnabled(false);
    			}
    		}
    		tr = null;
		}
	}
	
	/**
	 * Writes each setting as a string under the same keys restoreParameters reads. Booleans are
	 * stored as "true"/"false" and combos as selected indexes, where -1 means an empty combo.
	 */
	private void  updateParameters() {
		CL_Parameters.set("ESREF", m_txtESREF.getText());
		
		CL_Parameters.set("ISTRANSLATEIN", String.valueOf(m_chkIsTranslateIN.isSelected()));
		CL_Parameters.set("TRANSLATEIN_SELECTION", String.valueOf(m_cboTranslateIN.getSelectedIndex()));
		CL_Parameters.set("LANGSOURCEIN", String.valueOf(m_cboLangSourceIN.getSelectedIndex()));
		CL_Parameters.set("LANGTARGETIN", String.valueOf(m_cboLangTargetIN.getSelectedIndex()));
		
		CL_Parameters.set("ISTRANSLATEOUT", String.valueOf(m_chkIsTranslateOUT.isSelected()));
		CL_Parameters.set("TRANSLATEOUT_SELECTION", String.valueOf(m_cboTranslateOUT.getSelectedIndex()));
		CL_Parameters.set("LANGSOURCEOUT", String.valueOf(m_cboLangSourceOUT.getSelectedIndex()));
		CL_Parameters.set("LANGTARGETOUT", String.valueOf(m_cboLangTargetOUT.getSelectedIndex()));
	}

	/**
	 * Clicks from other sources are ignored. The backgrounds are reset first so a red mark from an
	 * earlier failed save clears. A direction that is checked but has no provider gets a red
	 * provider combo, and the dialog stays open with nothing saved. IN is checked first, so at
	 * most one combo is marked per click.
	 */
	public void actionPerformed(ActionEvent e) {
    	if (e.getSource() == m_btnSave) {
    		m_cboTranslateIN.setBackground(Color.WHITE);
    		m_cboTranslateOUT.setBackground(Color.WHITE);
    		if (m_chkIsTranslateIN.isSelected() && m_cboTranslateIN.getSelectedIndex() == 0) {
    			m_cboTranslateIN.setBackground(Color.RED);
    			return;
    		}
    		if (m_chkIsTranslateOUT.isSelected() && m_cboTranslateOUT.getSelectedIndex() == 0) {
    			m_cboTranslateOUT.setBackground(Color.RED);
    			return;
    		}
    		updateParameters();
    		this.setVisible(false);
    	}
    }
	
	public boolean isTranslateIN() { return m_chkIsTranslateIN.isSelected(); }
	/**
	 * Returns 0 when no provider is chosen and 1 or 2 for the listed providers, matching the index
	 * given to CL_TNCodes.setXML.
	 */
	public int getTranslateIN() { return m_cboTranslateIN.getSelectedIndex(); }
	public boolean isTranslateOUT() { return m_chkIsTranslateOUT.isSelected(); }
	public int getTranslateOUT() { return m_cboTranslateOUT.getSelectedIndex(); }
	/**
	 * The selected language name, including "Auto", is resolved by the list CL_TNCodes holds at
	 * that moment, which is whichever setXML call in this dialog ran last.
	 */
	public String getCodeSourceIN() { return CL_TNCodes.getCodeByLang(m_cboLangSourceIN.getSelectedItem().toString()); }
	public String getCodeSourceOUT() { return CL_TNCodes.getCodeByLang(m_cboLangSourceOUT.getSelectedItem().toString()); }
	public String getCodeTargetIN() { return CL_TNCodes.getCodeByLang(m_cboLangTargetIN.getSelectedItem().toString()); }
	public String getCodeTargetOUT() { return CL_TNCodes.getCodeByLang(m_cboLangTargetOUT.getSelectedItem().toString()); }
	public String getESREF() { return m_txtESREF.getText(); }
	/**
	 * Only changes the displayed count; the enabled state of the controls is left as it is.
	 */
	public void setCount(String _sValue) { m_lblCount.setText("> " + _sValue); }
}
