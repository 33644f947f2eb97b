/*
 * Drives the translator window: puts source into the first text area, compiles from the menu and
 * reads the listing from the second area. For programs that compile, it passes the object code to
 * the Assembler window, assembles it and runs it on the machine window until it halts. execute()
 * closes both of those windows each time, and closeWindows() closes any that a failed test left
 * open. The sample programs cover an if-else on not-equal, loops one after another, an else-if
 * chain, a nested loop, and a Java version of the first program.
 */
package translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jalneren.Gui;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import vonneumann.AssemblerView;
import vonneumann.VonNeumannTest;
import vonneumann.VonNeumannView;

public class TranslatorTest {

	/**
	 * Reads x and prints it unless it is 0; for 0 it prints the constant 7.
	 */
	static final String NOT_ZERO = "#include <iostream.h>\nusing namespace std;\nvoid main() {\n"
			+ "  const int other = 7;\n  int x;\n  cin >> x;\n"
			+ "  if (x != 0) cout << x << endl; else cout << other << endl;\n}\n";
	static final String NOT_ZERO_JAVA = "public class NotZero {\n  public static void main(String[] args) {\n"
			+ "    final int other = 7;\n    int x;\n    x = Console.readInt();\n"
			+ "    if (x != 0) System.out.println(x); else System.out.println(other);\n  }\n}\n";
	/**
	 * Counts i up to 2 and j up to 3 in two separate loops, then prints i and j.
	 */
	static final String TWO_LOOPS = "#include <iostream.h>\nusing namespace std;\nvoid main() {\n"
			+ "  int i, j;\n  i = 0;\n  j = 0;\n  while (i < 2) ++i;\n  while (j < 3) ++j;\n"
			+ "  cout << i << j << endl;\n}\n";

	private JFrame parent = new JFrame();
	private TranslatorView view;

	@Before
	public void open() {
		Gui.edt(() -> view = new TranslatorView(parent));
	}

	@After
	public void closeWindows() {
		Gui.edt(() -> {
			VonNeumannView machine = Gui.frame(VonNeumannView.class);
			if (machine != null) machine.close();
			AssemblerView assembler = Gui.frame(AssemblerView.class);
			if (assembler != null) assembler.close();
			view.close();
			parent.dispose();
		});
	}

	private JTextArea area(int index) {
		return Gui.all(view, JTextArea.class).get(index);
	}

	private void menu(String item) {
		Gui.edt(() -> Gui.click(view, item));
	}

	private String compile(String source) {
		Gui.edt(() -> area(0).setText(source));
		menu("Compile");
		// The listing area holds the error lines or "No errors reported.".
		return area(1).getText();
	}

	/** Executes the compiled program: assembles it in the Assembler and runs it on the machine. */
	private String execute(int... inputs) {
		menu("Execute");
		AssemblerView assembler = Gui.frame(AssemblerView.class);
		Gui.edt(() -> Gui.click(assembler, "Assemble"));
		// Assembly must report no errors before the assembler's Execute is pressed.
		assertTrue(Gui.all(assembler, JTextArea.class).get(1).getText().contains("No errors reported."));
		Gui.edt(() -> Gui.click(assembler, "Execute"));
		VonNeumannView machine = Gui.frame(VonNeumannView.class);
		// The inputs are given to the machine in order.
		VonNeumannTest.runToHalt(machine, inputs);
		// Strips each 16-digit binary word and its two spaces, leaving the printed numbers and the
		// halt line.
		String output = VonNeumannTest.output(machine).replaceAll("[01]{16}  ", "");
		Gui.edt(() -> {
			machine.close();
			assembler.close();
		});
		return output;
	}

	@Test
	public void notEqualTakesTheThenBranchOnTheMachine() {
		assertTrue(compile(NOT_ZERO).contains("No errors reported."));
		assertEquals("5\nMachine halted\n", execute(5));
		// The translator is enabled again after a run; Compile is pressed again before the second
		// run.
		assertTrue(view.isEnabled());
		menu("Compile");
		assertEquals("7\nMachine halted\n", execute(0));
	}

	@Test
	public void twoLoopsInARowTranslateAssembleAndRun() {
		assertTrue(compile(TWO_LOOPS).contains("No errors reported."));
		assertEquals("2\n3\nMachine halted\n", execute());
		// A loop that ends the then-branch of an if with an else
		assertTrue(compile(TWO_LOOPS.replace("while (j < 3) ++j;", "if (i == 2) while (j < 5) ++j; else j = 9;"))
				.contains("No errors reported."));
		// i is 2, so the if runs the loop and j ends at 5, while the else j = 9 is skipped.
		assertEquals("2\n5\nMachine halted\n", execute());
	}

