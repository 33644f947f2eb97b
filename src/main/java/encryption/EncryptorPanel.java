/*
 * Shows an Encryptor's grid as a matching grid of CharPanel cells and highlights the rectangle of
 * the last encrypted pair. The cells are built once; setEncryptor relabels them for a new matrix.
 * colorCells and clearCells mark and unmark the four corner cells, using positions copied from the
 * encryptor.
 */
package encryption;

import jalneren.LabFrame;

import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;

import javax.swing.JPanel;

public class EncryptorPanel extends JPanel {
    private Encryptor encryptor;
    private CharPanel[][] panels;
    private Point firstPos;
    private Point secondPos;

    public EncryptorPanel(Encryptor encryptor){
        setBackground(LabFrame.dialogBackground );
        // The 1-pixel gaps let this panel's background show between the cells as grid lines.
        setLayout(new GridLayout(Encryptor.ROW_MAX, Encryptor.COL_MAX, 1, 1));

        this.encryptor = encryptor;
        panels = new CharPanel[Encryptor.ROW_MAX][Encryptor.COL_MAX];

        for(int r = 0; r < Encryptor.ROW_MAX; r++){
            for(int c = 0; c < Encryptor.COL_MAX; c++){
                CharPanel charPanel = new CharPanel(this.encryptor.getChar(r, c));
                panels[r][c] = charPanel;
                add(charPanel);
            }
        }
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
    }

    public void setEncryptor(Encryptor encryptor){
        this.encryptor = encryptor;
        for(int r = 0; r < Encryptor.ROW_MAX; r++){
            for(int c = 0; c < Encryptor.COL_MAX; c++){
                panels[r][c].setChar(this.encryptor.getChar(r, c));
                panels[r][c].repaint();
            }
        }
    }

    public void colorCells(){
        clearCells();
        // A char outside the matrix has no cell to colour.
        if(encryptor.getP0().x < 0 || encryptor.getP1().x < 0)
            return;
        firstPos = encryptor.getP0();
        secondPos = encryptor.getP1();

        // The pair's own cells get the gray background; the two opposite corners only get the
        // border and bold font. When both characters share a row or a column, the corner calls
        // land on the pair's own cells again and leave their gray in place.
        panels[firstPos.x][firstPos.y].colorCell(true);
        panels[secondPos.x][secondPos.y].colorCell(true);
        panels[firstPos.x][secondPos.y].colorCell(false);
        panels[secondPos.x][firstPos.y].colorCell(false);
    }

    public void clearCells(){
        // firstPos and secondPos are always set and cleared together, so checking one is enough.
        // Nulling them makes a repeated call do nothing.
        if(firstPos != null) {
            panels[firstPos.x][firstPos.y].clearCell();
            panels[secondPos.x][secondPos.y].clearCell();
            panels[firstPos.x][secondPos.y].clearCell();
            panels[secondPos.x][firstPos.y].clearCell();
            firstPos = null;
            secondPos = null;
        }
    }
}
