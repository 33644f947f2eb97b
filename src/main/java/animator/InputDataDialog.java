package animator;

import jalneren.LabButton;
import jalneren.LabFrame;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

//
// This class creates a modal dialog to input the data to the array
//
public class InputDataDialog extends JDialog implements ActionListener{
  private JButton okButton;              // the okButton
  private JButton cancelButton;          // the cancelButton
  private JTextField[] fields;           // a TextField for each data item
  private int[] data;                    // the array of input data
  String message;                        // message is OK or cancel

  // Constructor
  public InputDataDialog(JFrame parent, int dataSize){
    // Modal, so setVisible(true) at the end of the constructor blocks until dispose; callers can
    // read getMessage and getData right after construction.
    super(parent, "Input Data", true);
    data = new int[dataSize];
    // Cancel is the default, so closing the window or pressing Cancel both report Cancel.
    message = "Cancel";
    Container c = getContentPane();
    c.setBackground(LabFrame.dialogBackground);
    
    // create the panel that holds the textfields
    JPanel inputPanel = new JPanel();
    inputPanel.setBackground(LabFrame.dialogBackground);
    // Two rows of dataSize columns: labels added first fill the top row, fields then fill the
    // bottom row, so the order of the two loops matters.
    inputPanel.setLayout(new GridLayout(2, dataSize));
    for (int i = 1; i <= dataSize; i++){
	JLabel label = new JLabel(i + "");
	label.setHorizontalAlignment(SwingConstants.CENTER);
	inputPanel.add(label);
    }
    
    // create and initialize each textField
    fields = new JTextField[dataSize];
    for (int i = 0; i < dataSize; i++){
      JTextField cell = new JTextField("0", 3);
      cell.setHorizontalAlignment(SwingConstants.CENTER);
      fields[i] = cell;
      inputPanel.add(cell);
    }
    
    // add the inputPanel to the center of the dialog
    c.add("Center", inputPanel);
    
    // create and add the OK and cancel buttons
    okButton = new LabButton("OK");
    cancelButton = new LabButton("Cancel");
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    JPanel buttonPanel = new JPanel();
    buttonPanel.setBackground(LabFrame.dialogBackground);
    buttonPanel.setLayout(new FlowLayout());
    buttonPanel.add(cancelButton);
    buttonPanel.add(okButton);
    c.add("South", buttonPanel);
    
    // show the dialog
    setSize(60 * dataSize, 120);
    setResizable(false);
    setVisible(true);
  }
    
  // handle the OK and cancel buttons
  public void actionPerformed(ActionEvent e){
     if (e.getSource() == okButton){                // get the data
       // On bad data the dialog stays open and the message stays Cancel.
       if (getDataFromScreen()){
         message = "OK";                            // data is good
         dispose();
       }
       else JOptionPane.showMessageDialog(this,      // bad data
          "ERROR: bad number","Error", JOptionPane.ERROR_MESSAGE);
     }
     else{
       dispose();                                  // cancel button hit         
     }
  }
       
  // getDataFromScreen gets data from the textFields and returns
  // true if the data is good else false
  private boolean getDataFromScreen(){
       try{
	 for (int i = 0; i < data.length; i++){
           // parseInt rejects blanks and surrounding spaces, so those count as bad numbers.
           int n = Integer.parseInt(fields[i].getText());
	   // Accepts -99 to 99; cells of data before a rejected field are already overwritten.
	   if (n >= 100 || n <= -100) return false;
           data[i] = n;
	 }
         return true;
      }catch (NumberFormatException e){
        return false;
      }
  }
  
  // getData gets the data and stores it in the argument
  public void getData(int[] d){
    // Copies d.length items, so d must not be longer than dataSize.
    for (int i = 0; i < d.length; i++) d[i] = data[i];
  }
  
  // getMessage returns the message
  public String getMessage(){
    return message;
  }
}
