package neuro;

import jalneren.JalneRenFileFilter;
import jalneren.LabFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This is the main lab window. It handles its own menus, buttons and list selection, and keeps the
 * I/O set list in step with the net's output nodes.
 */
public class NeuralNetInterface extends LabFrame implements ActionListener, ListSelectionListener {
	
	boolean fComponentsAdjusted = false;
	GridBagConstraints gbc=new GridBagConstraints();
	
	javax.swing.JFileChooser fileDialog;
	javax.swing.JFileChooser saveFileDialog1;
	NewNetDialog newNetDialog;
	VisualFieldCanvas canvasVisualField; 
	VisualFieldCanvas canvasAssocInputData; 
	NeuralNetCanvas canvasNeuralNet;
	
	JList listIOSets;
	JLabel labelResults,labelIOSets,labelIOSetsInfo,labelNeuralNet,labelVisualField,labelAssocInputData;
	JTextArea textAreaIOInfo;
	JTextArea textAreaResults;
	
	JButton buttonAddOutputNode,buttonCopyField,buttonStaticToVF,buttonTrain,buttonSolve;
	
	JPanel panelVisualField = new JPanel();		//Panel to contain labelVisualField, canvasVisualField, buttonCopyField.
	JPanel panelIOSets = new JPanel();				//Panel to contain labelIOSets, listIOSets.
	JPanel panelInputData = new JPanel();			//Panel to contain labelAssocInputData, canvasAssocInputData.
	JPanel panelIOInfo = new JPanel();
	JPanel panelOtherButtons = new JPanel();		//Panel to contain buttonStaticToVF, panelTrainSolve.
	JPanel panelResults = new JPanel();			//Panel to contain labelResults, textAreaResults.
	JPanel panelNeuralNet = new JPanel();		//Panel to contain labelNeuralNet, canvasNeuralNet
	JPanel panelMain = new JPanel();
	
	JMenuBar menuBar;
	JMenu menuNet;
	JMenuItem miNewNet,miOpenNet,miSaveNet,miSaveNetAs,miExit;
	JMenu menuNodes;
	JMenuItem miAddOutputNode,miDeleteOutputNode,miDeleteHiddenNodes;
	JMenu menuVisualField;
	JMenuItem miOpenVisualField,miSaveVisualField,miAddStatic;
	JMenu menu;
	JMenuItem miAbout;
	File currentFile;
	
