package logic;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

// Switch Class definition
public class Switch extends LogicTool implements Serializable
{
    public Switch(int ix, int iy)
    {
        super(ix, iy);
    }

    public void flipSwitch()
    {
        value = !value;
        sendOn();
    }

    // Draws the switch on the screen
    public void draw(Graphics g, int x, int y)
    {
        Color saved = g.getColor();
        g.setColor(color);

        g.drawLine(x + 15, y + 13, x + 20, y + 13);   // line to top of square
        g.drawLine(x + 15, y + 27, x + 20, y + 27);   // line to bottom of square

        g.drawLine(x + 27, y +20, x + 40, y + 20);    // line to center of output circle
        g.drawOval(x + 40, y + 18, 4, 4);

        g.drawString("1", x + 8, y + 18);
        g.drawString("0", x + 8, y + 32);

        if(!value)                                    // line shows whether it is on or off
            g.drawLine(x + 20, y + 27, x + 27, y + 20);
        else
            g.drawLine(x + 20, y + 13, x + 27, y + 20);
        g.setColor(saved);
    }
}
