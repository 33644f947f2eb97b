package animator;

import java.awt.Graphics;

import javax.swing.JOptionPane;

//
// This class is an interation for the Copy Over Algorithm to
// removing zeroes from an array. The array is processed
// from left to right and all non-zero elements are copied
// into a new list.
//
public class CopyOverAlgorithm extends Algorithm{
  private Arrow leftArrow;     // the left arrow
  private Arrow newPosArrow;   // the newposition arrow
  
  // Constructor
  public CopyOverAlgorithm(AnimatorModel model, AnimatorView view){
    super(model, view);
    initText();
  }
     
  // initText stores the text for the algorithm
  private void initText(){
    text = new String [8];
   
    text[0] = "1.  Set the value of left to 1";
    text[1] = "2.  Set the value of newposition to 1";
    text[2] = "3.  While left is less than or equal to n do steps 4 through 7";
    text[3] = "4.     If the item at position left is not 0 then do steps 5 through 6";
    text[4] = "5.         Copy the item at position left into position newposition in the new list";
    text[5] = "6.         Increment newposition by 1";	    
    text[6] = "7.      Increment left by 1";
    text[7] = "8.  Stop";
  }

  // run is the method that implements the algorithm
  public void run(){
    
    // create the two arrows for this algorithm
    leftArrow = new Arrow("UP", "NONE", "left", view.arrayPanel);
    newPosArrow = new Arrow("UP", "BOTTOM", "newposition", view.arrayPanel);

    // access the array
    int[] data = model.getArray();
    // An empty array gives lastIndex -1, so the loop never runs.
    int lastIndex = data.length - 1;
    
    // set the left arrow to the start of the array
    int left = 0;
    // left and newPos are zero-based here while the step text starts them at 1; arrows show index
    // plus one.
    leftArrow.move(left + 1);
    model.updateAlgorithm(1);
    
    int newPos = 0;
    newPosArrow.move(newPos + 1);
    model.updateAlgorithm(2);
    
    // does the actual work for the algorithm
    while (left <= lastIndex && !algorithmStopped){ 
      // pause for the current delay time		 
      try{
        sleep(model.delayTime);
      } catch(Exception e){}
      model.updateAlgorithm(3);
      
      // Only copy nonzero numbers
      if (data[left] != 0) {
      	// The cast requires the model to be a CleanupAnimatorModel; copyData receives only left,
      	// and newPos drives only the arrow.
      	model.updateAlgorithm(4);
       ((CleanupAnimatorModel) model).copyData(left);
       model.updateAlgorithm(5);      
	// newPos counts the items copied so far, so at the end it equals the number of non-zero items.
	newPos++;
        newPosArrow.move(newPos + 1);	
      }
      model.updateAlgorithm(6);
      left++;
      leftArrow.move(left + 1);
      // Marks the loop test step again before the next pass.
      model.updateAlgorithm(2);

    }
    // stop the algorithm when the next line is reached
    if (algorithmStopped) return;
    model.updateAlgorithm(7);
    
    // Alert the user that the algorithm has finished.					
    JOptionPane.showMessageDialog(view, 
				  "The Algorithm has terminated");
  }
     
  // redrawArrows will be called by the model to allow the
  // arrows' positions to be updated on the screen
  public void redrawArrows(Graphics g){
    if (leftArrow != null) leftArrow.redraw(g);
    if (newPosArrow != null) newPosArrow.redraw(g);
  }
}
