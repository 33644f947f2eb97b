package network;

import jalneren.LabButton;
import jalneren.LabFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This is a three-row frame for sender, network and receiver. The packet texts held in the
 * JTextFields, and the check button's label, carry the state between button presses.
 */
public class NetworkView extends LabFrame {

  // maximum length of handled message
  public static int MAX_CHARS = 8;
  /**
   * Each packet carries two characters, so MAX_CHARS has to be even, and the packing loop stops at
   * MAX_CHARS-1. Because the packet number has only two bits, MAX_PACKETS may be at most 4.
   */
  public static int MAX_PACKETS = MAX_CHARS / 2;

  //  gaps between fields in diffent rows
  public static int CHAR_GAP = 64;
  public static int BINARY_GAP = 32; // one half as many
  public static int PACKET_GAP = 8;

  // three panels:
  private JPanel senderPanel;         // for sender side
  private JPanel networkPanel;        // for network movement
  private JPanel receiverPanel;       // for receiver side

  private JMenuBar menuBar;
  private JMenu messageMenu;
  private JMenuItem newItem;
  private JMenuItem spyItem;
  private JMenuItem encryptItem;

  // buttons:
  private JButton prepareButton;      // to prepare a message for transimission
  private JButton sendButton;         // to send a prepared message
  private JButton checkButton;        // to check received packets with parity checking
  private JButton receiveButton;      // to attempt message recoverey (if parity OK on entire message)
  private JButton moveButton;         // to move the packet(s) across the networ one step
  private JButton damageButton;       // to damage one of the packets on the network
  private JButton destroyButton;      // to destroy one of the packets on the network

  // Arrays of JTextFields
  private JTextField senderMessageField;    // message field for sender
  private JTextField receiverMessageField;  // message field for receiver
  private JTextField[] senderChar;          // [MAX_CHARS] field for character in sent message
  private JTextField[] senderASCII;         // [MAX_CHARS]      for ASCII code in sent message
  private JTextField[] senderBinary;        // [MAX_CHARS]      for binary number in sent message
  private JTextField[] senderEncrypted;     // [MAX_CHARS]      for encrypted form in sent message
  private JTextField[] senderPacket;        // [MAX_CHARS/2]    for senders' packets

  private JTextField[] receiverChar;        // [MAX_CHARS] fields for received message
  private JTextField[] receiverASCII;       // [MAX_CHARS]
  private JTextField[] receiverBinary;      // [MAX_CHARS]
  private JTextField[] receiverDecrypted;   // [MAX_CHARS]
  private JTextField[] receiverPacket;      // [MAX_CHARS/2]

  private JLabel[] receiverOKLabel;         // [MAX_CHARS/2]  labels "OK" or "Not OK" for packets

  // single row JTextFields
  private JTextField netField1;             // field on left of network panel
  private JTextField netField2;             // field on top of network panel
  private JTextField netField3;             // field on bottom of network panel

  // Encryptor object
  private Encryptor encryptor;

  private String senderMessage;             // message to be sent
  private String receiverMessage;           // message in receiver
  private int messageLength = 0;            // number of chars in current message

  /**
   * These are the packets waiting to enter netField1. The list is replaced on each Send and on
   * each "Fix It".
   */
  private List<String> senderList;       // list of packets to be sent

 
/** Constructor   */
  public NetworkView(JFrame parent) {
  	super (parent, "Network Simulation");
    // set up the Encryptor
    encryptor = new Encryptor();
    senderMessage = "";
    
    // initialize the menus, buttons, panels
    initMenus();
    // Buttons must exist before the panels are built, because the panel methods add them to
    // containers.
    initButtons();
    initSenderPanel();
    initNetworkPanel();
    initReceiverPanel();

    // set up the frame
    Container contentPane = getContentPane();
    contentPane.setLayout(new GridLayout(3,1,1,4));
    contentPane.add(senderPanel);
    contentPane.add(networkPanel);
    contentPane.add(receiverPanel);
    setSize(800,600);
    setVisible(true);
  }

/** set up message menu with options "New, "Spy" and "Change Encryption Algorithm" ;
    add action lisenters to each of them
*/
private void initMenus() {
    messageMenu = new JMenu("Message");
    messageMenu.setMnemonic('M');       // alt-M on Windows
    newItem = new JMenuItem("New");
    spyItem = new JMenuItem("Spy");
    encryptItem = new JMenuItem("Change Encryption Algorithm");
    encryptItem.addActionListener(new EncryptionMenuListener ());
    messageMenu.add(newItem);
    messageMenu.add(spyItem);
    messageMenu.add(encryptItem);
    newItem.addActionListener(new NewMessageMenuListener());
    spyItem.addActionListener(new SpyMenuListener());
    // Spy stays disabled until packets have been sent.
    spyItem.setEnabled(false);
    menuBar = new JMenuBar();
    menuBar.add(messageMenu);
    setJMenuBar(menuBar);
  }

// method to initialize buttons, add listeners, and disable those not needed initially

