/*
 * Drives the glossary window through its two menus and file dialogs: chapters and terms are added
 * through text prompts, definitions typed into the first text area, and results read from the two
 * lists, chapter list first. Each helper queues its dialog answers with onDialogs before pressing
 * the menu item, since the press waits for any modal dialog it opens. The tests check duplicate
 * refusal, Find, the .glo extension check of Save as, and that deletions survive Save and Open.
 */
package glossary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jalneren.Gui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GlossaryTest {

	private JFrame parent = new JFrame();
	private GlossaryView view;

	@Before
	public void open() {
		Gui.edt(() -> view = new GlossaryView(parent));
	}

	@After
	public void closeWindows() {
		Gui.edt(() -> {
			view.close();
			parent.dispose();
		});
	}

	/** Presses the menu item with this text in the menu at this place: 0 Chapter, 1 Term. */
	private void menu(String text, int place) {
		// Both menus hold items with the same text, such as Add and Delete, so place picks the
		// match in depth-first order.
		Gui.edt(() -> Gui.click(view, text, place));
	}

	private void addChapter(String title) {
		Gui.onDialogs(Gui.type(title, "OK"));
		menu("Add", 0);
	}

	private void addTerm(String term, String definition) {
		// The second handler presses OK on the further dialog that adding a term shows.
		Gui.onDialogs(Gui.type(term, "OK"), Gui.press("OK"));
		menu("Add", 1);
		// The definition is typed only after the term exists, into the first text area.
		Gui.edt(() -> definition().setText(definition));
	}

	private JTextArea definition() {
		return Gui.all(view, JTextArea.class).get(0);
	}

	private List<Object> list(int index) {
		List<Object> items = new ArrayList<Object>();
		JList<?> list = Gui.all(view, JList.class).get(index);
		// Copies the model's elements so that toString gives a text such as [bit, byte].
		for (int i = 0; i < list.getModel().getSize(); i++) items.add(list.getModel().getElementAt(i));
		return items;
	}

	private void saveAs(File file) {
		// The OK handler answers the message that follows the chooser, as with the wrong
		// extension.
		Gui.onDialogs(Gui.choose(file), Gui.press("OK"));
		menu("Save as...", 0);
	}

	private void openFile(File file) {
		Gui.onDialogs(Gui.choose(file));
		menu("Open...", 0);
	}

	@Test
	public void chaptersAndTermsAreAddedOnceAndFound() {
		addChapter("Hardware");
		addTerm("bit", "a binary digit");
		addTerm("byte", "eight bits");
		assertEquals("[bit, byte]", list(1).toString());

		// A duplicate chapter shows the prompt and then the error message, hence two handlers.
		Gui.onDialogs(Gui.type("Hardware", "OK"), Gui.press("OK"));
		menu("Add", 0);
		assertTrue(Gui.dialogText.contains("Hardware already in glossary"));
		addChapter("Software");
		addTerm("loop", "repeats");
		Gui.onDialogs(Gui.type("loop", "OK"), Gui.press("OK"));
		menu("Add", 1);
		assertTrue(Gui.dialogText.contains("loop already in Software"));

		Gui.onDialogs(Gui.type("byte", "OK"));
		// A found term selects its chapter in the first list and shows its definition.
		menu("Find", 0);
		assertEquals("eight bits", definition().getText());
		assertEquals("Hardware", Gui.all(view, JList.class).get(0).getSelectedValue());
		Gui.onDialogs(Gui.type("word", "OK"), Gui.press("OK"));
		menu("Find", 0);
		assertTrue(Gui.dialogText.contains("word not found"));
	}

	@Test
	public void deletedTermAndChapterStayDeletedAfterSaveAndOpen() {
		File folder = Gui.folder();
		addChapter("Hardware");
		addTerm("bit", "a binary digit");
		addTerm("byte", "eight bits");
		addChapter("Software");
		addTerm("loop", "repeats");
		saveAs(new File(folder, "terms.txt"));
		// A name without .glo is refused and the title stays unchanged.
		assertTrue(Gui.dialogText.contains("File extension must be .glo"));
		assertEquals("Glossary", view.getTitle());

		File file = new File(folder, "terms.glo");
		saveAs(file);
		// A successful save puts the file name in the title.
		assertEquals("Glossary - terms.glo", view.getTitle());
		menu("New", 0);
		assertEquals("[]", list(0).toString());
		openFile(file);
		assertEquals("[Hardware, Software]", list(0).toString());
		assertEquals("[bit, byte]", list(1).toString());
		// After opening, the first term of the first chapter is shown.
		assertEquals("a binary digit", definition().getText());

		menu("Delete", 1);                  // the term bit
		assertEquals("[byte]", list(1).toString());
		// Selects the second chapter, Software, so that Delete in the Chapter menu removes it.
		Gui.edt(() -> Gui.all(view, JList.class).get(0).setSelectedIndex(1));
		menu("Delete", 0);                  // the chapter Software
		// No dialog is answered here: Save writes to the file opened last.
		menu("Save", 0);
		openFile(file);
		// Reopening the saved file shows both deletions kept.
		assertEquals("[Hardware]", list(0).toString());
		assertEquals("[byte]", list(1).toString());
		assertEquals("eight bits", definition().getText());
	}
}
