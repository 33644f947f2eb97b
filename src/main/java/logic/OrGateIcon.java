package logic;

import java.awt.Component;
import java.awt.Graphics;

// Icon Class for OR gate
// Used to create Menu items
public class OrGateIcon extends GateIcon
{
    // Constructor
    public OrGateIcon(int width, int height)
    {
        super(width,height);
    }

    // Paints the icon image
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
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
    }
}
