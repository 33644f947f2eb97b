package animator;

import java.awt.Graphics;

import javax.swing.JOptionPane;

//
// This class implements the bubble algorithm to sort an array into
// ascending order
//
public class BubbleAlgorithm extends Algorithm{
  private Arrow currentArrow;      // the current arrow
  private Arrow upperArrow;        // the upper arrow
  
  // Constructor
  public BubbleAlgorithm(AnimatorModel model, AnimatorView view){
    super(model, view);
    initText();
  }
     
  // initText stores the text for the algorithm
  private void initText(){
    text = new String[9];
    
    text[0] = "1. Set the marker (upper) for the unsorted section at end of the list";
    text[1] = "2. While the unsorted section has more than one element do steps 3-8";
    text[2] = "3.    Set the current element marker (current) on second element of list";
    text[3] = "4.    While current is not to the right of upper do steps 5-7";
    text[4] = "5.       If the element at current is less than the element to its left then"; 
    text[5] = "6.          Exchange these two elements";
    text[6] = "7.       Move current to the right one position";
    text[7] = "8.    Move upper to the left one position";
    text[8] = "9. Stop";
  }

  // run is the method that implements the algorithm
  public void run(){
    
    // create the two arrows for the algorithm
    currentArrow = new Arrow("UP", "NONE", "current", view.arrayPanel);
    upperArrow = new Arrow("DOWN", "NONE", "upper", view.arrayPanel);
    
    // get access to the current array
    int[] data = model.getArray();
    
    // upIndx will contain the "upper" index
    int upIndx = data.length - 1;
    // Arrows take the array index plus one, matching the one-based positions used in the step
    // text.
    upperArrow.move(upIndx + 1);
    // Each updateAlgorithm argument lines up with the zero-based index in text of the step about
    // to run, so renumbering text means changing these calls.
    model.updateAlgorithm(1);

    // loop until the algorithm is stopped or 1 element is left
    while (upIndx > 0 && !algorithmStopped){
      // An empty or one-element array gives upIndx of -1 or 0, so this loop never runs and only
      // the final message shows.
      model.updateAlgorithm(2);
      
      // set the current arrow to the second element of the array
      int currIndx = 1;
      // currIndx starts at 1 because each comparison looks one cell to the left.
      currentArrow.move(currIndx + 1);
      model.updateAlgorithm(3);
      
      // run the inner loop until currIndx is greater than upIndx
      while (currIndx <= upIndx && !algorithmStopped){
      
        // pause for the current delay time		 
        try{
          // Any exception from sleep is ignored, so an interrupted pause just cuts the delay
          // short.
          sleep(model.delayTime);
        }catch(Exception e){}
        model.updateAlgorithm(4);
        
        // if the item at currIndx is less than the item
        // to its left, then swap them
        if (data[currIndx] < data[currIndx - 1]){
          model.updateAlgorithm(5);
          // Swaps go through the model while later comparisons read data, so getArray must return
          // the array the model swaps.
          model.swapArrayCells(currIndx, currIndx - 1);         
        }
      
        // move the current index to the right
        model.updateAlgorithm(6);
        currIndx++;
        currentArrow.move(currIndx + 1);
        model.updateAlgorithm(3);
      }
      
      // done with the current loop so move upIndx to the left
      model.updateAlgorithm(7);
      // Each pass carries the largest unsorted value to upIndx, so that cell is final.
      upIndx--;
      upperArrow.move(upIndx+1);
      model.updateAlgorithm(1);
    }
    
    // if the user has stopped the algorithm, don't 
    // show a box that indicates that the algorithm has terminated
    if (algorithmStopped) return;
    
    // Alert the user that the algorithm has finished.
    model.updateAlgorithm(8);	
    JOptionPane.showMessageDialog(view, 
				  "The Algorithm has terminated");
  }

  
  // redrawArrows will be called by the model to allow the
  // arrows' positions to be updated on the screen
  public void redrawArrows(Graphics g){
    // Arrows stay null until run creates them, so a redraw before that draws none.
    if (currentArrow != null) currentArrow.redraw(g);
    if (upperArrow != null) upperArrow.redraw(g);
  }
}
