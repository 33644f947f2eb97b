package logic;

import javax.swing.Icon;

/**
 * Base of the menu icons of the gates and the switch. The subclasses paint.
 */
public abstract class GateIcon implements Icon {

	private int width;
	private int height;

	public GateIcon(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getIconWidth() { return width; }

	public int getIconHeight() { return height; }
}
