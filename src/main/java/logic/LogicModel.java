/*
 * Holds the circuit as lists of gates and switches, each located by its cell coordinates, plus the
 * tool mode that Grid reads. Grid keeps its cells matching by calling addTool, deleteTool, connect
 * and flipSwitch after changing a cell. Lookups scan the lists in order and return the first tool
 * at the given coordinates. Values flow from switches through connectors into gate inputs, and
 * connect and deletion push new values along so outputs stay current.
 */
package logic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LogicModel implements Serializable{
	
	private List<Gate> gates;
	private List<Switch> switches;

	/**
	 * the currently selected tool; public because Grid's logic needs it
	 */
	public String currentItem;
	
	public LogicModel()
	{
		gates = new ArrayList<Gate>();
		switches = new ArrayList<Switch>();	
		// "NULL" makes Grid ignore presses until a tool mode is chosen.
		currentItem = "NULL";
	}

	/**
	 * Linear scan; returns null when no gate sits at (xcoord, ycoord).
	 */
	private Gate searchForGate(int xcoord, int ycoord, List gateList)
	{
		Gate tempGate;
		Iterator it = gateList.iterator();	
		while(it.hasNext())
		{
			tempGate = (Gate)it.next();
			if(tempGate.xcoord == xcoord && tempGate.ycoord == ycoord)
			{				
				return tempGate;
			}
		}
		return null;
	}

	/**
	 * Returns the first connector whose target gate sits at (destX, destY), or null.
	 */
	private Connector searchForConnector(int destX, int destY, List connectionList)
	{
		Connector conn;
		Gate tempGate;
		Iterator it = connectionList.iterator();
		while(it.hasNext())
		{
			conn = (Connector)it.next();
			tempGate = conn.gate;
			if(tempGate.xcoord == destX && tempGate.ycoord == destY) 
				return conn;			
		}
		return null;
	}

	public Switch searchForSwitch( int xcoord, int ycoord)
	{
		Switch sw;
		Iterator it = switches.iterator();
		while(it.hasNext())
		{
			sw = (Switch)it.next();
			if( sw.xcoord == xcoord && sw.ycoord == ycoord)
			return sw;
		}
		
		return null;
	}


	//access methods
	public void addTool(LogicTool lt) {
	
		// Anything that is not a Gate is cast to Switch, so any other LogicTool subclass here
		// would throw ClassCastException.
		if(lt instanceof Gate)
			gates.add((Gate)lt);
		else {
			switches.add((Switch)lt);
		}
	}

	/**
	 * Gates are looked up before switches. Deleting a gate resets the inputs it fed, then strips
	 * every connector aimed at the cell from the remaining gates and switches. The returned name
	 * is never set, so the result is always null.
	 */
	public String deleteTool(int xcoord, int ycoord) {
		Gate tempGate;
		String name = null;
		tempGate = searchForGate(xcoord, ycoord, gates);
		if (tempGate != null) {
			clearInputsForGates(tempGate);
			gates.remove(tempGate);
			
			//now remove all inbound connectors to deleted gates
			Iterator it = gates.iterator();
			Connector testConn = null;
			while(it.hasNext())
			{
				tempGate = (Gate)it.next();
				testConn = searchForConnector(xcoord, ycoord, tempGate.connectionList);
				// Searching again after each removal clears every connector to the cell without
				// modifying the list under a live iterator.
				while(testConn != null)
				{
					tempGate.connectionList.remove(testConn);
					testConn = searchForConnector(xcoord, ycoord, tempGate.connectionList);
				}
			}

			Iterator its = switches.iterator();
			while(its.hasNext())
		  {
			  Switch tempSwitch = (Switch)its.next();
				testConn = searchForConnector(xcoord, ycoord, tempSwitch.connectionList);
				while(testConn != null)
				{
					tempSwitch.connectionList.remove(testConn);
					testConn = searchForConnector(xcoord, ycoord, tempSwitch.connectionList);
				}
			}

		} else {
			Switch tempSwitch = searchForSwitch(xcoord, ycoord);
			if (tempSwitch != null) {
				// Switches only feed gates, because connect targets only gates, so no inbound
				// connectors need removing.
				clearInputsForSwitches(tempSwitch);
				switches.remove(tempSwitch);
			}
		}
		return name;
	}
	
	/**
	 * Each target input is driven false, its slot freed, then the target's value pushed on;
	 * removeInput must follow setValue because setting an input marks it used again.
	 */
	public void clearInputsForSwitches(Switch s) {
			Connector tempConn;
			Iterator it = s.connectionList.iterator();
			while(it.hasNext()) {
				tempConn = (Connector)it.next();
				tempConn.setValue(false);
				tempConn.removeInput();
				tempConn.sendOn();
			}
		}
	public void clearInputsForGates(Gate g) {
			Connector tempConn;
			Iterator it = g.connectionList.iterator();
			while(it.hasNext()) {
				tempConn = (Connector)it.next();
				tempConn.setValue(false);
				tempConn.removeInput();
				tempConn.sendOn();
			}
		}

	/**
	 * Throws NullPointerException when no switch is at the cell; Grid checks containsSwitch before
	 * calling.
	 */
	public void flipSwitch(int xcoord, int ycoord)
	{
		searchForSwitch(xcoord, ycoord).flipSwitch();
	}

	/**
	 * The source may be a gate or a switch, and the target must be a gate with a free input. The
	 * connector takes the target's lowest free input and the source's current value is fed in at
	 * once. Any failed lookup returns false with nothing changed.
	 */
	public boolean connect(int xOne, int yOne, int xTwo, int yTwo)
	{		
	
		Switch tempSwitch=null;
		Gate tempGate =null;
		Gate tempGateTwo = null;
		Connector con;
		int lineNum = 0;
	
		tempGate = searchForGate(xOne, yOne, gates);
		
		
		if (tempGate == null) {
			tempSwitch = searchForSwitch(xOne, yOne);
		}
		if ((tempGate == null) && (tempSwitch == null))
		{
			return false;
		}
		
		tempGateTwo = searchForGate(xTwo, yTwo, gates);
		
		if (tempGateTwo == null) 
		{
			return false;
		}
		lineNum = tempGateTwo.getInputConnectorNumber();
		
		if(lineNum == 0)
		{	
			return false;
		}
		
		con = new Connector(tempGateTwo, lineNum);
		
		if(tempGate == null)
		{
			tempSwitch.addConnector(con);
			tempGateTwo.setInputValue(tempSwitch.value, lineNum);
		}
		else{
			tempGate.addConnector(con);
			tempGateTwo.setInputValue(tempGate.value, lineNum);
		}

		return true;
	}

	//The following methods return iterators to the lists
	public Iterator<Gate> getGates()
	{return gates.iterator();}
	
	public Iterator<Switch> getSwitches(){return switches.iterator();}

	/**
	 * Prints every gate then every switch to standard output and returns a fixed sentence, not the
	 * listing.
	 */
	public String toString()
	{
		Iterator it = gates.iterator();
		Gate tempGate;

	  System.out.println("The circuit is: ");
		while(it.hasNext())
		{
			tempGate = (Gate)it.next();
  		  System.out.println(tempGate.toString());
		}

		it = switches.iterator();
		Switch tempSwitch;
		while(it.hasNext())
		{
			tempSwitch = (Switch)it.next();
  		System.out.println(tempSwitch.toString());
		}
		return "That is the circuit.";
	}

	/**
	 * Gates are tried first; with neither a gate nor a switch at the cell this throws
	 * NullPointerException.
	 */
	public boolean getValue(int xcoord, int ycoord) {
		Gate tempGate = searchForGate(xcoord, ycoord, gates);
		if (tempGate == null) {
			Switch tempSwitch = searchForSwitch(xcoord, ycoord);
			return tempSwitch.getValue();
		} else {
			return tempGate.getValue();
		}
	}
	
	/**
	 * A gate must sit at the cell, otherwise this throws NullPointerException; Grid calls these
	 * only for cells whose type is a gate.
	 */
	public boolean input1Open(int xcoord, int ycoord) {
		Gate g = searchForGate(xcoord, ycoord, gates);
		return !g.used1;
	}
	
	public boolean input2Open(int xcoord, int ycoord) {
		Gate g = searchForGate(xcoord, ycoord, gates);
		return !g.used2;
	}
	
	public boolean input3Open(int xcoord, int ycoord) {
		Gate g = searchForGate(xcoord, ycoord, gates);
		return !g.used3;
	}
}
