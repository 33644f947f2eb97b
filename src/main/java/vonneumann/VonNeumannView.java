package vonneumann;

import jalneren.Format;
import jalneren.LabButton;
import jalneren.LabFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

/**
 * Simulator of a von Neumann machine with 4096 words of 16 bits. The memory is loaded from
 * address 0 with the object code, if any. Step runs one fetch-decode-execute cycle; Run steps
 * until halt. Numbers are 16-bit two's complement.
 */
public class VonNeumannView extends LabFrame
implements ActionListener {
	private static final int MEMORY_SIZE = 4096;
	private static final String ZERO = "0000000000000000";

	private List<String> objectCode;
	private List<String> sourceCode;
	private String[] memory = new String[MEMORY_SIZE];
	private Registers registers;
	private boolean halted;
	private int markedCell;     // The cell shown with the PC marker
	private int dialogAddress;  // The cell that a CellDialog edits
	private boolean inputCancelled;

	private DefaultListModel<String> memoryModel = new DefaultListModel<String>();
	private JList<String> memoryList = new JList<String>(memoryModel);
	private JTextArea outputArea = new JTextArea();
	private Timer runTimer;

	private JButton stepButton = new LabButton("Step");
	private JButton runButton = new LabButton("Run");
	private JButton resetButton = new LabButton("Reset");
	private JButton editButton = new LabButton("Edit");
	private JMenuItem aboutItem = new JMenuItem("About...", 'A');
	private JMenuItem quitItem = new JMenuItem("Quit", 'Q');

	public VonNeumannView(JFrame parent, List<String> objectCode, List<String> sourceCode) {
		super(parent, "von Neumann Machine");
		this.objectCode = objectCode;
		this.sourceCode = sourceCode;

		JMenu fileMenu = new JMenu("File");
		fileMenu.setMnemonic('F');
		fileMenu.add(aboutItem);
		fileMenu.addSeparator();
		fileMenu.add(quitItem);
		aboutItem.addActionListener(this);
		quitItem.addActionListener(this);
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(fileMenu);
		setJMenuBar(menuBar);

		RegistersView registersView = new RegistersView();
		registers = new Registers(registersView);

		memoryList.setFont(new Font("Courier", Font.PLAIN, 12));
		outputArea.setEditable(false);
		outputArea.setFont(new Font("Courier", Font.PLAIN, 12));

		JPanel right = new JPanel(new GridLayout(2, 1, 4, 4));
		right.setBackground(LabFrame.dialogBackground);
		right.add(registersView);
		right.add(new JScrollPane(outputArea));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(Color.darkGray);
		JButton[] buttons = { stepButton, runButton, resetButton, editButton };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setBackground(LabFrame.buttonBackground);
			buttons[i].setForeground(LabFrame.buttonForeground);
			buttons[i].addActionListener(this);
			buttonPanel.add(buttons[i]);
		}

		Container c = getContentPane();
		c.setLayout(new GridLayout(1, 2, 4, 4));
		JPanel left = new JPanel(new BorderLayout());
		left.add(new JScrollPane(memoryList), BorderLayout.CENTER);
		left.add(buttonPanel, BorderLayout.SOUTH);
		c.add(left);
		c.add(right);

		// Run steps from the timer so the window stays live; the timer is restarted after each
		// step, so no step starts while an Input dialog is open. Not coalesced: a restarted timer
		// that fires before the step returns would otherwise lose its event and end the run.
		runTimer = new Timer(10, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (step()) runTimer.restart();
			}
		});
		runTimer.setRepeats(false);
		runTimer.setCoalesce(false);

		for (int i = 0; i < MEMORY_SIZE; i++) {
			memoryModel.addElement("");
			setMemory(i, ZERO);
		}
		reset();
		setSize(800, 500);
		setVisible(true);
	}

	/**
	 * Returns value as exactly bits characters of 0 and 1, two's complement for negatives.
	 */
	public static String toBinary(int value, int bits) {
		String s = "";
		for (int i = bits - 1; i >= 0; i--) {
			s += ((value >> i) & 1);
		}
		return s;
	}

	// The signed value of a 16-bit word
	private static int toInt(String bits) {
		int value = Integer.parseInt(bits, 2);
		return (value >= 32768) ? value - 65536 : value;
	}

	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		if (source == stepButton) {
			step();
		}
		else if (source == runButton) {
			if (!halted) runTimer.restart();
		}
		else if (source == resetButton) {
			reset();
		}
		else if (source == editButton) {
			int address = memoryList.getSelectedIndex();
			if (address != -1) {
				dialogAddress = address;
				new CellDialog(this, memory[address], "Edit");
			}
		}
		else if (source == aboutItem) {
			showAbout();
		}
		else if (source == quitItem) {
			close();
		}
	}

	/**
	 * A run ends with the window.
	 */
	public void close() {
		runTimer.stop();
		super.close();
	}

	/**
	 * Called by CellDialog with the bits entered, or null on Cancel. Input stores the bits at the
	 * in instruction's address; a cancelled Input stops the run at that instruction.
	 */
	public void getCellsFromDialog(String bits, String command) {
		if (bits != null) {
			setMemory(dialogAddress, bits);
		}
		else if (command.equals("Input")) {
			inputCancelled = true;
		}
	}

	private void reset() {
		runTimer.stop();
		registers.clear();
		outputArea.setText("");
		halted = false;
		// A program entered by hand, with no object code given, stays in memory.
		if (objectCode != null) {
			for (int i = 0; i < objectCode.size(); i++) {
				setMemory(i, objectCode.get(i));
			}
		}
		markPC();
	}

	private void setMemory(int address, String bits) {
		memory[address] = bits;
		String line = Format.justify('r', address, 4) + "  " + bits;
		if (sourceCode != null && address < sourceCode.size()) line += "  " + sourceCode.get(address);
		memoryModel.set(address, (address == registers.getpc() ? "PC> " : "    ") + line);
	}

	// Moves the PC marker in the memory list to the cell that PC is at
	private void markPC() {
		int old = markedCell;
		markedCell = registers.getpc();
		setMemory(old, memory[old]);
		setMemory(markedCell, memory[markedCell]);
		memoryList.ensureIndexIsVisible(markedCell);
	}

	// Reads memory[address] through MAR and MDR
	private String read(int address) {
		registers.setmar(address);
		registers.setmdr(memory[address]);
		return registers.getmdr();
	}

	// Writes bits to memory[address] through MAR and MDR
	private void write(int address, String bits) {
		registers.setmar(address);
		registers.setmdr(bits);
		setMemory(address, bits);
	}

	/**
	 * One fetch-decode-execute cycle. Returns whether the machine can go on: false after halt or
	 * a cancelled Input.
	 */
	private boolean step() {
		if (halted) return false;
		// Fetch
		registers.setmar(registers.getpc());
		registers.setmdr(memory[registers.getmar()]);
		registers.setir(registers.getmdr());
		registers.setpc((registers.getpc() + 1) % MEMORY_SIZE);
		// Decode
		int opcode = Integer.parseInt(registers.getir().substring(0, 4), 2);
		int x = Integer.parseInt(registers.getir().substring(4), 2);
		boolean goOn = true;
		// Execute
		switch (opcode) {
		case 0:   // load x
			registers.setr(read(x));
			break;
		case 1:   // store x
			write(x, registers.getr());
			break;
		case 2:   // clear x
			write(x, ZERO);
			break;
		case 3:   // add x
		case 5:   // subtract x
			registers.setalu1(registers.getr());
			registers.setalu2(read(x));
			int sign = (opcode == 3) ? 1 : -1;
			registers.setr(toBinary(toInt(registers.getalu1()) + sign * toInt(registers.getalu2()), 16));
			break;
		case 4:   // increment x
			write(x, toBinary(toInt(read(x)) + 1, 16));
			break;
		case 6:   // decrement x
			write(x, toBinary(toInt(read(x)) - 1, 16));
			break;
		case 7:   // compare x
			registers.setalu1(registers.getr());
			registers.setalu2(read(x));
			int difference = toInt(registers.getalu2()) - toInt(registers.getalu1());
			registers.setccr(difference > 0 ? "100" : (difference == 0 ? "010" : "001"));
			break;
		case 8:   // jump x
			registers.setpc(x);
			break;
		case 9:   // jumpgt x
		case 10:  // jumpeq x
		case 11:  // jumplt x
			String[] conditions = { "100", "010", "001" };
			if (registers.getccr().equals(conditions[opcode - 9])) registers.setpc(x);
			break;
		case 12:  // jumpneq x
			if (!registers.getccr().equals("010")) registers.setpc(x);
			break;
		case 13:  // in x
			dialogAddress = x;
			inputCancelled = false;
			new CellDialog(this, memory[x], "Input");
			goOn = !inputCancelled;
			// A cancelled in x stays the next instruction
			if (inputCancelled) registers.setpc(registers.getmar());
			break;
		case 14:  // out x
			String word = read(x);
			outputArea.append(word + "  " + toInt(word) + "\n");
			break;
		default:  // halt
			halted = true;
			goOn = false;
			outputArea.append("Machine halted\n");
		}
		markPC();
		return goOn;
	}
}