	@Test
	public void labelsMeetingOnOneLineAssembleAndRun() {
		String chain = "#include <iostream.h>\nusing namespace std;\nvoid main()\n{\n   int x, y;\n   cin >> x;\n"
				+ "   if (x < 0)\n      y = 1;\n   else if (x == 0)\n      y = 2;\n   else\n      y = 3;\n"
				+ "   cout << y << endl;\n}\n";
		// Inputs -4, 0 and 9 take the three branches and print 1, 2 and 3.
		int[] inputs = { -4, 0, 9 };
		for (int i = 0; i < inputs.length; i++) {
			assertTrue(compile(chain).contains("No errors reported."));
			assertEquals((i + 1) + "\nMachine halted\n", execute(inputs[i]));
		}
		String loop = "#include <iostream.h>\nusing namespace std;\nvoid main()\n{\n   int x, n;\n   n = 0;\n"
				+ "   cin >> x;\n   if (x > 0) while (n < x) n = n + 2;\n   cout << n << endl;\n}\n";
		assertTrue(compile(loop).contains("No errors reported."));
		// With x = 5, n goes 0, 2, 4, 6 and stops once 6 is no longer below 5; with x = -1 the if
		// fails and n stays 0.
		assertEquals("6\nMachine halted\n", execute(5));
		assertTrue(compile(loop).contains("No errors reported."));
		assertEquals("0\nMachine halted\n", execute(-1));
	}

	@Test
	public void javaProgramCompilesAfterSwitchingTheLanguage() {
		Gui.edt(() -> area(0).setText(NOT_ZERO));
		menu("C++");                                       // already checked, and stays so
		menu("Java");
		assertEquals("Java Translator", view.getTitle());
		// Switching the language empties the source area.
		assertEquals("", area(0).getText());
		assertTrue(compile(NOT_ZERO_JAVA).contains("No errors reported."));
		assertEquals("5\nMachine halted\n", execute(5));
		menu("C++");
		assertEquals("C++ Translator", view.getTitle());
		assertTrue(compile(NOT_ZERO).contains("No errors reported."));
	}

	@Test
	public void errorsAreReportedAndKeepExecuteOff() {
		// Dropping one semicolon gives exactly one error, and the failed compile leaves Execute
		// disabled.
		String listing = compile(NOT_ZERO.replace("int x;", "int x"));
		assertTrue(listing.contains("ERROR >> ; expected"));
		assertTrue(listing.contains("1 error reported."));
		assertFalse(Gui.button(view, "Execute").isEnabled());
		listing = compile(NOT_ZERO.replace("#include <iostream.h>\nusing namespace std;\n", ""));
		assertTrue(listing.contains("ERROR >> must include iostream library"));
		listing = compile(NOT_ZERO.replace("cin >> x;", "other = 3;"));
		assertTrue(listing.contains("ERROR >> constant name not allowed here"));
	}

	@Test
	public void objectCodeAndSymbolTable() {
		compile(TWO_LOOPS);
		menu("View Object Code");
		String code = area(1).getText();
		// The first loop's end label shares its line with the second loop's test, which loads 3,
		// compares it with j and jumps to the second end label on equal.
		assertTrue(code, code.contains("\njump 1while\n2endwhile: load 3\ncompare j\njumpeq 3endwhile\n"));
		assertTrue(code.startsWith(".begin\n"));
		// Data follows halt: the variables i and j, then one .data per constant, each labelled by
		// its value.
		assertTrue(code.contains("\nhalt\ni: .data 0\nj: .data 0\n0: .data 0\n2: .data 2\n3: .data 3\n.end\n"));
		menu("View Symbol Table");
		assertTrue(area(1).getText().contains("i"));
		assertTrue(area(1).getText().contains("j"));
	}

	@Test
	public void saveAsRefusesAWrongExtensionThenSaveAsAndOpen() {
		File folder = Gui.folder();
		Gui.edt(() -> area(0).setText(TWO_LOOPS));
		// The .java name is refused in C++ mode, and the second handler presses OK on the error.
		Gui.onDialogs(Gui.choose(new File(folder, "loops.java")), Gui.press("OK"));
		menu("Save as...");
		assertTrue(Gui.dialogText.contains("File extension must be .cpp"));
		File file = new File(folder, "loops.cpp");
		Gui.onDialogs(Gui.choose(file));
		menu("Save as...");
		assertEquals("C++ Translator - loops.cpp", view.getTitle());
		menu("New");
		assertEquals("", area(0).getText());
		Gui.onDialogs(Gui.choose(file));
		menu("Open...");
		// Open brings back the saved text exactly.
		assertEquals(TWO_LOOPS, area(0).getText());
		assertTrue(compile(area(0).getText()).contains("No errors reported."));
	}
}
