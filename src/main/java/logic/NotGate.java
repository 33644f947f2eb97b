package logic;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

/******************************
* Logic gate driver and View *
*****************************/

// NOT Class definition
public final class NotGate extends Gate implements Serializable
{
    protected boolean input;

    public NotGate(int ix, int iy)
    {
        super(ix, iy);
        value = true;
        input = false;
        used1 = false;
    }

    // Method to update value of output
    protected void setValue()
    {
        value = !input;
        sendOn();
    }

    // Sets the input to the NotGate
    // Note: Connector parameter is ignored
    public void setInputValue(boolean newValue, int connector)
    {
        input = newValue;
        used1 = true;
        setValue();
    }

    // For identification
    public String toString()
    {
        return "NotGate: " + super.toString() + "; Input: " + input;
    }

    // Allows inputs to connect to
    public int getInputConnectorNumber()
    {
        if(!used1)
            return 1;
        else
            return 0;
    }

    // Draws NotGate on the screen
    public void draw(Graphics g, int x, int y)
    {
        Color saved = g.getColor();
        g.setColor(color);

        g.drawLine(x + 20, y + 05, x + 20, y + 35);    // L
        g.drawLine(x + 20, y + 05, x + 33, y + 18);    // L  Draw Triangle
        g.drawLine(x + 20, y + 35, x + 33, y + 22);    // L
        g.drawRoundRect(x + 33, y + 16, 7, 8, 2, 2);    // O - output bubble

        g.drawLine(x + 10, y + 20, x + 20, y + 20);    // inputs
        g.drawLine(x + 40, y + 20, x + 50, y + 20);    // output

        int item = 0;
        if(value)
            item = 1;
        g.drawString("" + item, x + 50, y + 12);

        g.setColor(saved);
    }
}
