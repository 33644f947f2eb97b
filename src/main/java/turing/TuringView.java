package turing;

import jalneren.JalneRenFileFilter;
import jalneren.LabButton;
import jalneren.LabFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.PrintStream;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Class for a view of a Turing machine
 * 
 */
public class TuringView extends LabFrame implements ActionListener {

	private JLabel tapeLabel;
	private JLabel instructionLabel;
	private JLabel stateLabel;
	private JLabel descriptionLabel;  // label for description area

	private JList tapeList;
	private JList instructionList;
	private JList stateList;
	private JTextArea descriptionArea;
	private String fileName;

	private JFileChooser tapeChooser;
	private JFileChooser stateChooser;
	/**
	 * False until a state file has been opened or saved, so Save falls back to Save As.
	 */
	private boolean stateFileSaved;
	private boolean tapeFileSaved;
	/**
	 * While true, list selection events are ignored because code, not the user, changed the
	 * selection.
	 */
	private boolean machineSelects; // is selection due to machine?
	private boolean openingStates; // opening states in OpenFile?

	private File tapeFile;  // file for tape
	private File stateFile;  // file for states
	
	// Menus
	private JMenuBar menuBar;
	private JMenu fileMenu;
	private JMenu tapeMenu;
	private JMenu symbolMenu;
	private JMenu instructionMenu;
	private JMenu stateMenu;
	private JMenuItem newItem;
	private JMenuItem openItem;
	private JMenuItem saveItem;
	private JMenuItem saveAsItem;
	private JMenuItem printItem;
	private JMenuItem quitItem;
	private JMenuItem addSymbolItem;
	private JMenuItem deleteSymbolItem;
	private JMenuItem changeSymbolItem;
	private JMenuItem addInstItem;
	private JMenuItem deleteInstItem;
	private JMenuItem addStateItem;
	private JMenuItem deleteStateItem;
	private JMenuItem openTapeItem;
	private JMenuItem saveTapeItem;
	private JMenuItem initTapeItem;
	private JMenuItem clearTapeItem;
	private JMenuItem saveTapeAsItem;
	private JMenuItem aboutItem;

	// buttons
	private JButton runButton;
	private JButton stepButton; // takes one step
	private JButton resetButton; // resets

	/**
	 * Number of blank cells on a freshly cleared tape; initTape pads to one more than this.
	 */
	private static int MAX_SYMBOLS = 100;

	private TuringModel model;
	private String selectedSymbol; // current symbol selection
	private String selectedInstruction;  // current instruction
	private String selectedState; // state with instruction being (or last) exectuted
	/**
	 * Kept between 0 and the tape size minus 1.
	 */
	private int tapePosition = 0;  // current position of read/write head

	DefaultListModel tape; // tape symbols
	DefaultListModel instructions; // for instructions
	DefaultListModel states; // for states

	// tape symbols
	private String[] alphabet = { "b", "-", "0", "1", "x", "y", "(",
			")" };

