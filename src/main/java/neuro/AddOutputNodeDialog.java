/*
 * Collects a name and a visual-field source for a new output node. The caller may seed the field
 * with setVF; its size picks the file filter the chooser shows. On OK with a non-empty name, the
 * "from file" choice deserializes a Vector into v, and the dialog closes only if that succeeds.
 * The "current" choice keeps the seeded vector. After the dialog closes, the caller reads getName
 * and getVF; an empty name means Cancel was pressed.
 */
package neuro;

import jalneren.JalneRenFileFilter;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
A dialog for configuring an output node for a 
neural network. The user is allowed to specify a
name for the new output node and choose the 
visual field that is associated with it. */

public class AddOutputNodeDialog extends JDialog implements ActionListener{
	Vector v;
	String name;
	JFrame f;
    JLabel label1;
    JLabel label2;
    JLabel label3;
    JLabel label5;
    JButton okButton;
    JButton cancelButton;
    ButtonGroup group1;
    JRadioButton radioButtonFile;
    JRadioButton radioButtonCurrent;
    JTextField nameField;
    JLabel LabelBackground;
    boolean fComponentsAdjusted = false;
    
    public AddOutputNodeDialog(JFrame parent, boolean modal) {
        super(parent, modal);
        f = parent;
        Container dialogPane = getContentPane();
        // With no layout manager, every component is placed by its setBounds call.
        dialogPane.setLayout(null);
        setVisible(false);
        setSize(240,240);
        setBackground(new Color(0xFFFFFF));
        
        label1 = new JLabel("Add Output Node To Net:", JLabel.CENTER);
        label1.setBounds(0,0,240,20);
        label1.setFont(new Font("Dialog", Font.BOLD, 16));
        label1.setForeground(new Color(0xFFFFFF));
        label1.setBackground(new Color(0xF44900));
        dialogPane.add(label1);
        
        okButton = new JButton();
        okButton.setLabel("OK");
        okButton.setBounds(20,185,86,27);
        okButton.setFont(new Font("Dialog", Font.BOLD, 12));
        okButton.setBackground(new Color(0x808080));
        okButton.addActionListener(this);
        okButton.setActionCommand("OK");
        dialogPane.add(okButton);
        
        cancelButton = new JButton();
        cancelButton.setLabel("CANCEL");
        cancelButton.setBounds(130,185,86,27);
        cancelButton.setFont(new Font("Dialog", Font.BOLD, 12));
        cancelButton.setBackground(new Color(0x808080));
        cancelButton.addActionListener(this);
        cancelButton.setActionCommand("CANCEL");
        dialogPane.add(cancelButton);
        
        // The group makes the two radio buttons exclusive, with "from file" selected by default.
        group1 = new ButtonGroup();
        
        radioButtonFile = new JRadioButton("Visual Field From File",true);
        radioButtonFile.setBounds(40,140,180,19);
        radioButtonFile.setFont(new Font("Dialog", Font.BOLD, 14));
        radioButtonFile.setBackground(new Color(0xCB8034));
        dialogPane.add(radioButtonFile);
        group1.add(radioButtonFile);
        
        radioButtonCurrent = new JRadioButton("Current Visual Field",false);
        radioButtonCurrent.setBounds(40,160,180,20);
        radioButtonCurrent.setFont(new Font("Dialog", Font.BOLD, 14));
        radioButtonCurrent.setBackground(new Color(0xCB8034));
        dialogPane.add(radioButtonCurrent);
        group1.add(radioButtonCurrent);
        
        label2 = new JLabel("Name for output node?", JLabel.CENTER);
        label2.setBounds(0,20,240,20);
        label2.setFont(new Font("Dialog", Font.BOLD, 16));
        label2.setForeground(new Color(0xFFFFFF));
        label2.setBackground(new Color(0xFF8000));
        dialogPane.add(label2);
        
        label3 = new JLabel("with new output node?", JLabel.CENTER);
        label3.setBounds(0,110,240,20);
        label3.setFont(new Font("Dialog", Font.BOLD, 16));
        label3.setForeground(new Color(0xFFFFFF));
        label3.setBackground(new Color(0xFF8000));
        dialogPane.add(label3);
        
        label5 = new JLabel("Associate which visual field", JLabel.CENTER);
        label5.setBounds(0,90,240,20);
        label5.setFont(new Font("Dialog", Font.BOLD, 16));
        label5.setForeground(new Color(0xFFFFFF));
        label5.setBackground(new Color(0xFF8000));
        dialogPane.add(label5);
        
        nameField = new JTextField();
        nameField.setBounds(20,52,198,27);
        nameField.setFont(new Font("Dialog", Font.BOLD, 16));
        dialogPane.add(nameField);
        
        // This label is added last, so Swing paints it beneath the others. Its bounds start above
        // the pane and span its full height to colour the whole background.
        LabelBackground = new JLabel(" ");
        LabelBackground.setBounds(0,-20,240,252);
        LabelBackground.setBackground(new Color(0xCB8034));
        dialogPane.add(LabelBackground);
        setTitle("Add Output Node");
        label1.setOpaque(true);
        label2.setOpaque(true);
        label3.setOpaque(true);
        label5.setOpaque(true);
        LabelBackground.setOpaque(true);
        // A dialog never given setVF starts with an empty vector, so the chooser gets no filter
        // and "current" yields an empty field.
        v = new Vector();
        name = "";
        setResizable(false);
    }
    
