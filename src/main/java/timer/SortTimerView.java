package timer;

import jalneren.LabButton;
import jalneren.LabFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SortTimerView extends LabFrame {
  
  // VARIABLES

  // the buttons
  private JButton resetButton;
  private JButton runButton;
  private JButton pauseButton;

  // combo boxes and parts
  private JComboBox algorithmBox;
  private JComboBox pointBox;

  // running clock label and text field
  private JTextField clockField;
  private JLabel clockLabel;

  protected ArrayPanel arrayPanel;

  // our model that does the work
  private SortTimerModel model;
  // the current sorting algorithm
  private String currentAlgorithm;

   // number of points in the current array
  private int amountOfPoints;

  // CONSTRUCTOR

  public SortTimerView(JFrame f) {
    super(f,"Sort Timer");

    // not resizable
    setResizable(false);

    // create the combo boxes and their listeners------------------------------
    String[] algorithmLabels = {"Selection Sort", "Bubble Sort", 
							    "Insertion Sort", "Quick Sort", 
							    "Merge Sort", "Heap Sort"};
    // PointListener parses these with Integer.parseInt, so each must be digits only.
    String[] pointLabels = {"16", "32", "64",  
                       	    "128", "256", "512", "1024", "2048"};
    AlgorithmListener alistener = new AlgorithmListener();
    PointListener plistener = new PointListener();

    // These labels are passed unchanged to changeAlgorithm and must equal the names it tests.
    algorithmBox = new JComboBox(algorithmLabels);
    algorithmBox.addActionListener(alistener);
    pointBox = new JComboBox(pointLabels);
    pointBox.addActionListener(plistener);
    
    JLabel algorithmLabel = new JLabel("Select Algorithm");
    JLabel pointLabel = new JLabel("Select Points");
	JPanel algorithmPanel = new JPanel();
	algorithmPanel.setBackground(frameColor);
    algorithmPanel.add(algorithmLabel);
    algorithmPanel.add(algorithmBox);
    algorithmPanel.add(pointLabel);
    algorithmPanel.add(pointBox);
	
    // create the three buttons and their listeners----------------------------
    resetButton = new LabButton("Reset");
    runButton = new LabButton("Run");
    pauseButton = new LabButton("Pause");

    ButtonListener blistener = new ButtonListener();
    resetButton.addActionListener(blistener);
    runButton.addActionListener(blistener);
    pauseButton.addActionListener(blistener);

	// add buttons to the panel
    JPanel buttonPanel = new JPanel();
    buttonPanel.setBackground(Color.darkGray);
    buttonPanel.add(runButton);
	buttonPanel.add(pauseButton);
	buttonPanel.add(resetButton);

    // create the running clock text field
    clockLabel = new JLabel("Running Time");
	clockLabel.setForeground(Color.black);
    // Matches the text stopAlgorithm writes after a reset.
    clockField = new JTextField("0.00",8);
    clockField.setBackground(Color.white);
    clockField.setEditable(false);
    
    // add the running clock to a panel
    JPanel clockPanel = new JPanel();
    clockPanel.setBackground(dialogBackground);
    clockPanel.add(clockLabel);
    clockPanel.add(clockField);
	
    // add the panel with the buttons and the panel with the running clock
    // to another panel
    JPanel bottomPanel = new JPanel();
    bottomPanel.setBackground(Color.black);
    // One row, two equal cells: buttons on the left, clock on the right.
    bottomPanel.setLayout(new GridLayout(1, 2));
    bottomPanel.add(buttonPanel);
	bottomPanel.add(clockPanel);
	
	// pane that will hold all panels and that each are added
	Container pane = getContentPane();
	pane.add(bottomPanel, BorderLayout.SOUTH);
	
    // create main panel and add it to this frame------------------------------
    arrayPanel = new ArrayPanel();
    pane.add(arrayPanel,BorderLayout.CENTER);
	
	// add the algorithm panel to the main panel
    pane.add(algorithmPanel, BorderLayout.NORTH);

    // create our model
    model = new SortTimerModel(this);

    // set our currentAlgorithm
    currentAlgorithm = "Selection Sort";
    // Gives the model an algorithm before any button can reach stopAlgorithm or runAlgorithm.
    model.changeAlgorithm(currentAlgorithm);

    // set the current amount of points, by default 128
    amountOfPoints = 128;

    // set the size and show this instance
    setSize(575, 660);
    setVisible(true);

    // Index 3 is "128". Changing the selection from the default fires PointListener, which builds
    // the first array. So this must come after arrayPanel and amountOfPoints are set.
    pointBox.setSelectedIndex(3);
  }

  // PRIVATE METHODS

  private void buttonClicked(JButton bn) {
    if (bn == runButton) {
      model.runAlgorithm();
	  // Algorithm and size stay locked while an algorithm exists mid-sort. Only Reset unlocks
	  // them.
	  enableMenu(false);
    } else if (bn == pauseButton) {
		  // Pause toggles: a second click resumes through runAlgorithm.
		  if (model.pauseOn())	model.runAlgorithm();
		  else					model.pauseAlgorithm();
    } else if (bn == resetButton) {
      model.stopAlgorithm();
	  enableMenu(true);
	}
  }

  /**
   * Called by the model on reset and by PointListener. It always draws a new array of
   * amountOfPoints values.
   */
  public void resetArray() {
    arrayPanel.createNewArray(amountOfPoints);
    repaint();
  }

  // INNER CLASSES

  /** What happens when the algorithm is changed */
  private class AlgorithmListener implements ActionListener {
    
	public void actionPerformed(ActionEvent e) {
      // Swaps the algorithm without rebuilding the array, so the new algorithm gets the current
      // array.
      String algorithm = (String)algorithmBox.getModel().getSelectedItem();
      model.changeAlgorithm(algorithm);
	  repaint();
    }
  }

  /** What happens when the number of points is changed */
  private class PointListener implements ActionListener {
    
	public void actionPerformed(ActionEvent e) {
      String points = (String)pointBox.getModel().getSelectedItem();
      // The box is not editable and lists only digit labels, so parseInt receives a digit string.
      amountOfPoints = Integer.parseInt(points);
      resetArray();
    }
  }

  /** What happens when one of the buttons is clicked */
  private class ButtonListener implements ActionListener {
 
	public void actionPerformed(ActionEvent e) {
      // The cast holds because this listener is added only to the three LabButtons.
      buttonClicked((JButton)e.getSource());
    }
  }

  // MODEL CALLS

  public void updateArray() { arrayPanel.updateArray(); }

  public int[] getArray() { return arrayPanel.getArray(); }

  public void swap(int i, int j) {
    arrayPanel.swap(i,j);
  }
  
  public void moveValue(int from, int to, int val) {
	arrayPanel.moveValue(from, to, val);
  }

  public void setClock(String time) {
    clockField.setText(time);
  }

  public void enableMenu(boolean enable) {
    algorithmBox.setEnabled(enable);
    pointBox.setEnabled(enable);
  }	
}
