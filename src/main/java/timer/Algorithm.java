/*
 * Base thread for the animated sorts. It holds the shared model and view plus two volatile flags
 * that the run loops read between steps. halt sets the stop flag and wakes a waiting thread.
 * tryWait pauses the clock and blocks unless already stopped, and endWait resumes the clock and
 * wakes it.
 */
package timer;

public abstract class Algorithm extends Thread {
   protected SortTimerModel model;
	protected SortTimerView view;
	
	protected volatile boolean algorithmSuspended,
		algorithmStopped;

	public Algorithm(SortTimerModel model, SortTimerView view) {
		this.model = model;
		this.view = view;
		algorithmSuspended = false;
		algorithmStopped = false;
	}
	/**
	 * Sleeps one millisecond per step, so measured times include these sleeps.
	 */
	protected void delayTime() {
		try { sleep(1); }
		catch(Exception e) { }
	}
	public synchronized void halt() {
		algorithmStopped = true;
		notify();
	}
	public synchronized void endWait() {
		algorithmSuspended = false;
		model.clock.resume();
		notify();
	}
	public synchronized void tryWait() {
		algorithmSuspended = true;
		try {
			if (algorithmStopped)
				return;
			if (algorithmSuspended) {
				model.clock.pause();
				wait();
			}
		}
		catch (InterruptedException ex) { }
	}
}
