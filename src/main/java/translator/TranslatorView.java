package translator;

import jalneren.Chario;
import jalneren.LabFrame;

import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vonneumann.AssemblerView;

// The GUI for the translator; builds a frame with two text areas.

public class TranslatorView extends LabFrame implements ActionListener {

   //// Instance variables

   // Two text areas, for source program and object code
   private JTextArea sourceArea, listingArea;

   // Menu bar
   private JMenuBar menuBar;
   private JMenu  fileMenu, compilerMenu, languageMenu;
   private JMenuItem newItem, openItem, saveItem, saveAsItem,
         compileItem, objectCodeItem, tableItem,
         executeItem, quitItem, aboutItem;
   private JCheckBoxMenuItem javaItem, cplusItem;
   /**
    * Changes with the language; file titles append " - " and the file name.
    */
   private String titlePrefix = "C++ Translator";

   // The things that do all the work.
   private Chario chario;
   private Scanner scanner;
   private Parser parser;

   // Creates a LabFrame having two text areas,
   // with the source program window on the left and the
   // object code window on the right.
   public TranslatorView(JFrame frame) {
      super(frame, "C++ Translator");

      // Set up the menus.
      initMenus();

      // Set up the text areas for source program and listing.
      initTextAreas();

      // Set up the parser and scanner.
      chario = new Chario(sourceArea, listingArea, this, 
            ".cpp", "C++ programs (*.cpp)", "");
      // Chario is built after initTextAreas because it works on both areas; scanner and parser
      // share it and are rebuilt whenever it is replaced.
      scanner = new Scanner(chario);
      parser = new CPlusParser(chario, scanner);

      // Set the frame size and make it visible.
      setSize(800, 500);
      setVisible(true);
   }

   // Adds the menus to the frame.  There are three 
   // top-level menu objects.
   private void initMenus() {
      // File menu
      fileMenu = new JMenu("File");
      fileMenu.setMnemonic('F');

      // Translator menu
      compilerMenu = new JMenu("Translator");
      compilerMenu.setMnemonic('T');

      // Language menu
      languageMenu = new JMenu("Language");
      languageMenu.setMnemonic('L');

      // Add the about item to the file menu
      aboutItem = new JMenuItem("About...", KeyEvent.VK_A);
      fileMenu.add(aboutItem);
      aboutItem.addActionListener(this);
      fileMenu.addSeparator();

      // Add items to the file menu.
      newItem = new JMenuItem("New", KeyEvent.VK_N);
      fileMenu.add(newItem);
      newItem.addActionListener(this);
      openItem = new JMenuItem("Open...", KeyEvent.VK_O);
      fileMenu.add(openItem);
      openItem.addActionListener(this);
      saveItem = new JMenuItem("Save", KeyEvent.VK_S);
      fileMenu.add(saveItem);
      saveItem.addActionListener(this);
      saveAsItem = new JMenuItem("Save as...");
      fileMenu.add(saveAsItem);
      saveAsItem.addActionListener(this);
      fileMenu.addSeparator();
      quitItem = new JMenuItem("Quit", KeyEvent.VK_Q);
      fileMenu.add(quitItem);
      quitItem.addActionListener(this);

      // Add items to the compiler menu.
      compileItem = new JMenuItem("Compile", KeyEvent.VK_C);
      compilerMenu.add(compileItem);
      compileItem.addActionListener(this);
      objectCodeItem = new JMenuItem("View Object Code");
      compilerMenu.add(objectCodeItem);
      objectCodeItem.addActionListener(this);
      // Object code, table and execute stay disabled until a compile ends with no errors.
      objectCodeItem.setEnabled(false);
      tableItem = new JMenuItem("View Symbol Table");
      compilerMenu.add(tableItem);
      tableItem.addActionListener(this);
      tableItem.setEnabled(false);
      executeItem = new JMenuItem("Execute", KeyEvent.VK_E);
      compilerMenu.add(executeItem);
      executeItem.addActionListener(this);
      executeItem.setEnabled(false);
      
      // Add items to the language menu
      cplusItem = new JCheckBoxMenuItem("C++");
      languageMenu.add(cplusItem);
      cplusItem.setState(true);
      cplusItem.addActionListener(this);
      javaItem = new JCheckBoxMenuItem("Java");
      languageMenu.add(javaItem);
      javaItem.addActionListener(this);

      // Add menus to the menu bar.
      menuBar = new JMenuBar();
      menuBar.add(fileMenu);
      menuBar.add(compilerMenu);
      menuBar.add(languageMenu);

      // Add the menu bar to the frame.
      setJMenuBar(menuBar);
   }

   // Creates the source program text windows.
   // Note that JTextArea automatically puts scrollbars on a
   // text area when necessary, if enclosed in a JScrollPane.
   private void initTextAreas() {
      sourceArea = new JTextArea("");
      listingArea = new JTextArea("");
      
      Font courier = new Font("Courier", Font.PLAIN, 12);
      sourceArea.setFont(courier);
      listingArea.setFont(courier);

      // The listing is output only.
      listingArea.setEditable(false);

      // Add the two text areas (with scrollbars) to the frame.
      Container pane = this.getContentPane();
      // One row of two columns with 2-pixel gaps: source left, listing right.
      pane.setLayout(new GridLayout(1, 2, 2, 2));
      pane.add(new JScrollPane(sourceArea));
      pane.add(new JScrollPane(listingArea));
   }

