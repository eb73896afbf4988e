/*
 * A label drawn in blue with a hand cursor, whose mouse listener opens the given address in the
 * system browser on a click.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JLabel;

/**
 * @purpose Label that opens its address in the browser when clicked.
 */
public class CL_LinkLabel extends JLabel implements CL_Constants {

	private static final long serialVersionUID = 2716385502946152207L;

	/**
	 * The address is only parsed when the label is clicked, so a malformed one prints a stack
	 * trace then rather than failing here.
	 */
	public CL_LinkLabel(String _sText, final String _sUrl) {
		super(_sText);
		setFont(FONT_ARIAL_PLAIN_13);
		setForeground(Color.BLUE);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Where browsing is not supported, a click does nothing.
				if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
					try {
						Desktop.getDesktop().browse(new URI(_sUrl));
					}
					catch (URISyntaxException uriEx) { uriEx.printStackTrace(); }
					catch (IOException ioEx) { ioEx.printStackTrace(); }
				}
			}
		});
	}
}