  private void initButtons() {
  	prepareButton = new LabButton("Prepare");
    checkButton = new LabButton("Check");
    receiveButton = new LabButton("Receive");
    sendButton = new LabButton("Send");
    moveButton = new LabButton("Move");
    damageButton = new LabButton("Damage");
    destroyButton = new LabButton("Destroy");

    prepareButton.addActionListener(new PrepareButtonListener());
    checkButton.addActionListener(new CheckButtonListener());
    receiveButton.addActionListener(new ReceiveButtonListener());
    sendButton.addActionListener(new SendButtonListener());
    moveButton.addActionListener(new MoveButtonListener());
    damageButton.addActionListener(new DamageButtonListener());
    destroyButton.addActionListener(new DestroyButtonListener());

    // Only Prepare starts enabled. The others are enabled step by step as the flow goes Prepare,
    // Send, Move, Check, Receive.
    sendButton.setEnabled(false);
    moveButton.setEnabled(false);
    damageButton.setEnabled(false);
    destroyButton.setEnabled(false);
    checkButton.setEnabled(false);
    receiveButton.setEnabled(false);
  }

/**
  initialize senderPanel with
  senderMessageField for typing new messages in
  prepareButton for prepare it for transmission
  and arrays of JTextField's for various representations
  Note: All of the TextFields (except senderMessageField) are not editable
  */
 private void initSenderPanel() {
     senderPanel = new JPanel( new BorderLayout(5,1));
     senderPanel.setBackground(LabFrame.dialogBackground);
     // These eight labels line up with the eight rows of dataPanel, so a row added to one needs a
     // matching entry in the other.
     JPanel phonyPanel = new JPanel( new GridLayout(8,1));
     phonyPanel.setBackground(LabFrame.dialogBackground);
     phonyPanel.add(new JLabel("Sender"));
     phonyPanel.add(new JLabel(" "));
     phonyPanel.add(new JLabel(" "));
     phonyPanel.add(new JLabel("Character"));
     phonyPanel.add(new JLabel("ASCII"));
     phonyPanel.add(new JLabel("Binary"));
     phonyPanel.add(new JLabel("Encrypted"));
     phonyPanel.add(new JLabel("Packets"));
     senderPanel.add(phonyPanel,BorderLayout.WEST);
     JPanel dataPanel = new JPanel(new GridLayout(8,1,1,3));
     dataPanel.setBackground(LabFrame.dialogBackground);
     senderPanel.add(dataPanel,BorderLayout.CENTER);
     dataPanel.add(new JLabel(" "));
     JPanel messagePanel = new JPanel(new FlowLayout(FlowLayout.CENTER,10,0));
     messagePanel.setBackground(LabFrame.dialogBackground);
     senderMessageField = new JTextField(MAX_CHARS);

     messagePanel.add(new JLabel("Message to be sent"));
     messagePanel.add(senderMessageField);
     messagePanel.add(prepareButton);
     dataPanel.add(messagePanel);
     dataPanel.add(new JLabel(" "));
     JPanel characterPanel = new JPanel(new GridLayout(1,MAX_CHARS,CHAR_GAP,1));
     characterPanel.setBackground(LabFrame.dialogBackground);
     senderChar = new JTextField[MAX_CHARS];
     for (int i=0; i< MAX_CHARS; i++) {
        JTextField field = new JTextField(2);
        field.setHorizontalAlignment(JTextField.CENTER);
        field.setEditable(false);
        characterPanel.add(field);
        senderChar[i] = field;
     }
     dataPanel.add(characterPanel);

     JPanel asciiPanel = new JPanel(new GridLayout(1,MAX_CHARS,CHAR_GAP,1));
     asciiPanel.setBackground(LabFrame.dialogBackground);
     senderASCII = new JTextField[MAX_CHARS];
     for (int i=0; i< MAX_CHARS; i++) {
        JTextField field = new JTextField(2);
        field.setHorizontalAlignment(JTextField.CENTER);
        field.setEditable(false);
        asciiPanel.add(field);
        senderASCII[i] = field;
     }
     dataPanel.add(asciiPanel);

     JPanel binaryPanel = new JPanel(new GridLayout(1,MAX_CHARS,BINARY_GAP,1));
     binaryPanel.setBackground(LabFrame.dialogBackground);
     senderBinary = new JTextField[MAX_CHARS];
     for (int i=0; i< MAX_CHARS; i++) {
        JTextField field = new JTextField(8);
        field.setHorizontalAlignment(JTextField.CENTER);
        field.setEditable(false);
        binaryPanel.add(field);
        senderBinary[i] = field;
     }
     dataPanel.add(binaryPanel);

     JPanel encryptedPanel = new JPanel(new GridLayout(1,MAX_CHARS,BINARY_GAP,1));
     encryptedPanel.setBackground(LabFrame.dialogBackground);
     senderEncrypted = new JTextField[MAX_CHARS];
     for (int i=0; i< MAX_CHARS; i++) {
        JTextField field = new JTextField(8);
        field.setHorizontalAlignment(JTextField.CENTER);
        field.setEditable(false);
        encryptedPanel.add(field);
        senderEncrypted[i] = field;
     }
     dataPanel.add(encryptedPanel);

     JPanel packetPanel = new JPanel(new GridLayout(1,MAX_PACKETS,PACKET_GAP,1));
     packetPanel.setBackground(LabFrame.dialogBackground);
     senderPacket = new JTextField[MAX_PACKETS];
     for (int i=0; i< MAX_PACKETS; i++) {
        JTextField field = new JTextField(20);
        field.setHorizontalAlignment(JTextField.CENTER);
        field.setEditable(false);
        packetPanel.add(field);
        senderPacket[i] = field;
     }
     dataPanel.add(packetPanel);
 }


/** Method to set up the network panel */
 private void initNetworkPanel() {
 	networkPanel = new JPanel(new GridLayout(1,6));
 	networkPanel.setBackground(Color.white);
 	JPanel buttonPanel = new JPanel(new GridLayout(4,1));
 	buttonPanel.setBackground(LabFrame.dialogBackground);
 	JPanel panel1 = new JPanel();
 	JPanel panel2 = new JPanel();
 	JPanel panel3 = new JPanel();
 	JPanel panel4 = new JPanel();
 	panel1.setBackground(LabFrame.dialogBackground);
 	panel2.setBackground(LabFrame.dialogBackground);
 	panel3.setBackground(LabFrame.dialogBackground);
 	panel4.setBackground(LabFrame.dialogBackground);
 	
 	panel1.add(sendButton);
 	panel2.add(moveButton);
 	panel3.add(damageButton);
 	panel4.add(destroyButton);
 	buttonPanel.add(panel1);
 	buttonPanel.add(panel2);
 	buttonPanel.add(panel3);
 	buttonPanel.add(panel4);
 	networkPanel.add(buttonPanel);
 	JPanel fieldPanel = new FieldPanel();          // field for packet coming from sender
 	JPanel picturePanel1 = new ComputerPanel1(); 
 	JPanel fieldPanel2 = new JPanel(new FlowLayout(FlowLayout.CENTER,1,50));
 	JPanel picturePanel2 = new ComputerPanel2();
 	fieldPanel.setBackground(Color.white);
 	picturePanel1.setBackground(Color.white);
 	fieldPanel2.setBackground(Color.white);
 	picturePanel2.setBackground(Color.white);
 	networkPanel.add(fieldPanel);	
 	networkPanel.add(picturePanel1);
 	networkPanel.add(fieldPanel2);
 	networkPanel.add(picturePanel2);               // order in which added makes a difference for the grid layout
 	netField1 = new JTextField(20);
 	netField1.setHorizontalAlignment(JTextField.CENTER);
 	netField1.setEditable(false);
 	netField2 = new JTextField(20);
 	netField2.setHorizontalAlignment(JTextField.CENTER);
 	netField2.setEditable(false);
 	netField3 = new JTextField(20);
 	netField3.setHorizontalAlignment(JTextField.CENTER);
 	netField3.setEditable(false);
 	fieldPanel.add(netField1);
 	fieldPanel2.add(netField2);
 	fieldPanel2.add(netField3);
}
   
/**
  initialize receiverPanel with
  receiverMessageField for showing the received message
  checkButton & receiveButton for checking messages and attempting to receive them
  and arrays of JTextField's for various representations
*/
  private void initReceiverPanel() {
     receiverPanel = new JPanel( new BorderLayout(5,1));
     receiverPanel.setBackground(LabFrame.dialogBackground);
     // Receiver rows run in the reverse order of the sender's, from packets down to characters.
     // These labels must stay in step with dataPanel.
     JPanel phonyPanel = new JPanel( new GridLayout(8,1));
     phonyPanel.setBackground(LabFrame.dialogBackground);
     phonyPanel.add(new JLabel("Receiver"));
     phonyPanel.add(new JLabel(" "));
     phonyPanel.add(new JLabel("Packets"));
     phonyPanel.add(new JLabel("Binary"));
     phonyPanel.add(new JLabel("Decrypted"));
     phonyPanel.add(new JLabel("ASCII"));
     phonyPanel.add(new JLabel("Character"));
     phonyPanel.add(new JLabel(" "));
     receiverPanel.add(phonyPanel,BorderLayout.WEST);

     JPanel dataPanel = new JPanel(new GridLayout(8,1,1,3));
     dataPanel.setBackground(LabFrame.dialogBackground);
     receiverPanel.add(dataPanel,BorderLayout.CENTER);
     dataPanel.add(new JLabel(" "));
     
     JPanel labelPanel = new JPanel(new GridLayout(1,MAX_PACKETS,PACKET_GAP,1));
     labelPanel.setBackground(LabFrame.dialogBackground);
     receiverOKLabel = new JLabel[MAX_PACKETS];
     for (int i=0; i< MAX_PACKETS; i++) {
     	JLabel label = new JLabel(" ");
     	label.setHorizontalAlignment(JLabel.CENTER);
     	labelPanel.add(label);
     	receiverOKLabel[i] = label;
     } 
     dataPanel.add(labelPanel);  
     
     JPanel packetPanel = new JPanel(new GridLayout(1,MAX_PACKETS,PACKET_GAP,1));
     packetPanel.setBackground(LabFrame.dialogBackground);
     receiverPacket = new JTextField[MAX_PACKETS];
     for (int i=0; i< MAX_PACKETS; i++) {
        JTextField field = new JTextField(20);
        field.setHorizontalAlignment(JTextField.CENTER);
        field.setEditable(false);
        packetPanel.add(field);
        receiverPacket[i] = field;
     }
     dataPanel.add(packetPanel);
     
     JPanel binaryPanel = new JPanel(new GridLayout(1,MAX_CHARS,BINARY_GAP,1));
     binaryPanel.setBackground(LabFrame.dialogBackground);
     receiverBinary = new JTextField[MAX_CHARS];
     for (int i=0; i< MAX_CHARS; i++) {
        JTextField field = new JTextField(8);
        field.setHorizontalAlignment(JTextField.CENTER);
        field.setEditable(false);
        binaryPanel.add(field);
        receiverBinary[i] = field;
     }
     dataPanel.add(binaryPanel);

     JPanel decryptedPanel = new JPanel(new GridLayout(1,MAX_CHARS,BINARY_GAP,1));
     decryptedPanel.setBackground(LabFrame.dialogBackground);
     receiverDecrypted = new JTextField[MAX_CHARS];
     for (int i=0; i< MAX_CHARS; i++) {
        JTextField field = new JTextField(8);
        field.setHorizontalAlignment(JTextField.CENTER);
        field.setEditable(false);
        decryptedPanel.add(field);
        receiverDecrypted[i] = field;
     }
     dataPanel.add(decryptedPanel);
     
     JPanel asciiPanel = new JPanel(new GridLayout(1,MAX_CHARS,CHAR_GAP,1));
     asciiPanel.setBackground(LabFrame.dialogBackground);
     receiverASCII = new JTextField[MAX_CHARS];
     for (int i=0; i< MAX_CHARS; i++) {
        JTextField field = new JTextField(2);
        field.setHorizontalAlignment(JTextField.CENTER);
        field.setEditable(false);
        asciiPanel.add(field);
        receiverASCII[i] = field;
     }
     dataPanel.add(asciiPanel);

   
     JPanel charPanel = new JPanel(new GridLayout(1,MAX_CHARS,CHAR_GAP,1));
     charPanel.setBackground(LabFrame.dialogBackground);
     receiverChar = new JTextField[MAX_CHARS];
     for (int i=0; i< MAX_CHARS; i++) {
        JTextField field = new JTextField(2);
        field.setEditable(false);
        field.setHorizontalAlignment(JTextField.CENTER);
        charPanel.add(field);
        receiverChar[i] = field;
     }
     dataPanel.add(charPanel);

     JPanel messagePanel = new JPanel(new FlowLayout(FlowLayout.CENTER,8,1));
     messagePanel.setBackground(LabFrame.dialogBackground);
     receiverMessageField = new JTextField(MAX_CHARS);
     receiverMessageField.setEditable(false);

     messagePanel.add(new JLabel("Received message"));
     messagePanel.add(receiverMessageField);
     messagePanel.add(checkButton);
     messagePanel.add(receiveButton);
     dataPanel.add(messagePanel);
 }
  

/** ActionListener for Prepare button.<p>
    Prepares for transmission the message contained in <code>senderMessageField</code>
    <ol><li>Check that message length OK</li>
    <li>Call <code>clearNetworkFields</code> to clear the network fields</li>
    <li>for each character in the message, <code>i=0,messageLength-1</code> do the following:
       <ul><li>Convert the character to an ASCII code</li>
           <li>Convert the ASCII code to binary form</li>
           <li>Use <code>padWith0s</code> to pad the binary string to <code>MAX_CHARS</code> size</li>
           <li>Use <code>doEncryption</code> to encrypt the binary character represententation</li>
           <li>put the character, ASCII code and binary string in their proper places on the sender panel</li>
           <li>set the appropriate array position in <code>senderEncrypted</code> to the encrypted form</li>
           <li>Do the same for <code>i=messageLength,MAX_CHARS-1</code> except set the ASCII field to 0<br/>
           and leave the character field empty.</li>
        </ul></li>
     <li>For <code>i=0;i<MAX_CHARS -1;i = i+2</code> do the following:
         <ul><li>Concatenate in the proper order the members of senderEncrypted to get to the packet.</li>
         <li>Convert <code>i/2</code> and add as two bit packet number: <code>padWith0s(Integer.toBinaryString(i/2),2)</code></li>
         <li>Add parity bit with <code>addParityBit</code></li>
         <li>Enter into the proper position of senderPacket</li></ul></li>
  </ol>
*/
private class PrepareButtonListener implements ActionListener {

