/*
 * Bubble sort on the panel's array. Whenever array[j] < array[j+1] it swaps them, so the smallest
 * stored value sinks to the end on each pass, giving descending order. It checks for a stop before
 * each comparison and updates the shown clock after each pass.
 */
package timer;

public class BubbleAlgorithm extends Algorithm {
	public BubbleAlgorithm(SortTimerModel model, SortTimerView view) {
		super(model, view);
	}
	public void run() {
		int[] array = view.getArray();

		model.clock.start();
		for (int i = 0; i < array.length - 1; i++) {
			for (int j = 0; j < array.length - i - 1; j++) {
				delayTime();
				if (algorithmStopped)
					break;
				model.updateAlgorithm();
				if (array[j] < array[j+1])
					view.swap(j, j+1);
			}
			view.setClock(model.clock.getCurrentTime());
			if (algorithmStopped)
				break;
			model.updateAlgorithm();
		}
		model.clock.pause();
		model.resetAlgorithm();
	}
}
