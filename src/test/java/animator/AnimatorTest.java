/*
 * Drives the search, sort and cleanup animators through their windows. Each test opens one view
 * for a model, enters eight values through the Input Data Set dialog, then presses Run with the
 * answers to its dialogs queued and waits until the model's algorithm thread ends. Checks read the
 * text of the answered dialogs and the model's array. The model field is set before the view is
 * built, and closeWindows closes the view and its parent frame after each test.
 */
package animator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jalneren.Gui;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class AnimatorTest {

	private JFrame parent = new JFrame();
	private AnimatorView view;
	private AnimatorModel model;

	@After
	public void closeWindows() {
		Gui.edt(() -> {
			view.close();
			parent.dispose();
		});
	}

	private void open(AnimatorModel m, String algorithm, int speed) {
		model = m;
		Gui.edt(() -> {
			// The view type follows the model's class; any model that is neither a search nor a
			// sort model gets the cleanup view.
			if (m instanceof SearchAnimatorModel) view = new SearchAnimatorView(parent, m);
			else if (m instanceof SortAnimatorModel) view = new SortAnimatorView(parent, m);
			else view = new CleanupAnimatorView(parent, m);
			// Sets the first slider to speed before any run starts.
			Gui.all(view, JSlider.class).get(0).setValue(speed);
		});
		choose(algorithm);
	}

	private void choose(String algorithm) {
		// Selecting Binary Search shows a dialog, so its OK handler must be queued first: the edt
		// call waits for that modal dialog to close.
		if (algorithm.equals("Binary Search")) Gui.onDialogs(Gui.press("OK"));
		Gui.edt(() -> view.algorithmBox.setSelectedItem(algorithm));
	}

	/** Enters the values with Input Data Set. */
	private void input(int... values) {
		Gui.onDialogs(fields(values));
		Gui.edt(() -> Gui.click(view, "Input Data Set"));
	}

	private static Consumer<Window> fields(int... values) {
		return w -> {
			List<JTextField> cells = Gui.all(w, JTextField.class);
			// Fills the first values.length text fields of the dialog in component order, then
			// presses OK.
			for (int i = 0; i < values.length; i++) cells.get(i).setText("" + values[i]);
			Gui.click(w, "OK");
		};
	}

	/** Presses Run, answers the dialogs that the run shows, and waits for its end. */
	@SafeVarargs
	private final void run(Consumer<Window>... answers) {
		// With no answers the earlier queue is kept, since calling onDialogs would clear
		// dialogText and drop its handlers.
		if (answers.length > 0) Gui.onDialogs(answers);
		Gui.edt(() -> Gui.click(view, "Run"));
		// Read after pressing Run so the thread waited on is the one this run started; the wait
		// gives up after 20 seconds.
		Algorithm running = model.getAlgorithm();
		Gui.waitFor(() -> !running.isAlive(), 20000);
	}

	@Test
	public void searchForValueFindsReportsMissingAndRefusesBadInput() {
		open(new SearchAnimatorModel(), "Search for Value", 100);
		input(40, 10, 30, 80, 30, 60, 70, 20);
		// The first handler types the target 30 into the prompt; the expected index 3 is the first
		// of the two 30s, counting from 1.
		run(Gui.type("30", "OK"), Gui.press("OK"));
		assertTrue(Gui.dialogText.contains("The index of the target, 30, is 3"));

		Gui.edt(() -> Gui.click(view, "Reset"));
		input(40, 10, 30, 80, 30, 60, 70, 20);
		run(Gui.type("55", "OK"), Gui.press("OK"));
		assertTrue(Gui.dialogText.contains("The value was not found."));

		Gui.edt(() -> Gui.click(view, "Reset"));
		// No data is entered after Reset; only the number-format error text is checked, then a
		// cancelled prompt must not report a missing value.
		run(Gui.type("ten", "OK"), Gui.press("OK"));
		assertTrue(Gui.dialogText.contains("Error in number format"));
		run(Gui.press("Cancel"));
		assertFalse(Gui.dialogText.contains("not found"));
	}

	@Test
	public void searchForLargestReportsValueAndLocation() {
		open(new SearchAnimatorModel(), "Search for Largest", 100);
		input(40, 10, 30, 80, 30, 80, 70, 20);
		run(Gui.press("OK"));
		// 80 sits at positions 4 and 6, and the expected location is the first, counting from 1.
		assertTrue(Gui.dialogText.contains("The maximum value is 80\nThe value's location is 4"));
	}

	@Test
	public void binarySearchFindsInTheSortedData() {
		open(new SortAnimatorModel(), "Binary Search", 100);
		input(40, 10, 30, 80, 50, 60, 70, 20);
		// The data is already sorted right after input, before any run.
		assertArrayEquals(new int[] { 10, 20, 30, 40, 50, 60, 70, 80 }, model.getArray());
		run(Gui.type("70", "OK"), Gui.press("OK"));
		assertTrue(Gui.dialogText.contains("The index of the target, 70, is 7"));
		Gui.edt(() -> Gui.click(view, "Reset"));
		input(40, 10, 30, 80, 50, 60, 70, 20);
		run(Gui.type("15", "OK"), Gui.press("OK"));
		assertTrue(Gui.dialogText.contains("The value was not found."));
	}

	@Test
	public void eachSortSortsRepeatedValuesAndTerminates() {
		open(new SortAnimatorModel(), "Selection Sort", 100);
		// Repeated values, all-equal values and a strictly falling row ending in a negative; each
		// sort must end with the termination message and match Arrays.sort.
		int[][] inputs = { { 5, 3, 5, 1, 5, 2, 5, 4 }, { 0, 0, 0, 0, 0, 0, 0, 0 }, { 9, 8, 7, 6, 5, 4, 3, -2 } };
		for (String sort : new String[] { "Selection Sort", "Bubble Sort", "Insertion Sort", "Quick Sort" }) {
			for (int[] data : inputs) {
				Gui.edt(() -> Gui.click(view, "Reset"));
				// The algorithm is chosen again after each Reset, before the data is entered.
				choose(sort);
				input(data);
				run(Gui.press("OK"));
				assertTrue(sort, Gui.dialogText.contains("The Algorithm has terminated"));
				int[] sorted = data.clone();
				Arrays.sort(sorted);
				assertArrayEquals(sort, sorted, model.getArray());
			}
		}
	}

	@Test
	public void resetDuringQuickSortLeavesTheNewDataAlone() {
		open(new SortAnimatorModel(), "Quick Sort", 90);
		input(80, 70, 60, 50, 40, 30, 20, 10);
		Gui.edt(() -> Gui.click(view, "Run"));
		Algorithm old = model.getAlgorithm();
		// Waits until the highlighted instruction reaches index 9, then resets mid-run; the array
		// snapshot taken after Reset must survive the old thread's end.
		Gui.waitFor(() -> view.instructions.getSelectedIndex() >= 9, 5000);  // partitioning
		Gui.edt(() -> Gui.click(view, "Reset"));
		int[] fresh = model.getArray().clone();
		Gui.waitFor(() -> !old.isAlive(), 5000);
		assertArrayEquals(fresh, model.getArray());
		assertTrue(view.algorithmBox.isEnabled());
	}

	@Test
	public void inputDataSetRefusesABadNumber() {
		open(new SortAnimatorModel(), "Bubble Sort", 100);
		input(1, 2, 3, 4, 5, 6, 7, 8);
		Gui.onDialogs(w -> {
			Gui.all(w, JTextField.class).get(2).setText("100");
			// The second handler, press OK, answers the error dialog that this refused OK opens.
			Gui.click(w, "OK");           // refused: returns once the error is answered
			Gui.click(w, "Cancel");
		}, Gui.press("OK"));
		Gui.edt(() -> Gui.click(view, "Input Data Set"));
		assertTrue(Gui.dialogText.contains("ERROR: bad number"));
		// The cancelled dialog leaves the earlier data in place.
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6, 7, 8 }, model.getArray());
	}

	@Test
	public void stepShowsOneStepAtATimeThenRunFinishes() {
		open(new SortAnimatorModel(), "Bubble Sort", 100);
		input(2, 1, 3, 4, 5, 6, 7, 8);
		JList<?> steps = view.instructions;
		Gui.edt(() -> Gui.click(view, "Step"));
		// Each Step advances the highlighted instruction by one; after two steps nothing is
		// swapped yet and the algorithm box stays disabled.
		Gui.waitFor(() -> steps.getSelectedIndex() == 1, 5000);
		Gui.edt(() -> Gui.click(view, "Step"));
		Gui.waitFor(() -> steps.getSelectedIndex() == 2, 5000);
		assertEquals(2, model.getArray()[0]);
		assertFalse(view.algorithmBox.isEnabled());
		run(Gui.press("OK"));
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6, 7, 8 }, model.getArray());
	}

	@Test
	public void eachCleanupRemovesTheZeros() {
		open(new CleanupAnimatorModel(), "Shuffle Left", 100);
		input(0, 24, 16, 0, 0, 36, 42, 0);
		// Shuffle Left and Converging Pointers each show two dialogs, Copy Over only one; the four
		// nonzero values give Legit = 4.
		run(Gui.press("OK"), Gui.press("OK"));
		assertTrue(Gui.dialogText.contains("Legit = 4"));
		assertArrayEquals(new int[] { 24, 16, 36, 42 }, Arrays.copyOf(model.getArray(), 4));

		Gui.edt(() -> Gui.click(view, "Reset"));
		choose("Converging Pointers");
		input(0, 24, 16, 0, 0, 36, 42, 0);
		run(Gui.press("OK"), Gui.press("OK"));
		assertTrue(Gui.dialogText.contains("Legit = 4"));
		int[] legit = Arrays.copyOf(model.getArray(), 4);
		// Converging Pointers may leave the kept values in another order, so they are sorted
		// before the comparison.
		Arrays.sort(legit);
		assertArrayEquals(new int[] { 16, 24, 36, 42 }, legit);

		Gui.edt(() -> Gui.click(view, "Reset"));
		choose("Copy Over");
		input(0, 24, 16, 0, 0, 36, 42, 0);
		run(Gui.press("OK"));
		assertTrue(Gui.dialogText.contains("The Algorithm has terminated"));
	}
}
