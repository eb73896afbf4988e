/*
 * Factory methods create the labels, text fields, buttons, combos and check boxes used by the
 * dialogs, all with the shared FONT_ARIAL_* constants. The sized variants pass through setWidth,
 * which fixes the preferred size to the width in the method name and a height of 25. Buttons
 * register the listener given at creation, so the caller passes whatever handles their clicks.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * @purpose Swing components of the dialogs, with the program's fonts and widths.
 */
public class CL_AWT implements CL_Constants {

	public static JLabel createLabel(String _sText) {
		return createLabel(_sText, FONT_ARIAL_PLAIN_13);
	}

	public static JLabel createLabelB(String _sText) {
		return createLabel(_sText, FONT_ARIAL_BOLD_13);
	}

	public static JLabel createLabelB24(String _sText) {
		return createLabel(_sText, FONT_ARIAL_BOLD_24);
	}

	/**
	 * Plain font, 120 by 25.
	 */
	public static JLabel createLabel120(String _sText) {
		return setWidth(createLabel(_sText), 120);
	}

	public static JLabel createLabel300(String _sText) {
		return setWidth(createLabel(_sText), 300);
	}

	/**
	 * Left-aligned and 300 by 25, starting empty.
	 */
	public static JTextField createTextField300L() {
		JTextField txt = new JTextField();
		txt.setFont(FONT_ARIAL_PLAIN_13);
		txt.setHorizontalAlignment(JTextField.LEFT);
		return setWidth(txt, 300);
	}

	public static JButton createButton120(ActionListener _listener, String _sText) {
		return createButton(_listener, _sText, 120);
	}

	public static JButton createButton200(ActionListener _listener, String _sText) {
		return createButton(_listener, _sText, 200);
	}

	public static JButton createButton300(ActionListener _listener, String _sText) {
		return createButton(_listener, _sText, 300);
	}

	/**
	 * The combo starts with no items; the caller fills it.
	 */
	public static JComboBox<String> createCombo120() {
		JComboBox<String> cbo = new JComboBox<String>();
		cbo.setFont(FONT_ARIAL_PLAIN_13);
		return setWidth(cbo, 120);
	}

	/**
	 * Only the font is set; the check box keeps its natural size.
	 */
	public static JCheckBox createCheckBox(String _sText) {
		JCheckBox chk = new JCheckBox(_sText);
		chk.setFont(FONT_ARIAL_PLAIN_13);
		return chk;
	}

	private static JLabel createLabel(String _sText, Font _font) {
		JLabel lbl = new JLabel(_sText);
		lbl.setFont(_font);
		return lbl;
	}

	private static JButton createButton(ActionListener _listener, String _sText, int _iWidth) {
		JButton btn = new JButton(_sText);
		btn.setFont(FONT_ARIAL_PLAIN_13);
		btn.addActionListener(_listener);
		return setWidth(btn, _iWidth);
	}

	/**
	 * Generic so that callers get their concrete component type back without a cast. Only the
	 * preferred size is set, so a layout that ignores preferred sizes may still size the component
	 * differently.
	 */
	private static <T extends JComponent> T setWidth(T _component, int _iWidth) {
		_component.setPreferredSize(new Dimension(_iWidth, 25));
		return _component;
	}
}
