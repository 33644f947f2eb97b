/*
 * Paints the toolbar picture of an AND gate from the same strokes that AndGate.draw uses, offset
 * from (x, y). It includes the body, the centre dot, the output stub and two input stubs, and
 * keeps the caller's colour.
 */
package logic;

import java.awt.Component;
import java.awt.Graphics;

public class AndGateIcon extends GateIcon {
	
	public AndGateIcon(int width, int height) {
		super(width, height);

	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.drawLine(x+10, y+5, x+10, y+35);
		g.drawLine(x+10, y+5, x+43, y+5);
		g.drawLine(x+10, y+35, x+43, y+35);
		g.drawLine(x+43, y+5, x+50, y+12);
		g.drawLine(x+50, y+12, x+50, y+28);
		g.drawLine(x+43, y+35, x+50, y+28);
		
		g.fillOval(x+26, y+16, 8, 8);
		g.drawLine(x+50, y+20, x+55, y+20);
		
		g.drawLine(x+2, y+12, x+10, y+12);
		g.drawLine(x+2, y+28, x+10, y+28);
	}

}
