/*
 * Base window shared by the animators: a vertical stack of the algorithm chooser, the Run, Step,
 * Reset and Input buttons, the speed slider, the scrolling instruction list and the array drawing.
 * The four buttons and the slider get listeners bound to the model. A choice in the combo box
 * comes back to actionPerformed, which hands the name to the model. The model calls back into
 * moveBar, updateArray, enableMenu and setText to show the algorithm's progress.
 */
package animator;

import jalneren.LabButton;
import jalneren.LabFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;

public abstract class AnimatorView extends LabFrame implements ActionListener {

	private JButton inputButton;
	private JButton resetButton;
	private JButton stepButton;
	private JButton runButton;
	private JLabel speedLabel;
	private JSlider speedBar;

	public ArrayPanel arrayPanel;
	protected AnimatorModel model;
	protected JList instructions;
	protected JComboBox algorithmBox;
	protected int speed;
	protected Container container;

	public AnimatorView(JFrame p,String title, AnimatorModel m)
	{
		super(p,title);
		model = m;

		container = getContentPane();

		algorithmBox = new JComboBox();
		algorithmBox.addActionListener(this);

		JLabel algLabel = new JLabel("Select Algorithm");

		JPanel algPanel = new JPanel();
		algPanel.setBackground(frameColor);
		algPanel.add(algLabel);
		algPanel.add(algorithmBox);

		inputButton = new LabButton("Input Data Set");
		resetButton = new LabButton("Reset");
		stepButton = new LabButton("Step");
		runButton = new LabButton("Run");

		inputButton.addActionListener(new InputButtonListener(m));
		resetButton.addActionListener(new ResetButtonListener(m));
		stepButton.addActionListener(new StepButtonListener(m));
		runButton.addActionListener(new RunButtonListener(m));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(Color.darkGray);
		buttonPanel.add(runButton);
		buttonPanel.add(stepButton);
		buttonPanel.add(resetButton);
		buttonPanel.add(inputButton);

		JPanel speedPanel = new JPanel();
		speedPanel.setBackground(frameColor);

		speedLabel = new JLabel("Running Speed");
		// The range is 0-100 starting at 50, and BarListener maps 50 to the model's default delay
		// of 500 ms.
		speedBar = new JSlider(JSlider.HORIZONTAL,0,100,50);
		speedBar.setBackground(frameColor);
		speedBar.setPaintTicks(true);
		speedBar.setPaintTrack(true);
		speedBar.setPaintLabels(true);
		speedBar.setSnapToTicks(true);
		speedBar.setMajorTickSpacing(10);
		speedBar.createStandardLabels(10);
		speedBar.addChangeListener(new BarListener(m,speedBar));

		speedPanel.add(speedLabel);
	    speedPanel.add(speedBar);

	    arrayPanel = new ArrayPanel(m);

        // A DefaultListModel is required here because setText casts the list's model to that type.
        instructions = new JList(new DefaultListModel());
	    instructions.setVisibleRowCount(12);

	    Box myBox = Box.createVerticalBox();
	    myBox.add(algPanel);
	    myBox.add(buttonPanel);
	    myBox.add(speedPanel);
	    myBox.add(new JScrollPane(instructions));
	    myBox.add(arrayPanel);

	    container.add(myBox,BorderLayout.CENTER);

	    setSize(530,560);
	    setResizable(false);
	}

	public void updateArray()
	{
		arrayPanel.repaint();
	}

	/**
	 * index is a 0-based row of the instruction text, and scrolling keeps the highlighted line on
	 * screen in the 12-row view.
	 */
	public void moveBar(int index)
	{
		instructions.setSelectedIndex(index);
		instructions.ensureIndexIsVisible(index);
	}

	/**
	 * Replaces the whole list with the current algorithm's lines and puts the highlight back on
	 * the first line. It then passes the algorithm to the panel so the panel can draw that
	 * algorithm's arrows and boxes.
	 */
	public void setText()
	{
    		DefaultListModel listModel = (DefaultListModel) instructions.getModel();
	   	String[] lines = model.getInstructions();
	   	listModel.removeAllElements();

	   	for (int i = 0; i < lines.length; ++i)
	   		listModel.addElement(lines[i]);

	   	moveBar(0);
	   	arrayPanel.setAlgorithm(model.getAlgorithm());
	}

	/**
	 * Only the chooser and data input are switched; Run, Step and Reset stay usable while an
	 * algorithm runs.
	 */
	public void enableMenu(boolean yes)
	{
		algorithmBox.setEnabled(yes);
		inputButton.setEnabled(yes);
	}

	public void actionPerformed(ActionEvent e)
	{
		String selected = (String)algorithmBox.getModel().getSelectedItem();
		model.changeAlgorithm(selected);

		if (selected.equals("Binary Search"))
			JOptionPane.showMessageDialog(this,"Note that the array is sorted for binary search");

		repaint();
	}
}
