package animator;

import java.awt.Graphics;

import javax.swing.JOptionPane;

//
// This class implements the insertion sort algorithm to sort an array into
// ascending order
//
public class InsertionAlgorithm extends Algorithm{
  private Arrow currentArrow;     // the current arrow
  private Arrow insertArrow;      // the insert arrow
  
  // Constructor
  public InsertionAlgorithm(AnimatorModel model, AnimatorView view){
    super(model, view);
    initText();
  }
     
  // initText stores the text for the algorithm
  private void initText(){
    text = new String[9];
    
    text[0] = "1. Set the current element marker (current) on the second element of the list";
    text[1] = "2. While current is not past the end of the list do steps 3-7";
    text[2] = "3.    Set the insertion element marker (insert) on same element as current";
    text[3] = "4.    While insert is not on the first element";
    text[4] = "            and the element at insert is not larger than the element on its left do steps 5-6";
    text[5] = "5.       Exchange the element at insert with the element to its left";
    text[6] = "6.       Move insert to the left one position";
    text[7] = "7.    Move current to the right one position";
    text[8] = "8. Stop";
  }

  // run is the method that implements the algorithm
  public void run(){
     
    // create the two arrows to be used in the algorithm
    currentArrow = new Arrow("UP", "NONE", "current", view.arrayPanel);
    insertArrow = new Arrow("DOWN", "NONE", "insert", view.arrayPanel);
    

    // get access to the array. data is the array. 
    int[] data = model.getArray();

    // endInx is the index of last array element
    int endInx = data.length - 1;

    // start the current arrow on the second element
    int currIndx = 1;
    currentArrow.move(currIndx + 1);
    // An empty or one-element array leaves currIndx past endInx, so only the final message shows.
    model.updateAlgorithm(1);
    
    // run the algorithm until currIndx is past the end of the list
    while (currIndx <= endInx && !algorithmStopped){
      model.updateAlgorithm(2);
    
      // put the insertArrow on the current element
      int insertIndx = currIndx;
      // Everything left of currIndx is already in order, so insert only walks the new item
      // leftward.
      insertArrow.move(insertIndx + 1);
      model.updateAlgorithm(3);
      
      // move insertIndx to the left of the array while the item is
      // not larger than the item on its left
      while (insertIndx > 0 && 
	          data[insertIndx] <= data[insertIndx - 1] 
              && !algorithmStopped){
        // pause for the current delay time		 
        try{
          // The pause comes only inside the inner loop, so an item already in place advances
          // without delay.
          sleep(model.delayTime);
        }catch(Exception e){}
        // insertIndx > 0 is tested before reading insertIndx - 1, so index -1 is never read; equal
        // values are exchanged too, matching "not larger" in the text.
        model.updateAlgorithm(5);
        
        // exchange this element with the one on its left
        model.swapArrayCells(insertIndx, insertIndx - 1);         
        model.updateAlgorithm(6);
        insertIndx--;
        insertArrow.move(insertIndx + 1);
        // Marks step 4 again, as its test is re-evaluated.
        model.updateAlgorithm(3);
      }
    
      // move current arrow to the right
      model.updateAlgorithm(7);
      // Moving current extends the sorted prefix by one.
      currIndx++;
      currentArrow.move(currIndx + 1);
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
    // Arrows stay null until run creates them.
    if (currentArrow != null) currentArrow.redraw(g);
    if (insertArrow != null) insertArrow.redraw(g);
  }
}
