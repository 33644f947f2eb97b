package glossary;

import jalneren.JalneRenFileFilter;
import jalneren.LabFrame;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/* The view for the Glossary program.
*/

public class GlossaryView extends LabFrame implements ActionListener {

   private JLabel         chapterLabel;
   private JLabel         termLabel;
   private JLabel         definitionLabel;
   private JList          chapterList;
   private JList          termList;
   private JTextArea      definitionArea;
   // various menu items
   private JMenuBar menuBar;
   private JMenu    fileMenu;
   private JMenu    chapterMenu;
   private JMenu    termMenu;
   private JMenuItem newItem, openItem, saveItem, saveAsItem, quitItem;
   private JMenuItem addChapterItem, deleteChapterItem;
   private JMenuItem addTermItem, deleteTermItem, findTermItem;
   private JMenuItem aboutItem;
   // model for this file
   private GlossaryModel  model;
   /**
    * Null means nothing is selected. Together they name the entry that saveDefinition writes the
    * definition area into.
    */
   private String         selectedChapter, selectedTerm;
   // for the file being edited
   private String fileName; // name of file being edited
   private boolean fileSaved = false; // true if fileName and file saved
   /**
    * The file Save writes to, set by Open and Save as. It is used only while fileSaved is true.
    */
   private File file;
   private JFileChooser chooser = new JFileChooser();
   // classes that may appear in a stored glossary
   private static final ObjectInputFilter GLOSSARY_FILTER =
      ObjectInputFilter.Config.createFilter("glossary.**;java.lang.*;java.util.*;!*");

   public GlossaryView(JFrame parent) {
      super(parent, "Glossary");
      // The path is relative to the working directory.
      chooser.setCurrentDirectory(new File("Examples"));
      chooser.setFileFilter(new JalneRenFileFilter(".glo", "Glossaries (*.glo)"));

      // With both selections null, the first enableDisableMenus call in initMenus starts every
      // selection-dependent command disabled.
      selectedTerm = null; selectedChapter = null;
      // An empty name means the glossary has not been opened from or saved to a file.
      fileName = "";

      // for determining when a new list item is selected
      SelectionListener selectionListener;

      chapterLabel = new JLabel("Chapter");
      chapterLabel.setHorizontalAlignment(SwingConstants.CENTER);
      termLabel = new JLabel("Term");
      termLabel.setHorizontalAlignment(SwingConstants.CENTER);
      definitionLabel = new JLabel("Definition");
      definitionLabel.setHorizontalAlignment(SwingConstants.CENTER);
      //
      chapterList = new JList(new DefaultListModel());
      selectionListener = new SelectionListener(chapterList);
      chapterList.addListSelectionListener(selectionListener);
      //
      termList = new JList(new DefaultListModel());
      selectionListener = new SelectionListener(termList);
      termList.addListSelectionListener(selectionListener);
      //
      definitionArea = new JTextArea("", 5, 20);
      //
      Box chapterBox = Box.createVerticalBox();
      chapterBox.add(chapterLabel);
      // put the list in a scroll pane so can see more than one item
      chapterBox.add(new JScrollPane(chapterList));
      Box termBox = Box.createVerticalBox();
      termBox.add(termLabel);
      termBox.add(new JScrollPane(termList));
      Box defBox = Box.createVerticalBox();
      defBox.add(definitionLabel);
      defBox.add(new JScrollPane(definitionArea));
      // lay component out
      Box middleBox = Box.createHorizontalBox();
      middleBox.add(chapterBox); middleBox.add(termBox);
      Box box = Box.createVerticalBox();
      box.add(middleBox); box.add(defBox);
      getContentPane().add(box, BorderLayout.CENTER);
      // build menus
      initMenus();
      model = new GlossaryModel();

      this.setSize(600, 500);
      this.setVisible(true);
   }

