/*
 * Paints the animated array as a row of numbered boxes. Depending on the algorithm set, it adds a
 * target or maximum box above the row or a growing row of copied values at the top, and the
 * current algorithm draws its own arrows on the same Graphics. The panel reads the model's array
 * through the reference from getArray, and swapArrayCells writes to that same array, so a swap
 * changes the model's data too.
 */
package animator;

import jalneren.LabFrame;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class ArrayPanel extends JPanel {

	private final int canvasheight = 200;
 	private final int canvaswidth = 475;
	public static final int cellheight = 30;
	public static final int cellwidth = 35;
	public static final int trough = 15;
	public static final int ytop = 90;
	public static final int xleft = 25;

	private Algorithm alg;
	private int[] array;
	private List<Integer> copyArray;
	private boolean targetOn = false;
	private boolean maximumOn = false;
	private boolean copyOn = false;
	protected boolean startUp = true;
	private int target = 0;

	public ArrayPanel(AnimatorModel m) {

		setPreferredSize(new Dimension(canvaswidth, canvasheight));
		setBackground(LabFrame.frameColor);

//Retrieve array from Model
		array = m.getArray();

		if (m instanceof SearchAnimatorModel)
			targetOn = true;
	}

	public void setAlgorithm(Algorithm al)
	{
		alg = al;

		if (alg instanceof SearchValueAlgorithm)
		{
			targetOn = true;
			maximumOn = false;
		}
		else if (alg instanceof SearchLargestAlgorithm)
		{
			targetOn = false;
			maximumOn = true;
		}
		else if (alg instanceof CopyOverAlgorithm)
		{
			copyOn = true;
			copyArray = new ArrayList<Integer> ();
		}

		repaint();
	}

	public void paintComponent(Graphics gg)
	{
		super.paintComponent(gg);

		// Cell i starts at x = 25 + 50i, so the eighth cell spans 375-410 inside the 475-wide
		// canvas.
		int left = xleft;

		for (int i = 0; i < array.length; ++i)
		{
			gg.drawRect(left,ytop,cellwidth,cellheight);
			gg.drawString(" " + array[i], left + 8, ytop+cellheight/2 + 5);
			left = left + cellwidth + trough;
		}

		if (copyOn) drawCopyArray(gg);

		if (alg != null) alg.redrawArrows(gg);
		if (targetOn) drawTarget(gg);
		else if (maximumOn) drawTarget(gg);
	}

	private void drawCopyArray(Graphics gg)
	{
		int top = 20;
		int left = xleft;

		for (int i: copyArray)
		{
			gg.drawRect(left,top,cellwidth,cellheight);
			gg.drawString(" " + i, left + 8, top+cellheight/2 + 5);
			left = left + cellwidth + trough;
		}
	}

	/**
	 * Needs setAlgorithm to have been called with a CopyOverAlgorithm first, since that call
	 * creates copyArray.
	 */
	public void copyData(int index)
	{
		copyArray.add(array[index]);
		repaint();
	}

	protected void swapArrayCells(int index, int element)
	{
		int temp = array[index];
		array[index] = array[element];
		array[element] = temp;
	}

	public void drawTarget(int t)
	{
		target = t;
		repaint();
	}

	private void drawTarget(Graphics gg) {

		String s = "Target value";
		if (maximumOn) s = "Maximum";

		// The label baseline is at 90-30-20 = 40 and the box spans y 25-55, above the cell row at
		// 90.
		int top = ytop-cellheight-20;

		// The box sits at 25+35+45 = 105.
		int boxLeft = xleft+cellwidth+45;

		gg.drawString(s, xleft, top);
		gg.drawRect(boxLeft,top-15,cellwidth,cellheight);

		// The box stays blank until the model's drawTarget clears startUp.
		if (startUp)
			gg.drawString(" ", boxLeft+10, top+5);
		else
			gg.drawString("" + target, boxLeft+10, top+5);
	}
}
