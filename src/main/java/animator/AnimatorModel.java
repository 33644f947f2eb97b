/*
 * Holds the eight-number array an animation works on and drives its algorithm thread. The Run and
 * Step buttons move between three states, idle, running and stepping, kept in runOn and stepOn.
 * The algorithm thread reports each instruction through updateAlgorithm, which highlights it,
 * sleeps delayTime and, when stepping, blocks in tryWait until the next Step or Run. Reset and
 * data input halt the thread and call changeAlgorithm again with the saved name, since a started
 * Thread cannot be started a second time.
 */
package animator;

import java.util.Arrays;

public abstract class AnimatorModel {

	protected final int max = 8; //array size constant

	protected int[] data; //array of numbers to be operated on
	protected int currentIndex; //index used to keep track of current location in array

	protected AnimatorView view; //the GUI for this model
	public boolean runOn; //true if algorithm is running
	public boolean stepOn; //true if algorithm is stepping
	protected Algorithm algorithm; //the algorithm currently selected
	protected String selectedAlgorithm; //the name of the algorithm to run
	protected int delayTime; //time to delay between algorithm steps

	public AnimatorModel ()
	{
		data = new int[max];
		delayTime = 500;
		currentIndex = 0;
		runOn = false;
		stepOn = false;
		insertRandomNumbers();
	}

	public void setView(AnimatorView v) {
		view = v;
	}

	public int[] getArray() {
		return data;
	}

	public  String[] getInstructions() {
		return algorithm.getInstructions();
	}

	public Algorithm getAlgorithm() {
		return algorithm;
	}

	public void resetAlgorithm()
	{
		algorithm.halt();
		runOn = false;
		stepOn = false;
		changeAlgorithm(selectedAlgorithm);
		view.moveBar(0);
		insertRandomNumbers();

		// Binary search needs ascending data, so the fresh random numbers are sorted for it.
		if (selectedAlgorithm.equals("Binary Search"))
			Arrays.sort(data);

		view.arrayPanel.startUp = true;
		view.updateArray();
		view.enableMenu(true);
	}

	public void inputData()
	{
		algorithm.halt();
		runOn = false;
		stepOn = false;
		changeAlgorithm(selectedAlgorithm);
		view.moveBar(0);

		view.arrayPanel.startUp = true;
		InputDataDialog id = new InputDataDialog(view,max);

		// Any other dialog result leaves the old numbers in place.
		if (id.getMessage().equals("OK"))
		{
			id.getData(data);

			if (selectedAlgorithm.equals("Binary Search"))
				Arrays.sort(data);
		}

		view.updateArray();
		view.enableMenu(true);
	}

	/**
	 * Draws from 0-99 and rejects values under 10 and repeats, so the array gets eight distinct
	 * two-digit numbers; with 90 candidates for 8 slots the loop can always finish.
	 */
	protected void insertRandomNumbers()
	{
		int count = 0;
		int n;
		while (count < max) {
		   n = (int)(Math.random() * 100);
		   if (n >= 10 && !isDuplicate(count,n)) data[count++] = n;
		}
	}

	protected boolean isDuplicate(int count, int value) {
		for (int i = 0; i < count; ++i)
			if (data[i] == value) return true;
		return false;
	}

	public boolean stepOn() {
		return stepOn;
	}

	public boolean runOn() {
		return runOn;
	}

	/**
	 * From idle this starts the thread in run mode, and from stepping it switches to running and
	 * releases the waiting thread. A second Run while already running does nothing.
	 */
	public void runAlgorithm() {

		if (!runOn && !stepOn)
		{
			runOn = true;
			view.enableMenu(false);
			algorithm.start();
		}
		else if (stepOn)
		{
			stepOn = false;
			runOn = true;
			algorithm.endWait();
		}
	}

	public void stepAlgorithm() {

		if (!runOn && !stepOn)
		{
			stepOn = true;
			view.enableMenu(false);
			algorithm.start();
		}
		else if (!stepOn && runOn)
		{
			stepOn = true;
			runOn = false;
		}
		else
			algorithm.endWait();
	}

	public void updateAlgorithm(int index)
	{
		view.moveBar(index);
		try
		{
			Algorithm.sleep(delayTime);
		}
		catch (Exception e)
		{}
		if (stepOn)
			algorithm.tryWait();
	}

	public abstract void changeAlgorithm(String selectedAlgorithm);

	public void setSpeed(int n)
	{
		delayTime = n;
	}

	public void redraw()
	{
		view.arrayPanel.repaint();
	}

	public void swapArrayCells(int index, int element)
	{
		view.arrayPanel.swapArrayCells(index, element);
		redraw();
	}

	public void drawTarget(int target)
	{
		if (view.arrayPanel.startUp)
			view.arrayPanel.startUp = false;
		view.arrayPanel.drawTarget(target);
		redraw();
	}
}