   // Actions for the menu items
   public void actionPerformed(ActionEvent event) {
	   if(event.getSource() instanceof JCheckBoxMenuItem) {
		   JCheckBoxMenuItem item = (JCheckBoxMenuItem)
		   event.getSource();
		   // A check box flips its own state before this runs. The clicked one is checked again, so
		   // the checked language stays checked; the switch happens only when the other language
		   // was checked, so the language really changes.
		   item.setState(true);
		   if(item == cplusItem && javaItem.getState()) {
			   changeToCplus();
		   }
		   else if(item == javaItem && cplusItem.getState()) {
			   changeToJava();
		   }
	   }
	   else {
		   JMenuItem item = (JMenuItem) event.getSource();
		   if (item == newItem) {
			   sourceArea.setText("");
			   // Clears the old parse results and disables menus, since nothing is compiled any
			   // more.
			   parser.reset();
			   disableMenus();
			   chario.newFile();
			   setTitle(titlePrefix);
		   } else if (item == openItem) {
			   String filename = chario.openFile();
			   if (filename != null) {
				   // A newly opened file leaves the previous compile's results stale.
				   disableMenus();
				   setTitle(titlePrefix + " - " + filename);
			   }
		   } else if (item == saveItem) {
			   String filename = chario.saveFile();
			   if (filename != null) {
				   setTitle(titlePrefix + " - " + filename);
			   }
		   } else if (item == saveAsItem) {
			   String filename = chario.saveFileAs();
			   if (filename != null) {
				   setTitle(titlePrefix + " - " + filename);
			   }
		   } else if (item == compileItem) {
			   parse();
		   } else if (item == objectCodeItem) {
			   viewObjectCode();
		   } else if (item == tableItem) {
			   viewTable();
		   } else if (item == executeItem) {
			   // After execution another compile is needed before these menus come back.
			   disableMenus();
			   execute();
		   } else if (item == quitItem) {
			   close();
		   } else if (item == aboutItem) {
			   showAbout();
		   }
	   }
   }
   
   // Changes from C++ to Java
   private void changeToJava() {
	   sourceArea.setText("");
	   // Clears and resets with the old parser and chario before they are replaced.
	   parser.reset();
	   disableMenus();
	   chario.newFile();
	   cplusItem.setState(false);
	   titlePrefix = "Java Translator";
	   setTitle(titlePrefix);
	   // A fresh Chario for .java files; scanner and parser must be rebuilt on it because they
	   // hold the old one.
	   chario = new Chario(sourceArea, listingArea, this, 
	            ".java", "Java programs (*.java)", "");
	   scanner = new Scanner(chario);
	   parser = new JavaParser(chario, scanner); 
   }
   
   // Changes back from Java to C++
   private void changeToCplus() {
	   sourceArea.setText("");
	   parser.reset();
	   disableMenus();
	   chario.newFile();
	   javaItem.setState(false);
	   titlePrefix = "C++ Translator";
	   setTitle(titlePrefix);
	   chario = new Chario(sourceArea, listingArea, this, 
	            ".cpp", "C++ programs (*.cpp)", "");
	   scanner = new Scanner(chario);
	   parser = new CPlusParser(chario, scanner); 
   }

   // Parses the source program, catching any parser error.
   // Reports all errors.
   private void parse() {
      // Disabled first, so a failed compile leaves them off.
      disableMenus();
      parser.reset();
      try {
         // Any exception just ends the parse; the errors chario collected so far are still
         // reported below.
         parser.parse();
      } catch (Exception e) {
      }
      chario.reportErrors();

      // Enable appropriate menu items.
      if (chario.totalErrors == 0) {
    	  tableItem.setEnabled(true);
      	  objectCodeItem.setEnabled(true);
      	  executeItem.setEnabled(true);
      }
   }

   // Execute the program that has been generated
   private void execute() {
	   String result = "";
	   for (String line : parser.objectCode) {
		   // Joins the object code lines, each ending in a newline, into one text for the
		   // assembler.
		   result += line + "\n";
	   }
	   setEnabled(false);
	   (new AssemblerView(this)).setCode(result);
   }
   
   // Puts the object code in the listing area.
   private void viewObjectCode() {
      chario.reset();
      for (String s : parser.objectCode) {
    	  chario.println(s);
      }
   }

   // Puts the symbol table contents in the listing area.
   private void viewTable() {
      chario.reset();
      // Shows the symbol table from the last parse.
      chario.println(parser.table.toString());
   }

   // Disable all (pertinent) menu items.
   private void disableMenus() {
	  tableItem.setEnabled(false);
      objectCodeItem.setEnabled(false);
      executeItem.setEnabled(false);
   }
   
}
