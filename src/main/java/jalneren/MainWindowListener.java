package jalneren;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * WindowListener that calls exit when the frame
 * is closed.
 */

public class MainWindowListener extends WindowAdapter {

	// Must override only this method in a WindowAdapter
	public void windowClosing(WindowEvent evt) { System.exit(0); }
}
