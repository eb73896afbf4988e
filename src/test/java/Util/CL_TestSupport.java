package Util;

import Application.CL_Application;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helpers: a fresh copy of the program's files in the working directory and a fresh
 * preferences root for each test, and the Swing windows that the program opens.
 */
public class CL_TestSupport {

	/** The boxes already answered, which may still show while they close. */
	private static final Set<JOptionPane> ANSWERED = Collections.newSetFromMap(new WeakHashMap<>());

	/** Copies XML/, Images/ and Upgrade/ anew, clears the preferences, closes every window. */
	public static void reset() throws Exception {
		for (Window w : Window.getWindows()) {
			SwingUtilities.invokeAndWait(w::dispose);
		}
		Path from = Paths.get(System.getProperty("basedir"));
		Path to = Paths.get(CL_Path.getDefault());
		for (String sFolder : new String[] { "XML", "Images", "Upgrade" }) {
			try (Stream<Path> files = Files.walk(from.resolve(sFolder))) {
				for (Path p : (Iterable<Path>) files::iterator) {
					Path target = to.resolve(from.relativize(p).toString());
					if (Files.isDirectory(p)) Files.createDirectories(target);
					else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		Preferences.userRoot().clear();
		CL_Application.m_sLang = "ENG";
	}

	/** Waits for a visible window of that class. */
	public static <T extends Window> T waitFor(Class<T> _class) throws Exception {
		for (int i = 0; i < 300; i++) {
			for (Window w : Window.getWindows()) {
				if (_class.isInstance(w) && w.isShowing()) return _class.cast(w);
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + _class.getSimpleName() + " shown");
	}

	/** Waits for a message or confirm box not yet answered, answers it with _iOption and returns its title and text. */
	public static String answerBox(int _iOption) throws Exception {
		for (int i = 0; i < 300; i++) {
			for (Window w : Window.getWindows()) {
				JOptionPane pane = w.isShowing() && w instanceof JDialog ? find(w, JOptionPane.class, null) : null;
				if (pane != null && ANSWERED.add(pane)) {
					Object message = pane.getMessage();
					String sText = ((JDialog) w).getTitle() + ": " + (message instanceof JLabel ? ((JLabel) message).getText() : message);
					SwingUtilities.invokeLater(() -> pane.setValue(_iOption));
					return sText;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no message box shown");
	}

	/** Whether a message or confirm box is showing. */
	public static boolean boxShowing() {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && find(w, JOptionPane.class, null) != null) return true;
		}
		return false;
	}

	/** The first component of that class, with that text where _sText is not null. */
	public static <T extends Component> T find(Container _container, Class<T> _class, String _sText) {
		for (Component c : _container.getComponents()) {
			if (_class.isInstance(c) && (_sText == null || _sText.equals(c instanceof JLabel ? ((JLabel) c).getText() : ((AbstractButton) c).getText()))) {
				return _class.cast(c);
			}
			T found = (c instanceof Container) ? find((Container) c, _class, _sText) : null;
			if (found != null) return found;
		}
		return null;
	}

	/** A private member of a dialog. */
	@SuppressWarnings("unchecked")
	public static <T> T member(Object _object, String _sName) throws Exception {
		Field f = _object.getClass().getDeclaredField(_sName);
		f.setAccessible(true);
		return (T) f.get(_object);
	}

	/** Runs on the event thread, waiting for it only where nothing there waits for an answer. */
	public static void onEdt(Runnable _run, boolean _bWait) throws Exception {
		if (_bWait) SwingUtilities.invokeAndWait(_run);
		else SwingUtilities.invokeLater(_run);
	}

	/** A file of the stand-in's data. */
	public static String stubFile(String _sPath) throws Exception {
		return new String(Files.readAllBytes(new File(System.getProperty("basedir"), "stubs/" + _sPath).toPath()), "UTF-8");
	}
}
