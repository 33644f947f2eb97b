/*
 * Shows a window that intercepts the sender's packets and decodes each one. The constructor stores
 * the packet strings, and initSpyPanel then builds a labelled grid of read-only fields and fills
 * it in a single pass. Each packet's payload is split into two halves, and each half is parsed as
 * binary. Every decoded value appears as a binary string, its decimal value and the character with
 * that code. Nothing is updated after construction.
 */
package network;

import jalneren.LabFrame;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
Lets a thief observe the packets sent by the sender
and decode them into binary, ASCII and characters. */

public class SpyView extends JFrame{
	public static int MAX_CHARS = 8;
	/**
	 * Each packet decodes to two characters, so 8 / 2 = 4 packets fill the 8 character columns at
	 * indexes i*2 and i*2+1. The fields are static and not final, so changing MAX_CHARS later does
	 * not recompute this value.
	 */
	public static int MAX_PACKETS = MAX_CHARS/2;
	public static int CHAR_GAP = 64;
	public static int BINARY_GAP = 32;
	public static int PACKET_GAP = 8;
	private JTextField[] spyChar,spyASCII,spyBinary,spyEncrypted,spyPacket;
	private JPanel spyPanel;
	private String[] senderPacket;

	/**
	 * senderPacket needs at least MAX_PACKETS entries. Each entry needs a 3-char header, a 2-char
	 * trailer and a payload of at least 2 binary digits, or decoding throws.
	 */
	public SpyView(String[] senderPacket){
		super();
		setTitle("Thief");
		this.senderPacket = senderPacket;
		// initSpyPanel reads senderPacket, so the field must be assigned before this call.
		initSpyPanel();
		Container c = getContentPane();
		c.setBackground(LabFrame.dialogBackground);
		c.add(spyPanel,BorderLayout.CENTER);
		setSize(800,150);
		setVisible(true);
	}

	private void initSpyPanel(){
		spyPanel = new JPanel(new BorderLayout());
		spyPanel.setBackground(LabFrame.dialogBackground);

		// These five labels line up row by row with the five rows of spyDisplayPanel.
		JPanel spyLabelPanel = new JPanel(new GridLayout(5,1));
		spyLabelPanel.setBackground(LabFrame.dialogBackground);
		spyLabelPanel.add(new JLabel("Thief"));
		spyLabelPanel.add(new JLabel("Packets"));
		spyLabelPanel.add(new JLabel("Binary"));
		spyLabelPanel.add(new JLabel("ASCII"));
		spyLabelPanel.add(new JLabel("Character"));
		spyPanel.add(spyLabelPanel,BorderLayout.WEST);

		JPanel spyDisplayPanel = new JPanel(new GridLayout(5,1,1,5));
		spyDisplayPanel.setBackground(LabFrame.dialogBackground);
		spyPanel.add(spyDisplayPanel,BorderLayout.CENTER);

		//**************************************************
		//these lines are for spacing
		JLabel spaceLab = new JLabel(" ");
		// The blank first row sits beside the "Thief" label, so the packet, binary, ASCII and
		// character rows align with their labels.
		spyDisplayPanel.add(spaceLab);
		//**************************************************

		JPanel packetDisplayPanel = new JPanel(new GridLayout(1,MAX_PACKETS,PACKET_GAP,1));
		packetDisplayPanel.setBackground(LabFrame.dialogBackground);
		spyPacket = new JTextField[MAX_PACKETS];
		for (int i=0; i<MAX_PACKETS; i++){
			JTextField packetDisplay = new JTextField(20);
			// The decoding loop below reads the packet back from this field rather than from
			// senderPacket.
			packetDisplay.setText(senderPacket[i]);
			packetDisplay.setHorizontalAlignment(JTextField.CENTER);
			packetDisplay.setEditable(false);

			packetDisplayPanel.add(packetDisplay);
			spyPacket[i] = packetDisplay;
		}
		spyDisplayPanel.add(packetDisplayPanel);

		JPanel binaryDisplayPanel = new JPanel(new GridLayout(1,MAX_CHARS,BINARY_GAP,1));
		binaryDisplayPanel.setBackground(LabFrame.dialogBackground);
		spyBinary = new JTextField[MAX_CHARS];
		for (int i=0; i<MAX_CHARS; i++){
			JTextField binaryDisplay = new JTextField(8);
			binaryDisplay.setHorizontalAlignment(JTextField.CENTER);
			binaryDisplay.setEditable(false);
			binaryDisplayPanel.add(binaryDisplay);
			spyBinary[i] = binaryDisplay;
		}
		spyDisplayPanel.add(binaryDisplayPanel);


		JPanel decimalDisplayPanel = new JPanel(new GridLayout(1,MAX_CHARS,CHAR_GAP,1));
		decimalDisplayPanel.setBackground(LabFrame.dialogBackground);
		spyASCII = new JTextField[MAX_CHARS];
		for (int i=0; i<MAX_CHARS; i++){
			JTextField decDisplay = new JTextField(2);
			decDisplay.setHorizontalAlignment(JTextField.CENTER);
			decDisplay.setEditable(false);
			decimalDisplayPanel.add(decDisplay);
			spyASCII[i] = decDisplay;
		}
		spyDisplayPanel.add(decimalDisplayPanel);

		JPanel characterDisplayPanel = new JPanel(new GridLayout(1,MAX_CHARS,CHAR_GAP,1));
		characterDisplayPanel.setBackground(LabFrame.dialogBackground);
		spyChar = new JTextField[MAX_CHARS];
		for (int i=0; i<MAX_CHARS; i++){
			JTextField charDisplay = new JTextField(2);
			charDisplay.setEditable(false);
			charDisplay.setHorizontalAlignment(JTextField.CENTER);
			characterDisplayPanel.add(charDisplay);
			spyChar[i] = charDisplay;
		}
		spyDisplayPanel.add(characterDisplayPanel);
		
		// Decoding runs only after every row exists, because it writes into all four field arrays.
		// For example, "abc0100000101000010xy" gives "01000001" → 65 → 'A' and "01000010" → 66 →
		// 'B'.
		for (int i=0; i<MAX_PACKETS; i++){
			String[] binarys = packetToBinarys(spyPacket[i].getText());
			String binary0 = binarys[0];
			String binary1 = binarys[1];
			spyBinary[i*2].setText(binary0);
			spyBinary[i*2+1].setText(binary1);

			// parseInt in base 2 throws NumberFormatException on an empty half or a non-binary
			// digit. Nothing catches it, so the constructor fails.
			int ascii0 = Integer.parseInt(binary0,2);
			int ascii1 = Integer.parseInt(binary1,2);

			char plain0 = (char)ascii0;
			char plain1 = (char)ascii1;

			spyASCII[i*2].setText(""+ascii0);
			spyASCII[i*2+1].setText(""+ascii1);
			spyChar[i*2].setText(""+plain0);
			spyChar[i*2+1].setText(""+plain1);
		}
	}

	//Strip the 3-char header and 2-char trailer, then split the payload in two halves.
	private String[] packetToBinarys(String packet){
		// The payload of "abc0100000101000010xy" is 16 chars and splits 8/8. With an odd length
		// such as 15, the second half gets the extra char (7/8).
		String encrypted = packet.substring(3,packet.length()-2);
		String[] binarys = new String[2];
		binarys[0] = encrypted.substring(0,encrypted.length()/2);
		binarys[1] = encrypted.substring(encrypted.length()/2);
		return binarys;
	}
}