	public NeuralNetInterface(JFrame parent,String title)
	{
		super(parent,title);

		// The frame stays hidden while it is built and is shown at the end of the constructor.
		setVisible(false);
		setSize(800,540);
		setResizable(false);
		getContentPane().setBackground(new Color(0xf9dd80));//set background of frame
	
		//Initialize the FileDialog object that will be used for loading & saving files.
		fileDialog = new javax.swing.JFileChooser();
		// The relative path is resolved against the working directory.
		fileDialog.setCurrentDirectory(new java.io.File("Examples"));
		
		//Initialize the New Net Dialog, get (x,y) for VisualField.
		newNetDialog = new NewNetDialog(this,true);
		// The size the dialog starts with gives the initial grid of both field canvases, before
		// any net is made.
		int x = newNetDialog.getX();
		int y = newNetDialog.getY();
		
		
		//set layouts of panels.
		panelVisualField.setLayout(new BorderLayout(0,0));
		panelIOSets.setLayout(new BorderLayout(0,0));
		panelInputData.setLayout(new BorderLayout(0,0));
		panelIOInfo.setLayout(new BorderLayout(0,0));
		panelOtherButtons.setLayout(new BorderLayout(0,5));
		panelResults.setLayout(new BorderLayout(0,0));
		panelNeuralNet.setLayout(new BorderLayout(0,0));
		panelMain.setLayout(new BorderLayout(5,5));
		
		/**set background colors of panels.
		 */
		panelVisualField.setBackground(new Color(0xf9dd80));
		panelIOSets.setBackground(new Color(0xf9dd80));
		panelInputData.setBackground(new Color(0xf9dd80));
		panelIOInfo.setBackground(new Color(0xf9dd80));
		panelOtherButtons.setBackground(new Color(0xf9dd80));
		panelResults.setBackground(new Color(0xf9dd80));
		panelNeuralNet.setBackground(new Color(0xf9dd80));
		
		//create & initialize (canvas, list, label, textArea, button) objects
		canvasVisualField = new VisualFieldCanvas(x,y);
		canvasVisualField.setBackground(Color.white);
		canvasAssocInputData = new VisualFieldCanvas(x,y);
		canvasAssocInputData.setBackground(Color.white);
		canvasNeuralNet = new NeuralNetCanvas(100,50,40);
		canvasNeuralNet.setBackground(Color.white);	
		listIOSets = new JList();
		listIOSets.setFont(new Font("Dialog",Font.BOLD,14));
		
		labelResults = new JLabel("Results",JLabel.CENTER);
		labelResults.setFont(new Font("TimesRoman",Font.BOLD,14));
		labelResults.setForeground(new Color(0xb1cefe));
		labelResults.setBackground(new Color(0xa21411));
		labelResults.setOpaque(true);
		
		labelIOSets = new JLabel("Input/Output Sets",JLabel.CENTER);
		labelIOSets.setFont(new Font("TimesRoman",Font.BOLD,14));
		labelIOSets.setForeground(new Color(0xb1cefe));
		labelIOSets.setBackground(new Color(0xa21411));
		labelIOSets.setOpaque(true);
		
		labelIOSetsInfo = new JLabel("Information on Selected Set",JLabel.CENTER);
		labelIOSetsInfo.setFont(new Font("TimesRoman",Font.BOLD,14));
		labelIOSetsInfo.setForeground(new Color(0xb1cefe));
		labelIOSetsInfo.setBackground(new Color(0xa21411));
		labelIOSetsInfo.setOpaque(true);
		
		labelNeuralNet = new JLabel("The Neural Net",JLabel.CENTER);
		labelNeuralNet.setFont(new Font("TimesRoman",Font.BOLD,14));
		labelNeuralNet.setForeground(new Color(0xb1cefe));
		labelNeuralNet.setBackground(new Color(0xa21411));
		labelNeuralNet.setOpaque(true);

		labelVisualField = new JLabel("Visual Field",JLabel.CENTER);
		labelVisualField.setFont(new Font("TimesRoman",Font.BOLD,14));
		labelVisualField.setForeground(new Color(0xb1cefe));
		labelVisualField.setBackground(new Color(0xa21411));
		labelVisualField.setOpaque(true);
		
		labelAssocInputData = new JLabel("Associated Input Data",JLabel.CENTER);
		labelAssocInputData.setFont(new Font("TimesRoman",Font.BOLD,14));
		labelAssocInputData.setForeground(new Color(0xb1cefe));
		labelAssocInputData.setBackground(new Color(0xa21411));
		labelAssocInputData.setOpaque(true);
		
		textAreaIOInfo = new JTextArea("",0,0);
		textAreaIOInfo.setEditable(false);
		textAreaIOInfo.setBackground(Color.white);
		
		textAreaResults = new JTextArea("",0,0);
		textAreaResults.setEditable(false);
		textAreaResults.setBackground(Color.white);
	
		buttonAddOutputNode = new JButton();
		buttonAddOutputNode.setText("Add Output Node");
		buttonAddOutputNode.setFont(new Font("TimesRoman",Font.BOLD,12));
		buttonAddOutputNode.setForeground(new Color(0xb1cefe));
		buttonAddOutputNode.setBackground(new Color(0x231371));
		
		buttonCopyField = new JButton();
		buttonCopyField.setMargin(new Insets(1,1,1,1));
		buttonCopyField.setText("Copy Field From Selected I/O Set");
		buttonCopyField.setFont(new Font("TimesRoman",Font.BOLD,12));
		buttonCopyField.setForeground(new Color(0xb1cefe));	
		buttonCopyField.setBackground(new Color(0x231371));
		
		buttonStaticToVF = new JButton();
		buttonStaticToVF.setText("Add Static To Visual Field");
		buttonStaticToVF.setFont(new Font("TimesRoman",Font.BOLD,12));
		buttonStaticToVF.setForeground(new Color(0xb1cefe));
		buttonStaticToVF.setBackground(new Color(0x231371));

		buttonTrain = new JButton();
		buttonTrain.setText("TRAIN");
		buttonTrain.setFont(new Font("TimesRoman",Font.BOLD,16));
		buttonTrain.setForeground(new Color(0xb1cefe));
		buttonTrain.setBackground(new Color(0x231371));
		
		buttonSolve = new JButton();
		buttonSolve.setText("SOLVE");
		buttonSolve.setFont(new Font("TimesRoman",Font.BOLD,16));
		buttonSolve.setForeground(new Color(0xb1cefe));
		buttonSolve.setBackground(new Color(0x231371));

		setTitle("Neural Net");
		
		
		menuBar = new JMenuBar();
		
		menuNet = new JMenu("Net");
		
		miAbout = new JMenuItem("About...");
		menuNet.add(miAbout);
		menuNet.addSeparator();
		
		miNewNet = new JMenuItem("New");
		miNewNet.setMnemonic(KeyEvent.VK_N);
		menuNet.add(miNewNet);
	
		miOpenNet = new JMenuItem("Open...");
		miOpenNet.setMnemonic(KeyEvent.VK_O);
		menuNet.add(miOpenNet);
		
		miSaveNet = new JMenuItem("Save");
		miSaveNet.setMnemonic(KeyEvent.VK_S);
		menuNet.add(miSaveNet);
		
		miSaveNetAs = new JMenuItem("Save As...");
		menuNet.add(miSaveNetAs);
		menuNet.addSeparator();

		miExit = new JMenuItem("Quit");
		menuNet.add(miExit);
	
		menuBar.add(menuNet);
		
		menuNodes  = new JMenu("Nodes");
				
		miAddOutputNode = new JMenuItem("Add Output Node");
		menuNodes.add(miAddOutputNode);
		
		miDeleteOutputNode = new JMenuItem("Delete Output Node");
		menuNodes.add(miDeleteOutputNode);
		
		miDeleteHiddenNodes = new JMenuItem("Crop a Random Hidden Node");
		menuNodes.add(miDeleteHiddenNodes);
		
		menuBar.add(menuNodes);
		
		menuVisualField = new JMenu("Visual Field");
		
		miOpenVisualField = new JMenuItem("Open Visual Field from File...");
		menuVisualField.add(miOpenVisualField);
		
		miSaveVisualField = new JMenuItem("Save Visual Field to File...");
		menuVisualField.add(miSaveVisualField);
		
		menuVisualField.addSeparator();
		
		miAddStatic = new JMenuItem("Add Static");
		menuVisualField.add(miAddStatic);
		
		menuBar.add(menuVisualField);
		
		JScrollPane scrollPaneIOInfo = new JScrollPane(textAreaIOInfo);
		JScrollPane scrollPaneResults = new JScrollPane(textAreaResults);
		JScrollPane scrollPaneIOSets = new JScrollPane(listIOSets);
		

		//Add the labels and text areas to their respective placeholder panels
		
		/**-----------red panel------------*/
		JPanel red = new JPanel(new BorderLayout());
		red.setBorder(new LineBorder(Color.black,3));	//to make border of red panel be a thick black line. 
		
		JPanel panelIOSetAndInput = new JPanel(new GridLayout(1,2));//to contain panel IOSets and panelInputData.
		panelIOSetAndInput.setBackground(new Color(0xf9dd80));
		
		panelIOSets.add(labelIOSets, "North");
		panelIOSets.add(scrollPaneIOSets, "Center");
		
		panelInputData.add(labelAssocInputData, "North");
		panelInputData.add(canvasAssocInputData, "Center");
		
		panelIOSetAndInput.add(panelIOSets);
		panelIOSetAndInput.add(panelInputData);
		
		red.add(panelIOSetAndInput, "Center");//add panelIOSetAndInput to panel red.
		red.add(buttonAddOutputNode, "South");
		red.setBackground(new Color(0xf9dd80));
		/**----------end red panel----------*/
		
		/**---------green panel-------------*/
		JPanel green = new JPanel(new GridLayout(1,2,5,5));
		green.setBackground(new Color(0xf9dd80));
		
		panelVisualField.add(labelVisualField,"North");
		panelVisualField.add(canvasVisualField,"Center");
		panelVisualField.add(buttonCopyField,"South");
		/**------end green panel----------*/
		
		/**-------otherButton panel, for the 'SOLVE' & 'TRAIN' buttons-----*/
		JPanel panelTrainSolve = new JPanel();
		panelTrainSolve.setLayout(new BorderLayout(0,0));
		panelTrainSolve.add(buttonTrain,"West");
		panelTrainSolve.add(buttonSolve,"East");
		panelTrainSolve.setBackground(new Color(0xf9dd80));
		
		panelOtherButtons.add(buttonStaticToVF, "North");
		panelOtherButtons.add(panelTrainSolve,"South");
		/**-----end otherButton panel----------------*/
		
		/**-------working panel, the area below 'SOLVE' button------------*/
		panelResults.add(labelResults,"North");
		panelResults.add(scrollPaneResults, "Center");
		/**-----end working pane------------------*/
		
		/**---------panel below green panel, consisting of panelOtherButtons and panelResults-----*/
		JPanel panelOtherButtonsAndWorking = new JPanel(new BorderLayout(5,5));
		panelOtherButtonsAndWorking.add(panelOtherButtons,"North");
		panelOtherButtonsAndWorking.add(panelResults,"Center");
		panelOtherButtonsAndWorking.setBackground(new Color(0xf9dd80));
		/**-------end panel----------------------------------------*/
		
		green.add(panelVisualField);
		green.add(panelOtherButtonsAndWorking);
		
		// Since there is one row, GridLayout ignores the column count, so red and green each take
		// half the width.
		JPanel middle = new JPanel(new GridLayout(1,4,5,5));
		middle.setBackground(new Color(0xf9dd80));
		
		middle.add(red);
		middle.add(green);

		/**-------panel consisting of middle and the neural net panel below it-------------*/
		JPanel middleInfo = new JPanel(new GridLayout(2,1,5,5));
	
		panelNeuralNet.add(labelNeuralNet, "North");
		panelNeuralNet.add(canvasNeuralNet,"Center");

		middleInfo.add(middle);
		middleInfo.add(panelNeuralNet);
		
		middleInfo.setBackground(new Color(0xf9dd80));	//set back ground to be yellow.
		middleInfo.setBorder(new LineBorder(new Color(0xf9dd80), 7));//setting border to be yellow
		/**-----end panel------------------*/
		
		panelMain.add(middleInfo,"Center");
		// The menu bar is placed as a component at the top of panelMain rather than set as the
		// frame's menu bar.
		panelMain.add(menuBar, "North");
		
		getContentPane().setLayout(new BorderLayout());

		getContentPane().add(panelMain, "Center");
		
		
		/**-----Action listeners for Menus (in northern menu bar, under Net, Nodes, Visual field)-------*/
		miOpenNet.addActionListener(this);
		miSaveNet.addActionListener(this);
		miSaveNetAs.addActionListener(this);
	
		miAddOutputNode.addActionListener(this);
		miDeleteOutputNode.addActionListener(this);
		miDeleteHiddenNodes.addActionListener(this);
		
		miOpenVisualField.addActionListener(this);
		miSaveVisualField.addActionListener(this);
		
		miAbout.addActionListener(this);
		
		miNewNet.addActionListener(this);
		miExit.addActionListener(this);
		miAddStatic.addActionListener(this);
		/**-----end action listeners for menus--------------*/
		
		//Action listeners for other buttons.
		buttonAddOutputNode.addActionListener(this);
		buttonCopyField.addActionListener(this);
		buttonStaticToVF.addActionListener(this);
		buttonTrain.addActionListener(this);
		buttonSolve.addActionListener(this);
		
		//Set up mouse listeners for canvasVisualField and canvasAssocInputData.
		CanvasMouseHandler mouseActionForCanvasses = new CanvasMouseHandler();
		canvasVisualField.addMouseListener(mouseActionForCanvasses);
		canvasAssocInputData.addMouseListener(mouseActionForCanvasses);
		
		listIOSets.addListSelectionListener(this);//set up List Selection listener.
			// Single selection means getSelectedIndex fully describes the user's choice.
			listIOSets.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		setVisible(true);
		
	}//end constructor method