  public void actionPerformed(ActionEvent event) {
    senderMessage = senderMessageField.getText().trim();
    // Length is measured after trim, so leading and trailing blanks are neither sent nor counted.
    // An empty message is refused.
    if (senderMessage.length() <1 || senderMessage.length() > MAX_CHARS) {
      JOptionPane.showMessageDialog(NetworkView.this, "Message too long or too short");
      return;
    }
    clearNetworkFields();               // also sets moveButton, damageButton and destroyButton to disabled
    messageLength = senderMessage.length();
    for (int i=0; i<messageLength; i++) {
       char character = senderMessage.charAt(i);
       int code = character;
       String binary = Integer.toBinaryString(code);
       // The bit width is taken from MAX_CHARS, so changing the message length also changes the
       // width of every binary field. 'A' (65) becomes "1000001" and is padded to "01000001". A
       // code wider than eight bits keeps only its rightmost eight.
       binary = padWith0s(binary,MAX_CHARS);
       String encrypted = doEncryption(binary);
       senderChar[i].setText(""+character);
       senderASCII[i].setText(""+code);
       senderBinary[i].setText(binary);
       senderEncrypted[i].setText(encrypted);
    }
    // Unused positions are filled with code 0 so every packet is full. ReceiveButtonListener
    // treats the first ASCII value starting with '0' as the end of the message.
    for (int i=messageLength; i<MAX_CHARS; i++) {
    	senderChar[i].setText("");
    	senderASCII[i].setText("0");
    	String binary = "00000000";
        senderBinary[i].setText(binary);
        senderEncrypted[i].setText(doEncryption(binary));
    }


    for (int i =0; i<MAX_CHARS-1; i+=2) {
    	String twoEncrypteds = senderEncrypted[i].getText()+senderEncrypted[i+1].getText();
    	// The packet number is the pair index, 0 to MAX_PACKETS-1, written in two bits. With more
    	// than four packets, padWith0s would keep only the low two bits and two packets would
    	// share a receiver slot. The fixed offset of 3 in packetToBinarys and damagePacket also
    	// depends on this two-digit number and its space.
    	String packet = padWith0s(Integer.toBinaryString(i/2),2) + " " + twoEncrypteds;
    	packet = addParityBit(packet);
    	senderPacket[i/2].setText(packet);
    }
    sendButton.setEnabled(true);      // enable the sende button
  }
}

/**
  Pad String <code>s</code> with leading 0s so it has size
  <code>size</code> If <code>s</code> is longer than size
  return just size rightmost chars
*/
private String padWith0s(String s, int size) {
	String answer = s;
	// A longer string keeps its rightmost size characters: padWith0s("101",2) gives "01", and
	// padWith0s("1",2) also gives "01".
	if (s.length()>size) return s.substring(s.length()-size);
	int currentSize = s.length();
	for (int i=currentSize; i<size; i++) {
		answer = "0" + answer;
	}
	return answer;
}

/**
 Do the encryption: binary String <code>s</code> to encrypted binary String.
 Just delegates to <code>Encryptor</code> object which
 does the actual work.
*/
private String doEncryption(String s)  {
   return encryptor.encrypt(s);
}

/** Do the decryption: binary String <code>s</code> to unencrypted binary String
 * 
  Do the opposite of <code>doEncryption</code>;
 just delegates to Encryptor object which does the work
*/
private String doDecryption(String s) {
	return encryptor.decrypt(s);
}

/**
  Add a parity bit to the binary String <code>s</code><br>
  Resulting string will have an odd number of ones<br>
  Parity bit will always be last

  @return String <code>s</code> with parity bit added
*/
private String addParityBit(String s) {
	int numberOnes = 0;
	for (int i=0; i<s.length(); i++) {
		if (s.charAt(i) == '1') ++numberOnes;
	}
	// This is odd parity over every '1' in the string, packet-number bits included; spaces are not
	// counted. A packet with four ones gets " 1" so the total becomes five, and one with five ones
	// gets " 0".
	if (numberOnes%2 == 0) return s+" 1";
	else return s+" 0";
}

/** ActionListener for Receive button. After packet recovery is attempted. This method:
    <ol><li>Initialize the string <code>receiverMessage</code> to empty<li/>
    <li>For each of the <code>MAX_PACKETS</code> packets do the following steps:</li>
       <ol><li>Get the packets contents from the <code>receiverPackets</code> array.</li>
           <li>Use the method <code>packetToBinarys</code> to remove the packet number and parity and split the packet into
               its two binary texts. Place the two binary strings in
               the proper position in the <code>receiverBinary</code> array. i.e. <code>i*2</code> and <code>i*2+1</code></li>
          <li>Use the method <code>doDecryption</code> to decrypt the binary strings. Place the decrypted strings in
              the proper positions of the <code>receiverDecrypted</code> array. i.e. <code>i*2</code> and <code>i*2+1</code>.
           <li>Convert the decryted strings back to decimal and from that get the corresponding characters. Place the 
               character codes and the characters themselves in their proper places in the <code>receiverASCII,</code> and <code>receiverChar</code arrays.</li>
          </ol>
      <li>Obtain the characters in the <code>receiverChar</code> array and concatinate them to get the recieved message.
         When a character code starting with 0 is encountered, this means that we are at the end of the message</li>
      <li>Put the received message into the <code>receiverMessageField</code></code></li>
      <li>Disable the <code>receiveButton</code> and enable the encryption menu item.</li>
</ol>
      
*/

private class ReceiveButtonListener implements ActionListener {

