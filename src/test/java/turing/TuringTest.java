/*
 * Drives the Turing machine window: builds states and instructions through dialogs, sets the tape,
 * and runs or steps the machine. It checks the cells in view.tape, the head as the selected index
 * of the first JList, and the instruction and state lists. Menu items that share a text are told
 * apart by position with menu(text, place). After Run or Step the test waits with Gui.waitFor for
 * the head or the dialog text to change, instead of reading at once.
 */
package turing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jalneren.Gui;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TuringTest {

	// Which of the items that share a text: New, Open... and Save As... of the File and Tape
	// menus; Add and Delete of the Tape, Instruction and State menus
	static final int FILE = 0, TAPE = 1, SYMBOL = 0, INSTRUCTION = 1, STATE = 2;

	private JFrame parent = new JFrame();
	private TuringView view;

	@Before
	public void open() {
		Gui.edt(() -> view = new TuringView(parent));
	}

	@After
	public void closeWindows() {
		Gui.edt(() -> Gui.click(view, "Reset"));
		Gui.edt(() -> {
			view.close();
			parent.dispose();
		});
	}

	private void menu(String text, int place) {
		Gui.edt(() -> Gui.click(view, text, place));
	}

	private void press(String button) {
		Gui.edt(() -> Gui.click(view, button));
	}

	/** Adds an instruction "state input output next direction" to the selected state. */
	private void addInstruction(String instruction) {
		// parts[0], the state, is not used, so the instruction goes to the currently selected
		// state. Input and output go to the first two combo boxes, the next state is typed, and
		// the direction is picked. The second handler presses OK on any error message, such as a
		// duplicate.
		String[] parts = instruction.split(" ");
		Gui.onDialogs(w -> {
			List<JComboBox> boxes = Gui.all(w, JComboBox.class);
			boxes.get(0).setSelectedItem(parts[1]);
			boxes.get(1).setSelectedItem(parts[2]);
			Gui.all(w, JTextField.class).get(0).setText(parts[3]);
			boxes.get(2).setSelectedItem(parts[4]);
			Gui.click(w, "OK");
		}, Gui.press("OK"));
		menu("Add", INSTRUCTION);
	}

	/** A machine of one state that inverts bits, with the tape 0110. */
	private void inverter() {
		menu("Add", STATE);
		// In state 1, a 0 becomes 1 and a 1 becomes 0, and the head moves right in state 1.
		addInstruction("1 0 1 1 R");
		addInstruction("1 1 0 1 R");
		Gui.onDialogs(Gui.type("0110", "OK"));
		menu("Initialize", 0);
		press("Reset");
	}

	private String tape(int cells) {
		String s = "";
		// Joins the first cells; a blank prints as b, as in 0110b.
		for (int i = 0; i < cells; i++) s += view.tape.get(i);
		return s;
	}

	private int head() {
		return Gui.all(view, JList.class).get(0).getSelectedIndex();
	}

	private void runToHalt() {
		Gui.onDialogs(Gui.press("OK"));
		press("Run");
		Gui.waitFor(() -> Gui.dialogText.contains("Machine halted"), 10000);
	}

	@Test
	public void inverterRunsAndStepsToHalt() {
		inverter();
		assertEquals("[1 0 1 1 R, 1 1 0 1 R]", Arrays.toString(view.instructions.toArray()));
		runToHalt();
		// Every bit is inverted, and the machine halts on the blank in cell 4, which has no
		// instruction.
		assertEquals("1001b", tape(5));

		press("Reset");
		assertEquals(0, head());
		Gui.edt(() -> Gui.all(view, JList.class).get(0).setSelectedIndex(1));   // a click on cell 1
		press("Reset");
		for (int step = 1; step <= 4; step++) {
			press("Step");
			// A final copy of step for the lambda; each Step moves the head one cell right.
			int cells = step;
			Gui.waitFor(() -> head() == cells, 5000);
		}
		// Four steps invert 1001 back to 0110, and a fifth Step on the blank halts.
		assertEquals("0110b", tape(5));
		Gui.onDialogs(Gui.press("OK"));
		press("Step");
		Gui.waitFor(() -> Gui.dialogText.contains("Machine halted"), 5000);
	}

	@Test
	public void stepDuringRunPausesAndRunGoesOn() throws Exception {
		menu("Add", STATE);
		addInstruction("1 b x 1 R");        // writes x to the right for ever
		press("Run");
		Gui.waitFor(() -> head() > 5, 5000);
		// Step during a run pauses it; the head read 100 ms later must not move during the next
		// 300 ms.
		press("Step");
		Thread.sleep(100);
		int paused = head();
		Thread.sleep(300);
		assertEquals(paused, head());
		press("Step");
		// A second Step moves exactly one cell, and Run then resumes.
		Gui.waitFor(() -> head() == paused + 1, 5000);
		press("Run");
		Gui.waitFor(() -> head() > paused + 10, 5000);
	}

	@Test
	public void duplicateInstructionIsRefusedAndDeleteRemovesTheMachinesInstruction() {
		inverter();
		// State 1 already has an instruction for input 0, so this one is refused.
		addInstruction("1 0 x 1 L");
		assertTrue(Gui.dialogText.contains("Already an instruction for this symbol"));
		// Reset selected 1 0 1 1 R for the 0 under the head; Delete removes it from both.
		menu("Delete", INSTRUCTION);
		assertEquals("[1 1 0 1 R]", Arrays.toString(view.instructions.toArray()));
		press("Reset");
		assertEquals("[1 1 0 1 R]", Arrays.toString(view.instructions.toArray()));

		menu("Add", STATE);
		// States are numbered from 1 in the order they are added.
		assertEquals("[1, 2]", Arrays.toString(view.states.toArray()));
		menu("Delete", STATE);
		assertEquals("[1]", Arrays.toString(view.states.toArray()));
	}

	@Test
	public void tapeSymbolsAreChangedAddedAndDeleted() {
		Gui.onDialogs(Gui.type("01", "OK"));
		menu("Initialize", 0);
		// 2 is outside the alphabet, so the tape stays 01 and the second handler presses OK on the
		// error.
		Gui.onDialogs(Gui.type("012", "OK"), Gui.press("OK"));
		menu("Initialize", 0);
		assertTrue(Gui.dialogText.contains("Tape symbol not in alphabet"));
		assertEquals("01b", tape(3));
		// Pressing x in the Change dialog replaces the cell under the head, here cell 0.
		Gui.onDialogs(Gui.press("x"));
		menu("Change", 0);
		assertEquals("x1b", tape(3));
		int size = view.tape.size();
		Gui.onDialogs(Gui.press("y"));
		menu("Add", SYMBOL);
		// Add appends the new symbol after the last cell.
		assertEquals("y", view.tape.get(size));
		menu("Delete", SYMBOL);
		// Delete removed the x at cell 0, and the rest shifted left.
		assertEquals("1b", tape(2));
	}

	@Test
	public void machineAndTapeAreSavedAndOpened() throws Exception {
		File folder = Gui.folder();
		inverter();
		Gui.onDialogs(Gui.choose(new File(folder, "inverter.txt")), Gui.press("OK"));
		menu("Save As...", FILE);
		assertTrue(Gui.dialogText.contains("File extension must be .sta"));
		File machine = new File(folder, "inverter.sta");
		Gui.onDialogs(Gui.choose(machine));
		menu("Save As...", FILE);
		assertEquals("Turing Machine - inverter.sta", view.getTitle());
		Gui.onDialogs(Gui.choose(new File(folder, "bits.sta")), Gui.press("OK"));
		menu("Save As...", TAPE);
		assertTrue(Gui.dialogText.contains("File extension must be .tap"));
		File tape = new File(folder, "bits.tap");
		Gui.onDialogs(Gui.choose(tape));
		menu("Save As...", TAPE);

		File report = new File(folder, "report.txt");
		// The report dialogs come in order: student name, course, title, then the file.
		Gui.onDialogs(Gui.type("Ada", "OK"), Gui.type("CS 1", "OK"), Gui.type("Inverter", "OK"), Gui.choose(report));
		menu("Save Report", 0);
		String text = new String(Files.readAllBytes(report.toPath()));
		assertTrue(text.startsWith("Student name: Ada\nCourse: CS 1\nTitle: Inverter\n\n"));
		assertTrue(text.contains("1 0 1 1 R"));

		menu("New", FILE);
		// New empties the states.
		assertEquals(0, view.states.size());
		Gui.onDialogs(Gui.choose(machine));
		menu("Open...", FILE);
		assertEquals("[1 0 1 1 R, 1 1 0 1 R]", Arrays.toString(view.instructions.toArray()));

		// The head is moved away, then the opened tape starts it at cell 0 again.
		Gui.onDialogs(Gui.type("111", "OK"));
		menu("Initialize", 0);
		Gui.edt(() -> Gui.all(view, JList.class).get(0).setSelectedIndex(2));
		Gui.onDialogs(Gui.choose(null));
		menu("Open...", TAPE);                      // cancelled
		Gui.edt(() -> Gui.all(view, JList.class).get(0).setSelectedIndex(1));
		Gui.onDialogs(Gui.choose(tape));
		menu("Open...", TAPE);
		assertEquals("0110b", tape(5));
		// Opening the tape puts the head back at 0, although cell 1 was selected.
		assertEquals(0, head());
		runToHalt();
		assertEquals("1001b", tape(5));
	}
}
