/*
 * Builds a modal About box over a parent frame: four centred bold labels in a grid panel coloured
 * from LabFrame's dialog background, above a dark strip holding one LabButton. The constructor
 * shows the dialog itself, so the call returns only after Ok disposes it.
 */
package jalneren;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Implements modal dialog for popping up information
 * about a lab.
 */
public class AboutDialog extends JDialog implements ActionListener {

    boolean timerOn;

    public AboutDialog (JFrame parent, boolean timerOn) {

    // Passing true makes the dialog modal, which is why the final setVisible blocks the caller.
    super (parent, "About", true);
    this.timerOn = timerOn;
    
    JLabel[] labels = new JLabel[4];

    Container cp = getContentPane();
    JPanel top = new JPanel ();
    // Four rows in one column, one row per label, each taking an equal share of the panel height.
    top.setLayout (new GridLayout(4,1));
    top.setBackground (LabFrame.dialogBackground);

    String s0 = "  Lab Software for An Invitation to Computer Science",
    s1 = "              by Alex Sample                 ", 
    s2 = "   "+'\u00A9'+" 2013 Example Publishing, Inc. All rights reserved",
    s3 = "For technical support, log on to www.publisher.example/support";
    
    labels[0] = new JLabel (s0, JLabel.CENTER);
    labels[1] = new JLabel (s1, JLabel.CENTER);
    labels[2] = new JLabel (s2, JLabel.CENTER);
    labels[3] = new JLabel (s3, JLabel.CENTER);

    // Labels are added in array order, so they appear top to bottom as s0 to s3.
    for (int j = 0; j < labels.length; j++) {
        JLabel label = labels[j];
        label.setFont (new Font("Times Roman", Font.BOLD, 14));
        label.setForeground (Color.black);
        top.add (label);
    }

    JButton b = new LabButton ("Ok");
    b.setBackground (LabFrame.buttonBackground);
    b.setForeground (LabFrame.buttonForeground);
    b.addActionListener (this);

    JPanel bottom = new JPanel();
    bottom.setBackground (Color.darkGray);
    bottom.add(b);

    cp.add (top, BorderLayout.CENTER);
    cp.add (bottom, BorderLayout.SOUTH);
    setSize(500, 200);
    setLocation (100, 100);
    setResizable(false);
    // This must stay last: on a modal dialog it does not return until the dialog closes, so
    // anything placed after it would run only then.
    setVisible (true);
    }
    
    public void actionPerformed (ActionEvent e) {

    // Only the Ok button registers this listener, so any click on it closes the dialog and
    // releases the blocked constructor.
    dispose(); 
    }
}
