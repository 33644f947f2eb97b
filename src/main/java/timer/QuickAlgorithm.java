/*
 * Quicksort in descending order using the middle element as the pivot. i moves past values greater
 * than the pivot and j past values smaller than it, then the pair is swapped through the view,
 * which changes the array in place. After the indexes cross, the sort recurses on left..j and then
 * i..right, checking for a stop between steps.
 */
package timer;

public class QuickAlgorithm extends Algorithm {
	public QuickAlgorithm(SortTimerModel model, SortTimerView view) {
		super(model, view);
	}
	public void run() {
		int[] array = view.getArray();

		model.clock.start();
		quickSort(array, 0, array.length - 1);
		model.clock.pause();
		model.resetAlgorithm();
	}
	private void quickSort(int[] array, int left, int right) {
		if (left >= right)	return;
		int i = left,
			j = right,
			pivot = array[(left + right) / 2];

		while (i < j) {
			while (array[i] > pivot) {
				if (algorithmStopped)
					return;
				delayTime();
				i++;
			}
			while (pivot > array[j]) {
				if (algorithmStopped)
					return;
				delayTime();
				j--;
			}
			model.updateAlgorithm();
			// After the scans the indexes may already have crossed; swapping then would undo the
			// partition, so the swap is skipped.
			if (i <= j) {
				view.swap(j, i);
				i++;
				j--;
			}
			if (algorithmStopped)
				return;
		}
		view.setClock(model.clock.getCurrentTime());
		quickSort(array, left, j);
		if (algorithmStopped)
			return;
		quickSort(array, i, right);
	}
}
