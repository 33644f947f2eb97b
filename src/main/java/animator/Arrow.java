/*
 * Draws one labelled arrow pointing at an array cell and shows the label with the 1-based
 * position. move changes the position and repaints the panel, and the panel calls redraw through
 * the algorithm's redrawArrows.
 */
package animator;

import java.awt.Font;
import java.awt.Graphics;

public class Arrow {

	private ArrayPanel panel;
	private boolean down;
	private String label;
	private int position = -50;
	private int xcoord, ycoord;
	private static final int arrowLength = 20;
	private Font arrowfont;

	public Arrow(String direction, String placement, String label, ArrayPanel panel)
	{	
		down = direction.equalsIgnoreCase("DOWN");
    	this.panel = panel;
		this.label = label;

		// A down arrow spans y 69-89, ending just above the cells at 90. An up arrow runs from 141
		// up to 121, just below their bottom at 120. TOP raises either one by 38 pixels and BOTTOM
		// by 72.
		if (down)
			ycoord = ArrayPanel.ytop - arrowLength - 1; 	
		else
			ycoord = ArrayPanel.ytop + ArrayPanel.cellheight + 21;
			
		if (placement.equalsIgnoreCase("TOP"))
			ycoord = ycoord - arrowLength - 18;
        else if (placement.equalsIgnoreCase("BOTTOM"))
			ycoord = ycoord - arrowLength - 52;
		
		arrowfont = new Font("TimesRoman",Font.BOLD,12);			
	}
	
	public void move(int pos) {
		position = pos;
		panel.repaint();
	}

	private void drawDown(Graphics gg) 
	{
		final int height = 8;
		xcoord = computeX();	
		gg.setFont(arrowfont);			
	    gg.drawLine(xcoord,ycoord, xcoord, ycoord + arrowLength);
	    gg.drawLine(xcoord, ycoord + arrowLength, xcoord - height, ycoord + arrowLength/2);
	    gg.drawLine(xcoord, ycoord + arrowLength, xcoord + height, ycoord + arrowLength/2); 
	    gg.drawString(label + " " + position, xcoord, ycoord -2);
	}

	private void drawUp(Graphics gg) {
		final int height = 8;
 		xcoord = computeX();		
		gg.setFont(arrowfont);					
	    gg.drawLine(xcoord, ycoord, xcoord, ycoord - arrowLength);
	    gg.drawLine(xcoord, ycoord - arrowLength, xcoord - height, ycoord - arrowLength/2);
	    gg.drawLine(xcoord, ycoord - arrowLength, xcoord + height, ycoord - arrowLength/2);
		gg.drawString(label + " " + position, xcoord, ycoord + 12);
	}

	/**
	 * Position p maps to the centre of cell p-1, so p = 1 gives 25 + 17 = 42. The starting
	 * position of -50 lands far left of the panel, so an arrow that has not been moved is not
	 * seen.
	 */
	private int computeX() { 
		return ArrayPanel.xleft + ArrayPanel.cellwidth * (position - 1) + 
			   ArrayPanel.cellwidth/2 + ArrayPanel.trough * (position - 1);
		}

	public void redraw(Graphics gg) {

		if 	(down) 
			drawDown(gg);
		else
			drawUp(gg);
	}
}
