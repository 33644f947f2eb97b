package logic;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

// OR Class definition
public final class OrGate extends Gate implements Serializable
{
    protected boolean input1;
    protected boolean input2;

    public OrGate(int ix, int iy)
    {
        super(ix, iy);
        input1 = false;
        input2 = false;
    }

    // Method to update value of output
    private void setValue()
    {
        value = (input1 | input2);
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
        else
        {
            input2 = newValue;
            used2 = true;
        }
        setValue();
    }

    // For identification
    public String toString()
    {
        return "OrGate: " + super.toString() + "; Input1: " + input1 +
                "; Input2: " + input2;
    }

    // Returns the next free input connector, or 0 if all are used
    public int getInputConnectorNumber()
    {
        if(!used1)
            return 1;
        else if(!used2)
            return 2;
        else
            return 0;
    }

    // Draws OrGate on the screen
    public void draw(Graphics g, int x, int y)
    {
        Color saved = g.getColor();
        g.setColor(color);

        g.drawLine(x + 05, y + 05, x + 12, y + 12);    // Draw two lines that form the back of the inputs
        g.drawLine(x + 12, y + 12, x + 12, y + 28);
        g.drawLine(x + 05, y + 35, x + 12, y + 28);

        g.drawLine(x + 5, y + 5, x + 35, y + 5);       // Top of gate
        g.drawLine(x + 5, y + 35, x + 35, y + 35);      // Bottom of gate

        g.drawLine(x + 35, y + 5, x + 50, y + 20);    // right side of gate
        g.drawLine(x + 35, y + 35, x + 50, y + 20);

        g.drawLine(x + 30, y + 16, x + 30, y + 24);    // cross of or gate
        g.drawLine(x + 26, y + 20, x + 34, y + 20);

        g.drawLine(x + 50, y + 20, x + 55, y + 20);    // line to output

        g.drawLine(x + 2, y + 12, x + 12, y + 12);     // line to top input
        g.drawLine(x + 2, y + 28, x + 12, y + 28);    // line to bottom input

        int item = 0;
        if(value)
            item = 1;
        g.drawString("" + item, x + 50, y + 12);      // Draws output value

        g.setColor(saved);
    }
}
