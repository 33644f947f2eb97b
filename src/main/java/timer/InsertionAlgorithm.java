/*
 * Insertion sort in descending order. Each value temp is held aside while smaller entries to its
 * left shift one place right, then it drops into the gap at j + 1. Each shift and the final drop
 * are drawn with moveValue, while the array writes happen here.
 */
package timer;

public class InsertionAlgorithm extends Algorithm {
	public InsertionAlgorithm(SortTimerModel model, SortTimerView view) {
		super(model, view);
	}
	public void run() {
		int i, j, temp;
		int[] array = view.getArray();

		model.clock.start();
		for (i = 1; i < array.length; i++) {
			temp = array[i];
			j = i - 1;
			while (j >= 0) {
				delayTime();
				if (algorithmStopped)
					break;
				model.updateAlgorithm();
				// Example [3, 5]: temp 5 > 3, so 3 shifts to index 1 and j becomes -1. Then 5
				// lands at index 0, giving [5, 3].
				if (temp > array[j]) {
					view.moveValue(j, j + 1, array[j]);
					array[j+1] = array[j];
				}
				else
					break;
				j--;
			}
			view.setClock(model.clock.getCurrentTime());
			if (algorithmStopped)
				break;
			model.updateAlgorithm();
			view.moveValue(i, j + 1, temp);
			array[j+1] = temp;
		}
		model.clock.pause();
		model.resetAlgorithm();
	}
}
