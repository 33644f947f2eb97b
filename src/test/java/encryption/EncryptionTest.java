/*
 * Drives the encryptor window: encrypt types into the first text field, presses Encrypt and reads
 * the second field. The tests check that encrypting a result gives back the text, that Step builds
 * the result one pair at a time, and that New Matrix changes the result while Clear empties both
 * fields.
 */
package encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import jalneren.Gui;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EncryptionTest {

	static final String MESSAGE = "Meet me at the library at 5:30, bring the notes!";

	private JFrame parent = new JFrame();
	private EncryptorView view;
	private JTextField original, encrypted;

	@Before
	public void open() {
		Gui.edt(() -> {
			view = new EncryptorView(parent);
			original = Gui.all(view, JTextField.class).get(0);
			encrypted = Gui.all(view, JTextField.class).get(1);
		});
	}

	@After
	public void closeWindows() {
		Gui.edt(() -> {
			view.close();
			parent.dispose();
		});
	}

	private String encrypt(String text) {
		Gui.edt(() -> {
			original.setText(text);
			Gui.click(view, "Encrypt");
		});
		// Read after edt has returned, so the Encrypt press has already filled the field.
		return encrypted.getText();
	}

	@Test
	public void encryptingTheResultGivesTheTextBack() {
		String secret = encrypt(MESSAGE);
		// Same length and a changed text, and a second encryption undoes the first.
		assertEquals(MESSAGE.length(), secret.length());
		assertNotEquals(MESSAGE, secret);
		assertEquals(MESSAGE, encrypt(secret));

		// A character outside the matrix is swapped with its partner, by Step too
		assertEquals("!é€a", encrypt("é!a€"));
		// The earlier Encrypt ended any run, so this Step starts anew and shows only the first
		// pair.
		Gui.edt(() -> Gui.click(view, "Step"));
		assertEquals("!é", encrypted.getText());
	}

	@Test
	public void stepEncryptsAPairAtATimeThenTheOddLastCharacter() {
		String whole = encrypt("abcde");
		Gui.edt(() -> Gui.click(view, "Step"));
		assertEquals(whole.substring(0, 2), encrypted.getText());
		assertFalse(Gui.button(view, "New Matrix").isEnabled());
		// Encrypt ends the run that Step began, so the next Step starts again from the first pair.
		encrypt("abcde");                                  // ends the run: Step starts anew
		Gui.edt(() -> Gui.click(view, "Step"));
		assertEquals(whole.substring(0, 2), encrypted.getText());
		Gui.edt(() -> Gui.click(view, "Step"));
		// For the five characters of abcde, two steps give four and a third adds the odd last one.
		Gui.edt(() -> Gui.click(view, "Step"));
		assertEquals(whole, encrypted.getText());
		Gui.edt(() -> Gui.click(view, "Step"));
		// One more Step ends the run and enables New Matrix again, which stayed disabled while
		// stepping.
		assertTrue(Gui.button(view, "New Matrix").isEnabled());
	}

	@Test
	public void newMatrixChangesTheCodeAndClearEmptiesTheFields() {
		String before = encrypt(MESSAGE);
		Gui.edt(() -> Gui.click(view, "New Matrix"));
		String after = encrypt(MESSAGE);
		assertNotEquals(before, after);
		// Encrypting twice still gives the message back under the new matrix.
		assertEquals(MESSAGE, encrypt(after));
		Gui.edt(() -> Gui.click(view, "Clear"));
		assertEquals("", original.getText());
		assertEquals("", encrypted.getText());
	}
}
