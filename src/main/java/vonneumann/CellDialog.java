/*
 * Shows one 16-bit word in a modal editor as sixteen one-character fields and passes the result
 * back to the VonNeumannView that opened it, together with the command string it was given. OK
 * sends the joined bits only if every field holds a single 0 or 1; otherwise the dialog stays open
 * and shows an error. Cancel sends null. The frame passed in must be a VonNeumannView, or the cast
 * in the constructor throws.
 */
package vonneumann;

import jalneren.LabButton;
import jalneren.LabFrame;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CellDialog extends JDialog
implements ActionListener {
	/**
	 * contents must be at least this long, or the substring calls in the constructor throw.
	 */
	private static int MAX_BITS = 16;

	private JButton okButton;
	private JButton cancelButton;
	private JTextField[] cells;

	private VonNeumannView caller;
	private String command;

	/**
	 * Because the dialog is modal, the setVisible(true) call at the end blocks until the dialog is
	 * disposed. So the caller's callback runs before this constructor returns.
	 */
	public CellDialog(JFrame frame, String contents, String command) {
		super(frame, "Cell Editor", true);
		this.caller = (VonNeumannView)frame;
		this.command = command;

		Container c = getContentPane();
		c.setBackground(LabFrame.dialogBackground);

		JLabel label = new JLabel(this.command + " the bits in the cells", JLabel.CENTER);
		label.setForeground(Color.black);
		c.add("North", label);

		JPanel cellarray = new JPanel();
		cellarray.setBackground(LabFrame.dialogBackground);
		cellarray.setLayout(new GridLayout(1, MAX_BITS));
		cells = new JTextField[MAX_BITS];
		for (int i = 0; i < MAX_BITS; i++) {
			String val = contents.substring(i, i + 1);
			JTextField cell = new JTextField(val, 1);
			cell.setHorizontalAlignment(JTextField.CENTER);
			cells[i] = cell;
			cellarray.add(cell);
		}
		c.add("Center", cellarray);

		okButton = new LabButton("OK");
		cancelButton = new LabButton("Cancel");
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(LabFrame.dialogBackground);
		buttonPanel.setLayout(new FlowLayout());
		buttonPanel.add(cancelButton);
		buttonPanel.add(okButton);
		c.add("South", buttonPanel);

		setSize(500, 120);
		setResizable(false);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == okButton) {
			if (cellsAreValid()) {
				caller.getCellsFromDialog(copyCells(), command);  // Send the bits back to the caller
				dispose();
			} 
			else {
				JOptionPane.showMessageDialog(this, "ERROR: edit bad digit", "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		else {
			// Cancel, or any other source, reports null so the caller can tell that nothing was
			// edited.
			caller.getCellsFromDialog(null, command);
			dispose();
		}
	}

	private String copyCells() {
		String contents = "";
		for (int i = 0; i < MAX_BITS; i++) {
			// Validation has already ensured each field has exactly one character, so the result
			// is exactly 16 characters.
			contents = contents + cells[i].getText();
		}
		return contents;
	}

	private boolean cellsAreValid() {
		for (int i = 0; i < MAX_BITS; i++) {
			String text = cells[i].getText();
			// Character.digit with radix 2 returns -1 for anything other than 0 or 1. For example
			// "2", "a", an empty field or "01" are all rejected.
			if ((text.length() != 1) || (Character.digit(text.charAt(0), 2) == -1)) {
				return false;
			}
		}
		return true;   
	}	
}
