package Util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * @purpose Message and confirm boxes of the program.
 */
public class CL_OptionPane {

	/**
	 * @purpose Shows a message box.
	 */
	public static void showMessageDialog(Component _parent, Object _message, String _sTitle, int _iMessageType) {
		JOptionPane.showMessageDialog(_parent, _message, _sTitle, _iMessageType);
	}

	/**
	 * @purpose Shows a confirm box and returns the option chosen.
	 */
	public static int showConfirmDialog(Component _parent, Object _message, String _sTitle, int _iOptionType) {
		return JOptionPane.showConfirmDialog(_parent, _message, _sTitle, _iOptionType);
	}
}
