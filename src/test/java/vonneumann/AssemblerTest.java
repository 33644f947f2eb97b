/*
 * Drives the assembler window through its menus and checks what reaches the screen and the disk.
 * Each test opens an AssemblerView on a shared parent frame with `open` and sends menu clicks on
 * the Swing event thread with `menu`. It then reads the source area (index 0) or the message area
 * (index 1), or the file written. Executing hands the object code to a VonNeumannView, which
 * `VonNeumannTest.runToHalt` runs. The `@After` method closes that machine window, the assembler
 * window and the parent.
 */
package vonneumann;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jalneren.Gui;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

public class AssemblerTest {

	/**
	 * Reads a and b, compares them and outputs the larger. The nine instructions fill addresses 0
	 * to 8, so `bigger` falls at 7 and a and b at 9 and 10.
	 */
	static final String LARGER = ".begin\n in a\n in b\n load a\n compare b\n jumpgt bigger\n out a\n halt\n"
			+ "bigger: out b\n halt\na: .data 0\nb: .data 0\n.end\n";

	private JFrame parent = new JFrame();
	private AssemblerView view;

	@After
	public void closeWindows() {
		// The machine frame exists only after Execute has been pressed, so the lookup may find
		// none.
		Gui.edt(() -> {
			VonNeumannView machine = Gui.frame(VonNeumannView.class);
			if (machine != null) machine.close();
			view.close();
			parent.dispose();
		});
	}

	private void open(String source) {
		Gui.edt(() -> {
			view = new AssemblerView(parent);
			view.setCode(source);
		});
	}

	private JTextArea area(int index) {
		// Components come back in the view's own order, which puts the source area at 0 and the
		// message area at 1.
		return Gui.all(view, JTextArea.class).get(index);
	}

	private void menu(String item) {
		Gui.edt(() -> Gui.click(view, item));
	}

	@Test
	public void programThatPrintsTheLargerOfTwoNumbersRunsOnTheMachine() {
		open(LARGER);
		menu("Assemble");
		// Execute needs a clean assembly first.
		assertTrue(area(1).getText().contains("No errors reported."));
		// The pairs cover the second number being larger, the first being larger, and two
		// negatives.
		int[][] inputs = { { 7, 12 }, { 12, 7 }, { -5, -9 } };
		for (int[] pair : inputs) {
			menu("Execute");
			VonNeumannView machine = Gui.frame(VonNeumannView.class);
			// While a machine window is open the assembler window stays disabled, and closing the
			// machine enables it again.
			assertFalse(view.isEnabled());
			VonNeumannTest.runToHalt(machine, pair);
			int larger = Math.max(pair[0], pair[1]);
			// Each out prints the word as 16 bits, two spaces and the decimal value, and the run
			// ends with the halt line.
			assertEquals(VonNeumannView.toBinary(larger, 16) + "  " + larger + "\nMachine halted\n",
					VonNeumannTest.output(machine));
			Gui.edt(machine::close);
			assertTrue(view.isEnabled());
		}
	}

	@Test
	public void assemblyErrorsAreReportedAndKeepExecuteOff() {
		String[] sources = { " in a\n.end\n", ".begin\n jump nowhere\n halt\n.end\n",
				".begin\n load a\n halt\n.end\n", ".begin\n fetch a\n.end\n",
				".begin\n load a\n halt\na: .data 0\nb: .data\n.end\n",
				".begin\nback: load a\n jump back\na: .data 0\nback: .data 1\n.end\n" };
		// Each source has exactly one fault, and the message at the same index must appear after
		// the `ERROR >> ` prefix.
		String[] errors = { ".begin expected", "Undeclared label: nowhere", "Undeclared data label: a",
				"Illegal opcode: fetch", "Wrong number of fields in data directive", "Label already declared: back" };
		// One view is reused, so each Assemble must replace the previous report and recheck
		// Execute.
		open("");
		for (int i = 0; i < sources.length; i++) {
			view.setCode(sources[i]);
			menu("Assemble");
			assertTrue(area(1).getText(), area(1).getText().contains("ERROR >> " + errors[i]));
			assertTrue(area(1).getText().contains("1 error reported."));
			assertFalse(Gui.button(view, "Execute").isEnabled());
		}
	}

