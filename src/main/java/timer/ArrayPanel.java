/*
 * Plots an int array as dots, one column per index, each value used directly as the dot's y pixel.
 * Sort threads get the array through getArray and change it in place with swap. swap and moveValue
 * draw straight onto the panel through getGraphics, erasing the old dot in the background colour,
 * while paintComponent redraws everything from data.
 */
package timer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class ArrayPanel extends JPanel {
	private final int PANEL_HEIGHT = 575;
	private final int PANEL_WIDTH = 575;
	
	private int radius;
	private int[] data, xPoints;
	
	public ArrayPanel() {
		super();
		setSize(PANEL_WIDTH, PANEL_HEIGHT);
      // A fresh panel always starts with 128 random points.
      createNewArray(128);
		setBackground(Color.white);
	}

	public Dimension getPreferredSize() {
		return new Dimension(PANEL_WIDTH, PANEL_HEIGHT);
	}
   /**
    * Random values 1..size become screen y coordinates, so data holds pixels and a smaller entry
    * is a higher dot. For size 128, yGap = 571/128, value 1 gives round(574 - 4.5) = 570 and
    * value 128 gives 3.
    */
   public void createNewArray(int size) {
      int x,
         startingMax = PANEL_HEIGHT - 1;
      double xGap = (PANEL_WIDTH - 4.0) / size,
         yGap = (PANEL_HEIGHT - 4.0) / size;
		data = new int[size];
		xPoints = new int[size];
      for (int i = 0 ; i < size ; i ++) {
			x = (int)((Math.random() * size) + 1);
			// Columns spread evenly: for 128 points xGap is about 4.46, so index 0 sits at x 1 and
			// index 127 at round(567.5) = 568.
			xPoints[i] = (int)Math.round(1.0 + i * xGap);
			x = (int)Math.round(startingMax - yGap * x);
			data[i] = x;
		}
        // Bigger arrays get smaller dots: more than 1024 gives 2, 513..1024 gives 3, anything else
        // gives 4.
        if (data.length > 1024)
            radius = 2;
        else if (data.length > 512)
            radius = 3;
        else
            radius = 4;
   }
	public void setAlgorithm(Algorithm a) { }

	public void updateArray() {
		repaint();
	}

   public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Full redraw from data, which also restores dots that the direct drawing in swap and
		// moveValue may have left behind.
		for (int i = 0 ; i < data.length ; i++)
			g.fillOval(xPoints[i], data[i], radius, radius);
	}

	public int[] getArray() {
		return data;
	}
	/**
	 * Erases both dots at their old heights, exchanges the two values in data (the same array the
	 * sorts hold), then redraws with the saved colour at the new heights. The Graphics object
	 * comes from getGraphics, so it is disposed here.
	 */
	public void swap(int from, int to) {
		Graphics graphics = getGraphics();
		Color temp = graphics.getColor();
		graphics.setColor(getBackground());
		graphics.fillOval(xPoints[from], data[from], radius, radius);
		graphics.fillOval(xPoints[to], data[to], radius, radius);
		int n = data[from];
		data[from] = data[to];
		data[to] = n;
		graphics.setColor(temp);
		graphics.fillOval(xPoints[from], data[from], radius, radius);
		graphics.fillOval(xPoints[to], data[to], radius, radius);
		graphics.dispose();
	}
	/**
	 * Only draws: it erases val's dot in column from and paints it in column to. The caller must
	 * write the array itself.
	 */
	public void moveValue(int from, int to, int val) {
		Graphics graphics = getGraphics();
		Color temp = graphics.getColor();
		graphics.setColor(getBackground());
		graphics.fillOval(xPoints[from], val, radius, radius);
		graphics.setColor(temp);
		graphics.fillOval(xPoints[to], val, radius, radius);
		graphics.dispose();
	}

}
