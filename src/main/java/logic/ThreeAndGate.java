package logic;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

// Class definition for 3 input AND Gate
public final class ThreeAndGate extends Gate implements Serializable
{
    protected boolean input1;
    protected boolean input2;
    protected boolean input3;

    public ThreeAndGate(int ix, int iy)
    {
        super(ix, iy);
        input1 = false;
        input2 = false;
        input3 = false;
        used1 = false;
        used2 = false;
        used3 = false;
    }

    // Method to update value of output
    private void setValue()
    {
        value = (input1 & input2 & input3);
        sendOn();
    }

    // Set the input value of one of the inputs
    public void setInputValue(boolean newValue, int connector)
    {
        if(connector == 1)
        {
            input1 = newValue;
            used1 = true;
        }
        else if(connector == 2)
        {
            input2 = newValue;
            used2 = true;
        }
        else
        {
            input3 = newValue;
            used3 = true;
        }
        setValue();
    }

    // For identification
    public String toString()
    {
        return "3AndGate: " + super.toString() + "; Input1: " + input1 +
                "; Input2: " + input2 + "; Input3: " + input3;
    }

    // Returns the next free input connector, or 0 if all are used
    public int getInputConnectorNumber()
    {
        if(!used1)
            return 1;
        else if(!used2)
            return 2;
        else if(!used3)
            return 3;
        else
            return 0;
    }

    // Draws ThreeAndGate on the screen
    public void draw(Graphics g, int x, int y)
    {
        Color saved = g.getColor();
        g.setColor(color);
        g.drawLine(x + 10, y + 05, x + 10, y + 35);    // back of the gate
        g.drawLine(x + 10, y + 05, x + 43, y + 05);    // top of the gate

        g.drawLine(x + 10, y + 35, x + 43, y + 35);    // bottom of the gate
        g.drawLine(x + 43, y + 05, x + 50, y + 12);    // top of the pointed gate
        g.drawLine(x + 50, y + 12, x + 50, y + 28);
        g.drawLine(x + 43, y + 35, x + 50, y + 28);  // bottom of pointed gate

        g.fillOval(x + 26, y + 16, 8, 8);              // fills circle on AND gate

        g.drawLine(x + 50, y + 20, x + 55, y + 20);    // line to output

        g.drawLine(x + 2, y + 10, x + 10, y + 10);    // line to top input
        g.drawLine(x + 2, y + 20, x + 10, y + 20);    // line to middle input
        g.drawLine(x + 2, y + 30, x + 10, y + 30);    // line to bottom input

        int item = 0;
        if(value)
            item = 1;
        g.drawString("" + item, x + 50, y + 12);      // Draws output value

        g.setColor(saved);
    }
}
