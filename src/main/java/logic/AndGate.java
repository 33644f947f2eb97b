package logic;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * Two-input gate whose output is input1 AND input2; every input change recomputes the output and
 * pushes it to connected gates.
 */
public final class AndGate extends Gate 
	//extends Gate and implements Serializable
	implements Serializable {

	protected boolean input1 = false;
	protected boolean input2 = false;

	public AndGate(int x, int y) {
	super(x, y);
	}
	
	/**
	 * The value is assigned before sendOn, so connected gates receive the new result rather than
	 * the old one.
	 */
	private void setValue(){
		this.value=(this.input1 && this.input2);
		sendOn();
		
	}

	/**
	 * Any inputNum other than 1 is treated as input 2. The line is also marked used, so it is no
	 * longer offered as free.
	 */
	public void setInputValue(boolean value, int inputNum){
		if (inputNum==1)
		{ 
			this.input1=value; this.used1 = true;
		} else
		{ 
			this.input2=value; this.used2 = true;
		}
		setValue();
		
	}

	public String toString(){
		return "AndGate: " + super.toString() +  "; Input1: " + this.input1 + "; Input2: " + this.input2;
		
	}
	
		public void draw(Graphics g, int x, int y){
			Color origColor = g.getColor();
			g.setColor(color);
	        
			//base vertical and horizontal lines
			g.drawLine(x+10, y+5, x+10, y+35);
			g.drawLine(x+10, y+5, x+43, y+5);
			g.drawLine(x+10, y+35, x+43, y+35);
			
			//the drawn lines to make the 3D effect 
			g.drawLine(x+43, y+5, x+50, y+12);
			g.drawLine(x+50, y+12, x+50, y+28);
			g.drawLine(x+43, y+35, x+50, y+28);
			g.fillOval(x+26, y+16, 8, 8);
			//the output line
			g.drawLine(x+50, y+20, x+55, y+20);
			
			//left input lines
			g.drawLine(x+2, y+12, x+10, y+12);
			g.drawLine(x+2, y+28, x+10, y+28);
			
			//display current value (logic)
			int value1=0;
			
			// The output is shown as 1 or 0 beside the output stub.
			if(this.value==true)
			{
				value1=1;			
			}
			g.drawString(value1+ "", x+50, y+12);	
			
			g.setColor(origColor);
			
		}


	public int getInputConnectorNumber(){
		//return inputLineNumber, 0 Gate is full, 1 if input 1 empty, 2 if input 2
		//is empty.
		if(used1 == false)
		{
			return 1;
		}
		
		if(used2 == false)
		{
			return 2;
		}
		
		return 0;
	}
}