    public AddOutputNodeDialog(JFrame parent, String title, boolean modal) {
    	this (parent, modal);
        setTitle(title);
    }
    
	public void setVF(Vector vec){
		// Vector.clone is a shallow copy: later additions to the caller's vector don't reach v,
		// but the elements are shared.
		v = (Vector)vec.clone();
	}
	
	public Vector getVF(){
		return v;
	}
	
	/**
	 * Overrides Component.getName. Returns the typed name after a successful OK, and "" after
	 * Cancel.
	 */
	public String getName(){
		return name;
	}
    
    public void actionPerformed(ActionEvent e) {
        // The action commands set on the two buttons route here. Any command other than "OK" is
        // treated as Cancel.
        if (e.getActionCommand().equals("OK")){
        	okButton_Clicked();
        }
        else{
        	// Clearing the name lets the caller tell a cancel apart even if text had already been
        	// typed.
        	name = "";
        	dispose();
        }
    }

    private void okButton_Clicked(){
    	name = nameField.getText();
    	boolean dispose = true;
    	// With an empty name nothing happens and the dialog stays open.
    	if (name.compareTo("") != 0){
    		//load the visual field from a file; keep the dialog open if the user cancels or it fails
    		if (radioButtonFile.isSelected()){
    			dispose = handleVisualFieldOpen();
    		}
    		// When "Current Visual Field" is selected, dispose stays true and v keeps the vector
    		// from setVF.
    		if(dispose){
    			dispose();
    		}
    	}
    }

    /**
     * Returns false when the chooser is not approved or the field cannot be loaded; a load error
     * is printed, and the dialog stays open with v unchanged.
     */
    public boolean handleVisualFieldOpen() {
        try {
            JFileChooser chooser = new JFileChooser();
            // The path is relative to the working directory.
            chooser.setCurrentDirectory(new File("Examples"));
            // Only sizes 100 and 625 get a filter; any other size lists all files.
            if (v.size() == 100){
            	chooser.setFileFilter(new JalneRenFileFilter(".vfl","Visual Fields (*.vfl)"));
            }
            else if (v.size() == 625){
            	chooser.setFileFilter(new JalneRenFileFilter(".vfh","Visual Fields (*.vfh)"));
            }
            if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
            	return false;
            File selectedFile = chooser.getSelectedFile();
            FileInputStream in = new FileInputStream(selectedFile);
            ObjectInputStream inStream = new ObjectInputStream(in);
            // The filter is installed before readObject. It accepts only the listed classes, and
            // "!*" rejects every other class in the stream.
            inStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                "java.util.Vector;java.lang.Integer;java.lang.Number;java.lang.Object;!*"));
            // A stream holding anything other than a Vector throws ClassCastException. The catch
            // below reports it, and v keeps its previous value.
            v = (Vector)inStream.readObject();
            in.close();
        } catch (Exception el) {
            System.out.println("Error in opening input file:\n" + el.toString());
            return false;
        }
		return true;
    }
}
