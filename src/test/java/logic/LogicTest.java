/*
 * Drives the logic circuit window through its tool menu and mouse presses, then checks the circuit
 * model. Each test places parts with place(), which clicks a tool item by index and then presses a
 * grid cell. It wires parts with connect(), which presses the source cell and then the target cell
 * with the connect tool. model() reads the view's private mainCircuit field again after each
 * action, so assertions see whatever circuit the view holds at that moment, including after New or
 * Open.
 */
package logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jalneren.Gui;

import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LogicTest {

	// The tool items in menu order
	static final int SWITCH = 0, AND = 1, AND3 = 2, NOT = 3, OR = 4, OR3 = 5, CONNECT = 6, SET = 7, DELETE = 8;

	private JFrame parent = new JFrame();
	private LogicView view;
	private Grid grid;

	@Before
	public void open() {
		Gui.edt(() -> {
			view = new LogicView(parent);
			// The first Grid found in the view takes every dispatched press.
			grid = Gui.all(view, Grid.class).get(0);
		});
	}

	@After
	public void closeWindows() {
		Gui.edt(() -> {
			view.close();
			parent.dispose();
		});
	}

	private void tool(int item) {
		Gui.edt(() -> Gui.all(view, JCheckBoxMenuItem.class).get(item).doClick(0));
	}

	/** A mouse press on the grid cell (x, y). */
	private void press(int x, int y) {
		// Turns a cell into pixels by scaling with the cell size and adding 30 across and 20 down,
		// so cell (2, 4) lands at 2 * CELL_WIDTH + 30, 4 * CELL_HEIGHT + 20. Every press lands at
		// that same spot within its cell.
		Gui.edt(() -> grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0, 0,
				x * GridCell.CELL_WIDTH + 30, y * GridCell.CELL_HEIGHT + 20, 1, false)));
	}

	private void place(int item, int x, int y) {
		tool(item);
		press(x, y);
	}

	private void connect(int fromX, int fromY, int toX, int toY) {
		// The connect tool is picked again on each call, so a wire can follow any other tool.
		tool(CONNECT);
		press(fromX, fromY);
		press(toX, toY);
	}

	private LogicModel model() throws Exception {
		// Reflection is needed because the field is private; renaming mainCircuit breaks every
		// test that calls model().
		Field circuit = LogicView.class.getDeclaredField("mainCircuit");
		circuit.setAccessible(true);
		return (LogicModel) circuit.get(view);
	}

	@Test
	public void gatesComputeTheirOutputsFromTheSwitches() throws Exception {
		// Places switches at rows 0, 2 and 4, so switch i sits at row 2 * i, which the SET presses
		// below rely on.
		for (int y = 0; y <= 4; y += 2) place(SWITCH, 0, y);
		place(AND, 2, 0);
		place(OR, 2, 2);
		place(NOT, 2, 4);
		place(AND3, 3, 6);
		place(OR3, 3, 8);
		place(NOT, 4, 0);
		for (int y = 0; y <= 2; y += 2) {
			connect(0, y, 2, 0);
			connect(0, y, 2, 2);
		}
		connect(0, 4, 2, 4);
		for (int y = 0; y <= 4; y += 2) {
			connect(0, y, 3, 6);
			connect(0, y, 3, 8);
		}
		connect(2, 0, 4, 0);   // NOT of the AND
		boolean[] s = new boolean[3];
		// Bit i of the combination gives switch i, so combination 5 (binary 101) turns switches 0
		// and 2 on and switch 1 off.
		for (int combination = 0; combination < 8; combination++) {
			for (int i = 0; i < 3; i++) {
				boolean on = (combination >> i & 1) == 1;
				// SET is treated as a toggle, so it is pressed only when the wanted state differs
				// from s, which starts all false.
				if (s[i] != on) {
					tool(SET);
					press(0, 2 * i);
					s[i] = on;
				}
			}
			LogicModel m = model();
			// The combination number becomes the failure message and shows which inputs failed.
			String inputs = combination + "";
			assertEquals(inputs, s[0] && s[1], m.getValue(2, 0));
			assertEquals(inputs, s[0] || s[1], m.getValue(2, 2));
			assertEquals(inputs, !s[2], m.getValue(2, 4));
			assertEquals(inputs, s[0] && s[1] && s[2], m.getValue(3, 6));
			assertEquals(inputs, s[0] || s[1] || s[2], m.getValue(3, 8));
			assertEquals(inputs, !(s[0] && s[1]), m.getValue(4, 0));
		}
	}

	@Test
	public void deleteRemovesEveryWireIntoTheGate() throws Exception {
		place(SWITCH, 0, 2);
		place(AND, 2, 2);
		connect(0, 2, 2, 2);
		// A second wire into the same AND, which the next assertion shows took input 2.
		connect(0, 2, 2, 2);
		assertFalse(model().input2Open(2, 2));
		// Deleting the gate must also drop both wires from the switch's connection list.
		place(DELETE, 2, 2);
		assertTrue(model().searchForSwitch(0, 2).connectionList.isEmpty());

		place(OR, 2, 2);
		assertTrue(model().input1Open(2, 2));
		assertTrue(model().input2Open(2, 2));
		// Turning the switch on would drive the new OR if a stale wire still reached the cell.
		tool(SET);
		press(0, 2);
		assertFalse(model().getValue(2, 2));   // the switch no longer feeds the cell
	}

	@Test
	public void saveAsOpenNewAndGrid() throws Exception {
		place(SWITCH, 0, 1);
		place(NOT, 1, 1);
		connect(0, 1, 1, 1);
		File file = new File(Gui.folder(), "not.cir");
		Gui.onDialogs(Gui.choose(file));
		Gui.edt(() -> Gui.click(view, "Save As..."));
		assertEquals("Logic Circuit - not.cir", view.getTitle());

		Gui.edt(() -> Gui.click(view, "New"));
		assertEquals("Logic Circuit", view.getTitle());
		// New leaves no gates in the model.
		assertFalse(model().getGates().hasNext());

		Gui.onDialogs(Gui.choose(file));
		Gui.edt(() -> Gui.click(view, "Open..."));
		assertEquals("NOT", grid.returnGateType(1, 1));
		// The NOT of a switch that is off reads true straight after loading.
		assertTrue(model().getValue(1, 1));
		tool(SET);
		press(0, 1);
		assertFalse(model().getValue(1, 1));

		// The On menu item turns on displayGridOn.
		Gui.edt(() -> Gui.click(view, "On"));
		assertTrue(view.displayGridOn);
	}
}
