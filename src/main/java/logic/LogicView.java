/*
 * Builds the main window of the logic-circuit editor: a menu bar above a Grid that displays a
 * LogicModel. Menu clicks reach three inner listeners, which forward to private handlers. Picking
 * a tool writes a keyword into the model's currentItem field, and the Grid holds a reference to
 * that same model. New and Open replace the model and must pass it to the Grid through setModel so
 * the frame and the view keep sharing one instance. The fileSaved flag and fileObject together
 * decide whether Save writes straight to disk or first asks for a file name.
 */
package logic;

import jalneren.JalneRenFileFilter;
import jalneren.LabFrame;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

// Class for View of Logic Circuit program

public class LogicView extends LabFrame
{
    /**
     * Public so code outside this class can read it; it is changed only in gridItemSelected, from
     * the Grid menu's check box, and each change is followed by a repaint.
     */
    public boolean displayGridOn = false;

    /**
     * Set to true once the current model is tied to a file, either by an approved Save As or by a
     * successful Open, and reset to false by New.
     */
    private boolean fileSaved = false;
    /**
     * The file that Save writes to whenever fileSaved is true; it is chosen in Open or Save As,
     * and New leaves it unchanged.
     */
    private File fileObject;

    private JFileChooser chooser;

    private JMenuItem menuNew;
    private JMenuItem menuOpen;
    private JMenuItem menuSave;
    private JMenuItem menuSaveAs;
    private JMenuItem menuPrint;
    private JMenuItem menuExit;
    private JMenuItem aboutItem;
    private JCheckBoxMenuItem menuSwitch;
    private JCheckBoxMenuItem menuAndGate;
    private JCheckBoxMenuItem menuOrGate;
    private JCheckBoxMenuItem menuNotGate;
    private JCheckBoxMenuItem menu3AndGate;
    private JCheckBoxMenuItem menu3OrGate;
    private JCheckBoxMenuItem menuConnectGates;
    private JCheckBoxMenuItem menuSetSwitch;
    private JCheckBoxMenuItem menuDelete;
    private JCheckBoxMenuItem menuDisplayGrid;

    /**
     * Holds the nine tool check boxes: indices 0 to 5 come from the Gates menu and 6 to 8 from the
     * Changes menu. It is used to attach one listener in a loop and to keep a single box checked;
     * the Grid "On" box is not in it, so toggling the grid never clears the tool.
     */
    private JCheckBoxMenuItem[] checkBoxArray;

    private Grid grid;

    /**
     * Passed to the Grid as its size and also used to size the frame.
     */
    public static final int ROWS = 12;
    public static final int COLUMNS = 12;

    /**
     * Replaced by New and Open; each replacement is handed to the grid right away.
     */
    private LogicModel mainCircuit;

