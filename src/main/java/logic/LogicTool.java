/*
 * Base of every placeable element: cell coordinates, an output value, a drawing colour, a label
 * and a list of outgoing connectors. sendOn pushes the current value through each connector into
 * the target gate's input and then carries on from that gate.
 */
package logic;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class LogicTool implements Serializable{
	// make this an abstract class - all derived class must implement
	//these methods

	public LogicTool(int xcoord, int ycoord) {
		this.xcoord = xcoord;
		this.ycoord = ycoord;
		label = "";
      color = Color.black;
	}

	public void setColor(Color c){ 
		color = c;
	}

	protected boolean value = false;
  /**
   * Outgoing wires only; inputs are tracked by the used flags on the receiving gate.
   */
  protected List <Connector> connectionList = new ArrayList<Connector>();
  protected int xcoord;
	protected int ycoord; //coords of this object

	protected String label;
	/**
	 * Being transient, the colour comes back null after deserialization until setColor is called.
	 */
	protected transient Color color;
  
  //return value
  public boolean getValue(){return value;}
  public String getLabel() {
    return label;
  }
  public void setLabel(String s) {
    label = s;
  }
  
  public int getX(){ return xcoord; }
  public int getY(){ return ycoord; }
  abstract public void draw(Graphics g, int px, int py);
  
  //debug
  public String toString(){ return "Value: " + this.value + "Coords: ("
    + this.xcoord + "," + this.ycoord + ")";}
  
  public void addConnector(Connector c){connectionList.add(c);} //add to connection list
  
  /**
   * Depth first: each target takes the value and forwards its own output before the next connector
   * is handled.
   */
  public void sendOn()
  {
    Connector tempConn;
    Iterator it = connectionList.iterator();
    while(it.hasNext())
    {
      tempConn = (Connector)it.next();
      tempConn.setValue(this.value);
      tempConn.sendOn();
    }
  }


}
