/*
 * Turns the slider value into a delay in milliseconds: 0 gives 1000, 50 gives 500 and 100 gives 0.
 */
package animator;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BarListener implements ChangeListener
{
	private AnimatorModel model;
	private JSlider bar;

	public BarListener(AnimatorModel m, JSlider s)
	{
		model = m;
		bar = s;
	}

    public void stateChanged(ChangeEvent e)
    {
        int n = bar.getValue();
        n = Math.abs(n - 100) * 10;
        model.setSpeed(n);
    }
}
