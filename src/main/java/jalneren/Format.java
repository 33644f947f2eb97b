package jalneren;

/**
 * Static utilities for formatting strings containing integers
 * floating point numbers, characters and simple strings.
 *
 */

public class Format {

    /**
     * Change s as necessary to meet width requirements. A width under 1
     * is disregarded. An s longer than width is replaced by width
     * asterisks. If shorter than width, then s is right justified when
     * alignment is 'r' or 'R'; else it is left justified. 
     */
    private static String padStringToWidth(char alignment, String s, int width){
    
    // A width of 0 or less returns s unchanged.
    if (width <= 0) {
        // Ignore
    }
    else {
        int n = s.length();
        // Overflow gives asterisks: "12345" at width 3 becomes "***".
        if (n > width) {
            s = "";
            for (int j = 1; j <= width; j++) 
                s += "*";
        }
        else if (alignment != 'r' && alignment != 'R') {
            for (int j = 1; j <= width - n; j++)
                s += " ";
        }
        else {
            for (int j = 1; j <= width - n; j++)
                s =" " + s;
        }
    }
    return s;
    }

    /**
     * Return s unaltered if width < 1, asterisks if width is too small
     * to hold s, else s padded to width.
     */
    public static String justify(char alignment, String s, int width) {
    return padStringToWidth(alignment, s, width);
    }
    
    /**
     * Return a string of one character justified as desired.
     */
    public static String justify(char alignment, char c, int width) {
    return padStringToWidth(alignment, "" + c, width);
    }
    
    /**
     * Return justified string version of l.
     */
    public static String justify(char alignment, long l, int width) {
    return padStringToWidth(alignment, "" + l, width);
    }

    /**
     * Result is a string representing d justified as specified by the other
     * parameters. The width is the total width. The number is rounded to
     * the precision. A width < 1 returns an unaltered number; too small a
     * width returns asterisks.
     */
    public static String justify(char alignment, double d, int width, int precision) {
    String num;
    String sign = "";
    // Rounding works on the magnitude, so negative values round away from zero and the sign is put
    // back afterwards.
    if (d < 0.0) {
        d = -d;
        sign = "-";
    }
    if (precision < 0)
        precision = 0;

    // Round off
    double round = 1.0;
    for (int j = 1; j <= precision; j++)
        round /= 10.0;
    // Adding half a unit rounds half up: 2.345 at precision 2 has 0.005 added. This also makes d
    // greater than zero, so the scaling loops always end.
    d += 0.5 * round;
    // Infinity cannot be scaled, so it is written as it is.
    if (Double.isInfinite(d))
        return padStringToWidth(alignment, sign + d, width);

    // Scale to large int n  (neither very small nor too large)
    int saveExp = 0, scaleFactor = 14;
    // Normalizes d into [1, 10) and records the power of ten in saveExp. For example, 123.4
    // becomes 1.234 with saveExp 2.
    while (d >= 10) {
        d /= 10.0;
        saveExp++;
    }
    while (d < 1) {
        d *= 10.0;
        saveExp--;
    }
    // Leaves 15 significant digits, which still fit in a long.
    for (int j = 1; j <= scaleFactor; j++)
        d *= 10.0;
    num = "" +  (long) d;

    // Convert to a string of digits optionally preceded by a '-'
    if (saveExp >= scaleFactor) {
        for (int j = 1; j <= saveExp - scaleFactor; j++)
        num += "0";
        num = sign + num + ".";
    }
    else if (saveExp >= 0)
        num = sign + num.substring(0, saveExp+1) + "." + 
              num.substring(saveExp+1, num.length());
    else if (saveExp < 0) {
        // Negative exponents need leading zeros: 0.05 has saveExp -2 and gets one "0" before "0."
        // is prefixed.
        for (int j = 1; j <= -saveExp-1; j++)
        num = "0" + num;
        num = sign + "0." + num;
    }

    // Truncate and pad with zeros as necessary
    int k = num.indexOf('.');
    if (precision == 0)
        num = num.substring(0, k);
    else {
        for (int j = 1; j <= precision; j++)
        num += "0";
        // Digits beyond precision are cut off because the value has already been rounded. For
        // example, 3.14659 at precision 2 gives "3.15".
        num = num.substring(0, k+1) + num.substring(k+1, k+1+precision);
    }

    return padStringToWidth(alignment, num, width);
    }
}
