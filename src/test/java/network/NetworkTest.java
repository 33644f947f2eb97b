/*
 * Drives the network window through its order of actions: Prepare an up to eight-character
 * message, Send its packets, Move them until the network is empty, then Check and Receive. Buttons
 * turn on and off as each step allows. Every result is read back from the view's text fields by
 * position through row() and field(), so the constants at the top fix where each row starts. The
 * spy window is opened from the main one and inspected the same way.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import jalneren.Gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NetworkTest {

	// Where each row starts among the window's text fields, in the order they are laid out
	static final int MESSAGE = 0, CHARS = 1, ENCRYPTED = 25, PACKETS = 33, NET = 37, RECEIVED = 40,
			RECEIVED_MESSAGE = 76;

	private JFrame parent = new JFrame();
	private NetworkView view;

	@Before
	public void open() {
		Gui.edt(() -> view = new NetworkView(parent));
	}

	@After
	public void closeWindows() {
		Gui.edt(() -> {
			// The spy window exists only if Spy was pressed, so it is closed only when found.
			SpyView spy = Gui.frame(SpyView.class);
			if (spy != null) spy.dispose();
			view.close();
			parent.dispose();
		});
	}

	private List<String> row(int start, int count) {
		List<String> texts = new ArrayList<String>();
		List<JTextField> fields = Gui.all(view, JTextField.class);
		// Fields are looked up again on each call, so the texts are current.
		for (int i = start; i < start + count; i++) texts.add(fields.get(i).getText());
		return texts;
	}

	private String field(int index) {
		return row(index, 1).get(0);
	}

	private void press(String button) {
		Gui.edt(() -> Gui.click(view, button));
	}

	private void prepare(String message) {
		Gui.edt(() -> {
			Gui.all(view, JTextField.class).get(MESSAGE).setText(message);
			Gui.click(view, "Prepare");
		});
	}

	/** Moves until the network is empty and Check is enabled. */
	private void moveAll() {
		// Stops after 100 presses even if Move stays enabled; the assertion then shows whether the
		// network emptied.
		for (int i = 0; i < 100 && Gui.button(view, "Move").isEnabled(); i++) press("Move");
		assertTrue(Gui.button(view, "Check").isEnabled());
	}

	private String okLabels() {
		String labels = "";
		for (JLabel label : Gui.all(view, JLabel.class)) {
			// Any label containing OK counts, including "Not OK", in the order found, so four
			// packets give four entries.
			if (label.getText().contains("OK")) labels += label.getText() + ",";
		}
		return labels;
	}

	@Test
	public void prepareRefusesBadLengthsAndShowsOnlyTheNewMessage() {
		// Both strings are refused with the same message and Send stays off, while the
		// eight-character "Hi there" below is accepted.
		for (String bad : new String[] { "  ", "too long!" }) {
			Gui.onDialogs(Gui.press("OK"));
			prepare(bad);
			assertTrue(Gui.dialogText.contains("Message too long or too short"));
			assertFalse(Gui.button(view, "Send").isEnabled());
		}
		prepare("Hi there");
		assertEquals("[H, i,  , t, h, e, r, e]", row(CHARS, 8).toString());
		// A shorter second message must blank the three cells that "Hi there" filled.
		prepare("Zebra");
		assertEquals("[Z, e, b, r, a, , , ]", row(CHARS, 8).toString());
		assertTrue(Gui.button(view, "Send").isEnabled());
	}

	@Test
	public void sentMessageArrivesAndIsReceived() {
		prepare("Hi there");
		press("Send");
		// Right after Send, the network row matches the packets.
		assertEquals(field(PACKETS), field(NET));
		moveAll();
		press("Check");
		assertEquals("OK,OK,OK,OK,", okLabels());
		press("Receive");
		assertEquals("Hi there", field(RECEIVED_MESSAGE));
		assertEquals(row(PACKETS, 4), row(RECEIVED, 4));
	}

	@Test
	public void damagedAndDestroyedPacketsAreFixedBySendingThemAgain() {
		prepare("Zebra");
		press("Send");
		press("Damage");                        // packet 0, waiting at the sender
		assertNotEquals(field(PACKETS), field(NET));
		press("Move");
		press("Destroy");                       // packet 1, now waiting at the sender
		moveAll();
		press("Check");
		assertEquals("Not OK,Not OK,OK,OK,", okLabels());
		// Receive stays disabled while any packet checks Not OK.
		assertFalse(Gui.button(view, "Receive").isEnabled());

		// Fix It sends the bad packets again, which then need moving and checking.
		press("Fix It");
		moveAll();
		press("Check");
		assertEquals("OK,OK,OK,OK,", okLabels());
		press("Receive");
		assertEquals("Zebra", field(RECEIVED_MESSAGE));
	}

	@Test
	public void spySeesTheEncryptedValuesAndNewClearsTheMessage() {
		prepare("Spy");
		press("Send");
		press("Spy");
		SpyView spy = Gui.frame(SpyView.class);
		List<JTextField> spyFields = Gui.all(spy, JTextField.class);
		// The spy's first four fields mirror the packets, and the next eight mirror the encrypted
		// row.
		for (int i = 0; i < 4; i++) assertEquals(field(PACKETS + i), spyFields.get(i).getText());
		for (int i = 0; i < 8; i++) assertEquals(field(ENCRYPTED + i), spyFields.get(4 + i).getText());

		press("New");
		assertEquals("[, , , , , , , ]", row(CHARS, 8).toString());
		assertEquals("", field(NET));
		assertFalse(Gui.button(view, "Spy").isEnabled());
		assertFalse(Gui.button(view, "Move").isEnabled());
	}

	@Test
	public void messageArrivesIntactWithAChangedEncryptionAlgorithm() {
		prepare("Key");
		List<String> before = row(ENCRYPTED, 8);
		// Sets the algorithm in the dialog (Positive with the first slider at 7, Left with the
		// second at 3), then closes the dialog.
		Gui.onDialogs(w -> {
			List<JSlider> sliders = Gui.all(w, JSlider.class);
			Gui.click(w, "Positive");
			sliders.get(0).setValue(7);
			Gui.click(w, "Left");
			sliders.get(1).setValue(3);
			w.dispose();
		});
		press("Change Encryption Algorithm");
		prepare("Key");
		// The same message encrypts differently under the new algorithm, yet Receive still
		// recovers it.
		assertNotEquals(before, row(ENCRYPTED, 8));
		press("Send");
		moveAll();
		press("Check");
		press("Receive");
		assertEquals("Key", field(RECEIVED_MESSAGE));
	}
}