   public void actionPerformed(ActionEvent event) {
   	receiverMessage = "";
   	for (int i=0; i<MAX_PACKETS; i++) {
   		String packet = receiverPacket[i].getText();
   		String[] binarys = packetToBinarys(packet);
   	    String firstBinary = binarys[0];
   	    String secondBinary = binarys[1];
   		receiverBinary[i*2].setText(firstBinary);
   		receiverBinary[i*2+1].setText(secondBinary);
   		
   		// The decrypted text is forced to exactly MAX_CHARS bits, padded or cut from the left,
   		// before it is parsed as base 2.
   		firstBinary = padWith0s(doDecryption(firstBinary),MAX_CHARS);
   		secondBinary = padWith0s(doDecryption(secondBinary),MAX_CHARS);
   		int firstCode = Integer.parseInt(firstBinary,2);
   		int  secondCode = Integer.parseInt(secondBinary,2);
   		char firstChar = (char) firstCode;
   		char secondChar = (char) secondCode;
   		receiverDecrypted[i*2].setText(firstBinary);
   		receiverDecrypted[i*2+1].setText(secondBinary);
   		receiverASCII[i*2].setText("" + firstCode);
   		receiverASCII[i*2+1].setText("" + secondCode);
   		// Code 0 marks padding, so its character field is left empty.
   		if (firstCode > 0) {
   			 receiverChar[i*2].setText(""+firstChar);
   		}
   		if (secondCode > 0) {
   			receiverChar[i*2+1].setText(""+secondChar);
   		}
   	}
   	for (int i=0; i<MAX_CHARS; i++) {
   		// Integer.toString gives no leading zeros, so only code 0 starts with '0'. The loop
   		// therefore stops at the first padding character. The ASCII fields were all set in the
   		// loop above, so charAt(0) has a character to read.
   		if ((receiverASCII[i].getText().charAt(0)) == '0') break;
   		receiverMessage = receiverMessage + receiverChar[i].getText();
   	}
   	
   	receiverMessageField.setText(receiverMessage);
   	receiveButton.setEnabled(false);
   	encryptItem.setEnabled(true);
   }
}

/** Converts packets back to binary characters 
 * 
 * <code>packetToBinarys(s)</code> 
* assume <code>s</code> is the text of one of the packets. Then:
 * <ol><li>Get rid of the first three characters, which hold the packet number and a space, and the last two, which
 * hold a space and the parity bit</li>
 * <li>Place the first half of the rest in a String to be returned as first, and the second half in the same array as the second member</li>
 * </ol>
 * 
 * @return a String array of size two with the binary characters as members.
*/ 
    private String[] packetToBinarys(String s) {
    	// These offsets match the layout built in PrepareButtonListener, with "NN " in front and "
    	// P" behind. For "01 " plus sixteen bits plus " 1", the middle is sixteen characters,
    	// split eight and eight. The split is only right when both encrypted strings had the same
    	// length.
    	String shorter = s.substring(3,s.length()-2);
    	String[] binarys = new String[2];
    	binarys[0] = shorter.substring(0,shorter.length()/2);
    	binarys[1] = shorter.substring(shorter.length()/2);
    	return binarys;
    }
    

/**  ActionListener for the Send button:
  <ol><li>clear the <code>receiverFields</code> by calling the <code>clearReceiverFields</code> method</li>
  <li><code>senderList = new ArrayList();</code></li>
  <li>for each of the <code>senderPackets</code> adds the packet to the <code>senderList</code>
  <li>remove the first packet from <code>senderList</code>, and place it into <code>netField1</code>
  <li>disable the send button and the encryption menu item</li>
  <li>enable the move button, damage button, destroy button and the spy menu item
</ol>
*/

