package animator;

import java.awt.Graphics;
import java.util.Stack;

import javax.swing.JOptionPane;

//
// This class implements the quick sort algorithm to sort an array into
// ascending order
//
public class QuickAlgorithm extends Algorithm{
  private Arrow lowerArrow;     // the lower arrow
  private Arrow pivotArrow;     // the pivot arrow
  private Arrow upperArrow;     // the upper arrow
   
  private Stack<Arrow> stack;      // used to save and restore the arrows
  
  // Constructor
  public QuickAlgorithm(AnimatorModel model, AnimatorView view){
    super(model, view);
    initText();
  }
     
  // initText stores the text for the algorithm
  private void initText(){
    text = new String[20];
    
    text[0] = "1. If the list to sort has more than 1 element then";
    text[1] = "2.    If the list has exactly two elements then";
    text[2] = "3.       If the two elements are out of order then";
    text[3] = "4.          Exchange them";
    text[4] = "      Else"; 
    text[5] = "5.       Exchange the median of the first three elements with the first";
    text[6] = "6.       Set the pivot marker (pivot) on the first of the elements";
    text[7] = "7.       Set the lower marker (lower) on the second element";
    text[8] = "8.       Set the upper marker (upper) on the last element";
    text[9] = "9.       While lower is not to the right of upper do steps 10-15";
    text[10] = "10.         While the element at lower is not larger than the element at pivot do step 11";
    text[11] = "11.            Move lower to the right one position";
    text[12] = "12.         While the element at upper is larger than the element at pivot do step 13";
    text[13] = "13.            Move upper to the left one position";
    text[14] = "14.         If lower is to the left of upper then";
    text[15] = "15.            Exchange the elements at lower and upper";
    text[16] = "16.      Exchange the elements at pivot and upper";
    text[17] = "17.      Apply Quick Sort to the sublist of elements to the left of upper";
    text[18] = "18.      Apply Quick Sort to the sublist of elements to the right of upper";
    text[19] = "19. Stop";
    }
  
  // run is the method that implements the algorithm
  public void run(){
    stack = new Stack<Arrow>();

    // get access to the array. data is the array. 
    int[] data = model.getArray();
    
    // endIndx is the index of last array element
    int endIndx = data.length - 1;
   

    // call private method quickSort to do all the work
    quickSort(data, 0, endIndx);
    
   // if the user has stopped the algorithm, don't 
   // show a box that indicates that the algorithm has terminated
    if (algorithmStopped) return;
    
    // Alert the user that the algorithm has finished.
    JOptionPane.showMessageDialog(view, 
				  "The Algorithm has terminated");
  }
  
