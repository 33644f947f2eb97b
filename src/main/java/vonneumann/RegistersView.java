/*
 * Lays out eight read-only Courier text fields, one per register, each beside a right-aligned name
 * label, and replaces a field's whole text on each setter call. The starting text of each field is
 * a row of zeros: 12 for PC and MAR, 3 for CCR and 16 for the rest.
 */
package vonneumann;

import jalneren.LabFrame;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Shows the registers of the machine. Registers writes every change here through the setters.
 */
public class RegistersView extends JPanel {
	/**
	 * Field initializers run before the constructor body, so every field already exists when
	 * addRow adds it.
	 */
	private JTextField pc = newField("000000000000");
	private JTextField ir = newField("0000000000000000");
	private JTextField r = newField("0000000000000000");
	private JTextField ccr = newField("000");
	private JTextField mar = newField("000000000000");
	private JTextField mdr = newField("0000000000000000");
	private JTextField alu1 = newField("0000000000000000");
	private JTextField alu2 = newField("0000000000000000");

	public RegistersView() {
		// Eight rows match the eight addRow calls, and the grid fills row by row, so each label
		// lands left of its own field.
		super(new GridLayout(8, 2, 4, 4));
		setBackground(LabFrame.dialogBackground);
		addRow("PC", pc);
		addRow("IR", ir);
		addRow("R", r);
		addRow("CCR", ccr);
		addRow("MAR", mar);
		addRow("MDR", mdr);
		addRow("ALU1", alu1);
		addRow("ALU2", alu2);
	}

	private static JTextField newField(String bits) {
		// Sixteen columns set the preferred width, so every field asks for the same width whatever
		// its starting text.
		JTextField field = new JTextField(bits, 16);
		field.setEditable(false);
		field.setFont(new Font("Courier", Font.PLAIN, 12));
		return field;
	}

	private void addRow(String name, JTextField field) {
		add(new JLabel(name, JLabel.RIGHT));
		add(field);
	}

	/**
	 * The setters replace the text as given, without checking its length or that it holds only 0
	 * and 1.
	 */
	public void setpc(String bits) { pc.setText(bits); }

	public void setir(String bits) { ir.setText(bits); }

	public void setr(String bits) { r.setText(bits); }

	public void setccr(String bits) { ccr.setText(bits); }

	public void setmar(String bits) { mar.setText(bits); }

	public void setmdr(String bits) { mdr.setText(bits); }

	public void setalu1(String bits) { alu1.setText(bits); }

	public void setalu2(String bits) { alu2.setText(bits); }
}
