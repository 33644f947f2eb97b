/*
 * Base thread for an animated algorithm: subclasses do their work in run and call tryWait between
 * steps. The GUI thread resumes them with endWait or stops them with halt, and all three are
 * synchronized on this object so notify wakes the waiting thread.
 */
package animator;

import java.awt.Graphics;

public abstract class Algorithm extends Thread {

    protected AnimatorModel model;
    protected AnimatorView view;
    protected String[] text;
    protected volatile boolean algorithmSuspended;
    protected volatile boolean algorithmStopped;

    public Algorithm(AnimatorModel m, AnimatorView v)
    {
    	model = m;
    	view = v;
    	algorithmSuspended = false;
    	algorithmStopped = false;
    }

    public String[] getInstructions()
    {
    	return text;
    }

    public abstract void redrawArrows(Graphics gg);

    public synchronized void halt()
    {
    	algorithmStopped = true;
    	notify();
    }

    public synchronized void endWait()
    {
    	algorithmSuspended = false;
    	notify();
    }

    public synchronized void tryWait()
    {
    	algorithmSuspended = true;
    	try
    	{
    		// There is one wait with no loop, so any notify, from endWait or halt, lets the thread
    		// continue.
    		if (!algorithmStopped && algorithmSuspended)
    			wait();
    	}
    	catch (InterruptedException e)
    	{
    		return;
    	}
    }
}
