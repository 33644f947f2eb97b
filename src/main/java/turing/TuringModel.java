/*
 * Keeps the machine's states by name, together with the current state, symbol and instruction, and
 * starts and controls the TuringAlgorithm worker thread. The view calls the select, add and delete
 * methods to edit the machine, and calls runAlgorithm, stepAlgorithm and resetAlgorithm to drive
 * it. runOn and stepOn record the mode, and the worker calls back gotoNextState and checkForStepOn
 * on each step. A saved machine is a serialized map of States read through a class filter; new
 * state numbers continue after the highest loaded one.
 */
package turing;

import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

//--------------------------------------
public class TuringModel {

	protected TuringView view;

	/**
	 * At most one of the two is true while a worker runs; both are false after a reset.
	 */
	protected boolean runOn, stepOn;
	/**
	 * Number used to name the next state in addState; state keys are decimal numbers held as
	 * strings.
	 */
	private int newStateNumber;
	private TuringAlgorithm algorithm;
	protected Map<String, State> states;
	protected State currentState;
	protected String currentInstruction;
	protected String currentSymbol;

	// --------------------------------------
	public TuringModel(TuringView view, String cursym) {
		this.view = view;
		currentSymbol = cursym;
		runOn = false;
		stepOn = false;
		states = new HashMap<String, State>();
		currentState = null;
		currentInstruction = null;
		newStateNumber = 1;

		if (algorithm != null) {
			algorithm.halt();
			algorithm = null;
		}
	}

	// --------------------------------------
	public TuringModel(TuringView view, String cursym, ObjectInputStream input) {
		this(view, cursym);

		try {
			// Limits the classes the stream may create to those that checkClass accepts.
			input.setObjectInputFilter(TuringModel::checkClass);
			states = (HashMap) input.readObject();
		}

		catch (Exception e) {
			// On failure the empty map from the other constructor remains, so newStateNumber
			// becomes 1.
			JOptionPane.showMessageDialog(view, "Error: " + e);
		}

		newStateNumber = findMaximum(states);
	}

	// --------------------------------------
	private static ObjectInputFilter.Status checkClass(ObjectInputFilter.FilterInfo info) {
		Class<?> c = info.serialClass();
		// A null class means the filter was consulted for limits rather than for a class, so the
		// decision is left to other filters.
		if (c == null) return ObjectInputFilter.Status.UNDECIDED;
		while (c.isArray()) c = c.getComponentType();
		if (c.isPrimitive()) return ObjectInputFilter.Status.ALLOWED;
		String name = c.getName();
		int dot = name.lastIndexOf('.');
		// Only an exact package match counts, so a class in a subpackage such as
		// java.util.concurrent is rejected.
		String pkg = dot < 0 ? "" : name.substring(0, dot);
		if (pkg.equals("java.lang") || pkg.equals("java.util") || pkg.equals("turing"))
			return ObjectInputFilter.Status.ALLOWED;
		return ObjectInputFilter.Status.REJECTED;
	}

	// --------------------------------------
	private int findMaximum(Map<String, State> sts) {
		// Returns one past the largest key: keys "1", "3" and "2" give 4, and an empty map gives
		// 1. A non-numeric key makes parseInt throw.
		int max = 0;
		for (String s : sts.keySet()) {
			int nxt = Integer.parseInt(s);
			if (max < nxt) max = nxt;
		}

		return max + 1;
	}

	// --------------------------------------
	public void resetAlgorithm() {
		if (algorithm != null) {
			// Halting wakes a paused worker so that it leaves its loop.
			algorithm.halt();
			algorithm = null;
		}

		runOn = false;
		stepOn = false;
	}

	// --------------------------------------
	public void runAlgorithm() {
		if (runOn || stepOn) {
			// From stepping, switches to running and wakes the paused worker; if the machine is
			// already running, nothing happens.
			if (stepOn) {
				stepOn = false;
				runOn = true;
				algorithm.endWait();
			}
		} else {
			algorithm = new TuringAlgorithm(this, view);
			runOn = true;
			algorithm.start();
		}
	}

	// --------------------------------------
	public void stepAlgorithm() {
		if (runOn || stepOn) {
			// From running, the worker pauses itself in checkForStepOn after its current step.
			if (!stepOn) {
				stepOn = true;
			} else algorithm.endWait();
		} else {
			// A new worker in step mode performs one instruction and then pauses in
			// checkForStepOn.
			algorithm = new TuringAlgorithm(this, view);
			stepOn = true;
			algorithm.start();
		}
	}

