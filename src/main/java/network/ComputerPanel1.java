/*
 * Draws two black boxes, one above the other around the panel centre. Each box sits on a larger
 * patch in the dialog background colour and has a short base line below it, joined by a vertical
 * stub. Wires run from the lower box to the left edge, from both boxes to the right edge, and down
 * the left side between the two patches.
 */
package network;

import jalneren.LabFrame;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class ComputerPanel1 extends JPanel {
	public static int CWIDTH = 30;
	public static int CHEIGHT = 20;
	public ComputerPanel1(){
		setBackground(Color.white);
	}
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		int width = getWidth();
		int height = getHeight();
		int xCenter = width/2;
		int yCenter = height/2;
		int xOffset = xCenter - CWIDTH/2;
		int leftXOffset = xOffset;
		// With a panel 200 high, yCenter is 100, so the upper box starts at y=60 and the lower box
		// at y=130 (100 + 1.5*20).
		int leftYOffset = yCenter - 2*CHEIGHT;
		int rightYOffset = (int) (yCenter + 1.5*CHEIGHT);
		int rightXOffset = xOffset;
		g.setColor(LabFrame.dialogBackground);
		// Each patch extends 8 pixels beyond its box on every side, and the wires below start from
		// these patch edges.
		g.fillRect(leftXOffset-8, leftYOffset-8, CWIDTH+16, CHEIGHT+16);
		g.fillRect(rightXOffset-8, rightYOffset-8, CWIDTH+16, CHEIGHT+16);
		g.setColor(Color.black);
		g.fillRect(leftXOffset, leftYOffset, CWIDTH, CHEIGHT);
		g.fillRect(rightXOffset, rightYOffset, CWIDTH, CHEIGHT);
		g.drawLine(leftXOffset, leftYOffset+CHEIGHT+18, 
				leftXOffset+CWIDTH, leftYOffset+CHEIGHT+18);
		g.drawLine(rightXOffset, rightYOffset+CHEIGHT+18, 
				rightXOffset+CWIDTH, rightYOffset+CHEIGHT+18);
		// Each stub runs down from the bottom of its patch (box bottom plus 8) to the base line
		// (box bottom plus 18) at the horizontal centre.
		g.drawLine(xCenter, leftYOffset+CHEIGHT+8, xCenter, leftYOffset+CHEIGHT+18);
		g.drawLine(xCenter, rightYOffset+CHEIGHT+8, xCenter, rightYOffset+CHEIGHT+18);

		int xWireOffset = rightXOffset-8;
		g.drawLine(xWireOffset, rightYOffset, 0, rightYOffset);
		g.drawLine(leftXOffset+CWIDTH+8, leftYOffset, width, leftYOffset);
		g.drawLine(rightXOffset+CWIDTH+8, rightYOffset, width, rightYOffset);
		// This vertical wire sits 6 pixels left of the boxes and links the bottom of the upper
		// patch to the top of the lower patch.
		g.drawLine(rightXOffset-6, leftYOffset+CHEIGHT+8, rightXOffset-6, rightYOffset-8);

	}
}
