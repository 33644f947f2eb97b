/*
 * Animates selection sort. Each outer pass scans cells 0 through upper for the largest value,
 * swaps it into upper through the model, then shrinks upper by one, so the sorted tail grows from
 * the right. Three arrows track current, largest and upper, each shown at its index plus one. The
 * inner scan pauses for model.delayTime per cell, and both loops stop once algorithmStopped is
 * set, skipping the final message.
 */
package animator;

import java.awt.Graphics;

import javax.swing.JOptionPane;

/**
  Sorts an array using selection sort. 
  */
public class SelectionAlgorithm extends Algorithm
{
   public SelectionAlgorithm(AnimatorModel model, AnimatorView view)
   {
      super(model, view);
      initText();
   }
   
   private void initText()
   {
      text = new String[11];
      text[0] = "1.  Set the marker (upper) for the unsorted section at end "
			+ "of the list";
      text[1] = "2.  While the unsorted section has more than one element do "
			+ "steps 3-10";
      text[2] = "3.     Set the marker (largest) for the largest so far at "
			+ "beginning of list";     
      text[3] = "4.     Set the current element marker (current) on second "
         + "element of list";
      text[4] = "5.     While current is not to the right of upper do "
			+ "steps 6-8";
      text[5] = "6.        If the element at current is larger than the "
			+ "element at largest then";     
      text[6] = "7.           Set largest to current";
      text[7] = "8.        Move current to the right one position";
      text[8] = "9.     Exchange element at largest with element at upper";
      text[9] = "10.    Move upper to the left one position";     
      text[10] = "11. Stop";  
   }

   public void run()
   {
      int current;
      int largest;
      int upper;
      int first = 0;
      currentArrow = new Arrow("UP", "NONE",
         "current", view.arrayPanel);
      largestArrow = new Arrow("DOWN", "NONE",
         "largest", view.arrayPanel);
      upperArrow = new Arrow("DOWN", "TOP",
         "upper", view.arrayPanel);
      int array[] = model.getArray();

      // An empty or one-cell array leaves upper at -1 or 0, so no pass runs and the finish message
      // shows at once.
      upper = array.length - 1;
      upperArrow.move(upper + 1);
      model.updateAlgorithm(1);
      model.updateAlgorithm(2);
      
      // A pass needs at least two unsorted cells.
      while(upper > first && !algorithmStopped){
			largest = first;
			current = first + 1;
			// largestValue always holds the value at largest, so each comparison reads only the
			// current cell.
			int largestValue = array[largest];
			largestArrow.move(largest + 1);
			model.updateAlgorithm(3);

			currentArrow.move(current + 1);
			model.updateAlgorithm(4);

			while(current <= upper && !algorithmStopped){
            try
            {
               sleep(model.delayTime);
            }
            catch(Exception e) {} 
               
				model.updateAlgorithm(5);
				// The strict comparison keeps the leftmost of equal values as largest.
				if(array[current] > largestValue){
					model.updateAlgorithm(6);
					largestArrow.move(current + 1);				
					largestValue = array[current];		
					largest = current;
				}
				model.updateAlgorithm(7);

				current++;
				currentArrow.move(current + 1);
				model.updateAlgorithm(4);
			}//end inner while  
         
         //All that's left is to exchange largest & upper
			model.updateAlgorithm(8);
			// Trace for {3, 1, 2}: the first pass keeps largest at 0 and swaps 0 with 2, giving
			// {2, 1, 3}; the second pass swaps 0 with 1, giving {1, 2, 3}; then upper is 0 and the
			// outer loop ends.
			model.swapArrayCells(largest, upper);
			model.updateAlgorithm(9);
			// Shrinking upper after the swap keeps the placed maximum out of later scans.
			upper--;
			upperArrow.move(upper + 1);
			model.updateAlgorithm(1);
		}//end outer while
		if(algorithmStopped)
			return;
		model.updateAlgorithm(10);

		JOptionPane.showMessageDialog(view, "The Algorithm has terminated");
	}//end run()
	
	/**
		Draw the arrows.
		@param g The graphics device
		*/
   public void redrawArrows(Graphics g)
   {
      if (currentArrow != null)
         currentArrow.redraw(g);
      if (largestArrow != null)
         largestArrow.redraw(g);  
      if (upperArrow!= null)
         upperArrow.redraw(g);
	} 

   private Arrow currentArrow;
	private Arrow largestArrow;
   private Arrow upperArrow;  
} //end SelectionAlgorithm
