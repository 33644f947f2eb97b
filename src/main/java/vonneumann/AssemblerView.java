/*
 * Builds the assembler window, with an editable source area on the left and a read-only listing
 * area on the right, and sends each menu command to one shared Chario and Assembler. The Chario is
 * built over both text areas, and the Assembler is built over that Chario. Assembling resets and
 * runs the assembler, reports its errors, and unlocks the object-code, symbol-table and execute
 * items only when no errors are counted. Execute disables this window and opens a VonNeumannView
 * on the assembler's object-code and source lists.
 */
package vonneumann;

import jalneren.Chario;
import jalneren.LabFrame;
import jalneren.MessageBox;

import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AssemblerView extends LabFrame
implements ActionListener {
	private JTextArea sourceArea;
	private JTextArea listingArea;

	private JMenuBar menuBar;
	private JMenu fileMenu;
	private JMenu assemblerMenu;
	private JMenu opcodeMenu;
	private JMenuItem newItem;
	private JMenuItem openItem;
	private JMenuItem saveItem;
	private JMenuItem saveAsItem;
	private JMenuItem assembleItem;
	private JMenuItem objectCodeItem;
	private JMenuItem viewTableItem;
	private JMenuItem executeItem;
	private JMenuItem quitItem;
	private JMenuItem opcodeItem;
	private JMenuItem aboutItem;
	private Chario chario;
	private Assembler assembler;

	/**
	 * The order matters: initTextAreas must run before the Chario is created, because the Chario
	 * is handed sourceArea and listingArea, which would still be null before that call. The
	 * Assembler in turn needs the Chario.
	 */
	public AssemblerView(JFrame callingDecorator) {
		super(callingDecorator, "Assembler");

		// Formatting and layout
		initMenus();
		initTextAreas();
		// The Chario gets both text areas, this frame, and the .asm extension and filter strings
		// for its file operations.
		chario = new Chario(sourceArea, listingArea, 
				this, ".asm", "Assembler programs (*.asm)", "");
		assembler = new Assembler(chario);
		setSize(600, 500);

		setVisible(true);	
	}

	public void setCode(String code) {
		sourceArea.setText(code);
	}

	private void initMenus() {

		// Create menus
		fileMenu = new JMenu("File");
		fileMenu.setMnemonic('F');
		assemblerMenu = new JMenu("Assembler");
		assemblerMenu.setMnemonic('A');
		opcodeMenu = new JMenu("Instruction Set");
		opcodeMenu.setMnemonic('I');


		// File menu
		aboutItem = new JMenuItem("About...",'A');
		fileMenu.add(aboutItem);
		aboutItem.addActionListener(this);
		fileMenu.addSeparator();

		newItem = new JMenuItem("New", 'N');
		fileMenu.add(newItem);
		newItem.addActionListener(this);

		openItem = new JMenuItem("Open...", 'O');
		fileMenu.add(openItem);
		openItem.addActionListener(this);

		saveItem = new JMenuItem("Save", 'S');
		fileMenu.add(saveItem);
		saveItem.addActionListener(this);

		saveAsItem = new JMenuItem("Save as...");
		fileMenu.add(saveAsItem);
		saveAsItem.addActionListener(this);

		fileMenu.addSeparator();

		quitItem = new JMenuItem("Quit", 'Q');
		fileMenu.add(quitItem);
		quitItem.addActionListener(this);

		// Assembler menu
		assembleItem = new JMenuItem("Assemble", 'A');
		assemblerMenu.add(assembleItem);
		assembleItem.addActionListener(this);

		objectCodeItem = new JMenuItem("View Object Code");
		assemblerMenu.add(objectCodeItem);
		objectCodeItem.addActionListener(this);
		// This item, the symbol-table item and the execute item start disabled. Only assemble()
		// enables them, after an error-free run, and disableMenus turns them off again on New,
		// Open and Assemble.
		objectCodeItem.setEnabled(false);

		viewTableItem = new JMenuItem("View Symbol Table");
		assemblerMenu.add(viewTableItem);
		viewTableItem.addActionListener(this);
		viewTableItem.setEnabled(false);

		executeItem = new JMenuItem("Execute", 'E');
		assemblerMenu.add(executeItem);
		executeItem.addActionListener(this);
		executeItem.setEnabled(false);

		// Opcode menu
		opcodeItem = new JMenuItem("View", 'V');
		opcodeMenu.add(opcodeItem);
		opcodeItem.addActionListener(this);


		// Add them to the window
		menuBar = new JMenuBar();
		menuBar.add(fileMenu);
		menuBar.add(assemblerMenu);
		menuBar.add(opcodeMenu);

		setJMenuBar(menuBar);
	}

	private void initTextAreas() {
		sourceArea = new JTextArea("");
		listingArea = new JTextArea("");
		listingArea.setEditable(false);

		sourceArea.setFont(new Font("Courier", Font.PLAIN, 12));
		listingArea.setFont(new Font("Courier", Font.PLAIN, 12));

		Container container = getContentPane();
		// The layout has one row and two columns with a 2-pixel gap, so the source is on the left
		// and the listing is on the right.
		container.setLayout(new GridLayout(1, 2, 2, 2));
		container.add(new JScrollPane(sourceArea));
		container.add(new JScrollPane(listingArea));
	}

	// ACTION EVENT HANDLERS
	public void actionPerformed(ActionEvent evt)  {
		// Every component this frame listens to is a JMenuItem registered in initMenus, so this
		// cast holds.
		JMenuItem source = (JMenuItem)evt.getSource();

		if (source == newItem) {     
			sourceArea.setText("");
			assembler.reset();
			disableMenus();
			chario.newFile();
			setTitle("Assembler");    
		}
		else if (source == openItem) {
			String file = chario.openFile();
			// On a null return the title and the assembler state are left as they are.
			if (file != null) {
				assembler.reset();
				disableMenus();
				setTitle("Assembler - " + file);
			}
		}  
		else if (source == saveItem) {    
			String file = chario.saveFile();
			if (file != null) {
				setTitle("Assembler - " + file);
			}
		}
		else if (source == saveAsItem) {      
			String file = chario.saveFileAs();
			if (file != null) {
				setTitle("Assembler - " + file);
			}
		}
		else if (source == quitItem) {     
			close();
		}    
		else if (source == assembleItem) {
			assembler.reset();
			assemble();
		}
		else if (source == objectCodeItem) {
			viewObjectCode();
		}
		else if (source == viewTableItem) {
			assembler.viewSymbolTables();
		}
		else if (source == executeItem) {
			execute();
		}
		else if (source == opcodeItem) {
			displayInstructions();
		}
		else if (source == aboutItem) {
			showAbout();
		}

		repaint();
	}

	// ASSEMBLER MENU FUNCTIONS
	private void assemble() {
		disableMenus();
		assembler.reset();
		assembler.assemble();
		chario.reportErrors();
		// The items are unlocked only when the Chario counts zero errors after reporting. So
		// object code with unresolved symbolic operands can't be viewed or executed.
		if (chario.totalErrors == 0) {
			objectCodeItem.setEnabled(true);
			viewTableItem.setEnabled(true);
			executeItem.setEnabled(true);
		}
	}

	private void execute() {
		// The frame is disabled before the simulator opens. The lists are passed by reference.
		// Because Assembler.reset assigns new lists instead of clearing the old ones, a later
		// reassembly does not change the lists already handed over.
		setEnabled(false);
		new VonNeumannView(this, assembler.objectCode, assembler.sourceCode);	
	}

	private void viewObjectCode() {
		// After the listing is cleared, each object word is printed on its own line. A data word
		// is 16-bit binary, and an instruction is its 4-bit opcode followed by the address that
		// the second pass substituted.
		chario.reset();
		chario.println("");
		for (int i = 0; i < assembler.objectCode.size(); i++) {
			chario.println(assembler.objectCode.get(i));
		}	
	}

	private void disableMenus() {
		objectCodeItem.setEnabled(false);
		viewTableItem.setEnabled(false);
		executeItem.setEnabled(false);
	}

	private void displayInstructions() {
		// The CCR codes shown are 100 when x > R, 010 when they are equal and 001 when x < R.
		// jumpneq therefore branches whenever the CCR differs from 010.
		String instructions = " \n load x          x -> R \n store x         R -> x\n clear x         0 -> x\n add x           R + x -> R\n increment x     x + 1 -> x\n subtract x      R - x -> R\n decrement x     x - 1 -> x\n compare x       if x > R then\n                    100 -> CCR\n                 elseif x < R then\n                    001 -> CCR\n                 elseif x = R then\n                    010 -> CCR\n jump x          goto x\n jumpgt x        goto x if CCR = 100\n jumpeq x        goto x if CCR = 010\n jumplt x        goto x if CCR = 001\n jumpneq x       goto x if CCR != 010\n in x            store input in x\n out x           output x\n halt";
		MessageBox mb = new MessageBox(this, instructions, 300, 430);
		mb.setVisible(true);

	}
}
