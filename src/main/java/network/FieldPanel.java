package network;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Holds the field of the packet leaving the sender, centred on the sender's lower wire that
 * ComputerPanel1 draws 1.5 * CHEIGHT below the middle of the panel.
 */
public class FieldPanel extends JPanel {

	public FieldPanel() {
		super(null);
	}

	public void doLayout() {
		int wireY = (int) (getHeight()/2 + 1.5*ComputerPanel1.CHEIGHT);
		Component[] fields = getComponents();
		for (int i = 0; i < fields.length; i++) {
			Dimension d = fields[i].getPreferredSize();
			fields[i].setBounds((getWidth() - d.width)/2, wireY - d.height/2, d.width, d.height);
		}
	}
}