    public LogicView(JFrame frame)
    {
        super(frame, "Logic Circuit");

        setResizable(false);

        // Set up FileChooser
        chooser = new JFileChooser();
        // A relative path, so it resolves against the process's working directory.
        chooser.setCurrentDirectory(new File("Examples"));
        // Only filters what the dialog shows; Save As writes to the selected name as typed,
        // without adding the extension.
        chooser.setFileFilter(new JalneRenFileFilter(".cir", "Logic circuits (*.cir)"));

        // The length must equal the nine slots filled below, because the listener loop walks the
        // whole array and a null slot would throw a NullPointerException.
        checkBoxArray = new JCheckBoxMenuItem[9];

        // Create the File menu options
        JMenu fileMenu = new JMenu("File");
        fileMenu.setMnemonic('F');
        aboutItem = new JMenuItem("About...", 'A');
        fileMenu.add(aboutItem);
        fileMenu.addSeparator();
        menuNew = new JMenuItem("New", 'N');
        fileMenu.add(menuNew);
        menuOpen = new JMenuItem("Open...", 'O');
        fileMenu.add(menuOpen);
        menuSave = new JMenuItem("Save", 'S');
        fileMenu.add(menuSave);
        menuSaveAs = new JMenuItem("Save As...");
        fileMenu.add(menuSaveAs);
        fileMenu.addSeparator();
        menuPrint = new JMenuItem("Print", 'P');
        fileMenu.add(menuPrint);
        fileMenu.addSeparator();
        menuExit = new JMenuItem("Quit", 'Q');
        fileMenu.add(menuExit);

        // Create the Gates menu options
        JMenu gatesMenu = new JMenu("Gates");
        gatesMenu.setMnemonic('G');
        // Gate items carry only a 50 by 50 drawn icon and no text label.
        menuSwitch = new JCheckBoxMenuItem(new SwitchIcon(50,50));
        checkBoxArray[0] = menuSwitch;
        gatesMenu.add(menuSwitch);
        gatesMenu.addSeparator();
        menuAndGate = new JCheckBoxMenuItem(new AndGateIcon(50, 50));
        checkBoxArray[1] = menuAndGate;
        gatesMenu.add(menuAndGate);
        menu3AndGate = new JCheckBoxMenuItem(new ThreeAndGateIcon(50, 50));
        checkBoxArray[2] = menu3AndGate;
        gatesMenu.add(menu3AndGate);
        gatesMenu.addSeparator();
        menuNotGate = new JCheckBoxMenuItem(new NotGateIcon(50, 50));
        checkBoxArray[3] = menuNotGate;
        gatesMenu.add(menuNotGate);
        gatesMenu.addSeparator();
        menuOrGate = new JCheckBoxMenuItem(new OrGateIcon(50, 50));
        checkBoxArray[4] = menuOrGate;
        gatesMenu.add(menuOrGate);
        menu3OrGate = new JCheckBoxMenuItem(new ThreeOrGateIcon(50, 50));
        checkBoxArray[5] = menu3OrGate;
        gatesMenu.add(menu3OrGate);

        // Create the Changes Menu options
        JMenu changesMenu = new JMenu("Changes");
        changesMenu.setMnemonic('C');
        menuConnectGates = new JCheckBoxMenuItem("Connect Gates");
        checkBoxArray[6] = menuConnectGates;
        changesMenu.add(menuConnectGates);
        menuSetSwitch = new JCheckBoxMenuItem("Set Switch");
        checkBoxArray[7] = menuSetSwitch;
        changesMenu.add(menuSetSwitch);
        menuDelete = new JCheckBoxMenuItem("Delete");
        checkBoxArray[8] = menuDelete;
        changesMenu.add(menuDelete);

        // Create the Grid Menu options
        JMenu gridMenu = new JMenu("Grid");
        menuDisplayGrid = new JCheckBoxMenuItem("On");
        gridMenu.add(menuDisplayGrid);

        /*********************
         * Event Handling *
         *******************/
        FileMenuListener fileMenuListener = new FileMenuListener();
        aboutItem.addActionListener(fileMenuListener);
        menuOpen.addActionListener(fileMenuListener);
        menuExit.addActionListener(fileMenuListener);
        menuNew.addActionListener(fileMenuListener);
        menuSave.addActionListener(fileMenuListener);
        menuSaveAs.addActionListener(fileMenuListener);
        menuPrint.addActionListener(fileMenuListener);

        OtherMenuListener otherMenuListener = new OtherMenuListener();
        for(int i = 0; i < checkBoxArray.length; i++)
            checkBoxArray[i].addActionListener(otherMenuListener);

        GridMenuListener gridMenuListener = new GridMenuListener();
        menuDisplayGrid.addActionListener(gridMenuListener);

        // Put together the menu bar
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        menuBar.add(gatesMenu);
        menuBar.add(changesMenu);
        menuBar.add(gridMenu);
        setJMenuBar(menuBar);

        // Size the Frame by the size of the grid and the grid cell size
        setSize(COLUMNS * GridCell.CELL_WIDTH + 7, ROWS * GridCell.CELL_HEIGHT + 50);

        // Create the grid to be displayed
        mainCircuit = new LogicModel();
        // The Grid gets both this frame and the model it should display.
        grid = new Grid(this, mainCircuit, COLUMNS, ROWS);
        getContentPane().add(grid, BorderLayout.CENTER);

        // Shown only after the menus and the grid have been added.
        setVisible(true);
    }

