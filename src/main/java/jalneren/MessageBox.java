/*
 * Shows a message in a read-only Courier text area inside a scroll pane, with an OK button, as a
 * modal dialog of fixed size. The constructors do not make it visible, so the caller must show it,
 * and that call blocks until OK or the window's close control disposes it. The four-argument form
 * reuses the two-argument one and then replaces the default 300 by 150 size.
 */
package jalneren;

import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Modal dialog for displaying a message.
 */

public class MessageBox extends JDialog implements ActionListener {

	 public MessageBox(JFrame myFrame, String message){

		 super(myFrame, "Message", true);
		 
		 Container cp = getContentPane();
		 cp.setBackground (LabFrame.dialogBackground);

		 JTextArea t = new JTextArea(message);
		 t.setEditable (false);
       t.setFont (new Font("Courier", Font.PLAIN, 12));
		 // The "Center" string is the older form of the BorderLayout.CENTER constraint on the
		 // content pane.
		 cp.add("Center", new JScrollPane(t));
		 JPanel buttonPanel = new JPanel();
		 buttonPanel.setBackground (LabFrame.dialogBackground);
		 JButton ok = new LabButton ("OK");
		 ok.setBackground (LabFrame.buttonBackground);
		 ok.setForeground (LabFrame.buttonForeground);
		 ok.addActionListener (this);
		 buttonPanel.add (ok);
		 cp.add("South", buttonPanel);
		 // Disposes on the close control rather than just hiding the dialog.
		 addWindowListener (new MessageBoxWindowListener(this));
		 setResizable(false);
		 setSize(300, 150);
	 }
	 
	 public MessageBox(JFrame myFrame, 
                      String message, 
                      int width,
                      int height){

		 // Builds every component through the other constructor; only the size differs, and the
		 // dialog stays non-resizable.
		 this(myFrame, message);
		 setSize(width, height);
	 }
	 
	 public void actionPerformed (ActionEvent e) { 
		 dispose();
	 }

    class MessageBoxWindowListener extends WindowAdapter {

        MessageBox mBox;

        public MessageBoxWindowListener(MessageBox b) { mBox = b; }

        public void windowClosing (WindowEvent e) { 
			mBox.dispose(); 
		}
    }
}
