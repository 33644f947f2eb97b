/*
 * Drives the neural net window: creates a net through the New dialog and draws patterns on the
 * visual field with mouse releases. It adds a named output node for each pattern, trains, and
 * checks which names SOLVE prints. Dialogs are answered by handlers handed to Gui.onDialogs before
 * the button that opens them is pressed. Results are read by finding the last Solve or Train
 * header in the results area, so each check sees only the latest run. The last test saves nets and
 * fields, reopens the window and loads a net of another size.
 */
package neuro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jalneren.Gui;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NeuralNetTest {

	private JFrame parent = new JFrame();
	private NeuralNetInterface view;

	@Before
	public void open() {
		Gui.edt(() -> view = new NeuralNetInterface(parent, "Neural Net"));
	}

	@After
	public void closeWindows() {
		Gui.edt(() -> {
			view.close();
			parent.dispose();
		});
	}

	private void press(String text) {
		Gui.edt(() -> Gui.click(view, text));
	}

	private void newNet(String size, int percent, int hidden) {
		Gui.onDialogs(w -> {
			// The size button is clicked before the fields are filled: the first field takes the
			// percent and the second the hidden node count.
			Gui.click(w, size);
			List<JTextField> fields = Gui.all(w, JTextField.class);
			fields.get(0).setText("" + percent);
			fields.get(1).setText("" + hidden);
			Gui.click(w, "Create the Net");
		});
		press("New");
	}

	/** A left (set) or right (clear) click released on the visual field's cell. */
	private void draw(int col, int row, boolean set) {
		VisualFieldCanvas field = view.canvasVisualField;
		// Aims at the centre of a cell: on a 200-pixel-wide field of 10 columns, column 3 gives x
		// = 3.5 * 200 / 10 = 70.
		int x = (int) ((col + 0.5) * field.getWidth() / field.getCols());
		int y = (int) ((row + 0.5) * field.getHeight() / field.getRows());
		// Button 1 sets the cell and button 3 clears it; the event sent is a release, not a press.
		int button = set ? InputEvent.BUTTON1_MASK : InputEvent.BUTTON3_MASK;
		Gui.edt(() -> field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_RELEASED, 0, button, x, y, 1, false)));
	}

	/** Draws a line across the field: a column, or a row. */
	private void line(int index, boolean column) {
		// Clearing first leaves only the new line. The loop runs over the column count in both
		// directions, so it covers a full row only on a square field such as 10 x 10 or 25 x 25.
		Gui.edt(() -> view.canvasVisualField.clear());
		for (int i = 0; i < view.canvasVisualField.getCols(); i++) {
			if (column) draw(index, i, true);
			else draw(i, index, true);
		}
	}

	/** Names a node of the current visual field. */
	private static Consumer<Window> name(String name) {
		return w -> {
			Gui.click(w, "Current Visual Field");
			Gui.all(w, JTextField.class).get(0).setText(name);
			Gui.click(w, "OK");
		};
	}

	private void addOutputNode(String name) {
		Gui.onDialogs(name(name));
		press("Add Output Node");
	}

	private int pixels() {
		int count = 0;
		// Each cell holds an Integer that the assertions treat as 1 when set and 0 when clear, so
		// the sum counts set cells.
		for (Object pixel : view.canvasVisualField.getVF()) count += (Integer) pixel;
		return count;
	}

	private String results() {
		return view.textAreaResults.getText();
	}

	/** The names that the last SOLVE printed. */
	private String solve() {
		press("SOLVE");
		String text = results();
		// Keeps only the text after the last Solve header, then cuts at its first newline to drop
		// the header line itself.
		String last = text.substring(text.lastIndexOf("-------Solve-------"));
		return last.substring(last.indexOf('\n') + 1);
	}

	private void train() {
		press("TRAIN");
		// Passes when the last Train section reports an iteration count and the text does not end
		// at the header; the whole results text is the failure message.
		assertTrue(results(), results().endsWith("------Train------\n") == false
				&& results().substring(results().lastIndexOf("------Train------")).contains("Iterations = "));
	}

	@Test
	public void drawTrainAndSolveEachPattern() {
		newNet("10 x 10", 100, 40);
		draw(3, 4, true);
		assertEquals(1, pixels());
		draw(3, 4, false);
		assertEquals(0, pixels());

		line(2, true);
		addOutputNode("Vertical");
		line(7, false);
		addOutputNode("Horizontal");
		Gui.onDialogs(w -> {
			// The empty name is tried first, CANCEL then closes the dialog, and the list still
			// holds only two sets.
			name("").accept(w);                          // an empty name is refused
			Gui.click(w, "CANCEL");
		});
		press("Add Output Node");
		assertEquals(2, view.listIOSets.getModel().getSize());
		train();
		line(2, true);
		assertEquals("Vertical\n", solve());
		line(7, false);
		assertEquals("Horizontal\n", solve());

		// Copy Field takes the field of the selected set
		Gui.edt(() -> view.listIOSets.setSelectedIndex(1));
		press("Copy Field From Selected I/O Set");
		// The field copied from index 1 solves as Vertical, so that index holds the Vertical set.
		assertEquals("Vertical\n", solve());
	}

	@Test
	public void aNodeAddedAfterADeleteGetsItsOwnLinksAndTrains() {
		newNet("10 x 10", 100, 40);
		line(1, true);
		addOutputNode("A");
		line(5, false);
		addOutputNode("B");
		Gui.edt(() -> view.listIOSets.setSelectedIndex(0));
		// Yes answers the confirmation that Delete Output Node asks for.
		Gui.onDialogs(Gui.press("Yes"));
		press("Delete Output Node");
		assertEquals(1, view.listIOSets.getModel().getSize());
		line(8, true);
		addOutputNode("C");
		NeuralNet net = view.canvasNeuralNet.net;
		// Every hidden node must link to every output node, C included, even though C came after a
		// delete.
		for (Object hidden : net.hiddenNodes) {
			for (Object set : net.outputNodes) assertTrue(((Neurode) hidden).isConnectedTo(((IOSet) set).getNeurode()));
		}
		train();
		line(8, true);
		assertEquals("C\n", solve());

		int hidden = net.hiddenNodes.size();
		press("Crop a Random Hidden Node");
		// Cropping removes exactly one hidden node.
		assertEquals(hidden - 1, net.hiddenNodes.size());
	}

	@Test
	public void aNetOfThreeHiddenNodesAndOneOutputPaints() {
		newNet("10 x 10", 100, 3);
		line(2, true);
		addOutputNode("Column");
		BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		// Painting a net this small to an offscreen image passes if it throws nothing.
		Gui.edt(() -> view.canvasNeuralNet.paint(image.getGraphics()));
	}

	@Test
	public void staticIsAddedFromTheButtonAndTheMenu() {
		newNet("25 x 25", 50, 20);
		press("Add Static To Visual Field");
		assertTrue(pixels() >= 1);
		Gui.edt(() -> view.canvasVisualField.clear());
		press("Add Static");
		assertTrue(pixels() >= 1);
		for (int i = 0; i < 40; i++) press("Add Static");   // anywhere on the field, never past it
		// 625 is the cell count of a 25 x 25 field, the most the sum can reach.
		assertTrue(pixels() <= 625);
	}

	@Test
	public void netsAndFieldsAreSavedAndOpened() throws Exception {
		File folder = Gui.folder();
		newNet("25 x 25", 100, 30);
		line(3, true);
		File field = new File(folder, "column.vfh");
		// The .vfl name is refused, and the second handler presses OK on the error message.
		Gui.onDialogs(Gui.choose(new File(folder, "column.vfl")), Gui.press("OK"));
		press("Save Visual Field to File...");
		assertTrue(Gui.dialogText.contains("File extension must be .vfh"));
		Gui.onDialogs(Gui.choose(field));
		press("Save Visual Field to File...");
		addOutputNode("Column");
		line(20, false);
		addOutputNode("Row");

		Gui.onDialogs(Gui.choose(new File(folder, "lines.txt")), Gui.press("OK"));
		press("Save As...");
		assertTrue(Gui.dialogText.contains("File extension must be .net"));
		File full = new File(folder, "full.net");
		// Writes through this link go to /dev/full and fail, which drives Save As into its error
		// report.
		Files.createSymbolicLink(full.toPath(), new File("/dev/full").toPath());
		Gui.onDialogs(Gui.choose(full), Gui.press("OK"));
		press("Save As...");
		assertTrue(Gui.dialogText.contains("Error in saving file"));
		File net = new File(folder, "lines.net");
		Gui.onDialogs(Gui.choose(net));
		press("Save As...");
		assertTrue(net.exists());
		train();
		// Deleting the file first means its reappearance shows Save wrote it again.
		net.delete();
		press("Save");                                        // to the same file, asking nothing
		assertTrue(net.exists());

		// A fresh window at 10 x 10 works at the opened net's size
		closeWindows();
		open();
		// No set is selected when the net is opened.
		Gui.edt(() -> view.listIOSets.setSelectedIndex(-1));
		Gui.onDialogs(Gui.choose(net));
		press("Open...");
		// 625 cells show the window took the opened net's 25 x 25 size.
		assertEquals(625, view.canvasVisualField.getVF().size());
		assertEquals(2, view.listIOSets.getModel().getSize());
		Gui.onDialogs(Gui.choose(field));
		press("Open Visual Field from File...");
		// The stored column of 25 set cells comes back from the .vfh file.
		assertEquals(25, pixels());
		assertEquals("Column\n", solve());
		line(20, false);
		train();
		assertEquals("Row\n", solve());

		// A node from a stored field
		Gui.onDialogs(w -> {
			Gui.all(w, JTextField.class).get(0).setText("Again");
			Gui.click(w, "OK");
		}, Gui.choose(field));
		press("Add Output Node");
		assertEquals(3, view.listIOSets.getModel().getSize());
		assertFalse(results().isEmpty());
	}
}