	@Test
	public void objectCodeSymbolTableAndInstructionSet() {
		open(LARGER);
		menu("Assemble");
		menu("View Object Code");
		// The first line is empty, then one 16-bit word per address: nine instructions and the two
		// zero data words.
		assertEquals("\n1101000000001001\n1101000000001010\n0000000000001001\n0111000000001010\n"
				+ "1001000000000111\n1110000000001001\n1111000000000000\n1110000000001010\n"
				+ "1111000000000000\n0000000000000000\n0000000000000000\n", area(1).getText());
		menu("View Symbol Table");
		String table = area(1).getText();
		// Addresses print as 12 bits, so `a` at 9 reads 000000001001 and `bigger` at 7 reads
		// 000000000111.
		assertTrue(table, table.matches("(?s)Data label.*\n  a +000000001001\n.*"));
		assertTrue(table, table.matches("(?s).*Instruction label.*\n  bigger +000000000111\n.*"));

		// Dialog handlers are queued before the menu action that opens the dialog, and the dialog
		// text is kept for the assertion after it.
		Gui.onDialogs(Gui.press("OK"));
		menu("View");
		assertTrue(Gui.dialogText.contains("jumpneq x       goto x if CCR != 010"));
	}

	@Test
	public void newSaveAsSaveAndOpen() throws Exception {
		File folder = Gui.folder();
		open(LARGER);
		// The chooser returns a .txt name, and the OK answers the refusal message; the title shows
		// that nothing became the current file.
		Gui.onDialogs(Gui.choose(new File(folder, "larger.txt")), Gui.press("OK"));
		menu("Save as...");
		assertTrue(Gui.dialogText.contains("File extension must be .asm"));
		assertEquals("Assembler", view.getTitle());

		File file = new File(folder, "larger.asm");
		Gui.onDialogs(Gui.choose(file));
		menu("Save as...");
		assertEquals("Assembler - larger.asm", view.getTitle());
		assertEquals(LARGER, new String(Files.readAllBytes(file.toPath())));

		view.setCode(LARGER + "; more\n");
		menu("Save");
		assertEquals(LARGER + "; more\n", new String(Files.readAllBytes(file.toPath())));

		menu("New");
		assertEquals("", area(0).getText());
		assertEquals("Assembler", view.getTitle());
		Gui.onDialogs(Gui.choose(file));
		menu("Open...");
		assertEquals(LARGER + "; more\n", area(0).getText());
		assertEquals("Assembler - larger.asm", view.getTitle());

		// A name that does not open leaves Save on the file that is open
		File missing = new File(folder, "missing.asm");
		// The second handler dismisses the error message that the failed open raises.
		Gui.onDialogs(Gui.choose(missing), Gui.press("OK"));
		menu("Open...");
		assertTrue(Gui.dialogText.contains("Error in opening file"));
		view.setCode(LARGER);
		menu("Save");
		assertEquals(LARGER, new String(Files.readAllBytes(file.toPath())));
		// Save went to larger.asm, so the failed open neither replaced the current file nor
		// created the missing one.
		assertFalse(missing.exists());

		// A write that fails is reported, not taken as saved
		File full = new File(folder, "full.asm");
		// Writes to /dev/full fail, so the link gives a file that opens but cannot be written.
		Files.createSymbolicLink(full.toPath(), new File("/dev/full").toPath());
		Gui.onDialogs(Gui.choose(full), Gui.press("OK"));
		menu("Save as...");
		assertTrue(Gui.dialogText.contains("Error in opening file"));
		// The title still names larger.asm, so the failed save did not become the current file.
		assertEquals("Assembler - larger.asm", view.getTitle());
	}
}
