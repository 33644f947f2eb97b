package logic;

import java.awt.Component;
import java.awt.Graphics;

// Icon Class for NOT gate
// Used to create Menu items
public class NotGateIcon extends GateIcon
{
    // Constructor
    public NotGateIcon(int width, int height)
    {
        super(width,height);
    }

    // Paints the icon image
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        g.drawLine(x + 20, y + 05, x + 20, y + 35);    // L
        g.drawLine(x + 20, y + 05, x + 33, y + 18);    // L  Draw Triangle
        g.drawLine(x + 20, y + 35, x + 33, y + 22);    // L
        g.drawRoundRect(x + 33, y + 16, 7, 8, 2, 2); // O - output bubble

        g.drawLine(x + 10, y + 20, x + 20, y + 20);    // inputs
        g.drawLine(x + 40, y + 20, x + 50, y + 20);    // output
    }
}
