package jalneren;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * WindowListener that calls the closing method of the LabFrame.
 */

public class FrameWindowListener extends WindowAdapter {

    /**
     * Closing goes through LabFrame.close so the parent frame is re-enabled before this frame is
     * disposed.
     */
    LabFrame myFrame;

	public FrameWindowListener(LabFrame frame) { myFrame = frame; }

	// Must override only this method in a WindowAdapter
	public void windowClosing(WindowEvent evt) { myFrame.close(); }
}
