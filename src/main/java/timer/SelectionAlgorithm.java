package timer;

public class SelectionAlgorithm extends Algorithm {
	public SelectionAlgorithm(SortTimerModel model, SortTimerView view) {
		super(model, view);
	}
	public void run() {
		int[] array = view.getArray();

		model.clock.start();
		for (int i = array.length - 1; i > 0 ; i--) {
			if (algorithmStopped)
				return;
			int indexSmallest = 0;
			// indexSmallest ends at the smallest entry in 0..i, which then moves to i, giving
			// largest-first order.
			for (int j = 1; j <= i; j++) {
				delayTime();
				if (algorithmStopped)
					break;
				model.updateAlgorithm();
				if (array[j] < array[indexSmallest])
					indexSmallest = j;
			}
			view.setClock(model.clock.getCurrentTime());
			if (algorithmStopped)
				break;
			model.updateAlgorithm();
			if (indexSmallest != i)
				view.swap(indexSmallest, i);
		}
		model.clock.pause();
		model.resetAlgorithm();
	}
}
