/*
 * A dialog, modal if the caller asks, that collects a new net's grid resolution, connectivity
 * percentage and hidden node count. It keeps the last accepted values in fields that the getters
 * return. Create the Net checks both numbers, then stores all settings, sets the change flag and
 * disposes. Cancel or closing the window disposes without touching the stored values. The stored
 * values only change together with change becoming true, and only setChangeFalse clears that flag
 * again.
 */
package neuro;

import jalneren.LabFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * This is the dialog that pops up to ask the user for what size of neural net
 * they would like to use.
 */

public class NewNetDialog extends JDialog {

    /**
     * Visual field width and height; okButton_Clicked only ever sets both to 10 or both to 25.
     */
    int x = 10;
    int y = 10;
    /**
     * Last accepted values; they seed the text fields and are written back into them when input is
     * rejected or cancelled.
     */
    int percentage = 50;
    int hiddenNodes = 40;
    /**
     * Set true only by an accepted Create the Net click.
     */
    boolean change = false;

    JLabel label1;
    JLabel label2;
    JRadioButton radioButton10x10;
    ButtonGroup Group1;
    JRadioButton radioButton25x25;
    JLabel label3;
    JTextField percentageField;
    JTextField hiddenNodesField;
    JLabel label5;
    JButton okButton;
    JButton cancelButton;
    JLabel label6;
    JLabel label7;
    JLabel label8;

