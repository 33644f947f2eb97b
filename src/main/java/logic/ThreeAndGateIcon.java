package logic;

import java.awt.Component;
import java.awt.Graphics;

// Icon Class for 3 Input AND Gate
// Used to create Menu items
public class ThreeAndGateIcon extends GateIcon
{
    // Constructor
    public ThreeAndGateIcon(int width, int height)
    {
        super(width,height);
    }

    // Paints the icon image
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        g.drawLine(x + 10, y + 05, x + 10, y + 35);    // back of the gate
        g.drawLine(x + 10, y + 05, x + 43, y + 05);    // top of the gate

        g.drawLine(x + 10, y + 35, x + 43, y + 35);    // bottom of the gate
        g.drawLine(x + 43, y + 05, x + 50, y + 12);    // top of the pointed gate
        g.drawLine(x + 50, y + 12, x + 50, y + 28);
        g.drawLine(x + 43, y + 35, x + 50, y + 28);  // bottom of pointed gate

        g.fillOval(x + 26, y + 16, 8, 8);              // fills circle on AND gate

        g.drawLine(x + 50, y + 20, x + 55, y + 20);    // line to output

        g.drawLine(x + 2, y + 10, x + 10, y + 10);    // lines to inputs
        g.drawLine(x + 2, y + 20, x + 10, y + 20);
        g.drawLine(x + 2, y + 30, x + 10, y + 30);
    }
}
