/*
 * Places each ASCII code from 32 to 127 once, in random cells of a grid, and encrypts text two
 * characters at a time with the rectangle rule in encryptPair. encrypt walks the string in pairs
 * and passes a trailing odd character through unchanged. Applying the rule twice returns the
 * original pair, so decrypt is just encrypt. encryptPair keeps the last pair's positions for getP0
 * and getP1, which the grid view reads to highlight cells.
 */
package encryption;

import java.awt.Point;

public class Encryptor {

    /**
     * 8 × 12 = 96 cells, exactly the 96 codes from 32 to 127, so the grid ends up full. With fewer
     * than 96 cells, addAtRandomPosition would never find a free cell and would loop forever.
     */
    public static int ROW_MAX = 8;
    public static int COL_MAX = 12;
    /**
     * Marks an unused cell. Code 0 lies outside 32–127, so it never collides with a placed
     * character.
     */
    public static char EMPTY_CHAR = (char)0;

    private Point firstPos;
    private Point secondPos;
    private char[][] matrix = new char[ROW_MAX][COL_MAX];

    public Encryptor(){
        for(int r = 0; r < ROW_MAX; r++){
            for(int c = 0; c < COL_MAX; c++){
                matrix[r][c] = EMPTY_CHAR;
            }
        }
        for(int i = 32; i <= 127; i++){               /* ASCII codes 32 through 127 */
            addAtRandomPosition((char)i);
        }
    }

    public char getChar(int i, int j){
        return matrix[i][j];
    }

    public Point getP0(){
        return firstPos;
    }

    public Point getP1(){
        return secondPos;
    }

    public String encrypt(String str){
        String result = "";

        int i;

        // For "abc" the loop encrypts "ab" at i = 0 and stops with i = 2; the odd-length check
        // then appends "c". An empty string gives "".
        for(i = 0; i < str.length()-1; i += 2){
            result += encryptPair(str.substring(i, i+2));
        }

        if(str.length()%2 == 1)
            result += str.charAt(i);

        return result;
    }

    public String decrypt(String str){
        return encrypt(str);
    }

    /**
     * Records both positions for getP0/getP1. Chars in the same column, or a pair with a char
     * outside the matrix, are swapped; otherwise each becomes the opposite rectangle corner, e.g.
     * chars at (0,3) and (5,7) give matrix[0][7] and matrix[5][3].
     */
    public String encryptPair(String str){
        String result = "";
        // Point.x holds the row and Point.y the column.
        firstPos = getRowAndColumn(str.charAt(0));
        secondPos = getRowAndColumn(str.charAt(1));
        if(firstPos.y == secondPos.y || firstPos.x < 0 || secondPos.x < 0){
            result += str.charAt(1);
            result += str.charAt(0);
        }
        else{
            result += matrix[firstPos.x][secondPos.y];
            result += matrix[secondPos.x][firstPos.y];
        }
        return result;
    }

    Point getRowAndColumn(char c){
        for(int r = 0; r < matrix.length; r++)
            for(int c1 = 0; c1 < matrix[r].length; c1++)
                if(c == matrix[r][c1])
                    return new Point(r, c1);

        // (-1, -1) marks a character that is not in the grid; encryptPair and EncryptorPanel test
        // x < 0 to detect it.
        return new Point(-1, -1);
    }

    private void addAtRandomPosition(char c){
        boolean filled = false;
        // Keeps drawing random cells until it finds an empty one, so later characters take more
        // tries as the grid fills.
        while (!filled){
            int row = (int)(Math.random() * ROW_MAX);
            int column = (int)(Math.random() * COL_MAX);
            if(matrix[row][column] == EMPTY_CHAR){
                matrix[row][column] = c;
                filled = true;
            }
        }
    }

    public String toString(){
        String result = "";

        for(int j = 0; j < ROW_MAX; j++){
            for(int k = 0; k < COL_MAX; k++){
                result += matrix[j][k] + " ";
                if(k == COL_MAX -1)
                    result += "\n";
            }
        }
        return result;
    }
}
