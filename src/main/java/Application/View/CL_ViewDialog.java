package Application.View;

import javax.swing.JDialog;

/**
 * @purpose The view that the controller hands to CL_TranslateDialog.
 */
public class CL_ViewDialog extends JDialog {

	private static final long serialVersionUID = -3417739262512954836L;
}