	/**
	 * Open an object stream that only resolves the listed classes.
	 * An entry ending in "." admits every class of that package.
	 */
	private static ObjectInputStream openObjectStream(InputStream in,
			final String... allowed) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				String name = desc.getName();
				// For an array class the name starts with one '[' per dimension, so start is the
				// index just after the last '[' and is 0 for a non-array; "[[Ljava.lang.String;"
				// gives start 2.
				int start = name.lastIndexOf('[') + 1;
				if (start > 0) {
					// A primitive element code such as the 'I' in "[[I" names no class to check,
					// so such an array is resolved directly.
					if (name.charAt(start) != 'L')
						return super.resolveClass(desc); // primitive array
					// The leading 'L' and trailing ';' are stripped, so "[Ljava.lang.String;" is
					// checked as "java.lang.String".
					name = name.substring(start + 1, name.length() - 1);
				}
				// An entry ending in "." is matched with startsWith, so it also admits classes in
				// subpackages; any other entry must equal the whole name.
				for (String entry : allowed) {
					if (entry.endsWith(".") ? name.startsWith(entry)
							: name.equals(entry))
						return super.resolveClass(desc);
				}
				// The message reports the full descriptor name, array brackets included.
				throw new InvalidClassException(desc.getName(),
						"Unexpected class in file");
			}
		};
	}

	/* TuringView constructor sets up menus and user interaction components */
	public TuringView(JFrame parent) {
		super(parent, "Turing Machine");
		setResizable(false);
		machineSelects = false;
		tapeFileSaved = false;
		stateFileSaved = false;

		stateChooser = new JFileChooser();
		stateChooser.setCurrentDirectory(new File("Examples"));
		stateChooser.setFileFilter(new JalneRenFileFilter(".sta", "States (*.sta)"));

		tapeChooser = new JFileChooser();
		tapeChooser.setCurrentDirectory(new File("Examples"));
		tapeChooser.setFileFilter(new JalneRenFileFilter(".tap", "Tapes (*.tap)"));

		fileName = "";
		selectedSymbol = alphabet[0];
		selectedState = null;
		selectedInstruction = null;

		model = new TuringModel(this, selectedSymbol);

		initMenus();

		// labels
		tapeLabel = new JLabel("Tape");
		tapeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		instructionLabel = new JLabel("Instructions");
		instructionLabel.setHorizontalAlignment(SwingConstants.CENTER);
		stateLabel = new JLabel("States");
		stateLabel.setHorizontalAlignment(SwingConstants.CENTER);
		descriptionLabel = new JLabel("Description");
		descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);

		// Create and initialize the tape list
		tape = new DefaultListModel();

		tapeList = new JList(tape);
		tapeList.addListSelectionListener(new ListSelectionHandler(tapeList));
		// clearTape uses both tapeList and model, so it must come after both are created.
		clearTape();

		// create instructions  and states list and set up selection handling
		instructions = new DefaultListModel();
		instructionList = new JList(instructions);
		instructionList.addListSelectionListener(new ListSelectionHandler(
				instructionList));

		states = new DefaultListModel();
		stateList = new JList(states);
		stateList.addListSelectionListener(new ListSelectionHandler(stateList));

		// text area for comments
		descriptionArea = new JTextArea("", 8, 30);

		// Set up buttons
		runButton = new LabButton("Run");
		runButton.setBackground(Color.green);
		runButton.addActionListener(this);
		stepButton = new LabButton("Step");
		stepButton.setBackground(Color.yellow);
		stepButton.addActionListener(this);
		resetButton = new LabButton("Reset");
		resetButton.setBackground(Color.red);
		resetButton.addActionListener(this);

		JPanel buttonPanel = new JPanel(); // panel for buttons and results
		buttonPanel.setLayout(new FlowLayout());
		buttonPanel.setBackground(Color.darkGray);

		// vertical boxes for layout
		Box tapeBox = Box.createVerticalBox();
		Box instructionBox = Box.createVerticalBox();
		Box stateBox = Box.createVerticalBox();

		// Panel for description
		JPanel descriptionPanel = new JPanel();
		descriptionPanel.setLayout(new BorderLayout());
		descriptionPanel.setBackground(frameColor);

		// add buttons to button panel
		buttonPanel.add(runButton);
		buttonPanel.add(stepButton);
		buttonPanel.add(resetButton);

		// add labels and components to boxes
		tapeBox.add(tapeLabel);
		tapeBox.add(new JScrollPane(tapeList));
		instructionBox.add(instructionLabel);
		instructionBox.add(new JScrollPane(instructionList));
		stateBox.add(stateLabel);
		stateBox.add(new JScrollPane(stateList));
		descriptionPanel.add(descriptionLabel, BorderLayout.NORTH);
		descriptionPanel.add(new JScrollPane(descriptionArea),
				BorderLayout.SOUTH);

		// add boxes and panels to box to get horizontal layout
		Box horizontalBox1 = Box.createHorizontalBox();
		horizontalBox1.add(instructionBox);
		horizontalBox1.add(stateBox);

		Box verticalBox1 = Box.createVerticalBox();
		verticalBox1.add(horizontalBox1);
		verticalBox1.add(descriptionPanel);

		Box horizontalBox2 = Box.createHorizontalBox();
		horizontalBox2.add(tapeBox);
		horizontalBox2.add(verticalBox1);

		Box verticalBox2 = Box.createVerticalBox();
		verticalBox2.add(horizontalBox2);
		verticalBox2.add(buttonPanel);

		// add top level box to content pane
		getContentPane().add(verticalBox2);

		setSize(400, 400);
		setVisible(true);
	}

	// Set up menus
	private void initMenus() {

		fileMenu = new JMenu("File");
		fileMenu.setMnemonic('F');

		// Sub menus

		tapeMenu = new JMenu("Tape");
		tapeMenu.setMnemonic('T');

		symbolMenu = new JMenu("Symbol");

		instructionMenu = new JMenu("Instruction");
		instructionMenu.setMnemonic('I');

		stateMenu = new JMenu("State");
		stateMenu.setMnemonic('e');

		// display About dialog
		aboutItem = new JMenuItem("About...", KeyEvent.VK_A);
		fileMenu.add(aboutItem);
		aboutItem.addActionListener(this);

		// Menu items for file menu
		fileMenu.addSeparator();

		newItem = new JMenuItem("New", KeyEvent.VK_N);
		fileMenu.add(newItem);
		newItem.addActionListener(this);

		openItem = new JMenuItem("Open...", KeyEvent.VK_O);
		fileMenu.add(openItem);
		openItem.addActionListener(this);

		saveItem = new JMenuItem("Save", KeyEvent.VK_S);
		fileMenu.add(saveItem);
		saveItem.addActionListener(this);

		saveAsItem = new JMenuItem("Save As...");
		fileMenu.add(saveAsItem);
		saveAsItem.addActionListener(this);

		fileMenu.addSeparator();

		printItem = new JMenuItem("Save Report");
		fileMenu.add(printItem);
		printItem.addActionListener(this);

		fileMenu.addSeparator();

		quitItem = new JMenuItem("Quit", KeyEvent.VK_Q);
		fileMenu.add(quitItem);
		quitItem.addActionListener(this);

		// Menu items for state menu
		addStateItem = new JMenuItem("Add", KeyEvent.VK_A);
		stateMenu.add(addStateItem);
		addStateItem.addActionListener(this);
		deleteStateItem = new JMenuItem("Delete", KeyEvent.VK_D);
		stateMenu.add(deleteStateItem);
		deleteStateItem.addActionListener(this);

		// Menu items for tape file menu
		clearTapeItem = new JMenuItem("New", KeyEvent.VK_N);
		tapeMenu.add(clearTapeItem);
		clearTapeItem.addActionListener(this);

		openTapeItem = new JMenuItem("Open...", KeyEvent.VK_O);
		tapeMenu.add(openTapeItem);
		openTapeItem.addActionListener(this);

		saveTapeItem = new JMenuItem("Save", KeyEvent.VK_S);
		tapeMenu.add(saveTapeItem);
		saveTapeItem.addActionListener(this);

		saveTapeAsItem = new JMenuItem("Save As...");
		tapeMenu.add(saveTapeAsItem);
		saveTapeAsItem.addActionListener(this);

		tapeMenu.addSeparator();

		initTapeItem = new JMenuItem("Initialize", KeyEvent.VK_I);
		tapeMenu.add(initTapeItem);
		initTapeItem.addActionListener(this);

		tapeMenu.addSeparator();

		tapeMenu.add(symbolMenu);

		changeSymbolItem = new JMenuItem("Change", KeyEvent.VK_C);
		symbolMenu.add(changeSymbolItem);
		changeSymbolItem.addActionListener(this);
		addSymbolItem = new JMenuItem("Add", KeyEvent.VK_A);
		symbolMenu.add(addSymbolItem);
		addSymbolItem.addActionListener(this);
		deleteSymbolItem = new JMenuItem("Delete", KeyEvent.VK_D);
		symbolMenu.add(deleteSymbolItem);
		deleteSymbolItem.addActionListener(this);

		// Menu items for instruction menu
		addInstItem = new JMenuItem("Add", KeyEvent.VK_A);
		instructionMenu.add(addInstItem);
		addInstItem.addActionListener(this);
		deleteInstItem = new JMenuItem("Delete", KeyEvent.VK_D);
		instructionMenu.add(deleteInstItem);
		deleteInstItem.addActionListener(this);

		// Menu bar
		menuBar = new JMenuBar();
		menuBar.add(fileMenu);
		menuBar.add(tapeMenu);
		menuBar.add(instructionMenu);
		menuBar.add(stateMenu);
		setJMenuBar(menuBar);
		enableDisableMenus(); // set initial states
	}

	/** initialize multi selection tape to all blanks */
	private void clearTape() {
		// machineSelects stays true while the list is rebuilt so the handler does not treat these
		// changes as user clicks.
		machineSelects = true; // list selection responses due to model
		tape.removeAllElements();
		// A cleared tape has MAX_SYMBOLS cells, one fewer than a tape built by initTape.
		for (int i = 0; i < MAX_SYMBOLS; i++) {
			tape.addElement("b");
		}
		tapePosition = 0;  // set position of read/write head to the left end
		tapeList.setSelectedIndex(tapePosition); // selects char at tapePosition
		// The model must already exist here, which is why the constructor creates it before
		// calling clearTape.
		model.selectSymbol((String) tapeList.getSelectedValue());
		machineSelects = false; // list selection by user
	}

	// fill the tape with input symbols
	private void initTape() {
		String inputString = JOptionPane.showInputDialog(this,
				"Enter a string of tape symbols", "Input Symbols",
				JOptionPane.PLAIN_MESSAGE);

		if (inputString != null) {
			// Each character must equal one of the single-character alphabet symbols; an empty
			// string passes and yields a tape of blanks only.
			if (!validTape(inputString)) {
				JOptionPane.showMessageDialog(this,
						"Tape symbol not in alphabet", "Error",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			machineSelects = true; // list selection responses due to model
			// The new tape is the input followed by MAX_SYMBOLS - length + 1 blanks, so "01" gives
			// 2 + 99 = 101 cells; input of 101 or more symbols gets no padding.
			tape.removeAllElements(); // clear the tape

			// fill tape with inputString
			for (int i = 0; i < inputString.length(); i++)
				tape.addElement(inputString.charAt(i) + "");

			// pad tape with blanks
			for (int i = 0; i < MAX_SYMBOLS - inputString.length() + 1; i++)
				tape.addElement("b");

			tapePosition = 0;  // set head position to beginning
			tapeList.setSelectedIndex(tapePosition); // selects char at tapePosition
			model.selectSymbol((String) tapeList.getSelectedValue());
			machineSelects = false; // list selection by user
		}
	} // end of initialize tape

	private boolean validTape(String inputString) {
		for (int i = 0; i < inputString.length(); i++) {
			// try to locate inputString.charAt(i) in alphabet
			String str = inputString.charAt(i) + "";
			int index = 0;
			while (index < alphabet.length && !str.equals(alphabet[index]))
				index++;
			if (index == alphabet.length)
				return false;
		}
		return true;
	}

	// append a chosen symbol to the end of the tape
	private void addSymbol() {
		machineSelects = true;

		int choice = JOptionPane.showOptionDialog(this, //
				"Choose one", "Input Symbols", JOptionPane.DEFAULT_OPTION,
				JOptionPane.WARNING_MESSAGE, null, // icon
				alphabet, // buttons
				alphabet[0]); // default button

		// Closing the dialog returns -1, and then nothing is appended.
		if (choice >= 0 && choice <= alphabet.length) {
			tape.addElement(alphabet[choice]);
		}
		machineSelects = false; // list selection by user

	}

	private void deleteSymbol() {
		machineSelects = true;
		// The tape never drops below one cell, since deleting the only cell refills it with blanks
		// below.
		tape.removeElementAt(tapePosition);
		// clear tape if deleted last tape symbol
		if (tape.getSize() == 0) {
			clearTape();
		} else {
			// Deleting the last cell would leave the head one past the end, so it steps back one.
			if (tapePosition == tape.getSize())
				// reset tape position if deleted end
				tapePosition--;
			tapeList.setSelectedIndex(tapePosition);
			model.selectSymbol((String) tapeList.getSelectedValue());
		}
		machineSelects = false; // list selection by user
	}

	// change the tape symbol indicated by position of read/write head
	private void modifySymbol() {
		machineSelects = true;

		int choice = JOptionPane.showOptionDialog(this, //
				"Choose one", "Input Symbols", JOptionPane.DEFAULT_OPTION,
				JOptionPane.WARNING_MESSAGE, null, // icon
				alphabet, // buttons
				alphabet[0]); // default button

		// Closing the dialog returns -1, and then the cell is left unchanged.
		if (choice >= 0 && choice <= alphabet.length) {
			tape.setElementAt(alphabet[choice], tapePosition);
			model.selectSymbol((String) tapeList.getSelectedValue());
		}
		machineSelects = false; // list selection by user

	}

	/** move head position: called from TuringModel */
	public void moveReadHead(String move) {
		machineSelects = true;
		// Any move other than "L" is treated as a move right.
		if (move.equals("L")) {
			// add a blank to left end
			if (tapePosition == 0) {
				// At the left end a blank is inserted at index 0 and tapePosition stays 0, which
				// now names the new blank cell.
				tape.add(tapePosition, "b");
		      // decrement position by one to move head left
		    } else {
		    	tapePosition--;
		    }
		} else { // R
			// add a blank to right end
			if (tapePosition == tape.getSize() - 1)
				tape.addElement("b");
			// move head right
			tapePosition++;
		}
		// The tape grows by one blank whenever the head would leave either end, so tapePosition
		// stays a valid index.
		tapeList.setSelectedIndex(tapePosition); // selects char at tapePosition
		// This updates only selectedSymbol; unlike a user selection it does not call
		// model.selectSymbol.
		selectedSymbol = (String)tapeList.getSelectedValue();
		machineSelects = false; // list selection by user
	}

	/** Get selected tape symbol */
	public String getSelectedSymbol() {
		return selectedSymbol;
	}

	/** Write selected symbol on tape: called from TuringModel */
	public void writeSymbol(String symbol) {
		machineSelects = true;
		tape.setElementAt(symbol, tapePosition);
		machineSelects = true;
	}

	/** Add an instruction to the selected state */
	private void addInstruction() {
		machineSelects = true;

		saveDescription(); // save any description

		// display dialog to get instruction
		InstructionDialog newInstructionDialog = new InstructionDialog(this,
				selectedState, alphabet);

		// Add instruction if OK
		if (newInstructionDialog.exitType.equals("OK")) {
			String newInstruction = newInstructionDialog.instruction;

			// The model checks the instruction first; a non-null result is an error message and
			// the list stays unchanged.
			String error = model.addInstruction(newInstruction);
			if (error == null) {
				instructions.addElement(newInstruction); // view is updated
				// Reselecting the state reloads the instruction list from the model, replacing the
				// element just appended with the model's own list.
				selectState(selectedState); // insert any instructions
			} else {
				JOptionPane.showMessageDialog(this, error);
			}
		}
		machineSelects = false; // list selection by user
	}

	/** Delete the selected instruction */
	private void deleteInstruction() {
		// A non-null result means the model refused the deletion, so the view keeps the
		// instruction.
		if (model.deleteInstruction() != null)
			return;
		machineSelects = true;
		instructions.removeElement(selectedInstruction);
		selectedInstruction = null;
		machineSelects = false; // list selection by user
	}

	/** Add a new state */
	private void addState() {
		machineSelects = true;

		saveDescription(); // save any description
		String stateName = model.addState();

		states.addElement(stateName);
		selectState(stateName); // select the new state
		machineSelects = false; // list selection by user
	}

	/** delete the selected state */
	private void deleteState() {
		// A non-null result means the model refused the deletion, so the view keeps the state.
		if (model.deleteState() != null)
			return;
		machineSelects = true;
		states.removeElement(selectedState);
		selectedState = null;
		selectedInstruction = null;
		instructions.removeAllElements();
		descriptionArea.setText("");
		machineSelects = false; // list selection by user
	}

	/**
	 * Respond to a user selection in a tape, instruction or state list.
	 * @param list selected list
	 */
	private void listItemSelected(JList list) {
		// Returning here also skips enableDisableMenus and leaves machineSelects untouched.
		if (openingStates) // stop if in openStates
			return;
		machineSelects = true;
		String value = (String) list.getSelectedValue();

		if (list == tapeList) {
			selectedSymbol = value;
			tapePosition = tapeList.getSelectedIndex();
			model.selectSymbol(value);

		} else if (list == instructionList) {
			selectedInstruction = value;
			model.selectInstruction(value);

		} else { // state selection
			// The description is written back only while the machine is idle.
			if (!model.runOn && !model.stepOn)
		    	saveDescription();  // save description if not RUNNING
			selectedState = value;
			// The model returns the instruction to highlight for this state, or null if there is
			// none.
			selectedInstruction = model.selectState(value);
			descriptionArea.setText(model.getDescription());
			insertItems(instructions, model.getInstructions());
			if (selectedInstruction != null)
				instructionList.setSelectedValue(selectedInstruction, true);
		}
		if (!model.runOn && !model.stepOn)
			enableDisableMenus(); // enable and disable buttons based on state
		machineSelects = false; // list selection by user
	}


	/** Select the item named name in the state list due to Machine */
	public void selectState(String name) {
		machineSelects = true; // ignore list selection responses due to user
		selectedState = name;
		selectedInstruction = model.selectState(name);
		descriptionArea.setText(model.getDescription());
		// List instructions
		insertItems(instructions, model.getInstructions());
		// The state list selection is set last, under machineSelects, so it does not run
		// listItemSelected again.
		stateList.setSelectedValue(name, true);
		machineSelects = false; // list selection by user
	}
	
	/** Select the item named name in the instruction list due to Machine */
	public void selectInstruction(String name) {
		machineSelects = true; // ignore list selection responses due to user
		selectedInstruction = name;
		instructionList.setSelectedValue(name, true);
		machineSelects = false; // list selection by user
	}

	// insert items into the differentlist model
	private void insertItems(DefaultListModel listModel, Object[] items) {
		// The whole list is replaced; removing a selected item can fire selection events, which
		// callers suppress with machineSelects or openingStates.
		listModel.removeAllElements();
		for (int i = 0; i < items.length; i++) {
			listModel.addElement(items[i]);
		}
	}

	// Event handling
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		JMenuItem menuItem;
		JButton button;

		// handle menu events
		if (source instanceof JMenuItem) {
			// Menu actions are ignored while the machine runs or steps; disableEdit also greys out
			// the menus.
			if (model.runOn || model.stepOn)  // ignore menu selections if running
				return;
			menuItem = (JMenuItem) source;
			if (menuItem == initTapeItem)
				initTape();
			else if (menuItem == openTapeItem)
				openTape();
			else if (menuItem == saveTapeItem)
				saveTape();
			else if (menuItem == saveTapeAsItem)
				saveTapeAs();
			else if (menuItem == clearTapeItem)
				clearTape();
			else if (menuItem == addSymbolItem)
				addSymbol();
			else if (menuItem == deleteSymbolItem)
				deleteSymbol();
			else if (menuItem == changeSymbolItem)
				modifySymbol();

			else if (menuItem == addInstItem)
				addInstruction();
			else if (menuItem == deleteInstItem)
				deleteInstruction();

			else if (menuItem == addStateItem)
				addState();
			else if (menuItem == deleteStateItem)
				deleteState();

			else if (menuItem == newItem)
				newStates();
			else if (menuItem == openItem)
				openStates();
			else if (menuItem == saveItem)
				saveStates();
			else if (menuItem == saveAsItem)
				saveStatesAs();

			else if (menuItem == printItem)
				printReport();
			else if (menuItem == quitItem)
				close();
			else if (menuItem == aboutItem)
				showAbout();

			// adjust display due to menu selection
			enableDisableMenus();
			repaint();

			// otherwise a button was pushed: reset, step or run
		} else {
			button = (JButton) source;
			if (button == resetButton) {
				machineSelects = true; // ignore selections due to model
			    model.resetAlgorithm(); // methods below change selection
			    tapePosition = 0; // back to left end
			    tapeList.setSelectedIndex(0);// selects char at tape position
			    selectedSymbol = (String) tapeList.getSelectedValue();
			    // With no states, Reset only rewinds the tape.
			    if (states.getSize() > 0) {
			    	// select state first in list
			    	stateList.setSelectedIndex(0);
			    	selectedState = (String) stateList.getSelectedValue();
			    	model.selectState(selectedState);
			    	// insert description and all instructions for state
			    	descriptionArea.setText(model.getDescription());
			    	insertItems(instructions, model.getInstructions());
			    	model.selectSymbol(selectedSymbol);
			    }
				machineSelects = false; // list selection by user
				// Reset re-enables the menus that Run or Step disabled.
				enableEdit();
				// button is step or run
			} else {
				// return if nowhere to begin
				if (selectedState == null) {
					// selectedState is null when there are no states or the selected state was
					// deleted.
					JOptionPane.showMessageDialog(this,
							"Machine halted - no state available");
					return;
				}
				// allow for step below
				if (!model.runOn && !model.stepOn) {
					// start running here store any description
					saveDescription();
					// disable editing
					disableEdit();
				}
				// The description is saved and editing disabled only when the machine was idle, so
				// further Step presses skip both.
				if (button == runButton)
					model.runAlgorithm();
				else
					model.stepAlgorithm(); // step button
			}
		} // end step or run button
	}

	// disable or enable menu items depending on selections
	private void enableDisableMenus() {
		// disable and enable selected component
		if (selectedInstruction == null)
			deleteInstItem.setEnabled(false);
		else
			deleteInstItem.setEnabled(true);

		// Adding an instruction and deleting a state both need a selected state; deleting an
		// instruction needs a selected instruction.
		if (selectedState == null) {
			deleteStateItem.setEnabled(false);
			addInstItem.setEnabled(false);
		} else {
			deleteStateItem.setEnabled(true);
			addInstItem.setEnabled(true);
		}
	} // end enableDisableMenus

	// disable editing
	private void disableEdit() {
		fileMenu.setEnabled(false);
		tapeMenu.setEnabled(false);
		instructionMenu.setEnabled(false);
		stateMenu.setEnabled(false);
	}

	// enable editing
	private void enableEdit() {
		fileMenu.setEnabled(true);
		tapeMenu.setEnabled(true);
		instructionMenu.setEnabled(true);
		stateMenu.setEnabled(true);
	}
	

	 /** Save the description of the current state */
	private void saveDescription() {
		// Without a selected state there is no state to attach the text to, so it is not stored.
		if (selectedState != null)
			model.setDescription(descriptionArea.getText());
	}

	// private class for handling list selections
	private class ListSelectionHandler implements ListSelectionListener {
		/**
		 * Each list gets its own handler so listItemSelected knows which list changed.
		 */
		private JList myList;

		private ListSelectionHandler(JList aList) {
			myList = aList;
		}

		// Called when a different item is selected in the list
		@Override
		public void valueChanged(ListSelectionEvent e) {
			// Code that changes a selection sets machineSelects first, so only user clicks reach
			// listItemSelected.
			if (!machineSelects) { // ignore if selection due to model
				listItemSelected(myList);
		    }
		}
	} // end ListSelectionHandler

	/**
	 * Create a TuringModel for new instruction set.
	 */
	private void newStates() {
		machineSelects = true;
		saveDescription(); // save any description of current state
		// The old model is reset before it is replaced; selectedSymbol carries the current tape
		// symbol into the new empty model.
		model.resetAlgorithm(); // move to beginning of tape
		model = new TuringModel(this, selectedSymbol);  // empty model
		fileName = "";
		setTitle("Turing Machine");
		selectedInstruction = null;
		selectedState = null;
		instructions.removeAllElements();  // clear instructions
		states.removeAllElements();   // clear states
		descriptionArea.setText("");  // clear description
		// Cleared so the next Save asks for a file name instead of writing to the previous file.
		stateFileSaved = false;
		machineSelects = false;
	}

	/**
	 * Save a report on the current machine.
	 */
	private void printReport() {
		try {
			saveDescription(); // saving description of current state

			String title, name, course;
			name = JOptionPane.showInputDialog(this, "Enter your name");
			// Cancelling any of the three prompts ends the report without writing a file.
			if (name == null)
				return;
			course = JOptionPane.showInputDialog(this,
					"Enter your course and section");
			if (course == null)
				return;
			title = JOptionPane.showInputDialog(this,
					"Enter the title of your Turing machine");
			if (title == null)
				return;

			// A blank line separates the three header lines from the model's text.
			String header = "Student name: " + name + "\n" + "Course: "
					+ course + "\n" + "Title: " + title + "\n\n";

			JFileChooser fileChooserDialog = new JFileChooser();
			fileChooserDialog.setCurrentDirectory(new File("Examples"));
			if (fileChooserDialog.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
				return;

			File outputFile = fileChooserDialog.getSelectedFile();
			FileOutputStream fileOutputStream = new FileOutputStream(
					outputFile);
			PrintStream printStream = new PrintStream(fileOutputStream);
			printStream.print(header + model.toString());
			printStream.flush();
			fileOutputStream.close();

		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Error in file output"
					+ e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	} // end PrintReport

	/**
	 * Method for opening a file to read an object from.
	 */
	private void openStates() {
		// open file with input stream and try to read it
		try {
			if (stateChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
				return;
		    stateFile = stateChooser.getSelectedFile();
			FileInputStream fileInputStream = new FileInputStream(stateFile);
			// Opening the object stream reads the stream header, so a file that is not an object
			// stream fails here, before newStates discards the current machine.
			ObjectInputStream objectInputStream = openObjectStream(
					fileInputStream, "turing.", "java.lang.", "java.util.");

			// From here on the old machine is gone; if building the model from the stream throws,
			// the view keeps the empty machine from newStates.
			newStates(); // create new model
			fileName = stateFile.getName(); // save name of file
			setTitle("Turing Machine - " + fileName);
			model = new TuringModel(this, selectedSymbol, objectInputStream);  // model from stream
			// While the state list is refilled, openingStates makes listItemSelected ignore every
			// selection event; machineSelects is already false after newStates.
			openingStates = true;
			insertItems(states, model.getStates());
			openingStates = false;
			model.selectSymbol((String)tapeList.getSelectedValue());
			// With machineSelects false, this selection goes through listItemSelected, which loads
			// the first state's description and instructions.
			if (states.getSize() > 0) {
		    	// select state first in list
				stateList.setSelectedIndex(0);
				selectedState = (String)stateList.getSelectedValue();
			}
			fileInputStream.close();
			stateFileSaved = true;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Error in file output"
					+ e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	} // end openStates()

	/** Method for saving the machine to a file */
	private void saveStates() {
		// stateFileSaved becomes true only after a successful open or Save As, so stateFile names
		// a chosen file here.
		if (!stateFileSaved) {
			saveStatesAs();
		} else {
			try {
				saveDescription(); // save any description
				FileOutputStream fileOutputStream = new FileOutputStream(
						stateFile);
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(
						fileOutputStream);
				// Only model.states is written; openStates reads it back through the TuringModel
				// stream constructor.
				objectOutputStream.writeObject(model.states);
				fileOutputStream.close();
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this, "Error in file output"
						+ e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	} // end saveStates()

	/** Method for saving the machine to a file with user selected name */
	private void saveStatesAs() {
		try {
			saveDescription(); // save any description

			if (stateChooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
				return;

			stateFile = stateChooser.getSelectedFile();
			// The name must end in .sta, in any case; otherwise nothing is written.
			if (stateFile.getName().toLowerCase().endsWith(".sta")) {
				fileName = stateFile.getName();
				setTitle("Turing Machine - " + fileName);
				FileOutputStream fileOutputStream = new FileOutputStream(
						stateFile);
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(
						fileOutputStream);
				objectOutputStream.writeObject(model.states);
				fileOutputStream.close();
				stateFileSaved = true;
			} else
				JOptionPane.showMessageDialog(this,
						"File extension must be .sta", "Error",
						JOptionPane.ERROR_MESSAGE);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this,
					"Error in file output" + e.toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	} // end saveStatesAs()

	/**
	 * Method for opening a file to read an object from.
	 */
	private void openTape() {
		// open file with input stream and try to read it
		try {
			if (tapeChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
				return;
			machineSelects = true; // ignore selections due to model

			tapeFile = tapeChooser.getSelectedFile();
			FileInputStream fileInputStream = new FileInputStream(tapeFile);
			ObjectInputStream objectInputStream = openObjectStream(
					fileInputStream, "java.lang.Object", "java.lang.String");
			// A tape file holds an Object[] of String cells; the filter admits only those two
			// classes, and the array is checked by its element name.
			Object[] tapeArray = (Object[]) objectInputStream.readObject();
			// The loaded array replaces the whole tape and the head returns to cell 0.
			insertItems(tape, tapeArray);
			tapePosition = 0;
			tapeList.setSelectedIndex(0);
			selectedSymbol = (String)tapeList.getSelectedValue();
		    model.selectSymbol(selectedSymbol);
			fileInputStream.close();
			tapeFileSaved = true;
			machineSelects = false;
		} catch (Exception e) {
			machineSelects = false;
			JOptionPane.showMessageDialog(this,
					"Error in file output" + e.toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	} // end OpenTape()


	/** Method for saving the tape to a file */
	private void saveTape() {
		if (!tapeFileSaved) {
			saveTapeAs();
		} else {
			try {
				FileOutputStream fileOutputStream = new FileOutputStream(
						tapeFile);
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(
						fileOutputStream);
				// The tape is written as an Object[] of its cells, the form openTape reads back.
				objectOutputStream.writeObject(tape.toArray());
				fileOutputStream.close();
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						"Error in file output: " + e.toString());
			}
		}
	} // end SaveTape()

	/** Method for saving the tape to a file with user selected name */
	private void saveTapeAs() {
		saveDescription(); // save any description
		try {

			if (tapeChooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
				return;

			tapeFile = tapeChooser.getSelectedFile();
			// The name must end in .tap, in any case; otherwise nothing is written.
			if (tapeFile.getName().toLowerCase().endsWith(".tap")) {
				FileOutputStream fileOutputStream = new FileOutputStream(
						tapeFile);
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(
						fileOutputStream);
				objectOutputStream.writeObject(tape.toArray());
				fileOutputStream.close();
				tapeFileSaved = true;
			} else
				JOptionPane.showMessageDialog(this,
						"File extension must be .tap", "Error",
						JOptionPane.ERROR_MESSAGE);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Error in file output: "
					+ e.toString());
		}
	} // end saveTapeAs()

} // end TuringView
