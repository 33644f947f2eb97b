package jalneren;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

/**
 * Defines a character stream with access methods
 * that handle reading and writing of error-free program lines.
 */
public class Chario{

    // Constants for control characters other than space (sp)
    public static final char EL = '\n', EF = '\032', TAB = '\011';
    
    // Source program lines are first copied out of this text area
    // and are written to sourceProgram.
    private JTextArea input;
     
    // Error messages, pretty-printed source program, etc
    // are written to this TextArea. 
    private JTextArea output;
     
    // A program is read from left to right, line by line.
    // line holds a source program line.
    private String sourceProgram, line;// source program
     
    // The total number of errors in the source program.
    public int totalErrors;
     
    // The column number of the current column in line;
    // column numbers are indexed from zero.
    private int column;
     
    // The line number of the current line in source program;
    // line numbers are indexed from zero.
    public int lineNumber;

    // File information
    private String fileName;
    private String extension;
    private JFrame view;

    // Tells whether the text is tied to a file, which allows
    // saving without prompting the user
    private boolean fileSaved = false;
    private File file;
    private JFileChooser chooser;

    // Constructor 
    public Chario (
        JTextArea input, 
                JTextArea output, 
                    JFrame view, 
                        String ext, 
                            String desc, 
                                String fileName){

        this.input = input;
        this.output = output;      
        this.view = view;
        this.fileName = fileName;
        this.extension = ext;
        chooser = new JFileChooser();
        // Set root of tree and file extension filter for chooser
        chooser.setCurrentDirectory(new File("Examples"));
        chooser.setFileFilter(new JalneRenFileFilter(ext, desc));
        // Must run after input and output are assigned, because reset reads input and clears
        // output.
        reset();
    }
     
    // resets the input stream for a new run
    public void reset(){
        // Takes a snapshot of the text, so edits made to input after this point are not read until
        // the next reset.
        sourceProgram = input.getText();
        output.setText("");
        totalErrors = 0;
        // Starting at -1 makes the first numbered line 0. An empty line forces the first getChar
        // to load a line.
        lineNumber = -1; column = 0; line = "";
    }
     

    // Writes a line of text to the output area
    public void println(String s){
        output.append(s + EL);
    }
     
    // Reports an error when an item is missing on a
    // line of the source program.
    public void putError (String message){
        totalErrors += 1;
        println ("\nERROR >> " + message);
    }

    // Prints an error report.
    public void reportErrors(){
        println ("\nFinished.");
        if (totalErrors == 0) 
           println ("No errors reported.");
        else if (totalErrors == 1) 
           println ("1 error reported.");
        else println (totalErrors + " errors reported.");
    }
     
    // CharIn - returns the character in the next column,
    // reading a new line from the source program if necessary.
    public char getChar(){
        // Each line from getLine is at least one character long (it ends in EL or is the EF mark),
        // so charAt is in range after nextLine.
        if (column >= line.length()) nextLine();
        char c = line.charAt(column);
        column += 1;
        return c;
    }
     

    // Returns the contents of the next line and echoes it,
    // numbered, to the output area unless it is the end-of-file mark
    public String nextLine(){
        column = 0; 
        line = getLine();
        // The end-of-file mark is neither numbered nor echoed. Once the source is used up, every
        // later call returns EF again.
        if (line.charAt(0) != EF) {
            lineNumber += 1;
            // line already ends with EL, so no newline is added here.
            output.append( lineNumber + " > " + line);
        }
        return line;
    }
    
    private String getLine (){
        // Returns the next line of the source program, ending with EL.
        // If there are no more characters, returns the END-OF-FILE mark.
        String lineRead;
        int k;
        // An exhausted source yields a one-character line holding EF.
        if (sourceProgram.equals(""))lineRead = "" + EF;
        else { 
            k = sourceProgram.indexOf(EL);
            // With "a\nb", the first call returns "a\n" and keeps "b". The next call returns "b\n"
            // with EL added and leaves "".
            if (k == -1) {// EL not found
                lineRead = sourceProgram + EL;
                sourceProgram = "";// Reset to an empty line.
            }
            else {  lineRead = sourceProgram.substring(0, k+1);
            sourceProgram = sourceProgram.substring(k+1);}
        }
        return lineRead;
    }
     
