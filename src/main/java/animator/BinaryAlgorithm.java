/*
 * Animates binary search on the model's array, which the constructor first sorts in place. run
 * executes on the algorithm thread and starts by asking for a target. It then walks the search,
 * calling updateAlgorithm with the row of text to highlight before each action. It also moves the
 * begin, end and mid arrows, which show 1-based positions (index + 1).
 */
package animator;

import java.awt.Graphics;
import java.util.Arrays;

import javax.swing.JOptionPane;

public class BinaryAlgorithm extends Algorithm {

	private Arrow lowerArrow;
	private Arrow midArrow;
	private Arrow upperArrow;


	public BinaryAlgorithm(AnimatorModel m, AnimatorView v)
	{
		super(m,v);
		Arrays.sort(m.getArray());
		v.updateArray();
		initText();
	}

	private void initText()
	{
		// updateAlgorithm(k) highlights row k of this array, so the step numbers in the text run
		// one ahead of the row indices.
		text = new String[16];
	    text[0] = "1.  Get the target value";
	    text[1] = "2.  Set the value of beginning (begin) to 1";
	    text[2] = "3.  Set the value of end (end) to end position of list";
	    text[3] = "4.  Set found to false";
	    text[4] = "5.  While the target value is not found and begin is less than or equal to end do steps 6-12";
	    text[5] = "6.     Set the value of middle (mid) to the middle position between begin and end";
	    text[6] = "7.     If the target value is equal to the value at position mid then";
	    text[7] = "8.         Print position mid";
	    text[8] = "9.         Set found to true";
	    text[9] = "10.    Else if the target value precedes the value at mid then";
	    text[10] = "11.        Set end to mid - 1";
	    text[11] = "       Else";
	    text[12] = "12.        Set begin to mid + 1";
	    text[13] = "13. If the target value has not been found then";
	    text[14] = "14.    Output a message that the value was not found";
	    text[15] = "15. Stop";
   }

	public void run()
	{
		int lb = 0; //used to store lower bound of search range
		int[] array = model.getArray();
		int ub = array.length - 1; //used to store upper bound of search range
		int mid = 0; //used to store middle of search range
		int found = 0; //used as boolean flag to determine if target is found
		int target = 0;

//Create Arrows
		midArrow = new Arrow("UP","NONE","mid",view.arrayPanel);

	    // Cancel or an unparseable number resets the model and ends the thread before any arrow
	    // except mid exists.
	    String s = JOptionPane.showInputDialog(view,"Enter item to find");

	    if (s == null)
	    {
	    	model.resetAlgorithm();
	    	return;
	    }

	    try
	    {
	      target = Integer.parseInt(s);
	    }
	    catch (NumberFormatException e)
		{
			JOptionPane.showMessageDialog(view,"Error in number format");
			model.resetAlgorithm();
			return;
		}

		model.updateAlgorithm(1);
		lowerArrow = new Arrow("DOWN","NONE","begin",view.arrayPanel);
	    lowerArrow.move(lb + 1);
		model.updateAlgorithm(2);
		upperArrow = new Arrow("DOWN","TOP","end",view.arrayPanel);
	    upperArrow.move(ub + 1);
		model.updateAlgorithm(3);
		model.updateAlgorithm(4);

	    // The loop ends when the range is empty, the target is found or halt was called. With
	    // eight values it takes at most four passes; for example lb 0 and ub 7 give mid 3, shown
	    // as 4.
	    while (lb <= ub && found == 0 && !algorithmStopped)
	    {
	    	try
	    	{
	    		// This pause comes on top of the one inside each updateAlgorithm.
	    		sleep(model.delayTime);
	    	}
	    	catch (Exception e)
	    	{}

	    	mid = (lb + ub) / 2;
			model.updateAlgorithm(5);
			midArrow.move(mid + 1);

			model.updateAlgorithm(6);
	    	if (array[mid] == target)
	    	{
				model.updateAlgorithm(7);
	    		JOptionPane.showMessageDialog(view, "The index of the target, " + target + ", is " + (mid + 1));
	    		found = 1;
				model.updateAlgorithm(8);
	    	}
	    	else if (target < array[mid])
	    	{
				model.updateAlgorithm(9);
	    		ub = mid - 1;
				model.updateAlgorithm(10);
				upperArrow.move(ub + 1);
	    	}
	        else
	        {
				// Row 11, the bare Else line, is never highlighted; the highlight jumps from row 6
				// to row 12.
				model.updateAlgorithm(12);
				lb = mid + 1;
				lowerArrow.move(lb + 1);
	        }
	    	model.updateAlgorithm(4);
	    }

	    // A halted run skips the final message.
	    if (algorithmStopped) return;

	    model.updateAlgorithm(13);
	    if (found == 0)
	    {
			model.updateAlgorithm(14);
			JOptionPane.showMessageDialog(view,"The value was not found.");
	    }
		model.updateAlgorithm(15);
	}

	/**
	 * The arrows are created inside run, so a paint before then finds them null.
	 */
	public void redrawArrows(Graphics gg)
	{
		if (lowerArrow != null) lowerArrow.redraw(gg);
		if (midArrow != null) midArrow.redraw(gg);
		if (upperArrow != null) upperArrow.redraw(gg);
	}
 }
