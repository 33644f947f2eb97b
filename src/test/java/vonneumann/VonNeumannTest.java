/*
 * Runs programs on the machine window and checks its registers, memory list and output area. `run`
 * assembles source through an Assembler with its own Chario, which must report zero errors. It
 * builds a VonNeumannView from the object and source code and calls `runToHalt`. `runToHalt`
 * queues one bit-entry dialog answer per input, presses Run and polls the output area for the halt
 * line. `bits`, `output`, `register` and `cell` are the shared helpers that read and fill the
 * window; AssemblerTest uses some of them too.
 */
package vonneumann;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jalneren.Chario;
import jalneren.Gui;

import java.awt.Window;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class VonNeumannTest {

	private JFrame parent = new JFrame();
	private VonNeumannView view;

	@After
	public void closeWindows() {
		Gui.edt(() -> {
			if (view != null) view.close();
			parent.dispose();
		});
	}

	/** A handler that enters word into the CellDialog's 16 cells and presses OK. */
	static Consumer<Window> bits(String word) {
		// The word must have 16 characters of 0 or 1, one per cell from left to right.
		return w -> {
			List<JTextField> cells = Gui.all(w, JTextField.class);
			for (int i = 0; i < 16; i++) {
				cells.get(i).setText(word.substring(i, i + 1));
			}
			Gui.click(w, "OK");
		};
	}

	public static String output(VonNeumannView view) {
		return Gui.all(view, JTextArea.class).get(0).getText();
	}

	/** A register's bits: 0 PC, 1 IR, 2 R, 3 CCR, 4 MAR, 5 MDR, 6 ALU1, 7 ALU2. */
	static String register(VonNeumannView view, int index) {
		return Gui.all(view, JTextField.class).get(index).getText();
	}

	static String cell(VonNeumannView view, int address) {
		JList<?> list = Gui.all(view, JList.class).get(0);
		// Each list entry holds the cell's 16 bits at characters 10 to 25.
		return list.getModel().getElementAt(address).toString().substring(10, 26);
	}

	/** Assembles source, loads it into a new machine and runs it to halt, answering each in. */
	private VonNeumannView run(String source, int... inputs) {
		Chario chario = new Chario(new JTextArea(source), new JTextArea(), parent, ".asm", "", "");
		Assembler assembler = new Assembler(chario);
		assembler.assemble();
		assertEquals(0, chario.totalErrors);
		Gui.edt(() -> view = new VonNeumannView(parent, assembler.objectCode, assembler.sourceCode));
		runToHalt(view, inputs);
		return view;
	}

	/** Presses Run on the machine, answers each in with the next input, and waits for halt. */
	public static void runToHalt(VonNeumannView machine, int... inputs) {
		@SuppressWarnings("unchecked")
		Consumer<Window>[] answers = new Consumer[inputs.length];
		for (int i = 0; i < inputs.length; i++) {
			answers[i] = bits(VonNeumannView.toBinary(inputs[i], 16));
		}
		// With no inputs no handlers are queued, so a program without `in` runs untouched.
		if (inputs.length > 0) Gui.onDialogs(answers);
		Gui.edt(() -> Gui.click(machine, "Run"));
		// Run returns before the program ends, so the test polls the output for up to ten seconds.
		Gui.waitFor(() -> output(machine).contains("Machine halted"), 10000);
	}

	@Test
	public void programEnteredWithEditStepsRunsAndResets() {
		// With null object and source code the machine starts empty, and the words are typed in
		// cell by cell.
		Gui.edt(() -> view = new VonNeumannView(parent, null, null));
		String[] program = { "0000000000000011", "0011000000000011", "1111000000000000", "0000000000000101" };
		for (int i = 0; i < program.length; i++) {
			int address = i;
			Gui.onDialogs(bits(program[i]));
			Gui.edt(() -> {
				// Edit changes the selected cell, so each word goes to address i.
				Gui.all(view, JList.class).get(0).setSelectedIndex(address);
				Gui.click(view, "Edit");
			});
		}
		Gui.edt(() -> Gui.click(view, "Step"));
		// One Step leaves PC at 1 and the first word in IR, and R holds 5, the value stored in
		// cell 3.
		assertEquals("000000000001", register(view, 0));
		assertEquals(program[0], register(view, 1));
		assertEquals("0000000000000101", register(view, 2));

		runToHalt(view);
		assertEquals("0000000000001010", register(view, 2));

		// Reset zeroes PC, R and the output but keeps memory, as cell 1 shows.
		Gui.edt(() -> Gui.click(view, "Reset"));
		assertEquals("000000000000", register(view, 0));
		assertEquals("0000000000000000", register(view, 2));
		assertEquals("", output(view));
		assertEquals(program[1], cell(view, 1));
	}

	@Test
	public void arithmeticIsSixteenBitTwosComplement() {
		run(".begin\n load a\n add b\n store c\n subtract a\n subtract a\n store d\n"
				+ " increment c\n decrement e\n clear b\n out c\n out d\n out e\n load big\n increment big\n"
				+ " add big\n out big\n store f\n out f\n halt\n"
				+ "a: .data -3\nb: .data 5\nc: .data 0\nd: .data 0\ne: .data -32767\nbig: .data 32767\nf: .data 0\n.end\n");
		String[] lines = output(view).split("\n");
		assertEquals("0000000000000011  3", lines[0]);                 // -3 + 5 + 1
		assertEquals("0000000000001000  8", lines[1]);                 // 2 - (-3) - (-3)
		assertEquals("1000000000000000  -32768", lines[2]);           // -32767 - 1
		assertEquals("1000000000000000  -32768", lines[3]);           // 32767 + 1 wraps
		assertEquals("1111111111111111  -1", lines[4]);                // 32767 + -32768
		// Nineteen instructions occupy addresses 0 to 18, so b is cell 20.
		assertEquals("0000000000000000", cell(view, 20));              // b cleared
		assertEquals("1111111111111101", VonNeumannView.toBinary(-3, 16));
		// Negative values are cut to the requested width, here the 12 bits of an address.
		assertEquals("111111111111", VonNeumannView.toBinary(-1, 12));
	}

	@Test
	public void compareSetsTheConditionCodeThatTheJumpsTest() {
		// x against R = 5: x > R gives 100, x = R gives 010, x < R gives 001.
		int[] xs = { 9, 5, -2 };
		String[] codes = { "100", "010", "001" };
		for (int i = 0; i < xs.length; i++) {
			run(".begin\n load r\n compare x\n jumpgt gt\n jumpeq eq\n jumplt lt\n halt\n"
					+ "gt: out one\n jumpneq ne\n halt\neq: out two\n jumpneq ne\n halt\n"
					+ "lt: out three\n jumpneq ne\n halt\nne: out four\n jump end\n"
					+ "end: halt\n"
					+ "r: .data 5\nx: .data " + xs[i] + "\none: .data 1\ntwo: .data 2\nthree: .data 3\nfour: .data 4\n.end\n");
			assertEquals(codes[i], register(view, 3));
			// Compare leaves R in ALU1 and x in ALU2, so both show the operands of the last
			// compare.
			assertEquals(VonNeumannView.toBinary(5, 16), register(view, 6));
			assertEquals(VonNeumannView.toBinary(xs[i], 16), register(view, 7));
			// After gt or lt, jumpneq reaches ne and adds 4; after eq it falls through to halt, so
			// only 2 is printed.
			String expected = new String[] { "1\n4\n", "2\n", "3\n4\n" }[i];
			// Strips the 16-bit prefix and the halt line so that only the decimal values remain.
			assertEquals(expected, output(view).replaceAll("[01]{16}  ", "").replace("Machine halted\n", ""));
			Gui.edt(view::close);
		}
	}

	@Test
	public void inputRefusesNonBitsAndCancelStopsTheRun() {
		Chario chario = new Chario(new JTextArea(".begin\n in x\n out x\n halt\nx: .data 0\n.end\n"),
				new JTextArea(), parent, ".asm", "", "");
		Assembler assembler = new Assembler(chario);
		assembler.assemble();
		Gui.edt(() -> view = new VonNeumannView(parent, assembler.objectCode, assembler.sourceCode));
		// The first handler answers the input dialog and the second dismisses the error raised by
		// the bad digit.
		Gui.onDialogs(w -> {
			Gui.all(w, JTextField.class).get(3).setText("2");
			Gui.click(w, "OK");       // refused: returns once the error is answered
			Gui.click(w, "Cancel");
		}, Gui.press("OK"));
		Gui.edt(() -> Gui.click(view, "Step"));
		assertTrue(Gui.dialogText.contains("ERROR: edit bad digit"));
		assertEquals("000000000000", register(view, 0));   // in x asks again
		// The program is three instructions long, so x is cell 3, and it stays zero after the
		// cancelled input.
		assertEquals("0000000000000000", cell(view, 3));

		// The same machine then runs to halt with a real input; -7 goes in and comes out as its
		// 16-bit two's complement.
		runToHalt(view, -7);
		assertTrue(output(view).startsWith("1111111111111001  -7\n"));
	}
}
