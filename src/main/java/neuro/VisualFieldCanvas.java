/*
 * Holds a drawable grid as one flat, row-major Vector of Integer, with cell (col, row) at index
 * row * cols + col. It paints cells equal to 1 black, adds grid lines and draws a red frame on the
 * last drawn cell. Cell sizes come from the current panel size on every paint and every drawPixel
 * call, so the grid stretches with the panel.
 */
package neuro;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * This is the canvas that you draw on. It keeps the grid of pixel values
 * (0 or 1) and highlights the most recently drawn pixel.
 */

public class VisualFieldCanvas extends JPanel implements Serializable {

    int nWidth, nHeight;
    int selected = -1;
    /**
     * Its length must equal nWidth * nHeight. setWidth and setHeight change the dimensions without
     * resizing it, whereas setVF sets both together.
     */
    private Vector vf;
    private double xScale, yScale;

    public VisualFieldCanvas(int cols, int rows) {
        nWidth = cols;
        nHeight = rows;
        vf = new Vector();
        for (int i = 0; i < nWidth * nHeight; i++) {
            vf.addElement(new Integer(0));
        }
    }

    public void setWidth(int w) {
        nWidth = w;
    }

    public void setHeight(int h) {
        nHeight = h;
    }

    /**
     * Vector.clone makes a new vector of the same elements, so later changes to the caller's
     * vector do not reach this grid.
     */
    public void setVF(int w, int h, Vector pixels) {
        nWidth = w;
        nHeight = h;
        vf = (Vector) pixels.clone();
    }

    public void setSelected(int i) {
        selected = i;
    }

    public void clear() {
        for (int i = 0; i < nWidth * nHeight; i++) {
            vf.setElementAt(new Integer(0), i);
        }
    }

    public int getCols() {
        return nWidth;
    }

    public int getRows() {
        return nHeight;
    }

    /**
     * Returns the live vector, not a copy.
     */
    public Vector getVF() {
        return vf;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Maps a point to a cell by dividing by the cell size. A 200-pixel-wide panel with 10 columns
     * gives xScale 20, so x = 65 falls in column 3; in row 2 that is index 2 * 10 + 3 = 23. The
     * point must lie inside the panel, because neither axis is range-checked.
     */
    public void drawPixel(int x, int y, int value) {
        int w;
        int h;

        xScale = (double) size().width / (double) nWidth;
        yScale = (double) size().height / (double) nHeight;

        w = (int) (x / xScale);
        h = (int) (y / yScale);
        selected = h * nWidth + w;
        vf.setElementAt(new Integer(value), h * nWidth + w);
        repaint();
    }

    /**
     * Uses xScale and yScale from the last paint or drawPixel; the second rectangle is inset by
     * one pixel to thicken the frame.
     */
    public void highlightSelected(Graphics g) {
        if (selected != -1) {
            g.setColor(Color.red);
            g.drawRect((int) ((selected % nWidth) * xScale), (int) ((selected / nWidth) * yScale), (int) xScale, (int) yScale);
            g.drawRect((int) ((selected % nWidth) * xScale + 1), (int) ((selected / nWidth) * yScale + 1), (int) xScale - 2, (int) yScale - 2);
        }
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        int w, h;
        g.setColor(Color.white);
        g.fillRect(0, 0, size().width, size().height);
        setBackground(Color.white);
        xScale = (double) size().width / (double) nWidth;
        yScale = (double) size().height / (double) nHeight;
        g.setColor(Color.black);
        for (h = 0; h < nHeight; h++) {
            for (w = 0; w < nWidth; w++) {
                // Only cells equal to exactly 1 are filled; other values stay white.
                if (((Integer) (vf.elementAt(h * nWidth + w))).intValue() == 1) {
                    g.fillRect((int) (w * xScale), (int) (h * yScale), (int) xScale, (int) yScale);
                }
            }
        }

        drawGrid(g);
        highlightSelected(g);
    }

    public void drawGrid(Graphics g) {
        g.setColor(Color.gray);
        double xd, yd;

        xd = (double) size().width / (double) nWidth;
        yd = (double) size().height / (double) nHeight;

        // Only interior lines are drawn, n - 1 per axis, with the panel edge serving as the outer
        // border.
        for (int i = 1; i < nWidth; i++) {
            g.drawLine((int) (i * xd), 0, (int) (i * xd), size().height);
        }

        for (int i = 1; i < nHeight; i++) {
            g.drawLine(0, (int) (i * yd), size().width, (int) (i * yd));
        }
    }
}
