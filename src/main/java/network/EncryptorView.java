/*
 * Modal dialog that shows up to MAX_CHARS characters of a message beside their encrypted form. It
 * lets the user change the offset and bit shift of the Encryptor passed in. The constructor builds
 * and fills the fields, lays out the panels and then shows the dialog; because the dialog is
 * modal, setVisible blocks until it closes. Every slider and radio-button listener writes a new
 * value into the Encryptor and then calls updateEncryptedFields, so the encrypted rows follow the
 * latest settings.
 */
package network;

import jalneren.LabFrame;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class EncryptorView extends JDialog {
	/**
	 * Sets both the number of character columns and the bit width that Encryptor pads to.
	 */
	public static int MAX_CHARS = 8;
	public static int CHAR_GAP = 64;
	/**
	 * Parallel arrays of MAX_CHARS read-only fields. Index i holds the i-th message character and
	 * its code, before and after encryption.
	 */
	private JTextField[] senderChar;
	private JTextField[] senderASCII; 
	private JTextField[] encryptedChar;
	private JTextField[] encryptedASCII;
	private JTextField offsetField;
	private JTextField binaryField;
	private JSlider offsetSlider;
	private JSlider binarySlider;
	private JRadioButton leftBinaryBtn;
	private JRadioButton rightBinaryBtn;
	private JRadioButton posOffsetBtn;
	private JRadioButton negOffsetBtn;
	/**
	 * Shared with the caller, so settings changed here remain in that object after the dialog
	 * closes.
	 */
	private Encryptor encryptor;
	private String message;
	
	public EncryptorView(JFrame frame, String msg, Encryptor encr) {
		super(frame, "Encryption", true);
		encryptor = encr;
		message = msg;
		Container cp = getContentPane();
		cp.setBackground(LabFrame.dialogBackground);
		// initFields must run before initPanels, because initPanels adds the array fields to the
		// layout.
		this.initFields(msg);
		this.initPanels(cp);
		setSize(800, 250);
		// Comes last because the modal dialog blocks here until it is closed.
		setVisible(true);
	}
	private void initFields(String msg) {
		senderChar = new JTextField[MAX_CHARS];
		senderASCII = new JTextField[MAX_CHARS];
		encryptedChar = new JTextField[MAX_CHARS];
		encryptedASCII = new JTextField[MAX_CHARS];
		for(int i=0; i<MAX_CHARS; i++) {
			// Fields are created for every column, even past the end of the message, so the grid
			// stays MAX_CHARS wide. Columns with no character stay empty.
			JTextField tmp = new JTextField(3);
			tmp.setHorizontalAlignment(JTextField.CENTER);
			tmp.setEditable(false);
			senderChar[i] = tmp;
			tmp = new JTextField(3);
			tmp.setHorizontalAlignment(JTextField.CENTER);
			tmp.setEditable(false);
			senderASCII[i] = tmp;
			tmp = new JTextField(3);
			tmp.setHorizontalAlignment(JTextField.CENTER);
			tmp.setEditable(false);
			encryptedASCII[i] = tmp;
			tmp = new JTextField(3);
			tmp.setHorizontalAlignment(JTextField.CENTER);
			tmp.setEditable(false);
			encryptedChar[i] = tmp;
			if(i<msg.length()) {
				char c = msg.charAt(i);
				// Passes the character's code in as binary and parses the 8-bit result. For
				// example, 'A' with offset -1 and shift 0 gives 64, shown as '@'.
				int eC = Integer.parseInt(
						encryptor.encrypt(Integer.toBinaryString(c)), 2);
				senderChar[i].setText(c + "");
				senderASCII[i].setText((int)c+ "");
				encryptedChar[i].setText((char)eC +"");
				encryptedASCII[i].setText(eC+"");
			}
		}
	}
	private void initPanels(Container cp) {
	    cp.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 2));
		JPanel enterPanel = new JPanel(new BorderLayout(5, 1));
		JPanel receivePanel = new JPanel(new BorderLayout(5, 1));
		enterPanel.setBackground(LabFrame.dialogBackground);
		receivePanel.setBackground(LabFrame.dialogBackground);
		// GridLayout fills row by row. The three loops below must therefore add the blank row,
		// then characters, then codes, MAX_CHARS per row.
		JPanel charField1 = new JPanel(new GridLayout(3, MAX_CHARS, 1, 5));
		JPanel charField2 = new JPanel(new GridLayout(3, MAX_CHARS, 1, 5));
		charField1.setBackground(LabFrame.dialogBackground);
		charField2.setBackground(LabFrame.dialogBackground);
		for(int i=0; i<MAX_CHARS; i++) {
			charField1.add(new JLabel(" "));
			charField2.add(new JLabel(" "));
		}
		for(int i=0; i<MAX_CHARS; i++) {
			charField1.add(senderChar[i]);
			charField2.add(encryptedChar[i]);
		}
		for(int i=0; i<MAX_CHARS; i++) {
			charField1.add(senderASCII[i]);
			charField2.add(encryptedASCII[i]);
		}
		// The three labels line up with the blank, character and code rows of the grid beside
		// them.
		JPanel cPanel1 = new JPanel(new GridLayout(3,1));
		cPanel1.setBackground(LabFrame.dialogBackground);
		cPanel1.add(new JLabel("Original"));
		cPanel1.add(new JLabel("Character"));
		cPanel1.add(new JLabel("ASCII"));
		JPanel cPanel2 = new JPanel(new GridLayout(3,1));
		cPanel2.setBackground(LabFrame.dialogBackground);
		cPanel2.add(new JLabel("Encrypted"));
		cPanel2.add(new JLabel("Character"));
		cPanel2.add(new JLabel("ASCII"));
		enterPanel.add(cPanel1, BorderLayout.WEST);
		enterPanel.add(charField1, BorderLayout.CENTER);
		receivePanel.add(cPanel2, BorderLayout.WEST);
		receivePanel.add(charField2, BorderLayout.CENTER);
		cp.add(enterPanel);
		cp.add(receivePanel);
		JPanel offsetPanel = new JPanel(new GridLayout(5,1));
		offsetPanel.setBackground(LabFrame.dialogBackground);
		JLabel offsetLabel = new JLabel("ASCII Offset");
		offsetLabel.setBackground(LabFrame.dialogBackground);
		// The slider holds the offset's magnitude, 0 to 30, and the Positive/Negative buttons
		// supply the sign.
		offsetSlider = createJSlider(0, 30, 1);
		offsetSlider.addChangeListener(new OffsetSliderListener());
		offsetField = new JTextField(3);
		offsetField.setHorizontalAlignment(JTextField.CENTER);
		offsetField.setEditable(false);
		int offset = encryptor.getOffset();
		offsetField.setText(offset + "");
		negOffsetBtn = new JRadioButton("Negative");
		posOffsetBtn = new JRadioButton("Positive");
		negOffsetBtn.setBackground(LabFrame.dialogBackground);
		posOffsetBtn.setBackground(LabFrame.dialogBackground);
		// A stored offset of zero selects Positive.
		if(offset<0)
			negOffsetBtn.setSelected(true);
		else
			posOffsetBtn.setSelected(true);
		negOffsetBtn.addActionListener(new NegListener());
		posOffsetBtn.addActionListener(new PosListener());
		// The change listener is already attached, so if this moves the slider it fires and writes
		// the offset back. The sign buttons are selected above, so the stored sign is kept.
		offsetSlider.setValue(Math.abs(offset));
		ButtonGroup offsetGroup = new ButtonGroup();
		offsetGroup.add(posOffsetBtn);
		offsetGroup.add(negOffsetBtn);
		offsetPanel.add(offsetLabel);
		offsetPanel.add(posOffsetBtn);
		offsetPanel.add(negOffsetBtn);
		offsetPanel.add(offsetField);
		offsetPanel.add(offsetSlider);
		cp.add(offsetPanel);
		JPanel binPanel = new JPanel(new GridLayout(5,1));
		binPanel.setBackground(LabFrame.dialogBackground);
		JLabel binLabel = new JLabel("Bit Shift");
		binLabel.setBackground(LabFrame.dialogBackground);
		// The slider holds the bit-shift magnitude, 0 to 7, and the Left/Right buttons supply the
		// direction.
		binarySlider = createJSlider(0, 7, 1);
		binarySlider.addChangeListener(new BinarySliderListener());
		binaryField = new JTextField(3);
		binaryField.setHorizontalAlignment(JTextField.CENTER);
		binaryField.setEditable(false);
		int shift = encryptor.getBitShift();
		leftBinaryBtn = new JRadioButton("Left");
		rightBinaryBtn = new JRadioButton("Right");
		leftBinaryBtn.setBackground(LabFrame.dialogBackground);
		rightBinaryBtn.setBackground(LabFrame.dialogBackground);
		// Encryptor treats a negative shift as a left rotation, so a negative stored shift selects
		// Left and only its magnitude is shown.
		if(shift<0) {
			leftBinaryBtn.setSelected(true);
			shift = -shift;
		}
		else
			rightBinaryBtn.setSelected(true);
		leftBinaryBtn.addActionListener(new LeftListener());
		rightBinaryBtn.addActionListener(new RightListener());
		binaryField.setText(shift +"");
		// As with the offset slider, the listener is attached first, so a change here fires it and
		// stores the signed shift again.
		binarySlider.setValue(shift);
		ButtonGroup binaryGroup = new ButtonGroup();
		binaryGroup.add(leftBinaryBtn);
		binaryGroup.add(rightBinaryBtn);
		binPanel.add(binLabel);
		binPanel.add(leftBinaryBtn);
		binPanel.add(rightBinaryBtn);
		binPanel.add(binaryField);
		binPanel.add(binarySlider);
		cp.add(binPanel);
	}
	private JSlider createJSlider(int min, int max, int def) {
		JSlider slider = new JSlider(JSlider.HORIZONTAL, min, max, def);
		slider.setBackground(LabFrame.dialogBackground);
		slider.setPaintTicks(true);
		slider.setPaintTrack(true);
		// Tick spacing equals def, which is 1 for both sliders, so every value gets a tick.
		slider.setMajorTickSpacing(def);
		return slider;
	}
	private class OffsetSliderListener implements ChangeListener {
		public void stateChanged(ChangeEvent ce) {
			JSlider j = (JSlider) ce.getSource();
			int value = j.getValue();
			// For example, slider value 5 with Negative selected sets the offset to -5, and the
			// field shows -5.
			if(negOffsetBtn.isSelected())
				value *= -1;
			offsetField.setText(value + "");
			encryptor.setOffset(value);
			updateEncryptedFields();
		}
	}
	private class BinarySliderListener implements ChangeListener {
		public void stateChanged(ChangeEvent ce) {
			JSlider j = (JSlider) ce.getSource();
			int value = j.getValue();
			// Unlike the offset field, this field shows only the magnitude; the sign reaches the
			// Encryptor alone.
			binaryField.setText(value+"");
			if(leftBinaryBtn.isSelected())
				value *= -1;
			encryptor.setBitShift(value);
			updateEncryptedFields();
		}
	}
	private class PosListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			// Reads back the signed offset shown in the field and makes it non-negative, so -5
			// becomes 5.
			int value = Integer.parseInt(offsetField.getText());
			if(value<0)
				value *= -1;
			offsetField.setText(value + "");
			encryptor.setOffset(value);
			updateEncryptedFields();
		}
	}
	private class NegListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			// Makes the shown offset non-positive, so 5 becomes -5 and 0 stays 0.
			int value = Integer.parseInt(offsetField.getText());
			if(value>0)
				value *= -1;
			offsetField.setText(value + "");
			encryptor.setOffset(value);
			updateEncryptedFields();
		}
	}
	private class LeftListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			// binaryField always holds the magnitude, so negating it gives a left rotation.
			int value = Integer.parseInt(binaryField.getText());
			value *= -1;
			encryptor.setBitShift(value);
			updateEncryptedFields();
		}
	}
	private class RightListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			int value = Integer.parseInt(binaryField.getText());
			encryptor.setBitShift(value);
			updateEncryptedFields();
		}
	}
	private void updateEncryptedFields() {
		// only the first MAX_CHARS characters have fields
		for(int i=0; i<message.length() && i<MAX_CHARS; i++) {
			char c = message.charAt(i);
			// Each update re-encrypts the original message, so new settings are never applied on
			// top of earlier results.
			int eC = Integer.parseInt(
					encryptor.encrypt(Integer.toBinaryString(c)), 2);
			// The parsed value comes from an 8-bit string, so it always lies between 0 and 255.
			encryptedChar[i].setText((char)eC +"");
			encryptedASCII[i].setText(eC+"");
		}
	}
}