  /**
   * Sorts data from leftIndx to rightIndx inclusive; rightIndx = leftIndx - 1 is an empty range
   * and is skipped, as is an empty array.
   */
  private void quickSort(int[] data, int leftIndx, int rightIndx){
    int pivotIndx;               // pivot index
    int pivotValue;              // value of pivot element
    int initialUpper;            // original value of rightIndx
    
    // listLength is the number of elements in the list
    int listLength = rightIndx - leftIndx + 1; 
    model.updateAlgorithm(1);
    
    // if the list is empty or one element, or the algorithm is stopped, don't sort
    if (listLength > 1 && !algorithmStopped){
      // if the list has only 2 elements swap them if they
      // are out of order
      if (listLength == 2){
        model.updateAlgorithm(2);
        // Two elements are handled directly because the median of three needs three cells.
        if (data[leftIndx] > data[rightIndx]){
	    model.updateAlgorithm(3);
	    swap(leftIndx, rightIndx);
	}
      }
      else{
        // sort the list with 3 or more elements
	model.updateAlgorithm(5);
        // Kept because rightIndx is reused as upper and moved by the scans.
        initialUpper = rightIndx;
	// The median of the first three is swapped to the front as pivot; for 9,2,5 it is 5, giving
	// 5,2,9.
	int newFirst = findMedianPos(data, leftIndx, leftIndx + 1, leftIndx + 2);
	swap(leftIndx, newFirst);
	model.updateAlgorithm(6);
	pivotIndx = leftIndx;
	// The pivot value is copied so later swaps cannot change what the scans compare against.
	pivotValue = data[pivotIndx];  
	// Each level makes its own arrows; the parent's were pushed by saveArrows before the call.
	pivotArrow = new Arrow("UP","NONE", "pivot", view.arrayPanel);
	lowerArrow = new Arrow("DOWN","NONE", "lower", view.arrayPanel);
	upperArrow = new Arrow("DOWN","TOP", "upper", view.arrayPanel);
        pivotArrow.move(pivotIndx + 1);
	
	// Set lower (leftIndx) to the second element
	// Set upper (rightIndx) to the right end of the list
	leftIndx++;
	model.updateAlgorithm(7);
	lowerArrow.move(leftIndx + 1);
	model.updateAlgorithm(8);
        upperArrow.move(rightIndx + 1);
	model.updateAlgorithm(9);
	// Move leftIndx and rightIndx towards each other,
	// partitioning around the pivotValue
	while (leftIndx <= rightIndx && !algorithmStopped){
          // pause for the current delay time		 
           try{
            sleep(model.delayTime);
           } catch(Exception e){}
          model.updateAlgorithm(10);
	  // Scan the left side for stuff larger than the pivot
	  while (leftIndx <= initialUpper && data[leftIndx] <= pivotValue && !algorithmStopped){
            // The scan stops on a value larger than the pivot, or just past the end of the list.
            leftIndx++;
	    model.updateAlgorithm(11);
	    lowerArrow.move(leftIndx + 1);
            model.updateAlgorithm(10);
	   }

	  // Scan from the right for stuff not greater than the pivot
	    model.updateAlgorithm(12);
	  // This scan stops at the pivot cell at the latest, since the pivot is not greater than
	  // itself.
	  while (data[rightIndx] > pivotValue && !algorithmStopped){
	    rightIndx--;
	    model.updateAlgorithm(13);
	    upperArrow.move(rightIndx + 1);
	    model.updateAlgorithm(12);
	   }

	  // If lower is still to the left of upper, swap the two elements
	  model.updateAlgorithm(14);
	  if (leftIndx < rightIndx){
	    model.updateAlgorithm(15);
	    swap(leftIndx, rightIndx);
	  }
           model.updateAlgorithm(9);
	}
	// Move the pivot down to where the pointers met
	model.updateAlgorithm(16);
	// When the loop ends upper holds a value not above the pivot, so this exchange puts the pivot
	// in its final cell.
	swap(pivotIndx, rightIndx);
	// Sort the left side
        model.updateAlgorithm(17);
	// saveArrows and restoreArrows must stay paired around each call so every level gets its own
	// arrows back.
	saveArrows();
	// Marks step 1 for the child call.
	model.updateAlgorithm(0);
	// The left call starts at pivotIndx, whose cell now holds the value swapped out of upper.
	quickSort(data, pivotIndx, rightIndx - 1);
	restoreArrows();
	// Sort the right side
	model.updateAlgorithm(18);
	saveArrows();
	model.updateAlgorithm(0);
	// initialUpper, not the moved rightIndx, marks the end of the right sublist.
	quickSort(data, rightIndx + 1, initialUpper);
	restoreArrows();
      }
    }
    model.updateAlgorithm(19);
  }

  // swap exchanges two cells unless the algorithm has been stopped: after Reset
  // the array holds new data
  private void swap(int index1, int index2){
    if (!algorithmStopped) model.swapArrayCells(index1, index2);
  }

  // findMedianPos finds and returns the position of the middle element of the
  // three specified elements at placements: placement1, placement2, placement3
  private int findMedianPos(int[] data, int placement1, int placement2, int placement3){
      int element1 = data[placement1];
      int element2 = data[placement2];
      int element3 = data[placement3];
      // Ties go to placement2 first, then placement1; for 9,2,5 neither test holds, so placement3
      // is returned.
      if ((element1 <= element2 && element2 <= element3) ||
  	  (element3 <= element2 && element2 <= element1))
	 return placement2;
      else if ((element2 <= element1 && element1 <= element3) ||
  	  (element3 <= element1 && element1 <= element2))
	return placement1;
      else return placement3;
  }
  
  // saveArrows saves the three current arrows onto the stack
  private void saveArrows(){
    stack.push(pivotArrow);
    stack.push(lowerArrow);
    stack.push(upperArrow);
    // Nulled so redrawArrows draws only the arrows of the call that runs next.
    lowerArrow = null;
    upperArrow = null;
    pivotArrow = null;
    view.updateArray();
  }
  
  // restoreArrows gets back the three current arrows from the stack
  private void restoreArrows(){
    // Pops in reverse of the push order in saveArrows.
    upperArrow = stack.pop();
    lowerArrow = stack.pop();
    pivotArrow = stack.pop();
    view.updateArray();
  }
  
  // redrawArrows will be called by the model to allow the
  // arrows' positions to be updated on the screen
  public void redrawArrows(Graphics g){
    // Null until the first list of three or more, and during recursion after saveArrows.
    if (lowerArrow != null) lowerArrow.redraw(g);
    if (pivotArrow != null) pivotArrow.redraw(g);
    if (upperArrow != null) upperArrow.redraw(g);
  }
}
