/*
 * Ties the text fields, buttons and grid together. Encrypt converts the whole input at once, and
 * Step converts one pair per click while the grid highlights it. New Matrix swaps in a fresh
 * random Encryptor, and Clear empties both fields. stepOn, currentPos, original and encrypted
 * carry a step run across clicks: a run starts on the first Step after any other button and ends
 * on the Step after its last character. New Matrix stays disabled during a run, so the grid can't
 * change under the highlighted cells.
 */
package encryption;

import jalneren.LabButton;
import jalneren.LabFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EncryptorView extends LabFrame {
    private Encryptor encryptor;
    /**
     * During a step run, original holds the input captured when the run started and encrypted
     * holds the output built so far.
     */
    private String original, encrypted;
    /**
     * Index in original of the next character a Step click will process.
     */
    private int currentPos;
    private boolean stepOn;

    private JLabel lbOriginal = new JLabel("        Original String");
    private JLabel lbEncrypted = new JLabel("        Encrypted String");

    private JTextField tfOriginal = new JTextField();
    private JTextField tfEncrypted = new JTextField();

    private JButton
            btEncrypt = new LabButton("Encrypt"),
            btStep = new LabButton("Step"),
            btNew = new LabButton("New Matrix"),
            btClear = new LabButton("Clear");

    private EncryptorPanel encryptorPanel;

    public EncryptorView(JFrame parent){
        super(parent, "Encryption Simulator" );
        stepOn = false;

        encryptor = new Encryptor();

        encryptorPanel = new EncryptorPanel(encryptor);

        Container content = getContentPane();

        initLabelsAndFields(content);

        initButtons(content);

        content.add(encryptorPanel, BorderLayout.CENTER);

        setSize(450, 300);
        setVisible(true);
    }

    private void initLabelsAndFields(Container content){
        tfEncrypted.setEditable(false);
        tfEncrypted.setFont(new Font("Courier", Font.PLAIN, 12));
        tfOriginal.setFont(new Font("Courier", Font.PLAIN, 12));

        // A 2 × 2 grid: the input's label and field on the first row, the read-only output on the
        // second.
        JPanel grid = new JPanel(new GridLayout(2, 2, 6, 6));
        grid.setBackground(LabFrame.dialogBackground);
        grid.add(lbOriginal);
        grid.add(tfOriginal);
        grid.add(lbEncrypted);
        grid.add(tfEncrypted);

        content.add(grid, BorderLayout.NORTH);
    }

    private void initButtons(Container content) {
        btEncrypt.setBackground(LabFrame.buttonBackground);
        btEncrypt.setForeground(LabFrame.buttonForeground);
        btStep.setBackground(LabFrame.buttonBackground);
        btStep.setForeground(LabFrame.buttonForeground);
        btNew.setBackground(LabFrame.buttonBackground);
        btNew.setForeground(LabFrame.buttonForeground);
        btClear.setBackground(LabFrame.buttonBackground);
        btClear.setForeground(LabFrame.buttonForeground);

        btEncrypt.addActionListener(new EncryptListener());
        btStep.addActionListener(new StepListener());
        btNew.addActionListener(new NewListener());
        btClear.addActionListener(new ClearListener());


        JPanel pan = new JPanel();
        pan.setBackground(Color.darkGray);
        pan.add(btEncrypt);
        pan.add(btStep);
        pan.add(btNew);
        pan.add(btClear);

        content.add(pan, BorderLayout.SOUTH);
    }

    private class EncryptListener implements ActionListener{

        public void actionPerformed(ActionEvent e) {
            original = tfOriginal.getText();
            encrypted = encryptor.encrypt(original);
            tfEncrypted.setText(encrypted);
            // Ends a step run, so the next Step starts a new one, and re-enables New Matrix that
            // stepping left disabled.
            stepOn = false;
            btNew.setEnabled(true);
            encryptorPanel.clearCells();
        }
    }

    private class StepListener implements ActionListener{

        public void actionPerformed(ActionEvent e) {
            // The input is read only here, when a run starts, so edits to the field during a run
            // are ignored until it ends.
            if(!stepOn){
                currentPos = 0;
                original = tfOriginal.getText();
                encrypted = "";
                btNew.setEnabled(false);
                stepOn = true;
            }

            // Trace for "abc": click 1 encrypts "ab" and moves currentPos to 2. Click 2 takes the
            // odd-tail branch, appends 'c' and leaves currentPos at 5. Click 3 lands here and ends
            // the run, while the field keeps the full output. An empty input ends the run on its
            // first click.
            if(currentPos >= original.length()){
                stepOn = false;
                btNew.setEnabled(true);
                encryptorPanel.clearCells();
            }
            else if(currentPos == original.length()-1 && original.length()%2 == 1){
                encrypted += original.charAt(original.length()-1);
                currentPos++;
                encryptorPanel.clearCells();
            }
            else{
                // currentPos + 2 stays within the string, because the branches above catch a
                // position at or past the end and the lone last character of an odd length.
                String pair = original.substring(currentPos, currentPos+2);
                encrypted += encryptor.encryptPair(pair);
                encryptorPanel.colorCells();
            }
            tfEncrypted.setText(encrypted);
            currentPos += 2;
        }
    }

    private class NewListener implements ActionListener{

        public void actionPerformed(ActionEvent e) {
            encryptor = new Encryptor();
            // Reuses the existing cells and only relabels them.
            encryptorPanel.setEncryptor(encryptor);
        }
    }

    private class ClearListener implements ActionListener{

        public void actionPerformed(ActionEvent e) {
            tfOriginal.setText("");
            tfEncrypted.setText("");
            stepOn = false;
            btNew.setEnabled(true);
            encryptorPanel.clearCells();
        }
    }

}
