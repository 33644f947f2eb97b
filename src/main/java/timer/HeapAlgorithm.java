/*
 * Heap sort built on a min-heap: adjustHeap sifts a value down toward its smaller child. run moves
 * the root, the smallest stored value, to the end of the shrinking range each round, so the array
 * ends in descending order. It checks for a stop at each sift step and after each round.
 */
package timer;

public class HeapAlgorithm extends Algorithm {
	public HeapAlgorithm(SortTimerModel model, SortTimerView view) {
		super(model, view);
	}
	public void run() {
		int[] array = view.getArray();

		model.clock.start();
		int right = array.length - 1;
		buildHeap(array, right);
		while (right > 0) {
			view.swap(0, right);
			right--;
			adjustHeap(array, 0, right);
			view.setClock(model.clock.getCurrentTime());
			if (algorithmStopped)
				break;
		}
		model.clock.pause();
		model.resetAlgorithm();
	}
	private void adjustHeap(int[] array, int root, int right) {
		// A node with no child inside 0..right is already in place, so the loop is skipped.
		boolean done = 2 * root + 1 > right;
		int child;

		while (!done) {
			child = 2 * root + 1;
			int rightChild = child + 1;
			if (rightChild <= right)
				if (array[rightChild] < array[child])
					child = rightChild;
			delayTime();
			if (algorithmStopped)
				break;
			model.updateAlgorithm();
			if (array[child] < array[root]) {
				view.swap(root, child);
				root = child;
				done = 2 * root + 1 > right;
			}
			else
				done = true;
		}
	}
	private void buildHeap(int[] array, int last) {
		// (last - 1) / 2 is the last node that has a child. For last 127 that is 63, and sifting
		// runs from 63 down to the root.
		int i = (last - 1) / 2;

		while (i >= 0) {
			adjustHeap(array, i, last);
			i--;
		}
	}
}