   private void initMenus() {
      fileMenu = new JMenu("File");   fileMenu.setMnemonic('F');
      chapterMenu = new JMenu("Chapter");  chapterMenu.setMnemonic('C');
      termMenu = new JMenu("Term"); termMenu.setMnemonic('T');
      // FILE menu
      // the "About..." command
      aboutItem = new JMenuItem("About...", KeyEvent.VK_A);
      fileMenu.add(aboutItem); aboutItem.addActionListener(this);
      fileMenu.addSeparator();
      // the "New" command
      newItem = new JMenuItem("New", KeyEvent.VK_N);
      fileMenu.add(newItem);  newItem.addActionListener(this);
      // the "Open..." command
      openItem = new JMenuItem("Open...", KeyEvent.VK_O);
      fileMenu.add(openItem); openItem.addActionListener(this);
      // the "Save" command
      saveItem = new JMenuItem("Save", KeyEvent.VK_S);
      fileMenu.add(saveItem);  saveItem.addActionListener(this);
      // the "Save as..." command
      saveAsItem = new JMenuItem("Save as...");
      fileMenu.add(saveAsItem); saveAsItem.addActionListener(this);
      fileMenu.addSeparator();
      // the Quit command
      quitItem = new JMenuItem("Quit", KeyEvent.VK_Q);
      fileMenu.add(quitItem); quitItem.addActionListener(this);
      // chapter menu
      addChapterItem = new JMenuItem("Add", KeyEvent.VK_A);
      chapterMenu.add(addChapterItem); addChapterItem.addActionListener(this);
      deleteChapterItem = new JMenuItem("Delete", KeyEvent.VK_D);
      chapterMenu.add(deleteChapterItem); deleteChapterItem.addActionListener(this);
      // term menu
      addTermItem = new JMenuItem("Add", KeyEvent.VK_A);
      termMenu.add(addTermItem); addTermItem.addActionListener(this);
      deleteTermItem = new JMenuItem("Delete", KeyEvent.VK_D);
      termMenu.add(deleteTermItem); deleteTermItem.addActionListener(this);
      findTermItem = new JMenuItem("Find", KeyEvent.VK_F);
      termMenu.add(findTermItem); findTermItem.addActionListener(this);

      // set up the Menu bar
      menuBar = new JMenuBar();
      menuBar.add(fileMenu); menuBar.add(chapterMenu); menuBar.add(termMenu);
      setJMenuBar(menuBar);
      enableDisableMenus();
   }

   /**
    * Any list other than the chapter list is treated as the term list.
    */
   private void listItemSelected (JList list) {
      // see which list
      if (list == chapterList) selectChapterItem();
      else selectTermItem();
   }

   // handle any of the menu items via a call to the
   // associated routine
   public void actionPerformed(ActionEvent e) {
      // identify the source of the event and handle the event
      Object source = e.getSource();
      if (source instanceof JMenuItem){
         JMenuItem item = (JMenuItem)source;
         if (item == addChapterItem) addChapter();
         else if (item == deleteChapterItem) deleteChapter();
         else if (item == addTermItem) addTerm();
         else if (item == deleteTermItem) deleteTerm();
         else if (item == findTermItem) findTerm();
         else if (item == newItem) newFile();
         else if (item == openItem) openFile();
         else if (item == saveItem) saveFile();
         else if (item == saveAsItem) saveFileAs();
         else if (item == quitItem) this.close();
         else if (item == aboutItem) showAbout();
      }
      // Repaints after every action, including events that match no menu item.
      this.repaint();
   }