	// --------------------------------------
	public void checkForStepOn() {
		// Called by the worker after every step, so the worker is the current thread; a Reset may
		// already have cleared algorithm.
		if (stepOn) ((TuringAlgorithm) Thread.currentThread()).tryWait();
	}

	// --------------------------------------
	public void gotoNextState(String nextState) {
		// Read from the view because the worker has just written a symbol and moved the head.
		currentSymbol = view.getSelectedSymbol();

		// Staying in the same state needs no lookup; moving to a name with no state ends the run.
		if (!nextState.equals(currentState.getName())) {
			currentState = states.get(nextState);
			if (currentState != null) view.selectState(nextState);
			else {
				JOptionPane.showMessageDialog(view, "Machine halted - no state available");
				algorithm.algorithmStopped = true;
			}
		}

		if (currentState != null) {
			// May be null, which the worker's next pass reports as a halt.
			currentInstruction = currentState.getInstruction(currentSymbol);
			if (currentInstruction != null) view.selectInstruction(currentInstruction);
		}
	}

	// --------------------------------------
	public String[] getStates() {
		Set set = states.keySet();
		String[] s = new String[states.size()];
		int i = 0;
		for (Iterator it = set.iterator(); it.hasNext();) {
			s[i] = (String) it.next();
			i++;
		}

		// Sorted as text, so "10" comes before "2".
		sort(s);

		return s;
	}

	// --------------------------------------
	public String[] getInstructions() {
		return currentState.getAllInstructions();
	}

	// --------------------------------------
	public String addState() {
		// With newStateNumber at 4, for example, the new state is named "4" and the counter moves
		// to 5.
		String sname = "" + newStateNumber;
		State state = new State(sname);
		states.put(sname, state);
		newStateNumber++;

		return sname;
	}

	// --------------------------------------
	public String addInstruction(String instr) {
		if (currentState == null) return "No state is current";
		else return currentState.addInstruction(instr);
	}

	// --------------------------------------
	public String deleteState() {
		if (currentState == null) return "No state is current";
		states.remove(currentState.getName());
		currentState = null;
		currentInstruction = null;

		// Numbering restarts at 1 only once every state is gone; otherwise the numbers of deleted
		// states are not reused.
		if (states.size() == 0) newStateNumber = 1;
		return null;
	}

	// --------------------------------------
	public String deleteInstruction() {
		if (currentState == null) return "No state is current";
		// Leaves the state unchanged when no instruction is selected.
		currentState.deleteInstruction(currentInstruction);
		currentInstruction = null;

		return null;
	}

	// --------------------------------------
	public void setDescription(String desc) {
		if (currentState == null) return;
		currentState.setDescription(desc);
	}

	// --------------------------------------
	public String getDescription() {
		return currentState.getDescription();
	}

	// --------------------------------------
	public String selectState(String state) {
		currentState = states.get(state);
		// Selecting a state also picks its instruction for the current symbol, or null if it has
		// none.
		currentInstruction = currentState.getInstruction(currentSymbol);
		return currentInstruction;
	}

	// --------------------------------------
	public void selectInstruction(String instruction) {
		currentInstruction = instruction;
	}

	// --------------------------------------
	public void selectSymbol(String symbol) {
		currentSymbol = symbol;
		if (currentState != null) {
			currentInstruction = currentState.getInstruction(symbol);
			// The view is told even when no instruction matches, in which case it receives null.
			view.selectInstruction(currentInstruction);
		}
	}

	// --------------------------------------
	private void sort(String[] s) {
		int k;
		for (int i = 0; i < s.length - 1; i++) {
			// Selection sort: each pass swaps the smallest remaining entry, by String.compareTo,
			// into position i.
			k = findMinimum(s, i, s.length);
			if (k != i) {
				String tmp = s[i];
				s[i] = s[k];
				s[k] = tmp;
			}
		}
	}

	// --------------------------------------
	private int findMinimum(String[] s, int i, int length) {
		int k = i;
		for (int j = i + 1; j < length; j++)
			if (s[j].compareTo(s[k]) < 0) k = j;
		return k;
	}

	// --------------------------------------
	public String toString() {
		String[] s = getStates();
		String res = "";
		for (int i = 0; i < s.length; i++)
			res = res + states.get(s[i]);

		return res;
	}
}

// --------------------------------------------------------------------------------------