	/**
	 * Each time it is shown, the window is first moved to 50,50.
	 */
	public synchronized void	show()
	{
	   setLocation(50, 50);
	   super.show();
	}

	/**
	 * The window size is read before super.addNotify because the insets are only known once the
	 * peer exists. The window is then grown by the insets so the content area keeps its size; for
	 * example, insets of 4, 4, 30 and 4 turn 800x540 into 808x574.
	 */
	public void addNotify()
	{
	    // Record the size of the window prior to calling parents addNotify.
	    Dimension d = getSize();
	
	    super.addNotify();
	
	    // The fComponentsAdjusted flag limits the adjustment to a single run; without it, every
	    // later addNotify would grow the window and shift the components again.
	    if (fComponentsAdjusted)
	        return;
	
	    // Adjust components according to the insets
	    setSize(getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);
		Component components[] = getComponents();
	    for (int i = 0; i < components.length; i++) {
	        Point p = components[i].getLocation();
	        p.translate(getInsets().left, getInsets().top);
	        components[i].setLocation(p);
		}
	
		fComponentsAdjusted = true;
	}
	
	/**
	 * Events are dispatched by source identity; the Add Output Node button and menu item share one
	 * handler.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object target = e.getSource();
		if(target == miOpenNet)
		{
			miOpen_Action(e);
		}
		else if(target == miSaveNet)
		{
			miSave_Action(e);
		}
		else if(target == miSaveNetAs)
		{
			miSaveAs_Action(e);
		}
		else if(target == miNewNet)
		{
			miNewNet_Action(e);
		}
		else if(target == miAbout)
		{
			showAbout();
		}
		else if(target == miExit)
		{
			close();
		}
		else if(target == miAddOutputNode)
		{
			miAddOutputNode_Action(e);
		}
		else if(target == miDeleteOutputNode)
		{
			miDeleteOutputNode_Action(e);
		}
		else if(target == miDeleteHiddenNodes)
		{
			miDeleteHiddenNodes_Action(e);
		}
		else if(target == miOpenVisualField)
		{	
			handleVisualFieldOpen();
		}
		else if(target == miSaveVisualField)
		{
			handleSaveVisualFieldAs();
		}
		else if(target == buttonAddOutputNode)
		{
			miAddOutputNode_Action(e);
		}
		else if(target == buttonCopyField)
		{
			handleCopyField();
		}
		else if(target == buttonStaticToVF || target == miAddStatic)
		{
			handleAddStatic();
		}
		else if(target == buttonTrain)
		{
			handleTrain();
		}
		else if(target == buttonSolve)
		{
			handleSolve();
		}
	}
	
	class CanvasMouseHandler extends MouseAdapter
	{
		/**
		 * Only releases on canvasVisualField draw; releases on canvasAssocInputData are ignored.
		 */
		public void mouseReleased(MouseEvent aMouseEvent)
		{
			Object target = aMouseEvent.getSource();
			
			if(target == canvasVisualField)
			{
				handleVisualFieldDraw(aMouseEvent);
	
			}//end target == canvasVisualField
		}//end of mouseReleased
	
	}//end of class CanvasMouseHandler

	/**-----Methods to handle menu items-------*/
	void miNewNet_Action(ActionEvent e)
	{
		// The dialog is modal, so show blocks until it closes, and only then does handleNewNet
		// read its change flag.
		newNetDialog.show();
		handleNewNet();
	
	}
		
	void miSaveAs_Action(ActionEvent e)
	{			
		try
		{
			fileDialog.setFileFilter(new JalneRenFileFilter(".net","Neural Nets (*.net)"));//to only display folders and files with .net extension
			int returnValue = fileDialog.showSaveDialog(this);
			
			// Cancelling or closing the chooser leaves the net and currentFile unchanged.
			if(returnValue != JFileChooser.APPROVE_OPTION)//if user cancels, exit
				return;
				
			currentFile = fileDialog.getSelectedFile();
			
			// Nothing is written unless the name ends with .net, ignoring case, although
			// currentFile is already set to the chosen file.
			if(currentFile.getName().toLowerCase().endsWith(".net"))
			{
				writeNet();
			}
			else
			{
				JOptionPane.showMessageDialog(this,"File extension must be .net","Error",JOptionPane.ERROR_MESSAGE);
			}
			
		}
		catch(Exception eSaveAs)
		{
			JOptionPane.showMessageDialog(this,"Error in saving file:\n" + eSaveAs.toString(), "Error",
			JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Saves to the net file last opened or saved. currentFile is shared with the visual field
	 * items, so a file that is not a .net file is no net's file, and Save acts as Save As.
	 */
	void miSave_Action(ActionEvent e)
	{
		if(currentFile == null || !currentFile.getName().toLowerCase().endsWith(".net"))
		{
			miSaveAs_Action(e);
			return;
		}
		try
		{
			writeNet();
		}
		catch(Exception eSave)
		{
			JOptionPane.showMessageDialog(this,"Error in saving file:\n" + eSave.toString(), "Error",
			JOptionPane.ERROR_MESSAGE);
		}
	}

	private void writeNet() throws IOException
	{
		FileOutputStream fos = new FileOutputStream(currentFile);

		/**create the stream and write the net to it*/
		ObjectOutputStream oos = new ObjectOutputStream(fos);
		canvasNeuralNet.writeNet(oos);
		fos.close();
	}
	
	void miOpen_Action(ActionEvent e)
	{
		try
		{
			fileDialog.setFileFilter(new JalneRenFileFilter(".net","Neural Nets (*.net)"));		
			int returnValue = fileDialog.showOpenDialog(this);//get the return value.
			
			if(returnValue != JFileChooser.APPROVE_OPTION)//if user cancels, exit
				return;
				
			currentFile = fileDialog.getSelectedFile();
			FileInputStream fis = new FileInputStream(currentFile);
			ObjectInputStream ois = new ObjectInputStream(fis);
			// The filter must be set before readNet reads any object. It admits only classes in
			// the neuro, java.lang, java.util and java.awt packages and rejects everything else,
			// and a rejected class ends up in the catch below.
			ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
				"neuro.*;java.lang.*;java.util.*;java.awt.*;!*"));
	
			canvasNeuralNet.readNet(ois);
			fis.close();	
			// The window takes the size of the opened net, whose input nodes form a square field,
			// and its selection is reset as New Net resets it.
			int side = (int)Math.sqrt(canvasNeuralNet.net.inputNodes.size());
			newNetDialog.x = side;
			newNetDialog.y = side;
			clearFields(side, side);
			canvasNeuralNet.selectInputNode(-1);
			canvasNeuralNet.selectOutputNode(-1);
		}
		catch(Exception eOpen)
		{
			JOptionPane.showMessageDialog(this,"Error in opening input file:\n" + eOpen.toString(), "Error",
			JOptionPane.ERROR_MESSAGE);
			
		}
		
		// This runs even when opening failed or was cancelled past the try, so the list always
		// mirrors the I/O set names held by the canvas.
		String ioSetNames[] = canvasNeuralNet.getIOSetNames();
		
		listIOSets.removeAll();
		listIOSets.setListData(ioSetNames);
	}
	/**-----end methods to handle menu items--*/
	
	/**Handles mouse actions. Operate like a pixel editor.*/
	public void handleVisualFieldDraw(MouseEvent aMouseEvent)
	{
		/**Left button sets a pixel, right button clears it.
		 */	
		if(aMouseEvent.getModifiers() == InputEvent.BUTTON1_MASK)
		{
			canvasVisualField.drawPixel(aMouseEvent.getX(),aMouseEvent.getY(),1);
		}
		else if(aMouseEvent.getModifiers() == InputEvent.BUTTON3_MASK)//BUTTON3_MASK = right button
		{
			canvasVisualField.drawPixel(aMouseEvent.getX(),aMouseEvent.getY(),0);
		}
	    // After every release, with or without a change, the selected input node and all input
	    // node values are refreshed from the visual field.
	    canvasNeuralNet.selectInputNode(canvasVisualField.getSelected());
	    canvasNeuralNet.setInputNodesToVF(canvasVisualField.getVF());
	    canvasNeuralNet.invalidate();
	}//end handleVisualFieldDraw method
	
	public void handleNewNet()
	{
		// If the dialog was cancelled, the flag is false and the current net and fields stay as
		// they are.
		if(newNetDialog.getChange() == true)//if change is true, do the following.
		{
			int x = newNetDialog.getX();
			int y = newNetDialog.getY();
			
			clearFields(x, y);
				
			// The flag is reset so that a later call without a new accept in the dialog does
			// nothing.
			newNetDialog.setChangeFalse();
			canvasNeuralNet.newNet(x*y,newNetDialog.getPercentage(),newNetDialog.getHiddenNodes());
			canvasNeuralNet.repaint();
			
			// A new net has no output nodes, so the I/O set list is emptied to stay aligned with
			// them.
			listIOSets.setListData(new Vector());
		
		}//end change == true
	}//end method handleNewNet

	/**
	 * Sets both field canvases to an empty x by y field with nothing selected.
	 */
	private void clearFields(int x, int y)
	{
		Vector vf = new Vector();
		
		int index = 0;
		// This builds x*y zeros; for example, 10x10 gives 100 cells, and newNet gets 100 input
		// nodes.
		for(index = 0; index < x*y; index++)
		{
			vf.addElement( (new Integer(0)) );
		}
		canvasVisualField.setVF(x,y,vf);
		canvasVisualField.setSelected(-1);
		canvasVisualField.repaint();
		
		canvasAssocInputData.setVF(x,y,vf);
		canvasAssocInputData.setSelected(-1);
		canvasAssocInputData.repaint();
	}
	
	/**
	 * The grid size is taken from newNetDialog, so it must match the field held by
	 * canvasAssocInputData.
	 */
	public void handleCopyField()
	{
		int x = newNetDialog.getX();
		int y = newNetDialog.getY();
			
		canvasVisualField.setVF(x,y,canvasAssocInputData.getVF());//copy visual field from input data canvas.
		canvasVisualField.repaint();
		
		canvasNeuralNet.setInputNodesToVF(canvasAssocInputData.getVF());//to be sent to every input node and since did a repaint, the input node should be colored differently
		canvasNeuralNet.repaint();
	}
	
	public void handleSelectIOSet()
	{
		int x = newNetDialog.getX();
		int y = newNetDialog.getY();
		
		int selected = listIOSets.getSelectedIndex();//get the selected input/output set
		
		// -1 means nothing is selected, which happens after a delete or after the list data is
		// replaced.
		if(selected != -1)//if get a valid index, try to do the following
		{
			Vector vf = canvasNeuralNet.getVFAt(selected);
			
			canvasAssocInputData.setVF(x,y,vf);//set the visualfield (vf) to be to the vf of the selected io set and repaint
			canvasAssocInputData.repaint();
			
			canvasNeuralNet.selectOutputNode(selected);//to draw the one selected output node and repaint
			canvasNeuralNet.repaint();
		}
		else//else nothing is selected, clear visual field and repaint
		{
			canvasAssocInputData.clear();
			canvasAssocInputData.repaint();
		}
	}
	
	public void handleDeleteOutputNode(int aSelectedIndex)
	{
		updateListDelete(aSelectedIndex);	
	}
	
	/**
	 * The static positions are in canvas pixels, not grid cells.
	 */
	public void handleAddStatic()
	{
		int xSize, ySize;
		xSize = canvasVisualField.getSize().width;
		ySize = canvasVisualField.getSize().height;
		
		int numberOfStatic = 5;
		// Each pass clears one random pixel and then sets one. Pixels can repeat, so fewer than 5
		// of each may change, and a later set can overwrite a clear.
		for(int i=0; i< numberOfStatic; i++)//add 5 white and black static
		{
			canvasVisualField.drawPixel((int)(Math.random()*xSize),(int)(Math.random()*ySize),0);
			canvasVisualField.drawPixel((int)(Math.random()*xSize),(int)(Math.random()*ySize),1);
		}
		
		canvasVisualField.repaint();//to color the new added pixels.
		canvasNeuralNet.setInputNodesToVF(canvasVisualField.getVF());//to set each input node's value in the VF to have the new added static.
		canvasNeuralNet.repaint();
		
	}
	public void handleVisualFieldOpen()
	{
		try
		{
			int x = newNetDialog.getX();
			int y = newNetDialog.getY();
			
			// The filter is chosen from the grid size: 10x10 uses .vfl and 25x25 uses .vfh. Any
			// other size keeps whatever filter was set last. Opening does not check the extension.
			if(x == 10 && y ==10)
			{				
				fileDialog.setFileFilter(new JalneRenFileFilter(".vfl","Visual Fields (*.vfl)"));
			}
			else if(x == 25 && y ==25)
			{
				fileDialog.setFileFilter(new JalneRenFileFilter(".vfh","Visual Fields (*.vfh)"));
			}
			int returnValue = fileDialog.showOpenDialog(this);//get the return value.
			
			if(returnValue != JFileChooser.APPROVE_OPTION)//if user cancels, exit
				return;

			currentFile = fileDialog.getSelectedFile();
			FileInputStream fis = new FileInputStream(currentFile);
			ObjectInputStream ois = new ObjectInputStream(fis);
			// A visual field file may contain only a Vector and java.lang classes; any other class
			// is rejected before it is built.
			ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
				"java.util.Vector;java.lang.*;!*"));

			Vector vf = (Vector)ois.readObject();
			
			// The selection is cleared on both the field and the input nodes, since an old
			// selected index may not apply to the loaded field.
			canvasVisualField.setSelected(-1);
			canvasVisualField.setVF(x,y,vf);
			canvasVisualField.repaint();
		
			canvasNeuralNet.selectInputNode(-1);
			canvasNeuralNet.setInputNodesToVF(vf);
			canvasNeuralNet.repaint();
						
			fis.close();
						
		}
		catch(Exception eOpen)
		{
			JOptionPane.showMessageDialog(this,"Error in opening input file:\n" + eOpen.toString(), "Error",
			JOptionPane.ERROR_MESSAGE);
		}	
	}
	
	public void handleSaveVisualFieldAs()
	{
		try
		{
			int x = newNetDialog.getX();
			int y = newNetDialog.getY();
			// Every size other than 25x25 saves with .vfl.
			String extension = ".vfl";

			if(x == 10 && y ==10)
			{
				fileDialog.setFileFilter(new JalneRenFileFilter(".vfl","10 x 10 Visual Fields (*.vfl)"));
			}
			else if(x == 25 && y ==25)
			{
				fileDialog.setFileFilter(new JalneRenFileFilter(".vfh","25 x 25 Visual Fields (*.vfh)"));
				extension = ".vfh";
			}
			int returnValue = fileDialog.showSaveDialog(this);//get the return value.
			
			if(returnValue != JFileChooser.APPROVE_OPTION)//if user cancels, exit
				return;

			currentFile = fileDialog.getSelectedFile();
			// The extension check ignores case, and no file is created unless the name ends with
			// the expected extension.
			if(currentFile.getName().toLowerCase().endsWith(extension))
			{
				FileOutputStream fos = new FileOutputStream(currentFile);
		
				/**create the stream and call writeObject*/
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(canvasVisualField.getVF());
				fos.close();
			}
			else
			{
				JOptionPane.showMessageDialog(this,"File extension must be " +extension,"Error",JOptionPane.ERROR_MESSAGE);
			}
		}
		catch(IOException eSaveVF)
		{
			JOptionPane.showMessageDialog(this,"Error in opening output file:\n" + eSaveVF.toString(), "Error",
			JOptionPane.ERROR_MESSAGE);
		}	
	}
	
	/**
	 * The dialog is modal and the fields are read after it closes. An empty name adds nothing.
	 */
	void miAddOutputNode_Action(ActionEvent e)
	{
		/**first get the visual field and its name*/
		AddOutputNodeDialog addOutputNodeDialog = new AddOutputNodeDialog(this, true);
		addOutputNodeDialog.setVF(canvasVisualField.getVF());
		addOutputNodeDialog.show();

		Vector vf = addOutputNodeDialog.getVF();
		String name = addOutputNodeDialog.getName();

		/**if valid name, handle it, if not, nothing happens*/
		if(!name.equals(""))
		{
			// The canvas's own columns and rows are used here, not the dialog's size.
			canvasAssocInputData.setVF(canvasAssocInputData.getCols(), canvasAssocInputData.getRows(), vf);
			canvasAssocInputData.repaint();
			// The new set's output node takes an id that no other output node has, since hidden nodes
			// key their connections by it; its position in the list may differ once it is sorted in.
			updateListAdd(name, new IOSet(vf, name, newOutputNodeId()));			
			update();

		}	
	}//end miAddOutputNode_Action

	/**
	 * One more than the largest id of the net's output nodes.
	 */
	private int newOutputNodeId()
	{
		int id = 0;
		for(int i = 0; i < canvasNeuralNet.net.outputNodes.size(); i++)
		{
			id = Math.max(id, ((IOSet)canvasNeuralNet.net.outputNodes.elementAt(i)).getNeurode().getId() + 1);
		}
		return id;
	}

	void miDeleteOutputNode_Action(ActionEvent e)
	{/**Make sure an item is selected first, then ask for confirmation in the dialog. */
		// The dialog is created even when nothing is selected, but it is shown only when there is
		// a selection.
		DeleteOutputNodeDialog deleteNodeDialog = new DeleteOutputNodeDialog(this,true);
		if(listIOSets.getSelectedIndex() != -1)
		{
			deleteNodeDialog.setName((String)listIOSets.getSelectedValue());
			deleteNodeDialog.show();
			if(deleteNodeDialog.getDelete())
				handleDeleteOutputNode(listIOSets.getSelectedIndex());
		
			// This runs whether or not the delete was confirmed. After a delete the selection is
			// empty, so the associated canvas is cleared; after a refusal the still-selected set
			// is shown again.
			handleSelectIOSet();//To set the visual field to default background and repaint
			canvasNeuralNet.selectOutputNode(-1);
		}
		else
		{
			JOptionPane.showMessageDialog(this,"Nothing is selected! Cannot delete node.");
		}
	}//end miDeleteOutputNode_Action
	
	void miDeleteHiddenNodes_Action(ActionEvent e)
	{
		canvasNeuralNet.cropHiddenNode();
		canvasNeuralNet.repaint();
	
	}//end miDeleteHiddenNodes_Action
	
	/**
	 * train() is called at most 500 times. Because counter is post-incremented in the test and the
	 * test stops at !netLearned first, counter ends equal to the number of calls. For example,
	 * success on the third call prints "Iterations = 3".
	 */
	public void handleTrain()
	{	
		boolean netLearned = false;
		int counter = 0;
		while( (!netLearned) && ((counter++) < 500) )
		{
			netLearned = canvasNeuralNet.train();
		}
		textAreaResults.append("------Train------\n");
		if(netLearned)
		{
			textAreaResults.append("Iterations = " + counter+"\n");
		}
	
		else
		{
			textAreaResults.append("Net not trained after 500 iterations!\n");
		}
	
		// Afterwards the input nodes are set back to the visual field currently on screen.
		canvasNeuralNet.setInputNodesToVF(canvasVisualField.getVF());//sets each input nodes value to the value of the VF
	}
	
	public void handleSolve()
	{
		/**Gets the value (1 or 0) of each output node for the current visual field,
		displays them, then lists the names of the io sets whose output node is 1.*/
		
		// Flag i belongs to list entry i.
		int flags[] = canvasNeuralNet.solve(canvasVisualField.getVF());
	
		// No newline follows the header, so the flag values print on the same line.
		textAreaResults.append("-------Solve-------");
		
		for(int j=0;j<flags.length;j++)//to test output of output nodes
			textAreaResults.append(flags[j]+" ");
		
		textAreaResults.append("\n");
		
		for(int i=0;i<flags.length;i++)
		{
			if(flags[i] == 1)
			{
				textAreaResults.append( listIOSets.getModel().getElementAt(i) + "\n");//show the corresponding io set name
			}
		}
		
		// The net is reset after every solve.
		canvasNeuralNet.resetNet();
	}

	/**-----Methods to handle updates----*/
	private void update()
	{
		canvasNeuralNet.repaint();
	}
	
	/**
	 * This inserts the name into the list in case-insensitive alphabetical order, before the first
	 * item that is not smaller. An equal name goes in front of the existing one. For example,
	 * [Alpha, Gamma] plus "beta" gives index 1 and [Alpha, beta, Gamma].
	 */
	private void updateListAdd(String name, IOSet aNewIOSet)
	{
		String items[] = new String[listIOSets.getModel().getSize()];
	
		Vector v = new Vector();
		
		int index = 0;
		for(index = 0; index < items.length; index++)
		{
			items[index] = (String)listIOSets.getModel().getElementAt(index);
		}
			listIOSets.removeAll();
			
			index = 0;
			if(items.length > 0)
			{
				while( (index < items.length) && (items[index].toUpperCase().compareTo(name.toUpperCase()) < 0) )
				{
						v.addElement(items[index]);
						++index;			
				}
							
				v.addElement(name);
				// The output node is inserted at the same index as the name, so list position i
				// and output node i always refer to the same I/O set. handleSelectIOSet,
				// handleSolve and updateListDelete all rely on this.
				canvasNeuralNet.newOutputNode(aNewIOSet,index);
		
				int i = index;
				for(i=index;i<items.length;i++)
				{
					v.addElement(items[i]);
				}
			
				listIOSets.setListData(v);
				// Selecting the new entry fires valueChanged, so handleSelectIOSet shows the new
				// set straight away.
				listIOSets.setSelectedIndex(index);
		
			}
			else//nothing in the io sets
			{
				String items2[] = new String[1];
				items2[0] = name;
				listIOSets.setListData(items2);
				// With an empty list the index is still 0, so the first node goes at position 0.
				canvasNeuralNet.newOutputNode(aNewIOSet,index);
				listIOSets.setSelectedIndex(0);
			}
				
	}//end updateListAdd method
	
	/**
	 * This rebuilds the list without the entry at selectedIndex and then removes the output node
	 * at the same index, keeping the list and the nodes aligned.
	 */
	private void updateListDelete(int selectedIndex)
	{
	
		String items[] = new String[listIOSets.getModel().getSize()];
	
		Vector v = new Vector();
		
		int index = 0;
		for(index = 0; index < items.length; index++)
		{
			items[index] = (String)listIOSets.getModel().getElementAt(index);
		}		
			
		listIOSets.removeAll();
		
		
		for(index = 0; index < items.length; index++)
		{
			if(index != selectedIndex)
			{		
				v.addElement(items[index]);
			}
		}//end for index
		
		// setListData replaces the model and clears the selection, so after a delete
		// getSelectedIndex returns -1.
		listIOSets.setListData(v);
		canvasNeuralNet.removeOutputNode(selectedIndex);	
		
	}

	public void valueChanged(ListSelectionEvent e)
	{
		handleSelectIOSet();
	}
	/**-----end methods to handle updates----*/
	
	private void add(Component 	comp, GridBagConstraints gbc, int fill, int anchor, double weightx, double weighty, 
	int gridx, int gridy, int gridwidth, int gridheight)
	{
		gbc.fill 				= fill;
		gbc.anchor 			= anchor;
		gbc.weightx 			= weightx;
		gbc.weighty 			= weighty;
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridwidth 		= gridwidth;
		gbc.gridheight 	= gridheight;
		getContentPane().add(comp, gbc);
	}
}//end NeuralNetInterface methods
