/*
 * Draws the same two framed boxes as ComputerPanel1 but wires them differently. Both boxes connect
 * to the left edge. A vertical wire on the right links the two patches, and a second vertical wire
 * runs from the lower patch to the panel bottom.
 */
package network;

import jalneren.LabFrame;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class ComputerPanel2 extends JPanel {
	public static int CWIDTH = 30;
	public static int CHEIGHT = 20;
	public ComputerPanel2(){
		setBackground(Color.white);
	}
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		int width = getWidth();
		int height = getHeight();
		int xCenter = width/2;
		int yCenter = height/2;
		// The boxes are horizontally centred. With a panel 300 wide and CWIDTH 30, the boxes start
		// at x=135.
		int xOffset = xCenter - CWIDTH/2;
		int leftXOffset = xOffset;
		int leftYOffset = yCenter - 2*CHEIGHT;
		// The cast truncates any fraction. With CHEIGHT at 20 the product is exactly 30.
		int rightYOffset = (int) (yCenter + 1.5*CHEIGHT);
		int rightXOffset = xOffset;
		g.setColor(LabFrame.dialogBackground);
		g.fillRect(leftXOffset-8, leftYOffset-8, CWIDTH+16, CHEIGHT+16);
		g.fillRect(rightXOffset-8, rightYOffset-8, CWIDTH+16, CHEIGHT+16);
		g.setColor(Color.black);
		g.fillRect(leftXOffset, leftYOffset, CWIDTH, CHEIGHT);
		g.fillRect(rightXOffset, rightYOffset, CWIDTH, CHEIGHT);
		g.drawLine(leftXOffset, leftYOffset+CHEIGHT+18, 
				leftXOffset+CWIDTH, leftYOffset+CHEIGHT+18);
		g.drawLine(rightXOffset, rightYOffset+CHEIGHT+18, 
				rightXOffset+CWIDTH, rightYOffset+CHEIGHT+18);
		g.drawLine(xCenter, leftYOffset+CHEIGHT+8, xCenter, leftYOffset+CHEIGHT+18);
		g.drawLine(xCenter, rightYOffset+CHEIGHT+8, xCenter, rightYOffset+CHEIGHT+18);

		// Wires leave from the left patch edge at each box's top line and run to x=0.
		g.drawLine(leftXOffset-8, leftYOffset, 0, leftYOffset);
		g.drawLine(rightXOffset-8, rightYOffset, 0, rightYOffset);
		// Placed 6 pixels right of the boxes, inside the 8-pixel patch margin.
		int xWireOffset = rightXOffset+CWIDTH+6;
		g.drawLine(xWireOffset, leftYOffset+CHEIGHT+8, xWireOffset, rightYOffset-8);
		g.drawLine(xWireOffset, rightYOffset+CHEIGHT+8, xWireOffset, height); 
	}
}