  private class SendButtonListener implements ActionListener {

     public void actionPerformed(ActionEvent event) {
        // This clears the results of any earlier transmission and resets the Check button label.
        clearReceiverFields();
        senderList = new ArrayList<String>();
        for (int i=0; i<MAX_PACKETS; i++) {
        	senderList.add(senderPacket[i].getText());
        }
        // The first packet goes straight to the sender's slot. The rest wait in senderList and are
        // fed in one per Move.
        netField1.setText(senderList.remove(0));
        sendButton.setEnabled(false);
        // The receiver decrypts with the same encryptor, so changing it is blocked while packets
        // are in flight. Receive enables it again.
        encryptItem.setEnabled(false);
        moveButton.setEnabled(true);
        damageButton.setEnabled(true);
        destroyButton.setEnabled(true);
        spyItem.setEnabled(true);
     }
  }


/**  ActionListener for the Move button:
 * 
 * Simulates movement one time interval 
 * Which direction packet moves is decided by <code>pickRandom</code> method,
 * unless one of the intermediary slots is occupied, in which case the sender's packet
 * goes to the empty one; if both are occupied, a random one is passed on to the receiver first.
*/
private class MoveButtonListener implements ActionListener {

	public void actionPerformed(ActionEvent event) { 
		JTextField senderField = null;
		JTextField receiverField = null;
		
		// read the contents of the two intermediary fields
		String bottomMessage = netField3.getText();
		String topMessage = netField2.getText();

		// packet waiting on the sender side
		String senderMessage = netField1.getText();
		// netField2 and netField3 are the two intermediate slots, and netField1 holds the packet
		// waiting at the sender.
		if (topMessage.equals("") && bottomMessage.equals("")) {
			// alternative A    both intermediarys are empty
			senderField = pickRandom(netField2,netField3);
		}
		
			// alternative B    one of the two intermediarys is empty
		else if (topMessage.equals("")) {     // netFeild2 is empty
			 senderField = netField2;
			 receiverField = netField3;
			 int dice = (int) (4.0*Math.random());          // with a waiting sender, forward the intermediary packet with probability 1/4
			 if (senderMessage.equals("") || dice == 0)  {       	 // move message from receiverField to receiver if needed
			   insertPacket(receiverField.getText());
			   receiverField.setText("");
			 }
		}
		else if (bottomMessage.equals("")) {    // netFeild3 is empty
			senderField = netField3;
			receiverField = netField2;
			 int dice = (int) (4.0*Math.random());          // with a waiting sender, forward the intermediary packet with probability 1/4
			 if (senderMessage.equals("") || dice == 0)  {       	 // move message from receiverField to receiver if needed
			     insertPacket(receiverField.getText());
			   receiverField.setText("");
		   }		
		}	
			 
			// alternative C     both intermediarys contain messages
			// move from intermediary to receiver
		else {        
			// When both slots are full, one packet chosen at random reaches the receiver. The slot
			// it frees then takes the sender's packet, so packets can arrive out of order.
			receiverField = pickRandom(netField2,netField3);
			insertPacket(receiverField.getText());
		    receiverField.setText("");
		    senderField = receiverField;
		}
	    
		// move message (if any) from sender to the empty spot among the two intermediarys
	    if (!senderMessage.equals("") && senderField != null) {   
		    senderField.setText(senderMessage);
			netField1.setText("");
		}
	   
    // The refill runs only after netField1 has been emptied, so it never overwrites a packet still
    // waiting.
    if (!senderList.isEmpty())	 {          // add next message from senderList to be sent
			netField1.setText(senderList.remove(0));
	}
	
	// Since netField1 is refilled from senderList above, an empty network also means nothing is
	// left to send. Check is enabled only at that point.
	if (netField1.getText().equals("") && netField2.getText().equals("") && netField3.getText().equals("")) { 
		// network empty
		moveButton.setEnabled(false);
		damageButton.setEnabled(false);
		destroyButton.setEnabled(false);
		checkButton.setEnabled(true);
	} 
	}
}

/** 
 *   Picks one of the two fields randomly
*/
    
