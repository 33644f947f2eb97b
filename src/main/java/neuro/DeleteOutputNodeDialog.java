/*
 * Asks the user to confirm deleting a named output node. The caller passes the node name to
 * setName, which shows it in quotes, then shows the dialog and reads getDelete afterwards.
 * addNotify shifts the components by the window insets, and only once, using the
 * fComponentsAdjusted flag.
 */
package neuro;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
Verifies the desire to delete a node.
 * */

public class DeleteOutputNodeDialog extends JDialog implements ActionListener {
	JButton okButton;
	JButton cancelButton;
	JLabel label1;
	JLabel label2;
	JLabel label4;
	/**
	 * Stays false unless Yes is pressed, so No or closing the window both mean "keep".
	 */
	boolean delete = false;
	String nodeName = "";
	boolean fComponentsAdjusted = false;
	
	public DeleteOutputNodeDialog(JFrame parent, boolean modal) {
		super(parent, modal);
		Container dialogPane = getContentPane();
		dialogPane.setLayout(null);
		setVisible(false);
		// The size adds the current insets to a 239×89 content area.
		setSize(insets().left + insets().right + 239,insets().top + insets().bottom + 89);
		dialogPane.setBackground(new Color(0x000001));
		label1 = new JLabel("Delete Selected Output Node:", JLabel.CENTER);
		label1.setBounds(insets().left + 0,insets().top + 0,240,20);
		label1.setFont(new Font("Dialog", Font.BOLD, 12));
		label1.setForeground(Color.red);
		label1.setBackground(new Color(0xEDC834));
		dialogPane.add(label1);
		// nodeName is still "" here, so the label shows just two quotes until setName is called.
		label2 = new JLabel("\""+nodeName+"\"", JLabel.CENTER);
		label2.setBounds(insets().left + 0,insets().top + 20,240,20);
		label2.setFont(new Font("Dialog", Font.BOLD, 12));
		label2.setForeground(Color.red);
		label2.setBackground(new Color(0xEDC834));
		dialogPane.add(label2);
		okButton = new JButton();
		okButton.setLabel("Yes");
		okButton.setBounds(insets().left + 30,insets().top + 50,66,27);
		okButton.setFont(new Font("Dialog", Font.BOLD, 12));
		okButton.setBackground(new Color(0x808080));
		okButton.addActionListener(this);
		dialogPane.add(okButton);
		cancelButton = new JButton();
		cancelButton.setLabel("No");
		cancelButton.setBounds(insets().left + 140,insets().top + 50,66,27);
		cancelButton.setFont(new Font("Dialog", Font.BOLD, 12));
		cancelButton.setBackground(new Color(0x808080));
		cancelButton.addActionListener(this);
		dialogPane.add(cancelButton);
		label4 = new JLabel("");
		label4.setBounds(insets().left + 0,insets().top + 0,261,118);
		label4.setBackground(new Color(0x0));
		// Added last, so it sits behind the other components.
		dialogPane.add(label4);
		setTitle("Delete Output Node!");
		setResizable(false);
	}
	
	public DeleteOutputNodeDialog(JFrame parent, String title, boolean modal) {
		this (parent, modal);
		setTitle(title);
	}
	
	/**
	 * Overrides Component.setName and refreshes the quoted label at once.
	 */
	public void setName(String str){
	    nodeName = str;
	    label2.setText("\""+nodeName+"\"");
	}
	
	public boolean getDelete(){
	    return delete;
	}
	
	public void addNotify() {
		getSize();
		super.addNotify();
		// The flag prevents a second shift if addNotify runs again, for example when the dialog is
		// re-shown.
		if (fComponentsAdjusted)
			return;
		//shift components so they sit inside the window insets
		setSize(insets().left + insets().right + getSize().width,insets().top + insets().bottom + getSize().height);
		Component[] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(insets().left, insets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
	
	/**
	 * Buttons are told apart by event source; their action commands are not set.
	 */
	public void actionPerformed(ActionEvent e) {
	    Object obj = e.getSource();
	    if (obj == okButton){
	        okButton_Clicked(e);
        }else if (obj == cancelButton){
	        dispose();
        }
	}
    
    void okButton_Clicked(ActionEvent e){
		// The flag is set before dispose, so the caller can read it once a modal show returns.
		delete = true;
		dispose();
	}
}