    // Opens a file chosen by the user
    public String openFile() {
        try 
        {
            // Cancelling returns null and leaves file, fileName and the saved state unchanged.
            int resultOfAction = chooser.showOpenDialog(view);
            if(resultOfAction != JFileChooser.APPROVE_OPTION) { 
                return(null); }
            
            // file and fileName change only once the chosen file is open.
            FileInputStream fInStr = new FileInputStream(chooser.getSelectedFile());
            file = chooser.getSelectedFile();
            fileName = file.getName();
            // readFile reports its own read errors, so they never reach the catch below. Text
            // that was read only in part is not tied to the file.
            fileSaved = readFile(fInStr);
            fInStr.close();
        } catch(IOException e) {
            JOptionPane.showMessageDialog(view, "Error in opening file"
                    + e.toString(), "Error", JOptionPane.ERROR_MESSAGE);

            return null;
        }
        return fileName;
    }
     
    // Reads the file into input
    private boolean readFile (FileInputStream fInStr) {
        try 
        {
            String s, nl="\n";
            BufferedReader rdr = 
                  new BufferedReader(new InputStreamReader(fInStr));
            input.setText("");
            // readLine strips line terminators and each line gets "\n" back, so CRLF text becomes
            // LF and the last line always ends in a newline.
            s = rdr.readLine();
            while (s != null) {
                input.append(s + nl);
                s = rdr.readLine();  
            }
        } catch(IOException e){
            JOptionPane.showMessageDialog(view, 
                    "Error in file input "+e.toString(),
                        "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
     
    // Saves the file
    public String saveFile() {
        // Text not yet tied to a file has to be named through the Save As dialog.
        if(!fileSaved) 
        {
            return(saveFileAs());
        }

        try {
            FileOutputStream fOutStr = new FileOutputStream(file);
            writeFile(fOutStr);
            fOutStr.close();
        } catch(IOException e) {

            JOptionPane.showMessageDialog(view, "Error in saving file" 
                    + e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
            return null;
        }

        return(fileName);
    }

    // Saves the file with filename
    public String saveFileAs() {
        try 
        {
            int resultOfAction = chooser.showSaveDialog(view);
            if(resultOfAction != JFileChooser.APPROVE_OPTION) { 
                return(null); }
            
            // The name is lowercased before the check, so extension has to be given in lower case
            // to match. A rejected name returns null without writing anything or changing file.
            if(!chooser.getSelectedFile().getName().toLowerCase().endsWith(extension)) 
            {
                JOptionPane.showMessageDialog(view, 
                    "File extension must be " + extension, "Error",
                        JOptionPane.ERROR_MESSAGE);

                return null;
            }

            file = chooser.getSelectedFile();
            fileName = file.getName();
            FileOutputStream fOutStr = new FileOutputStream(file);
            writeFile(fOutStr);
            fOutStr.close();
            // Set only after a successful write, so later saveFile calls overwrite this file
            // without prompting.
            fileSaved = true;
        } catch(IOException e) {
            JOptionPane.showMessageDialog(view, 
                    "Error in opening file "+ e.toString(), 
                        "Error", JOptionPane.ERROR_MESSAGE);
            return null;
        }

        return(fileName);
    }

    /**
     * Unties the text from its file, so the next saveFile prompts for a name.
     */
    public void newFile() { fileSaved = false; }  

    // Writes the buffer into the file
    private void writeFile(FileOutputStream fOutStr) throws IOException {
        String documentString = input.getText();    

        // Necessary output stream establishment
        PrintWriter dataFileOutput = 
              new PrintWriter(
                new BufferedWriter(new OutputStreamWriter(fOutStr)));

        // The flush pushes the buffered text out before the caller closes fOutStr. The writer
        // itself is never closed here; a failed write is handed to the caller.
        dataFileOutput.print(documentString);
        dataFileOutput.flush();
        if (dataFileOutput.checkError())
            throw new IOException("the file could not be written");
    }
}
