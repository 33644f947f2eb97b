package logic;

import java.awt.Component;
import java.awt.Graphics;

// Icon Class for SWITCH
// Used to create Menu items
public class SwitchIcon extends GateIcon
{
    // Constructor
    public SwitchIcon(int width, int height)
    {
        super(width,height);
    }

    // Paints the icon image
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        g.drawLine(x + 15, y + 13, x + 20, y + 13);   // line to top of square
        g.drawLine(x + 15, y + 27, x + 20, y + 27);   // line to bottom of square

        g.drawLine(x + 27, y + 20, x + 40, y + 20);   // line to center of output circle
        g.drawOval(x + 40, y + 18, 4, 4);

        g.drawLine(x + 20, y + 27, x + 27, y + 20);   // line shows whether it is on or off
    }
}