	private JTextField pickRandom(JTextField field1, JTextField field2) {
		   // Each field is returned with probability 1/2.
		   int dice = (int) (2.0*Math.random());
		   if (dice == 0) return field1;
		   else return field2;
	}
	
    // places the packet in the receiver slot given by its two bit packet number
    private void insertPacket(String packet) {
       	// The slot comes from the packet's own two-bit number. damagePacket never touches those
       	// bits, so a damaged packet still lands in its own slot. A packet arriving again for a
       	// slot overwrites the earlier one.
       	int packetNumber = Integer.parseInt(packet.substring(0,2),2);
       	receiverPacket[packetNumber].setText(packet);
     }

 
  
/**  ActionListener for the Damage button
   <ol><li> if <code>netField1</code> contains a message, calls the <code>damagePacket</code> method
         to damage the message and sets <code>netField1</code> to that return value</li>
    <li>else if <code>netField2</code> contains a message, calls the <code>damagePacket</code> method
         to damage the message and sets <code>netField2</code> to that return value</li>
    <li>else if <code>netField3</code> contains a message, calls the <code>damagePacket</code> method
         to damage the message and sets <code>netField3</code> to that return value</li>
  </ol>
*/

    private class DamageButtonListener implements ActionListener {
    	public void actionPerformed(ActionEvent event) {
    		String msg = netField1.getText();
    		// Damage hits the packet nearest the sender first: netField1, then netField2, then
    		// netField3. With all three empty it does nothing.
    		if (!msg.equals("")) {
   			    netField1.setText(damagePacket(msg));
    		}
    		else {
    			msg = netField2.getText();
    			if (!msg.equals("")) {
    				netField2.setText(damagePacket(msg));
    			}
    			else {
    				msg = netField3.getText();
    			    if (!msg.equals("")) {
    			    	netField3.setText(damagePacket(msg));
    			    }
    			}
    		}
    	}
    }

