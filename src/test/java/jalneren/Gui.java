package jalneren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

/**
 * Test helpers that drive the labs' windows the way a user does: buttons, menu items and the
 * modal dialogs that they open, answered from a timer on the event thread.
 */
public class Gui {

	/** The text of the dialogs answered since the last onDialogs. */
	public static volatile String dialogText = "";

	/** Runs r on the event thread and waits for it (and for any modal dialog it opens). */
	public static void edt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
		}
	}

	private static Timer answering;

	/**
	 * Answers the next dialogs that appear, one handler each, in order. Dialogs already showing
	 * are left alone, and handlers left over from an earlier call are dropped.
	 */
	@SafeVarargs
	public static void onDialogs(Consumer<Window>... handlers) {
		final LinkedList<Consumer<Window>> queue = new LinkedList<Consumer<Window>>(Arrays.asList(handlers));
		dialogText = "";
		final Set<Window> seen = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) seen.add(w);
		}
		if (answering != null) answering.stop();
		final Timer[] timer = new Timer[1];
		timer[0] = answering = new Timer(30, e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && seen.add(w)) {
					Consumer<Window> handler = queue.removeFirst();
					if (queue.isEmpty()) timer[0].stop();
					dialogText += texts(w);
					// Later, so that a dialog that the handler opens does not hold up this timer.
					SwingUtilities.invokeLater(() -> handler.accept(w));
					return;
				}
			}
		});
		timer[0].start();
	}

	/** A handler that presses the button with this text. */
	public static Consumer<Window> press(String button) {
		return w -> click(w, button);
	}

	/** A handler that types text into the dialog's first text field, then presses the button. */
	public static Consumer<Window> type(String text, String button) {
		return w -> {
			all(w, JTextField.class).get(0).setText(text);
			click(w, button);
		};
	}

	/** A handler that chooses file in a file chooser dialog, or cancels it when file is null. */
	public static Consumer<Window> choose(File file) {
		return w -> {
			JFileChooser chooser = all(w, JFileChooser.class).get(0);
			if (file == null) {
				chooser.cancelSelection();
			} else {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		};
	}

	/** Waits up to ms milliseconds for the condition, checked on the event thread. */
	public static void waitFor(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		boolean[] done = new boolean[1];
		while (System.currentTimeMillis() < end) {
			edt(() -> done[0] = condition.getAsBoolean());
			if (done[0]) return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			System.err.println(t.getKey() + " " + Arrays.toString(t.getValue()).replace(", ", "\n\t"));
		}
		throw new AssertionError("timed out");
	}

	/** The showing frame of this type that was opened last. */
	public static <T extends Frame> T frame(Class<T> type) {
		T found = null;
		for (Frame f : Frame.getFrames()) {
			if (type.isInstance(f) && f.isShowing()) found = type.cast(f);
		}
		return found;
	}

	/** Every component of this type inside c, menus' items too, in depth-first order. */
	public static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
		for (Component child : children) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container) found.addAll(all((Container) child, type));
		}
		return found;
	}

	/** The button or menu item inside c with this text. */
	public static AbstractButton button(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class)) {
			if (text.equals(b.getText())) return b;
		}
		throw new AssertionError("no button " + text);
	}

	/** Presses the button or menu item with this text. */
	public static void click(Container c, String text) {
		button(c, text).doClick(0);
	}

	/** Presses the place-th of the buttons and menu items with this text, counting from 0. */
	public static void click(Container c, String text, int place) {
		List<AbstractButton> found = new ArrayList<AbstractButton>();
		for (AbstractButton b : all(c, AbstractButton.class)) {
			if (text.equals(b.getText())) found.add(b);
		}
		found.get(place).doClick(0);
	}

	/** The text of the labels and text areas in w, one a line. */
	public static String texts(Container w) {
		StringBuilder s = new StringBuilder();
		for (Component c : all(w, Component.class)) {
			if (c instanceof JLabel) s.append(((JLabel) c).getText()).append('\n');
			if (c instanceof JTextComponent && !(c instanceof JTextField)) {
				s.append(((JTextComponent) c).getText()).append('\n');
			}
		}
		return s.toString();
	}

	/** A fresh empty folder for the files that a test saves. */
	public static File folder() {
		try {
			File f = File.createTempFile("lab", "");
			f.delete();
			f.mkdir();
			return f;
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}
}
