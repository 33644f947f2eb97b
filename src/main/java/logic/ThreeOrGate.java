/*
 * Models a three-input OR gate. Each setInputValue call stores one input, marks that connector as
 * used, sets the output to the OR of all three inputs and calls sendOn. getInputConnectorNumber
 * hands out connectors 1, 2 and 3 in that order. draw paints the outline, the input wires and the
 * current output as the digit 0 or 1.
 */
package logic;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

public final class ThreeOrGate extends Gate 
				implements Serializable {
   
	/**
	 * All three inputs start false, so an input that has not been set yet cannot make the output
	 * true.
	 */
	protected boolean input1;
	protected boolean input2;
	protected boolean input3;

	public ThreeOrGate(int x, int y) {
		super(x,y);

		input1 = false;
		input2 = false;
		input3 = false;
        used1 = false;
        used2 = false;
        used3 = false;
	}

	private void setValue() {
		// Uses non-short-circuit | on booleans. For example, inputs false, true, false give true.
		value = input1 | input2 | input3;
		sendOn();
	}
	
	public void setInputValue(boolean v, int connector) {

		if(connector==1){
			input1 = v;
			used1 = true;
		}
		else if(connector==2){
			input2 = v;
			used2 = true;
		}
		else{
			input3 = v;
			used3 = true;
		}
		
		setValue();
	}

	public String toString() {
		return "3OrGate: "+super.toString()+"; Input1: " + input1+
		"; Input2: " + input2+
		"; Input3: "+input3;
	}
    /**
     * Returns the lowest connector not yet marked used, or 0 once all three have been used.
     */
    public int getInputConnectorNumber(){
            if(!used1){
                return 1;
            }
            if(!used2){
                return 2;
            }
            if(!used3){
                return 3;
            }
            return 0;
        }
    public void draw(Graphics g, int x, int y) {

	    // Saves the caller's colour so that it can be restored at the end.
	    Color c = g.getColor();
		g.setColor(color);

        g.drawLine(x+5, y+5, x+12, y+12); //top slanted
        g.drawLine(x+12, y+12, x+12, y+28); // left vertical
        g.drawLine(x+5, y+35, x+12, y+28); // bottom slanted
        g.drawLine(x+5, y+5, x+35, y+5); // top horizontal
        g.drawLine(x+5, y+35, x+35, y+35); // bottom horizontal
        g.drawLine(x+35, y+5, x+50, y+20); // top curved
        g.drawLine(x+35, y+35, x+50, y+20); // bottom curved
        // These two short lines form a plus sign centred at (x+30, y+20) inside the body.
        g.drawLine(x+30, y+16, x+30, y+24);
        g.drawLine(x+26, y+20, x+34, y+20);
        
        g.drawLine(x+50, y+20, x+55, y+20);

        // input wires
		g.drawLine(x+2, y+12, x+12, y+12);
		g.drawLine(x+2, y+28, x+12, y+28);
		g.drawLine(x+2, y+20, x+12, y+20);

        // resultant value
        int v = 0;
        if (value == true){
            v = 1;
        }
        // The output digit is drawn above the output stub, which runs from x+50 to x+55 at y+20.
        g.drawString(""+v, x+50, y+12);

	    g.setColor(c);
	}
}
