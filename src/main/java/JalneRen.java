/*
 * Builds the program's main menu: a non-resizable frame holding fifteen buttons in a grid, with
 * this frame as the single action listener for all of them. A click is matched against the button
 * fields by reference and constructs the matching lab view with this frame as its parent, while
 * Quit ends the process. main creates the frame hidden and shows a FirstScreen bound to it. It
 * only sizes and shows the menu once that screen reports acceptance, and otherwise exits with
 * status 1.
 */
import animator.CleanupAnimatorModel;
import animator.CleanupAnimatorView;
import animator.SearchAnimatorModel;
import animator.SearchAnimatorView;
import animator.SortAnimatorModel;
import animator.SortAnimatorView;

import jalneren.FirstScreen;
import jalneren.LabButton;
import jalneren.LabFrame;
import jalneren.MainWindowListener;

import encryption.EncryptorView;

import glossary.GlossaryView;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import logic.LogicView;

import network.NetworkView;

import neuro.NeuralNetInterface;

import simulator.SimulatorView;

import timer.SortTimerView;

import translator.TranslatorView;

import turing.TuringView;

import vonneumann.AssemblerView;
import vonneumann.VonNeumannView;

public class JalneRen extends JFrame implements ActionListener {
	
	/**
	 * Each button has its own field so actionPerformed can tell which one was clicked by identity;
	 * the same objects are also stored in buttons.
	 */
	private LabButton glossaryButton;
	private LabButton searchAnimatorButton;
	private LabButton cleanupAnimatorButton;
	private LabButton sortAnimatorButton;
	private LabButton sortTimerButton;
	private LabButton logicButton;
	private LabButton vonNeumannButton;
	private LabButton assemblerButton;
	private LabButton encryptorButton;
	private LabButton networkButton;
	private LabButton translatorButton;
	private LabButton turingButton;
	private LabButton discreteButton;
	private LabButton neuralButton;
	private LabButton quitButton;
	
	/**
	 * Holds the fifteen buttons in display order. The constructor iterates it to wire and place
	 * them, so every slot must be filled before that loop or it fails with a NullPointerException.
	 */
	private LabButton[] buttons = new LabButton[15];

	public JalneRen() {
		 
	    setTitle("An Invitation to Computer Science");
	    	    
		// The index in buttons sets each button's grid cell, filled row by row: 0-2 is the first row,
		// 14 (Quit) is the last cell.
		buttons[0] = glossaryButton = new LabButton("Glossary");
		buttons[1] = searchAnimatorButton = new LabButton("Search Animator");
		buttons[2] = sortAnimatorButton = new LabButton("Sort Animator");
		buttons[3] = cleanupAnimatorButton = new LabButton("Data Cleanup Animator");
		buttons[4] = sortTimerButton = new LabButton("Sort Timer");
		buttons[5] = logicButton = new LabButton("Logic Circuits");
		buttons[6] = vonNeumannButton = new LabButton("von Neumann Machine");
		buttons[7] = assemblerButton = new LabButton("Assembler");
		buttons[8] = networkButton = new LabButton("Network Simulator");
		buttons[9] = translatorButton = new LabButton("Language Translation");
		buttons[10] = turingButton = new LabButton("Turing Machine");
		buttons[11] = discreteButton = new LabButton("Discrete Event Simulator");
		buttons[12] = encryptorButton = new LabButton("Encryption Simulator");
		buttons[13] = neuralButton = new LabButton("Neural Network");
		buttons[14] = quitButton = new LabButton("Quit");
				
		Container contentPane = getContentPane();	    
		contentPane.setBackground(LabFrame.frameColor);
		// 5 rows x 3 columns = 15 cells, one per button. Adding a button means changing both this
		// grid and the size of buttons.
		contentPane.setLayout(new GridLayout(5,3,10,10));
		
		// Registering and adding in one pass keeps the two in step: a button left out of the array
		// would neither appear nor send events here.
		for (int i = 0; i < buttons.length; ++i) {
		    LabButton b = buttons[i];
			b.addActionListener(this);
			contentPane.add(b);
		}
		
		quitButton.setForeground(Color.red);
	    	    
	    addWindowListener(new MainWindowListener());
		setResizable(false);
	}

	/**
	 * Runs a chain of identity checks, and at most one branch matches. Every click constructs a
	 * new view object and keeps no reference to it, so nothing here reuses an earlier one. An
	 * event from any other source falls through with no effect.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		
		if (source == glossaryButton)
			new GlossaryView(this);
		else if (source == searchAnimatorButton)
			new SearchAnimatorView (this, new SearchAnimatorModel());
		else if (source == cleanupAnimatorButton)
			new CleanupAnimatorView(this,new CleanupAnimatorModel());
		else if (source == sortAnimatorButton)
			new SortAnimatorView(this, new SortAnimatorModel());
		else if (source == sortTimerButton)
			new SortTimerView(this);
		else if (source == logicButton)
			new LogicView(this);
		else if (source == vonNeumannButton)
			new VonNeumannView (this,null,null);
		else if (source == assemblerButton)
			new AssemblerView(this);
		else if (source == encryptorButton)
			new EncryptorView(this);
		else if (source == networkButton)
			new NetworkView(this);
		else if (source == translatorButton)
			new TranslatorView(this);
		else if (source == turingButton)
			new TuringView(this);
		else if (source == discreteButton)
			new SimulatorView(this);
		else if (source == neuralButton)
			new NeuralNetInterface(this, "Neural Net");
		else if (source == quitButton)
			System.exit(0);
	}
			
	public static void main(String s[]) {
	
		JFrame f = new JalneRen();
	    FirstScreen myScreen = new FirstScreen(f);
	     
		// Refusal ends with exit code 1, while the Quit button uses 0.
		if (!myScreen.isAccepted()) System.exit(1);
		
		f.setSize(600,270);
		f.setVisible(true);
	}
    }