   /**
    * Each list gets its own instance, which remembers its list so listItemSelected can tell the
    * two lists apart.
    */
   private class SelectionListener implements ListSelectionListener {
      private JList myList;
      private SelectionListener (JList list) { myList = list; }
      public void valueChanged(ListSelectionEvent e) {
         listItemSelected(myList);
      }
   }

private void selectChapterItem() {
  // do nothing if there are no items in list
  if (((DefaultListModel)chapterList.getModel()).isEmpty()) return;
  // get current chapter name
  saveDefinition();  // Save current definition
  selectedChapter = (String) chapterList.getSelectedValue();
  // The selection can be null, for example after the selected item has been removed.
  if (selectedChapter == null) return;  // Do nothing if empty
  ((DefaultListModel)termList.getModel()).removeAllElements();
  selectedTerm = null;
  definitionArea.setText("");
  // get and display terms in that chapter
  List terms = model.getTerms(selectedChapter);
  // if there are some terms, display them
  if (terms.size() > 0) {
     insertItems(termList, terms);    // Display terms
     // selectedTerm and the definition text are set before the list selection. That selection
     // calls selectTermItem, whose saveDefinition then writes the first term's own text back
     // rather than the previous term's.
     selectedTerm = ((String) terms.get(0)); // get first term
     definitionArea.setText(model.getDefinition(selectedChapter, selectedTerm));
     termList.setSelectedIndex(0);
  }
  enableDisableMenus();
}

private void selectTermItem() {
  // if list empty, do nothing
  if (((DefaultListModel)termList.getModel()).isEmpty()) return;
  saveDefinition();  //  Save current definition
  // get term that was selected
  selectedTerm = (String)termList.getSelectedValue();
  if (selectedTerm == null) return;
  // display it
  definitionArea.setText(model.getDefinition(selectedChapter, selectedTerm));
  enableDisableMenus();  // make sure menu items enabled
}

/**
 * Appends to whatever the list already holds, so callers clear the list first when replacing its
 * contents.
 */
private void insertItems(JList list, List<String> items) {
   DefaultListModel theList = (DefaultListModel)list.getModel();
   for (String item : items) theList.addElement(item);
}

/**
 * Delete chapter and Add term need a selected chapter, and Delete term needs a selected term.
 * addTerm and deleteTerm rely on this to receive non-null selections.
 */
private void enableDisableMenus() {
   if (selectedChapter == null) {
      deleteChapterItem.setEnabled(false);
      addTermItem.setEnabled(false);
   }
   else {
      deleteChapterItem.setEnabled(true);
      addTermItem.setEnabled(true);
   }

   if (selectedTerm == null) deleteTermItem.setEnabled(false);
   else deleteTermItem.setEnabled(true);
}

private void saveDefinition() {
   if ((selectedChapter != null) && (selectedTerm != null))
      model.modifyDefinition(selectedChapter, selectedTerm, definitionArea.getText());
}

private void findTerm() {
// input: term to find
  String term = JOptionPane.showInputDialog(this, "Enter term to find");
  if (term == null) return;  // Do nothing if term not entered
  // get the chapter if term is found
  String chapter = model.findTerm(term);
  if (chapter != null) {  // If term found
  saveDefinition();  // Save current definition
  // show info on term
  ((DefaultListModel)termList.getModel()).removeAllElements();
  List terms = model.getTerms(chapter);
  insertItems(termList, terms);
  definitionArea.setText(model.getDefinition(chapter, term));
  // Highlight new chapter and term
  selectedChapter = chapter; selectedTerm = term;
  chapterList.setSelectedValue(chapter, true);
  termList.setSelectedValue(term, true);
  enableDisableMenus();  // Enable menu items
  }
  else JOptionPane.showMessageDialog(this, term + " not found");
}

private void addChapter() {
// input: title of new chapter
String title;
String error;

  title = JOptionPane.showInputDialog(this, "Enter the chapter title");
  if (title == null) return;  // Do nothing if title not entered
  error = model.addChapter(title);
  if (error != null) {// If title not added
  JOptionPane.showMessageDialog(this, error); }
  else { // If title added
    saveDefinition();      //  Save current definition
    selectedChapter = title;      // Highlight new chapter
    // selectedTerm is cleared before the new chapter is selected. The listener's saveDefinition
    // then stores nothing, and the previous term's text is not copied into the new chapter.
    selectedTerm = null;
    ((DefaultListModel)chapterList.getModel()).addElement(title);
    chapterList.setSelectedIndex(((DefaultListModel)chapterList.getModel()).size() - 1);
  }
}

private void addTerm() {
// input: string for term
String term;
String error;

  term = JOptionPane.showInputDialog(this, "Enter a new term");
  if (term == null) return;  // Do nothing if term not entered
  error = model.addTerm(selectedChapter, term);
  if (error != null) {  // If term not added
    JOptionPane.showMessageDialog(this, error);
  }
  else {// If term added
    saveDefinition();  //  Save current definition
    selectedTerm = term;  // Highlight new term
    ((DefaultListModel)termList.getModel()).addElement(term);
    // The area is cleared before the selection. The listener's saveDefinition then stores an empty
    // definition for the new term.
    definitionArea.setText("");
    termList.setSelectedIndex(((DefaultListModel)termList.getModel()).size() - 1);
    enableDisableMenus();
    JOptionPane.showMessageDialog(this, "Be sure to enter a definition for " + term);
  }

}
private void deleteChapter() {
// delete current chapter
String chapter = selectedChapter;

   // Both selections are cleared before removing list items. Removing items fires the selection
   // listeners, and saveDefinition must then find nothing selected instead of writing into the
   // deleted chapter.
   model.deleteChapter(selectedChapter);
   // no selection
   selectedChapter = null; selectedTerm = null;
   // remove chapter and term items
   ((DefaultListModel)chapterList.getModel()).removeElement(chapter);
   ((DefaultListModel)termList.getModel()).removeAllElements();
   definitionArea.setText("");
   enableDisableMenus();
}

private void deleteTerm() {
// delete current term
String term = selectedTerm;

  // deleteTerm is enabled only with a chapter and a term selected, so both arguments are
  // non-null.
  model.deleteTerm(selectedChapter, term);
  // selectedTerm is cleared before the item is removed. Removing it fires the selection
  // listener, and saveDefinition must then not put the deleted term back.
  selectedTerm = null;
  ((DefaultListModel)termList.getModel()).removeElement(term);
  definitionArea.setText("");
  enableDisableMenus();
}

// The routines below deal with file operations
private void newFile() {
   // Replaces the model instead of clearing it. The old glossary is dropped without being saved.
   model = new GlossaryModel();
   selectedChapter = null; selectedTerm = null;
   fileName = "";
   setTitle("Glossary");
   fileSaved = false;
   ((DefaultListModel)chapterList.getModel()).removeAllElements();
   ((DefaultListModel)termList.getModel()).removeAllElements();
   definitionArea.setText("");
   enableDisableMenus();
}

private void openFile() {

   try {
   // get the file
   if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
   file = chooser.getSelectedFile();
   // set up for an input stream
   FileInputStream fileStream = new FileInputStream(file);
   ObjectInputStream objectStream = new ObjectInputStream(fileStream);
   // The filter must be set before readObject. Any class outside the glossary package and its
   // subpackages, java.lang or java.util is rejected, and the exception ends up in the error
   // dialog below.
   objectStream.setObjectInputFilter(GLOSSARY_FILTER);
   // The view is cleared only after the file opens as an object stream, so a file that cannot be
   // opened leaves the current glossary on screen. If readObject throws, the view stays empty with
   // fileSaved false.
   newFile();
   // set the file name
   fileName = file.getName();
   setTitle("Glossary - " + fileName); // needed to update the file name
   model = (GlossaryModel) objectStream.readObject();
   insertItems(chapterList, model.getChapters());
   if (chapterList.getModel().getSize() > 0) {
      // choose first chapter
      chapterList.setSelectedIndex(0);
      // Setting the index also fires the chapter listener. This call makes sure the first
      // chapter's terms and definition are loaded.
      selectChapterItem();
   }
   fileStream.close();
   fileSaved = true;
   }
   catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Error in file input" + e.toString(),
           "Error", JOptionPane.ERROR_MESSAGE);
   }
}

