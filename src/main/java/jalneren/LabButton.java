package jalneren;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Extends JSwing Button. The button has a border that becomes blue
 * when the button is pressed and returns to normal when released.
 */

 public class LabButton extends JButton{

	// Button border values
	// The border of a button is blue when the button is pressed
	// and the normal border when the button is released.
    private static final Border 
        selectedButtonBorder = new LineBorder(new Color(0, 0, 255), 3);
    private static final Color buttonColor = new Color(238, 238, 238);
    /**
     * Static and shared by all buttons. This bevel value is replaced as soon as any button is
     * built.
     */
    private static Border normalButtonBorder = 
        new BevelBorder(BevelBorder.RAISED, buttonColor, buttonColor, 
                Color.black, Color.black);


    // Constructor for one of the Lab Buttons
	public LabButton(String label){
        setBackground (buttonColor); 
        // Each new button overwrites the shared field with its own default border, so every button
        // is restored to the last-built button's border on release.
        normalButtonBorder = getBorder();
        setForeground (Color.black);
        setText (label);
        // labFont is read once, at construction; later changes to it do not affect existing
        // buttons.
        setFont(LabFrame.labFont);

	    addMouseListener(
            new MouseAdapter() {
                public void mousePressed (MouseEvent e) {
                   // Pressing shows a 3-pixel blue line border, and releasing puts back the shared
                   // normal border.
                   setBorder(selectedButtonBorder); 
                }

				public void mouseReleased (MouseEvent e) {
                   setBorder(normalButtonBorder); 
                }
        });
    }
}
