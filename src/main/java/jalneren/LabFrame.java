package jalneren;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JFrame;

/**
 * Defines a container for the views
 * used by the other lab objects.
 */

public class LabFrame extends JFrame{

    // Static class variables for user interface
    public static Color frameColor = new Color(182, 217, 255),
        labelForeground = new Color(221, 66, 121),
        labelBackground = frameColor,
        buttonForeground = Color.black,
        buttonBackground = new Color(131, 192, 227),
        dialogBackground = frameColor;
    /**
     * These static values are shared by every lab window and dialog. They are read when each
     * component is built.
     */
    public static Font labFont = new Font("Helvetica", Font.BOLD, 12);

    protected JFrame myParent;

    public LabFrame (JFrame parentFrame, String title){

        myParent = parentFrame;

        setTitle(title);
        setSize(575, 445);

        // A top-level frame exits the program when closed. A child frame closes only itself
        // through close().
        if (myParent == null) 
			addWindowListener(new MainWindowListener());
        else { 
			// The parent stays disabled until close() re-enables it, which makes the child behave
			// like a modal window.
			myParent.setEnabled(false); // Disable parent
			addWindowListener(new FrameWindowListener(this));
		}

        getContentPane().setBackground(frameColor);
    }

    /**
     * Closes this frame and re-enables its parent, if any.
     */
    public void close() {
        // The parent is re-enabled before dispose, so focus can return to it.
        if (myParent != null) { myParent.setEnabled(true); }
        dispose();
    }

    /**
     * AboutDialog is modal and shows itself, so this call blocks until Ok is pressed.
     */
    protected void showAbout () { new AboutDialog (this, false); }
}
