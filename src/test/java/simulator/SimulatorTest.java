/*
 * Drives the simulator window by filling its first four text fields (running time, service time,
 * probability and cashiers) and pressing Run, then reads the results table. Invalid input brings
 * up a dialog whose text starts with the name of the bad field and leaves the table empty. A valid
 * run fills one row per cashier.
 */
package simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jalneren.Gui;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SimulatorTest {

	private JFrame parent = new JFrame();
	private SimulatorView view;

	@Before
	public void open() {
		Gui.edt(() -> view = new SimulatorView(parent));
	}

	@After
	public void closeWindows() {
		Gui.edt(() -> {
			view.close();
			parent.dispose();
		});
	}

	/** Fills running time, service time, probability and cashiers, then presses Run. */
	private void run(String... values) {
		Gui.edt(() -> {
			List<JTextField> fields = Gui.all(view, JTextField.class);
			// Fields are taken in layout order, so values[i] goes to the i-th field.
			for (int i = 0; i < 4; i++) fields.get(i).setText(values[i]);
			Gui.click(view, "Run");
		});
	}

	private JTable table() {
		return Gui.all(view, JTable.class).get(0);
	}

	@Test
	public void runRefusesEachInvalidField() {
		// Each run breaks one field and keeps the rest valid: running time 0, 1001 or x; service
		// time 100 or 0; cashiers 0 or 101; probability 0 or 1.5. Row i pairs with messages[i].
		String[][] runs = { { "0", "3", "0.5", "2" }, { "1001", "3", "0.5", "2" }, { "x", "3", "0.5", "2" },
				{ "100", "100", "0.5", "2" }, { "100", "0", "0.5", "2" }, { "100", "3", "0.5", "0" },
				{ "100", "3", "0.5", "101" }, { "100", "3", "0", "2" }, { "100", "3", "1.5", "2" } };
		String[] messages = { "Running time", "Running time", "Running time", "Average time per customer",
				"Average time per customer", "Number of cashiers", "Number of cashiers", "Probability",
				"Probability" };
		for (int i = 0; i < runs.length; i++) {
			Gui.onDialogs(Gui.press("OK"));
			run(runs[i]);
			assertTrue(Gui.dialogText, Gui.dialogText.startsWith(messages[i]));
			assertEquals(0, table().getRowCount());
		}
	}

	@Test
	public void validRunFillsTheTableAndClearEmptiesIt() {
		run("100", "3", "1", "2");          // a customer arrives every minute
		JTable table = table();
		// Two cashiers give two rows.
		assertEquals(2, table.getRowCount());
		assertEquals("CUSTOMERS SERVED", table.getColumnName(1));
		int customers = 0;
		for (int row = 0; row < 2; row++) {
			assertEquals(row + 1, table.getValueAt(row, 0));
			// Columns 1 and 2 together count a cashier's customers; over 100 minutes the two
			// cashiers' totals must sum to 100.
			customers += (Integer) table.getValueAt(row, 1) + (Integer) table.getValueAt(row, 2);
			int busy = (Integer) table.getValueAt(row, 4);
			// Column 4 must stay within 0 to 100.
			assertTrue(busy >= 0 && busy <= 100);
		}
		assertEquals(100, customers);

		Gui.edt(() -> Gui.click(view, "Clear"));
		assertEquals(0, table().getRowCount());
		// Clear sets each of the four input fields back to 0.
		for (JTextField field : Gui.all(view, JTextField.class).subList(0, 4)) assertEquals("0", field.getText());
	}
}