   /**
    * Destroy uses the same order as Damage. A destroyed packet never reaches its receiver slot,
    * which Check then reports as "Not OK".
    */
   private class DestroyButtonListener implements ActionListener {
   	public void actionPerformed(ActionEvent event) {
   		if (!netField1.getText().equals("")) {
   			netField1.setText("");
   		}
   		else if (!netField2.getText().equals("")) {
   			netField2.setText("");
   		}
   		else if (!netField3.getText().equals("")) {
   		   	netField3.setText("");
   		}
   	}
   }
   
/** 
 *   Flips one randomly chosen bit in the data part of the packet
*/    
   private String damagePacket(String packet) {
   	  StringBuffer buffer = new StringBuffer(packet);
	  // The range keeps the flip inside the data bits. Offset 3 skips the two-bit packet number
	  // and its space, and length-5 leaves out the trailing space and parity bit. For a
	  // 21-character packet the position runs from 3 to 18, which are the sixteen encrypted bits.
	  int position = 3 + (int) (Math.random()*(packet.length()-5));
	  char damaged = '0';
	  // Flipping one bit changes the count of ones by exactly one, so a single damage always makes
	  // parityNotOK report the packet. A second damage to the same packet can restore the count
	  // and pass the check.
	  if (buffer.charAt(position) == '0') damaged = '1';
 	  buffer.setCharAt(position,damaged);
 	  return buffer.toString();
   }   
  
  
 /** ActionListener for Check button.
  Values in <code>receiverPackets</code> (if present) are checked for parity.
  If a parity error is found in any packet, check button changes to "Fix It" and a message reporting parity error(s)
  is posted in corresponding <code>receiverOKLabel</code> slot.
  
 <ol><li>If parity changed to "Fix It" (i.e there is a PARITY problem) do the following:</li>
   	       <ol><li>Obtain the message representation for the packet(s) are not OK.</li>
   	           <li>Reset the appropriate fields of the <code>receiverPackets</code>. and
   	           <code>receiverOKLabel</code>fields<li>
   	           <li>Place the packet(s) on the <code>senderList</code><li>
   	           <li>Set <code>checkButton</code> label back to "Check"</li><li> and disable it</li>
   	           <li>Enable the <code>moveButton</code>, <code>damageButton</code> and <code>destroyButton</code></li>
   	            <li>Move the first packet to be resent to <code>netField1</code>, and remove it from the <code>senderList</code>
   	        </ol></li>  
   	  
   	  <li>if the "Check" version of the button is pushed do the following:</li>
   	      <ol><li>Make a boolean <code>allOK</code> and set it true</li>
   	          <li>for <code>i=0; i<MAX_PACKETS</code> do:</li>
   	              <ol><li>Get message <code>mesg</code> from <code>receiverPackets</code>.
   	                  <li>If <code>mesg</code> is empty or has a parity error put "Not OK" in <code>receiverOKLabel</code> and set <code>allOK</code> to false.</li>
   	                  <li>Else put "OK" in  <code>receiverOKLabel</code>.</li>
   	                  </ol>
   	         <li>Check to see if allOK.
   	         <ol><li>If not then set <code>checkButton</code> to "Fix It".
   	             <li>Else disable the  <code>checkButton</code> and enable the <code>receiveButton</code></li>
   	         </ol>
   	         </ol>
   	         </ol>
 */

   private class CheckButtonListener implements ActionListener {
   	
