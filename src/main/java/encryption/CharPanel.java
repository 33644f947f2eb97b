/*
 * Draws one character of the grid near the cell's centre. colorCell switches to a highlighted look
 * (border, bold font and, for main cells, a light-gray background), and clearCell undoes it.
 * setChar changes the character without repainting.
 */
package encryption;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

public class CharPanel extends JPanel {
    private String ch;
    private Font font;
    private boolean borderOn;

    public static Font BOLD_FONT = new Font("Courier", Font.BOLD, 12);
    public static Font PLAIN_FONT = new Font("Courier", Font.PLAIN, 12);

    public CharPanel (char c) {
        setBackground(Color.white);
        borderOn = false;
        font = PLAIN_FONT;
        ch = c + "";
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setFont(font);
        // The -2/+2 offsets roughly centre a 12-point glyph, since drawString puts the baseline,
        // not the top, at the given y.
        g.drawString(ch, getWidth()/2-2, getHeight()/2+2);

        if(borderOn)
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    }

    public void clearCell(){
        borderOn = false;
        font = PLAIN_FONT;
        setBackground(Color.white);
        repaint();
    }

    public void colorCell(boolean main){
        borderOn = true;
        font = BOLD_FONT;
        if(main)
            setBackground(Color.lightGray);
        repaint();
    }

    public void setChar(char c){
        ch = c + "";
    }
}
