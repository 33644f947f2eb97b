/*
 * Shows a modal terms-of-use dialog with a five-row label header, a read-only scrolling text area
 * holding the terms, and Accept and Decline buttons. The constructor displays the dialog and,
 * being modal, returns only once the dialog has closed; the caller then reads isAccepted. Accept
 * sets the flag and disposes the dialog, while Decline ends the whole program, so in that case the
 * constructor never returns. Closing the window any other way leaves the flag false.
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Modal dialog for displaying the terms and conditions
 * of use of the lab software.
 */

public class FirstScreen extends JDialog {

    private JTextArea textArea;

    /**
     * Stays false unless the Accept listener runs, so a dialog closed from its title bar reports
     * not accepted.
     */
    private boolean accepted = false;

    public FirstScreen(JFrame parent) {
        
        // true makes the dialog modal, so the setVisible call at the end blocks until the dialog
        // closes.
        super(parent, "Terms and Conditions", true);
        
        JLabel[] labels = new JLabel[5];
        // The first and last strings are empty, giving a blank spacer row above and below the
        // three title lines.
        String s0 = "", 
               s1 = "    Lab Software for An Invitation to Computer Science",
               s2 = "               by Alex Sample                  ", 
               s3 = "     "+'\u00A9'+" 2013 Example Publishing, Inc. All rights" +
                    " reserved", 
               s4 = "";
        labels[0] = new JLabel (s0, JLabel.CENTER);
        labels[1] = new JLabel (s1, JLabel.CENTER);
        labels[2] = new JLabel (s2, JLabel.CENTER);
        labels[3] = new JLabel (s3, JLabel.CENTER);
        labels[4] = new JLabel (s4, JLabel.CENTER);
        
        // Five rows, one per label, with a 5-pixel gap between cells both ways.
        JPanel top = new JPanel(new GridLayout(5,1,5,5)); 
        top.setBackground (LabFrame.dialogBackground);
        for (int j = 0; j < labels.length; j++) {
            JLabel label = labels[j];
            label.setFont (new Font("Times Roman", Font.BOLD, 16));
            top.add (label);
        }
        
        textArea = new JTextArea();
        // Read-only, so the user cannot change the terms shown.
        textArea.setEditable(false);     

        // Line breaks are written into the text because the area is not set to wrap; without them
        // each paragraph would show as one long line needing horizontal scrolling.
        String tacString = "\n";
        tacString += 
            "This Lab Software is supplied to you as part of your purchase " +
                "of the \n";
        tacString +=
            "An Invitation to Computer Science Lab Manual. Republication, " +
                "reproduction \n";
        tacString +=
            "or redistribution of this Example Publishing, Inc. content, " +
                "including by \n";
        tacString +=
            "framing or similar means, is prohibited without the prior " +
                "written consent \n";
        tacString += "of Example Publishing.\n\n";
        tacString +=
            "Example Publishing hereby grants you a nontransferable license to use the " +
                "Materials \n";
        tacString +=
            "for your personal, noncommercial use only. All rights (including " +
                "without \n";
        tacString +=
            "limitation, copyrights, patents, and trade secrets) in the " +
                "Materials are \n";
        tacString +=
            "and will remain the sole and exclusive property of Example Publishing and/or " +
                "its \n";
        tacString +=
            "licensors. We ask that you take reasonable steps to protect the " +
                "Materials \n";
        tacString +=
            "from unauthorized use, reproduction, or distribution. Your use " +
                "of the \n";
        tacString +=
            "Materials indicates your acceptance of the conditions set forth " +
                "in this \n";
        tacString += "Agreement.\n";
            
        textArea.setText(tacString);

        Container cp = getContentPane();
        JButton acceptButton = new LabButton("Accept");
        acceptButton.setBackground (LabFrame.buttonBackground);
        acceptButton.setForeground (LabFrame.buttonForeground);
        acceptButton.addActionListener(new AcceptListener());

        JButton declineButton = new LabButton("Decline");
        declineButton.setBackground (LabFrame.buttonBackground);
        declineButton.setForeground (LabFrame.buttonForeground);
        declineButton.addActionListener(new DeclineListener()); 

        JPanel bottom = new JPanel();
        bottom.setBackground (Color.darkGray);
        bottom.add(acceptButton);
        bottom.add(declineButton);

        cp.add(top, BorderLayout.NORTH);
        // The scroll pane lets terms longer than the centre region scroll, and the centre takes
        // whatever height the header and button strip leave.
        cp.add(new JScrollPane(textArea), BorderLayout.CENTER);
        cp.add(bottom, BorderLayout.SOUTH);

        setSize(490, 450);
        setLocation(100, 100);
        // Must come after all components are added; being modal, it does not return until Accept
        // disposes the dialog or the window is closed.
        setVisible(true);
    }

    /**
     * Indicates whether the user accepted the Terms & Conditions of Use.
     */
    public boolean isAccepted() { return accepted; }
    
    /**
     * An inner class rather than a static one, so it can set the outer accepted flag and dispose
     * the outer dialog.
     */
    public class AcceptListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            accepted = true;
            dispose();
        }
    }

    public class DeclineListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Stops the JVM with status 1 instead of returning, so no caller ever sees a declined
            // result.
            System.exit(1);
        }
    }
}
