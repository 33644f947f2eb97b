package timer;

public class SelectionAlgorithm extends Algorithm {
	/**
	 * Same object as the inherited view field; both are set from the constructor argument.
	 */
	SortTimerView view;

	public SelectionAlgorithm(SortTimerModel model, SortTimerView view) {
		super(model, view);
		this.view = view;
	}
	public void run() {
		int[] array = view.getArray();

		model.clock.start();
		for (int i = array.length - 1; i > 0 ; i--) {
			if (algorithmStopped)
				return;
			int indexLargest = 0;
			// Despite its name, indexLargest ends at the smallest entry in 0..i, which then moves
			// to i, giving largest-first order.
			for (int j = 1; j <= i; j++) {
				delayTime();
				if (algorithmStopped)
					break;
				model.updateAlgorithm();
				if (array[j] < array[indexLargest])
					indexLargest = j;
			}
			view.setClock(model.clock.getCurrentTime());
			if (algorithmStopped)
				break;
			model.updateAlgorithm();
			if (indexLargest != i)
				view.swap(indexLargest, i);
		}
		model.clock.pause();
		model.resetAlgorithm();
	}
}
