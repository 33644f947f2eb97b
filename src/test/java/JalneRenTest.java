/*
 * Starts the whole program with its opening dialog answered by Accept, then checks that the menu
 * frame holds 15 LabButtons. It also checks that each of the 14 labs listed opens a LabFrame while
 * disabling the menu, and that closing that window enables the menu again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import jalneren.Gui;
import jalneren.LabButton;
import jalneren.LabFrame;

import org.junit.Test;

public class JalneRenTest {

	@Test
	public void startsAfterAcceptAndEachLabButtonOpensItsWindow() {
		// Queued before main, because onDialogs leaves alone any dialog already showing when it is
		// called.
		Gui.onDialogs(Gui.press("Accept"));
		JalneRen.main(new String[0]);   // returns once Accept is pressed
		JalneRen menu = Gui.frame(JalneRen.class);
		assertNotNull(menu);
		assertEquals(15, Gui.all(menu, LabButton.class).size());

		String[] labs = { "Glossary", "Search Animator", "Sort Animator", "Data Cleanup Animator",
				"Sort Timer", "Logic Circuits", "von Neumann Machine", "Assembler", "Network Simulator",
				"Language Translation", "Turing Machine", "Discrete Event Simulator",
				"Encryption Simulator", "Neural Network" };
		for (String lab : labs) {
			Gui.edt(() -> Gui.click(menu, lab));
			// Gui.frame returns the showing LabFrame opened last, which is the one just opened.
			LabFrame window = Gui.frame(LabFrame.class);
			assertNotNull(lab, window);
			assertFalse(lab, menu.isEnabled());
			Gui.edt(window::close);
			assertTrue(lab, menu.isEnabled());
		}
		menu.dispose();
	}
}
