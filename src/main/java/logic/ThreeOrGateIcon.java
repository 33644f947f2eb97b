/*
 * Paints the same figure as ThreeOrGate.draw, with body, plus sign, output stub and three input
 * wires, for use as an icon. It leaves out the output digit and does not change the Graphics
 * colour.
 */
package logic;

import java.awt.Component;
import java.awt.Graphics;

public class ThreeOrGateIcon extends GateIcon {
	public ThreeOrGateIcon(int width, int height){
		super(width, height);
	}

	/**
	 * Draws in whatever colour g already holds, and offsets every point by the given x and y.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y){
		g.drawLine(x+5, y+5, x+12, y+12); //top slanted
        g.drawLine(x+12, y+12, x+12, y+28); // left vertical
        g.drawLine(x+5, y+35, x+12, y+28); // bottom slanted
        g.drawLine(x+5, y+5, x+35, y+5); // top horizontal
        g.drawLine(x+5, y+35, x+35, y+35); // bottom horizontal
        g.drawLine(x+35, y+5, x+50, y+20); // top curved
        g.drawLine(x+35, y+35, x+50, y+20); // bottom curved
        g.drawLine(x+30, y+16, x+30, y+24);
        g.drawLine(x+26, y+20, x+34, y+20);
        
        g.drawLine(x+50, y+20, x+55, y+20);

        // input wires
		g.drawLine(x+2, y+12, x+12, y+12);
		g.drawLine(x+2, y+28, x+12, y+28);
		g.drawLine(x+2, y+20, x+12, y+20);
	}
}