   	public void actionPerformed(ActionEvent event) {
   	   // The button label doubles as its state. "Fix It" is only set after a check found at least
   	   // one bad packet, so the list built below is never empty when remove(0) runs.
   	   if (checkButton.getText().equals("Fix It")) {  
   		senderList = new ArrayList<String>();
   	   	for (int i=0; i<MAX_PACKETS; i++) {
   		   if (receiverOKLabel[i].getText().equals("Not OK")) { 
   		       // The sender's original packet is resent, not the damaged copy. The receiver slot
   		       // is emptied so the next Check needs it to arrive again.
   		       senderList.add(senderPacket[i].getText());
   		       receiverPacket[i].setText("");
   		       receiverOKLabel[i].setText("");
   		    }
   	   	}  
   	   	checkButton.setText("Check");
		checkButton.setEnabled(false);
		
		moveButton.setEnabled(true);
		damageButton.setEnabled(true);
		destroyButton.setEnabled(true);
		netField1.setText(senderList.remove(0));    // move one packet to be resent back on sender's side of network
   	   }
   	   else {
   		boolean allOK = true;
   		for (int i=0; i<MAX_PACKETS; i++) {       // check one packet at a time
   			String packet = receiverPacket[i].getText();
   			// An empty slot means the packet was destroyed in transit. It is treated like a parity
   			// failure and will be resent.
   			if (packet.equals("") || parityNotOK(packet)) {
   				receiverOKLabel[i].setText("Not OK");
   				allOK = false;
   			}
   			else {
   				receiverOKLabel[i].setText("OK");
   			}
   		}
   		if (allOK) {          // if all packets are OK enable receive button gray check button
   		   checkButton.setEnabled(false);
   		   receiveButton.setEnabled(true);
   		}
   		else {
   			checkButton.setText("Fix It");
   		}
   	   }
   	}
       
   }
   	
   private boolean parityNotOK(String packet) {
   	
   	  int numberOnes = 0;
 	  for (int i=0; i<packet.length(); i++) {
 		    if (packet.charAt(i) == '1') ++numberOnes;
 	  }
 	  // The count includes the parity bit itself, so an intact packet always has an odd total.
 	  return (numberOnes%2 == 0);    // an even number of ones means a parity error
  }
  
  
 /**  ActionListener for <code>newItem</code> in Messege menu:
     <ol><li>Clear out all fields in sender, receiver and network panels</li>
   <li>set message field to empty.</li>
   <li>disable the send, move, damage and destroy button</li>
   <li>disable the spy menu and enable the encryption menu item</li></ol> 
*/

    private class NewMessageMenuListener implements ActionListener {
    	public void actionPerformed(ActionEvent event) {
    	   // clear out all fields in sender and receiver panels
    	   clearReceiverFields();
    	   clearSenderFields();
    	   clearNetworkFields();
    	   spyItem.setEnabled(false);
    	   encryptItem.setEnabled(true);
    	}
    }
    
    private class SpyMenuListener implements ActionListener {
    	public void actionPerformed(ActionEvent event) {
    		String[] packets = new String[MAX_PACKETS];
    		for (int i=0; i<MAX_PACKETS; i++) {
    			packets[i] = senderPacket[i].getText();
    		}
    		// The spy sees the sender's packet texts, not the copies on the network.
    		new SpyView(packets);              // display dialog with packets
    	}
    
    }
    
  /** Clears out the receiver panel fields, resets the check button label and disables the check and receive buttons.*/
    private void clearReceiverFields() {
      for (int i=0; i<MAX_CHARS; i++) {
      	 // Each packet slot is cleared twice, once for each of its two characters. This indexing
      	 // assumes MAX_PACKETS equals MAX_CHARS/2.
      	 receiverOKLabel[i/2].setText(" ");
       	 receiverPacket[i/2].setText("");
          receiverBinary[i].setText("");
          receiverDecrypted[i].setText("");
          receiverASCII[i].setText("");
          receiverChar[i].setText("");
     }
      receiverMessageField.setText("");
      checkButton.setText("Check");
      checkButton.setEnabled(false);
      receiveButton.setEnabled(false);
    }
   /** Clears out all the Sender Panels Fields and disable the Send Button*/
    private void clearSenderFields() {
      for (int i=0; i<MAX_CHARS; i++) {
      	 // Same i/2 indexing as clearReceiverFields, with the same assumption about MAX_PACKETS.
      	 senderPacket[i/2].setText("");
         senderBinary[i].setText("");
         senderEncrypted[i].setText("");
         senderASCII[i].setText("");
         senderChar[i].setText("");
     }
     senderMessageField.setText("");
     sendButton.setEnabled(false);
    }
    /** Clears are the network panel message fields, and disables the move, damage and destroy buttons.*/
    private void clearNetworkFields() {
        netField1.setText("");
        netField2.setText("");
        netField3.setText("");
        moveButton.setEnabled(false);
        damageButton.setEnabled(false);
        destroyButton.setEnabled(false);
    }
    
    
  /**     ActionListener for the <code>encryptItem</code>
          <ol><li>Confirm that the message in the sender field is not longer than <code>MAX_CHARS</code>.
                if not, put up dialog saying so and return.
        <li>disable the send button</li>
        <li>If OK, create an EncryptorView object, passing it the message and the current
            encryptor.
        </ol>
             
 */

 private class EncryptionMenuListener implements ActionListener {
  public void actionPerformed(ActionEvent event) {
    senderMessage = senderMessageField.getText().trim();
    // Unlike Prepare, this check has no lower bound, so an empty message passes. The untrimmed
    // field text is what gets passed on below.
    if (senderMessage.length() > MAX_CHARS) {
      JOptionPane.showMessageDialog(NetworkView.this, "Message too long or too short");
      return;
    }
    sendButton.setEnabled(false);
    new EncryptorView(NetworkView.this, senderMessageField.getText(), encryptor);
  }
}
  
  
}