    public NewNetDialog(JFrame parent, boolean modal) {
        super(parent, modal);
        Container cp = getContentPane();

        JPanel panel1 = new JPanel();
        JPanel button = new JPanel();
        // Three rows of label and input pairs: resolution, connectivity and hidden nodes.
        panel1.setLayout(new GridLayout(3, 2));
        panel1.setBackground(LabFrame.dialogBackground);
        button.setBackground(LabFrame.dialogBackground);
        setVisible(false);
        setResizable(false);
        setSize(340, 150);


        setFont(new Font("Dialog", Font.BOLD, 16));
        cp.setBackground(LabFrame.dialogBackground);

        label2 = new JLabel("Resolution of Visual Field", SwingConstants.LEFT);
        label2.setFont(new Font("TimesRoman", Font.BOLD, 14));
        label2.setForeground(Color.black);
        panel1.add(label2);

        JPanel panel2 = new JPanel();
        panel2.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 1));
        panel2.setBackground(LabFrame.dialogBackground);

        Group1 = new ButtonGroup();
        // The shared ButtonGroup keeps exactly one resolution chosen, starting on 10 x 10.
        radioButton10x10 = new JRadioButton("10 x 10", true);
        radioButton10x10.setBackground(Color.white);
        panel2.add(radioButton10x10);
        Group1.add(radioButton10x10);

        radioButton25x25 = new JRadioButton("25 x 25", false);
        radioButton25x25.setBackground(Color.white);
        panel2.add(radioButton25x25);
        Group1.add(radioButton25x25);

        panel1.add(panel2);

        label3 = new JLabel("Percent of Connectivity", SwingConstants.LEFT);
        label3.setFont(new Font("TimesRoman", Font.BOLD, 14));
        label3.setForeground(Color.black);
        panel1.add(label3);

        JPanel panel3 = new JPanel();
        panel3.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel3.setBackground(LabFrame.dialogBackground);

        percentageField = new JTextField(3);
        percentageField.setText(percentage + "");
        panel3.add(percentageField);

        label5 = new JLabel(" % ");
        label5.setForeground(Color.black);
        panel3.add(label5);

        panel1.add(panel3);

        label7 = new JLabel("Number of Hidden Nodes", SwingConstants.LEFT);
        label7.setFont(new Font("TimesRoman", Font.BOLD, 14));
        label7.setForeground(Color.black);
        panel1.add(label7);

        JPanel panel4 = new JPanel();
        panel4.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel4.setBackground(LabFrame.dialogBackground);

        hiddenNodesField = new JTextField(3);
        hiddenNodesField.setText(hiddenNodes + "");
        panel4.add(hiddenNodesField);

        label8 = new JLabel(" ");
        panel4.add(label8);

        panel1.add(panel4);

        okButton = new JButton();
        okButton.setLabel("Create the Net");
        okButton.setForeground(LabFrame.buttonForeground);
        okButton.setBackground(LabFrame.buttonBackground);
        button.add(okButton);
        cancelButton = new JButton();
        cancelButton.setLabel("Cancel");
        cancelButton.setForeground(LabFrame.buttonForeground);
        cancelButton.setBackground(LabFrame.buttonBackground);
        button.add(cancelButton);

        cp.add(panel1, "North");
        cp.add(button, "South");

        setTitle("Create New Net");
        setResizable(false);

        addWindowListener(new NewNetDialog.CloseListener());

        ButtonListener buttonListener = new ButtonListener();
        okButton.addActionListener(buttonListener);
        cancelButton.addActionListener(buttonListener);
    }

    public NewNetDialog(JFrame parent, String title, boolean modal) {
        this(parent, modal);
        setTitle(title);
    }

    /**
     * Overrides Component.getX and getY, so these return the chosen grid size rather than the
     * dialog's screen position.
     */
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPercentage() {
        return percentage;
    }

    public int getHiddenNodes() {
        return hiddenNodes;
    }

    public boolean getChange() {
        return change;
    }

    public void setChangeFalse() {
        change = false;
    }

    /**
     * Grows the dialog by its insets and shifts every child by the top-left inset.
     * fComponentsAdjusted makes this happen once, so a later addNotify does not grow the dialog
     * again.
     */
    public void addNotify() {
        getSize();
        super.addNotify();

        if (fComponentsAdjusted) {
            return;
        }
        setSize(insets().left + insets().right + getSize().width, insets().top
                + insets().bottom + getSize().height);
        Component[] comps = getComponents();
        for (int i = 0; i < comps.length; i++) {
            Point p = comps[i].getLocation();
            p.translate(insets().left, insets().top);
            comps[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }
    boolean fComponentsAdjusted = false;

    class CloseListener extends WindowAdapter {

        public void windowClosing(WindowEvent e) {
            Object object = e.getSource();
            // Reacts only to closing of this dialog; the stored values and the change flag are
            // left as they were.
            if (object == NewNetDialog.this) {
                NewNetDialog_WindowClosing(e);
            }
        }
    }

    void NewNetDialog_WindowClosing(WindowEvent event) {
        dispose();
    }

    class ButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if (object == okButton) {
                okButton_Clicked(event);
            } else if (object == cancelButton) {
                cancelButton_Clicked(event);
            }
        }
    }

    /**
     * Both fields are parsed before any range check, so text that is not a whole number throws
     * NumberFormatException and the dialog stays open with nothing stored.
     */
    void okButton_Clicked(ActionEvent event) {
        int percent = (Integer.valueOf(percentageField.getText())).intValue();
        int hidden = (Integer.valueOf(hiddenNodesField.getText())).intValue();

        // Values outside 0..100 are rejected one at a time, and the hidden count is only checked
        // once the percentage passes. An out-of-range percentage resets only that field to the
        // last accepted value. With the defaults in place, entering 120 puts 50 back and keeps the
        // dialog open.
        if (percent > 100 || percent < 0) {
            percentageField.setText(percentage + "");
        } else if (hidden > 100 || hidden < 0) {
            hiddenNodesField.setText(hiddenNodes + "");
        } else {
            // All settings are committed together with the flag, and only then does the dialog
            // close.
            change = true;
            percentage = percent;
            hiddenNodes = hidden;
            if (radioButton10x10.isSelected()) {
                x = 10;
                y = 10;
            } else {
                x = 25;
                y = 25;
            }
            dispose();
        }
    }

    /**
     * Refills the fields with the last accepted values so they show if the dialog is opened again;
     * change is not altered.
     */
    void cancelButton_Clicked(ActionEvent event) {
        percentageField.setText(percentage + "");
        hiddenNodesField.setText(hiddenNodes + "");
        dispose();
    }
}
