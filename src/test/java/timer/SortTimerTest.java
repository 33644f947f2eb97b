/*
 * Runs sorts in the timer window on arrays of a chosen size, waits until no sort thread is alive,
 * and checks that the array ends in descending order. Each test calls open() itself, since there
 * is no @Before. Pause is checked by comparing snapshots of the array taken while paused. Reset is
 * checked through the clock text and a new array object.
 */
package timer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import jalneren.Format;
import jalneren.Gui;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class SortTimerTest {

	private JFrame parent = new JFrame();
	private SortTimerView view;

	@After
	public void closeWindows() {
		Gui.edt(() -> {
			view.close();
			parent.dispose();
		});
	}

	private void open() {
		Gui.edt(() -> view = new SortTimerView(parent));
	}

	private void choose(String algorithm, String points) {
		Gui.edt(() -> {
			// The first combo box picks the algorithm and the second the number of points.
			Gui.all(view, JComboBox.class).get(0).setSelectedItem(algorithm);
			Gui.all(view, JComboBox.class).get(1).setSelectedItem(points);
		});
	}

	/** The array ends largest first: each dot is no higher on the screen than the one before. */
	private static boolean inOrder(int[] data) {
		for (int i = 1; i < data.length; i++) {
			if (data[i - 1] < data[i]) return false;
		}
		return true;
	}

	/** Whether a sort's thread still runs. */
	private static boolean sorting() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Scans every thread in the JVM; any live Algorithm thread means a sort is still
			// going.
			if (t instanceof Algorithm && t.isAlive()) return true;
		}
		return false;
	}

	private String clock() {
		return Gui.all(view, JTextField.class).get(0).getText();
	}

	@Test
	public void eachSortEndsInOrder() {
		open();
		String[][] runs = { { "Selection Sort", "32" }, { "Bubble Sort", "32" }, { "Insertion Sort", "32" },
				{ "Quick Sort", "128" }, { "Merge Sort", "128" }, { "Heap Sort", "16" }, { "Heap Sort", "128" },
				{ "Heap Sort", "512" } };
		for (String[] run : runs) {
			choose(run[0], run[1]);
			// Picking the point count resizes the array at once, before Run.
			assertEquals(Integer.parseInt(run[1]), view.getArray().length);
			Gui.edt(() -> Gui.click(view, "Run"));
			// Allows a sort up to 60 seconds to finish.
			Gui.waitFor(() -> !sorting(), 60000);
			assertTrue(run[0] + " " + run[1], inOrder(view.getArray()));
			Gui.edt(() -> Gui.click(view, "Reset"));
		}
	}

	@Test
	public void pauseHoldsTheSortAndResetDrawsANewArray() throws Exception {
		open();
		choose("Bubble Sort", "64");
		Gui.edt(() -> Gui.click(view, "Run"));
		assertFalse(Gui.all(view, JComboBox.class).get(0).isEnabled());
		// The sleeps let the sort start, then let Pause take hold, then allow 300 ms for any
		// change; a bubble sort of 64 points must still be unsorted at that point.
		Thread.sleep(100);
		Gui.edt(() -> Gui.click(view, "Pause"));
		Thread.sleep(100);
		int[] paused = view.getArray().clone();
		Thread.sleep(300);
		assertArrayEquals(paused, view.getArray());
		assertFalse(inOrder(paused));

		Gui.edt(() -> Gui.click(view, "Pause"));   // resumes
		Gui.waitFor(() -> !sorting(), 60000);
		assertTrue(inOrder(view.getArray()));
		assertNotEquals("0.00", clock());

		int[] sorted = view.getArray();
		Gui.edt(() -> Gui.click(view, "Reset"));
		assertEquals("0.00", clock());
		assertEquals("Infinity", Format.justify('l', 1 / 0.0, 0, 2));   // ends, as every time does
		// Compared by identity: Reset replaces the array object.
		assertTrue(view.getArray() != sorted);
		assertTrue(Gui.all(view, JComboBox.class).get(0).isEnabled());
	}
}