private void saveFile() {
// If file saved before, used its file name; otherwise,
// use Save As() to get new file name

   if (!fileSaved) { saveFileAs(); return; }
   // Copies the text being edited into the model so it is included in the written file.
   saveDefinition();
   try {
      FileOutputStream fileStream = new FileOutputStream(file);
      ObjectOutputStream outStream = new ObjectOutputStream(fileStream);
      outStream.writeObject(model);
      fileStream.close();
   }
   catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Error in file output: " + e.toString(),
           "Error", JOptionPane.ERROR_MESSAGE);
   }
}

private void saveFileAs() {
// save current file under new name

   saveDefinition();
   try {
      if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
      file = chooser.getSelectedFile();
      // The check ignores case, so "notes.GLO" is accepted. Any other name writes nothing and
      // leaves fileSaved and the title unchanged.
      if (file.getName().toLowerCase().endsWith(".glo")) {
         fileName = file.getName();
         setTitle("Glossary - " + fileName); // needed to update the file name
         // From here on, Save writes to this file without asking for a name.
         fileSaved = true;
         FileOutputStream fileStream = new FileOutputStream(file);
         ObjectOutputStream outStream = new ObjectOutputStream(fileStream);
         outStream.writeObject(model);
         fileStream.close();
      }
      else JOptionPane.showMessageDialog(this, "File extension must be .glo",
                    "Error", JOptionPane.ERROR_MESSAGE);
   }
   catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Error in file output: " + e.toString(),
           "Error", JOptionPane.ERROR_MESSAGE);
   }
}

}
