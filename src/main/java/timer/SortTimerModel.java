/*
 * Keeps the run and pause flags and the current Algorithm for the sort timer, and turns the view's
 * button actions into calls on that algorithm. changeAlgorithm builds a new algorithm object from
 * a menu name, handing it this model and the view, and must run before any other method, since
 * algorithm starts out null. runAlgorithm either starts the algorithm or wakes it from a pause,
 * and pauseAlgorithm only sets a flag that updateAlgorithm turns into tryWait. stopAlgorithm halts
 * the algorithm, builds a fresh one, and resets the array and clock.
 */
package timer;

public class SortTimerModel {

  // VARIABLES

  private SortTimerView view;		// View that instantiates this Model
  private boolean run;					// run algorithm
  private boolean pause;				// pause algorithm
  private Algorithm algorithm;	// current Algorithm being viewed
  private String currentAlgorithm;		// name of the current Algorithm
  protected Clock clock;			// keep track of the running time

  // CONSTRUCTOR

  public SortTimerModel(SortTimerView v) {
    view = v;
    run = false;
    pause = false;
    clock = new Clock();
  }

  // PUBLIC METHODS

  public void stopAlgorithm() {
	// create a new Clock
	clock = new Clock();
    // stop current algorithm
	algorithm.halt();
	
    // Rebuilding through changeAlgorithm after halt means the next Run calls start on a new
    // object.
    resetAlgorithm();
	view.resetArray();
	view.setClock("0.00");
  }

  public void resetAlgorithm() {
	view.setClock(clock.getTimeAfterPause());
    run = false;
	pause = false;
    changeAlgorithm(currentAlgorithm);
    view.repaint();
  }
  
  public boolean pauseOn()		{ return pause; }
  public boolean runOn()		{ return run; }

  /**
   * From idle it calls start once; from paused it clears pause and calls endWait. While already
   * running, neither branch matches, so a repeated Run does nothing.
   */
  public void runAlgorithm() {
	if (!run && !pause) {
		run = true;
		algorithm.start();
	}
	else if (pause) {
		pause = false;
		run = true;
		algorithm.endWait();
	}
  }
  
  public void pauseAlgorithm() {
	if (run) {
		pause = true;
		run = false;
	}
  }
  
  public void updateAlgorithm() {
	if (pause) 	algorithm.tryWait();
  }
  
  /**
   * An unmatched name still updates currentAlgorithm but leaves the previous algorithm object in
   * place.
   */
  public void changeAlgorithm(String s) {
	currentAlgorithm = s;
    if(currentAlgorithm.equals("Selection Sort")) {
      algorithm = new SelectionAlgorithm(this, view);
    }
    else if (currentAlgorithm.equals("Bubble Sort")) {
      algorithm = new BubbleAlgorithm(this, view);
    } 
    else if (currentAlgorithm.equals("Insertion Sort")) {
	  algorithm = new InsertionAlgorithm(this, view);
	}
	else if (currentAlgorithm.equals("Quick Sort")) {
      algorithm = new QuickAlgorithm(this, view);
    }
	else if (currentAlgorithm.equals("Merge Sort")) {
	  algorithm = new MergeAlgorithm(this, view);
	}
	else if (currentAlgorithm.equals("Heap Sort")) {
	  algorithm = new HeapAlgorithm(this, view);
	}
  }
}
