/*
 * Shows a modal form for building one machine instruction for a given state, and returns the
 * result through two public fields. The constructor lays out the form and then calls
 * setVisible(true). Because the dialog is modal, that call blocks until actionPerformed disposes
 * it, so the caller can read exitType and instruction as soon as the constructor returns. The
 * instruction is five space-separated tokens: current state, input symbol, symbol to write, next
 * state and direction.
 */
package turing;

import jalneren.LabButton;
import jalneren.LabFrame;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

//--------------------------------------
public class InstructionDialog extends JDialog implements ActionListener

  {
  private JButton okButton, cancelButton;
  private JTextField nextField;
  private JComboBox inputBox, outputBox, directionBox;
  private String currentState;
  /**
   * Set only when OK is pressed; after Cancel it stays null.
   */
  public String instruction;
  /**
   * Starts as "Cancel", so any way of closing other than OK reports a cancel.
   */
  public String exitType;

//--------------------------------------
  public InstructionDialog(TuringView view, String state, String[] symbolSet)
  
    { 
    // The true argument makes the dialog modal, which blocks input to the owning view until it is
    // disposed.
    super(view, "Instruction Editor", true);
    currentState = state;
    exitType = "Cancel";
    Container dialogPane = getContentPane();
    dialogPane.setBackground(LabFrame.dialogBackground);
    
    JLabel stateLabel = new JLabel("Current State");
    stateLabel.setForeground(Color.black);
    JLabel inputLabel = new JLabel("Input Symbol");
    inputLabel.setForeground(Color.black);
    JLabel outputLabel = new JLabel("Output Symbol");
    outputLabel.setForeground(Color.black);
    JLabel nextStateLabel = new JLabel("Next State");
    nextStateLabel.setForeground(Color.black);
    JLabel directionLabel = new JLabel("Direction to Move");
    directionLabel.setForeground(Color.black);

    dialogPane.add("North", stateLabel);
    
    JLabel stateField = new JLabel(""+state);
    stateField.setForeground(Color.black);
    
    inputBox = new JComboBox(symbolSet);
    inputBox.setBackground(new Color(180,255,200));
    outputBox = new JComboBox(symbolSet);
    outputBox.setBackground(new Color(255,180,200));

    // Pre-filled with the current state, so an instruction that stays in the same state needs no
    // typing; the text is taken exactly as typed, with no check that such a state exists.
    nextField = new JTextField(state); 
    
    String directions[] = new String[2];
    directions[0] = "R";
    directions[1] = "L";
    directionBox = new JComboBox(directions);
    directionBox.setBackground(new Color(200,255,255));

    JPanel buttonPanel = new JPanel();
    buttonPanel.setBackground(LabFrame.dialogBackground);
    // Five rows of label and control pairs, in the same order as the tokens of the instruction.
    buttonPanel.setLayout(new GridLayout(5,2,2,2));
    buttonPanel.add(stateLabel);
    buttonPanel.add(stateField);
    buttonPanel.add(inputLabel);
    buttonPanel.add(inputBox);
    buttonPanel.add(outputLabel);
    buttonPanel.add(outputBox);
    buttonPanel.add(nextStateLabel);
    buttonPanel.add(nextField);
    buttonPanel.add(directionLabel);
    buttonPanel.add(directionBox);
    dialogPane.add("Center", buttonPanel);
    
    okButton = new LabButton("OK");
    cancelButton = new LabButton("Cancel");
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);

    // Reuses the variable for a second panel; the first panel is already attached to the centre of
    // the dialog.
    buttonPanel = new JPanel();
    
    buttonPanel.setBackground(LabFrame.dialogBackground);
    buttonPanel.setLayout(new FlowLayout());
    buttonPanel.add(cancelButton);
    buttonPanel.add(okButton);
    dialogPane.add("South", buttonPanel);
    setSize(250, 250); 
    setResizable (false);
    // Must stay last: for a modal dialog this call does not return until dispose runs.
    setVisible(true); 
    }

//--------------------------------------
  public void actionPerformed(ActionEvent event)

    {
    // Any other source, that is Cancel, leaves exitType and instruction untouched and only closes
    // the dialog.
    if (event.getSource() == okButton)
      { 
      exitType = "OK";
      String inputSchar = (String) inputBox.getSelectedItem();
      String outputSchar = (String) outputBox.getSelectedItem();
      String nextState = nextField.getText();
      String direction = (String) directionBox.getSelectedItem();
      // For example, state 1 reading "0", writing "1", staying in 1 and moving right gives "1 0 1
      // 1 R", the form that State and TuringAlgorithm split into tokens.
      instruction = currentState+" "+inputSchar+" "+outputSchar+" "+nextState+" "+direction;
      } 

    dispose();
    }
  }

//------------------------------------------
