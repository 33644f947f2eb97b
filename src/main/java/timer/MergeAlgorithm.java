/*
 * Top-down merge sort in descending order. It splits at the midpoint, sorts each half, then merges
 * the range into temp at the same indexes and copies it back. temp is shared by all calls, which
 * works because each merge writes only its own left..right positions. It checks for a stop between
 * recursive calls and at each merge step.
 */
package timer;

public class MergeAlgorithm extends Algorithm {
	public MergeAlgorithm(SortTimerModel model, SortTimerView view) {
		super(model, view);
	}
	public void run() {
		int[] array = view.getArray(),
			temp = new int[array.length];

		model.clock.start();
		mergeSort(array, temp, 0, array.length - 1);
		model.clock.pause();
		model.resetAlgorithm();
	}
	private void mergeSort(int [] array, int[] temp, int left, int right) {
		if (left < right) {
			// left 0 and right 4 give median 2, so the halves are 0..2 and 3..4.
			int median = (left+right) / 2;
			mergeSort(array, temp, left, median);
			if (algorithmStopped)
				return;
			mergeSort(array, temp, median + 1, right);
			if (algorithmStopped)
				return;
			merge(array, temp, left, median, right);
		}
	}
	private void merge(int[] array, int[] temp,
							int left, int median, int right) {
		int i = left,
			j = median + 1,
			k = 0,
			takeLeft;

		view.setClock(model.clock.getCurrentTime());
		for (k = left; k <= right; k++) {
			delayTime();
			if (algorithmStopped) return;
			// takeLeft is 1 when the right half is used up or array[i] > array[j], and 0 when the
			// left half is used up or on ties. So the larger value goes first, and equal values
			// come from the right half.
			takeLeft = i > median ? 0 :
			j > right ? 1 :
			array[i] > array[j] ? 1 : 0;
			if (takeLeft != 0) {
				// moveValue only draws. array is unchanged until the copy loop below, so array[i]
				// and array[j] still hold the unmerged values.
				view.moveValue(i, k, array[i]);
				temp[k] = array[i];
				i++;
			}
			else {
				view.moveValue(j, k, array[j]);
				temp[k] = array[j];
				j++;
			}
			model.updateAlgorithm();
		}
		for (k = left; k <= right; k++) {
			array[k] = temp[k];
		}
	}
}