    // Event Handling for File Menu Items
    private class FileMenuListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // The cast holds because this listener is added only to plain menu items.
            fileItemSelected((JMenuItem) e.getSource());
        }
    }

    // Action Listener for when File menu items are selected
    private void fileItemSelected(JMenuItem menuItem)
    {
        // Items are matched by reference, so only the fields built in the constructor are
        // recognised.
        if(menuItem == menuOpen)
            openFile();
        else if(menuItem == menuExit)
            exitApp();
        else if(menuItem == menuNew)
            newFile();
        else if(menuItem == menuSave)
            saveFile();
        else if(menuItem == menuSaveAs)
            saveFileAs();
        else if(menuItem == menuPrint)
            printGrid();
        else if(menuItem == aboutItem)
            showAbout();
    }

    // Event Handling for Display Grid Menu Item
    private class GridMenuListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            gridItemSelected();
        }
    }

    // Action Listener for when the Display Grid item is selected
    private void gridItemSelected()
    {
        // When the action fires, getState already reflects the box's new checked state.
        displayGridOn = menuDisplayGrid.getState();
        repaint();
    }

    // Event Handling for menus with CheckBoxes
    private class OtherMenuListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // The cast holds because this listener is added only to the nine check boxes in
            // checkBoxArray.
            otherItemSelected((JCheckBoxMenuItem) e.getSource());
        }
    }

    // Handles action events when check box menu items are selected
    private void otherItemSelected(JCheckBoxMenuItem menuItem)
    {
        // User has selected different items to work with
        if(menuItem == menuSwitch)
            mainCircuit.currentItem = "SWITCH";
        else if(menuItem == menuAndGate)
            mainCircuit.currentItem = "AND";
        else if(menuItem == menuOrGate)
            mainCircuit.currentItem = "OR";
        else if(menuItem == menuNotGate)
            mainCircuit.currentItem = "NOT";
        else if(menuItem == menu3AndGate)
            mainCircuit.currentItem = "3AND";
        else if(menuItem == menu3OrGate)
            mainCircuit.currentItem = "3OR";
        else if(menuItem == menuConnectGates)
            mainCircuit.currentItem = "CONNECT";
        else if(menuItem == menuSetSwitch)
            mainCircuit.currentItem = "SETSWITCH";
        else if(menuItem == menuDelete)
            mainCircuit.currentItem = "DELETE";

        // Picking any tool other than Connect Gates clears the grid's connect state, so it does
        // not carry over into the next tool.
        if(!mainCircuit.currentItem.equals("CONNECT"))
        {
            grid.resetConnect();
        }
        // Swing unchecks a checked box when it is clicked again; updateMenuStates checks it again,
        // so the chosen tool stays ticked.
        updateMenuStates(menuItem);
    }

    // Prints the Grid
    protected void printGrid()
    {
        PrinterJob job = PrinterJob.getPrinterJob();
        // Starts from the printer's default page and switches it to landscape before the grid is
        // set as the Printable.
        PageFormat pf = job.defaultPage();
        pf.setOrientation(PageFormat.LANDSCAPE);
        job.setPrintable(grid, pf);

        // printDialog returns false when the user cancels, and then nothing is printed.
        if (job.printDialog())
        {
            try
            {
                job.print();
            }
            catch (PrinterException e)
            {
                // Print failures are reported in a dialog instead of being thrown.
                JOptionPane.showMessageDialog(this, e);
            }
        }
    }

    // Handles saving files to secondary storage
    private void saveFileAs()
    {
        // Save the file as a new file
        try
        {
            // Cancelling the dialog returns with no change to the title, the flag or the file.
            if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
                return;

            fileObject = chooser.getSelectedFile();
            // The flag and title are set before writing.
            fileSaved = true;
            setTitle("Logic Circuit - " + fileObject.getName());

            // Write the file
            FileOutputStream fileOut = new FileOutputStream(fileObject);
            ObjectOutputStream out = new ObjectOutputStream(fileOut);
            // The whole model graph is written in one writeObject call, so LogicModel and
            // everything it refers to must be Serializable.
            out.writeObject(mainCircuit);
            fileOut.flush();
            fileOut.close();
        }
        catch(IOException ex)
        {
            JOptionPane.showMessageDialog(this,
                    "Error in saving file" + ex.toString(),
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    // Handles saving to previously selected secondary storage file
    private void saveFile()
    {
        // The first Save on an unsaved circuit goes through Save As to get a file name.
        if(!fileSaved)
            saveFileAs();
        else
        {
            try
            {
                // Write the file
                FileOutputStream fileOut = new FileOutputStream(fileObject);
                // Writing through a new FileOutputStream replaces the file's previous contents.
                ObjectOutputStream out = new ObjectOutputStream(fileOut);
                out.writeObject(mainCircuit);
                fileOut.flush();
                fileOut.close();
            }
            catch(IOException ex)
            {
                JOptionPane.showMessageDialog(this,
                        "Error in saving file" + ex.toString(),
                        "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    // Exits the program
    private void exitApp()
    {
        // Closing is delegated to LabFrame's close.
        close();
    }

    // Opens a file from secondary storage to the grid
    private void openFile()
    {
        try
        {
            // Open the file
            if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
                return;
            fileObject = chooser.getSelectedFile();
            setTitle("Logic Circuit - " + fileObject.getName());

            // Read the file
            FileInputStream fileIn = new FileInputStream(fileObject);
            ObjectInputStream in = new ObjectInputStream(fileIn);
            // The broad catch below also covers ClassNotFoundException and ClassCastException from
            // a file that is not a serialized LogicModel.
            mainCircuit = (LogicModel) in.readObject();

            // Sets the tool to a keyword that matches none of the tool names set in
            // otherItemSelected, so no tool is active in the loaded model; the menu check boxes
            // keep their state.
            mainCircuit.currentItem = "NULL";

            // Display the array on the screen
            grid.setModel(mainCircuit);
            repaint();
            fileIn.close();
            // Set only after the read has succeeded, so a failed open leaves the flag as it was.
            fileSaved = true;
        }
        catch(Exception ex)
        {
            JOptionPane.showMessageDialog(this,
                    "Error in file input" + ex.toString(),
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    // Creates a new file
    private void newFile()
    {
        // fileObject is kept, but with fileSaved false the next Save asks for a name again.
        mainCircuit = new LogicModel();
        grid.setModel(mainCircuit);
        fileSaved = false;
        setTitle("Logic Circuit");
        repaint();
    }

    // Handles updating the menu
    private void updateMenuStates(JCheckBoxMenuItem item)
    {
        // Compares by reference to uncheck every tool except the one just picked.
        for(int i = 0; i < checkBoxArray.length; i++)
        {
            if(checkBoxArray[i] != item)
                checkBoxArray[i].setState(false);
        }
        // Checks the picked item as well, even when the click had just unchecked it.
        item.setState(true);
    }
}
