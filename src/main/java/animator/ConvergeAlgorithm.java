package animator;

import java.awt.Graphics;

import javax.swing.JOptionPane;

//
// This class is an interation for the ConvergePointersAlgorithm 
// of removing zeroes from an array. The resulting array contains
// all the non-zero values from the original array.
//
public class ConvergeAlgorithm extends Algorithm{
  private Arrow leftArrow;      // the left arrow
  private Arrow rightArrow;     // the right arrow
  private Arrow legitArrow;     // the legit arrow
  
  // Constructor
  public ConvergeAlgorithm(AnimatorModel model, AnimatorView view){
    super(model, view);
    initText();
  }
     
  // initText stores the text for the algorithm
  private void initText(){
    text = new String [14];
   
    text[0]  = "1.  Set the value of legit to upper";
    text[1]  = "2.  Set the value of left to 1";
    text[2]  = "3.  Set the value of right to upper";
    text[3]  = "4.  While left is less legit do steps 5 through 9";
    text[4]  = "5.     If the item at position left is not 0 then do step 6";
    text[5]  = "6.         Increment left by 1";
    text[6]  = "       Else    (the item at position left is 0) do steps 7 through 9";
    text[7]  = "7          Decrement legit by 1";
    text[8]  = "8.         Copy the item at position right into position left";
    text[9]  = "9.         Decrement right by 1";
    text[10] = "10. If the item at position left is 0 then do step 11";
    text[11] = "11.    Decrement legit by 1";
    text[12] = "12. Print the value of legit";
    text[13] = "13. Stop";
  }

  // run is the method that implements the algorithm
  public void run(){
    
    // create the three arrows to use in the algorithm
    leftArrow = new Arrow("DOWN", "NONE", "left", view.arrayPanel);
    rightArrow = new Arrow("DOWN", "TOP", "right", view.arrayPanel);
    legitArrow = new Arrow("UP", "NONE", "legit", view.arrayPanel);

    // access the array
    int[] data = model.getArray();
    
    // upperIndx will contain the "legit" value of the algorithm
    int upperIndx = data.length - 1;
    // upperIndx is legit less one: it drops once per zero found, and upperIndx + 1 is shown as the
    // count of non-zero items.
    legitArrow.move(upperIndx + 1);
    model.updateAlgorithm(1);
    
  // set the left arrow to the start of the array
   int leftIndx = 0;
   
   leftArrow.move(leftIndx + 1);
   model.updateAlgorithm(2);
   int rightIndx = upperIndx;
   rightArrow.move(rightIndx + 1);
   model.updateAlgorithm(3);
    
    // loop until the algorithm is stopped or 
    // the left and right pointers meet
    while (leftIndx < rightIndx && !algorithmStopped){
	
      // pause for the current delay time		 
      try{
        sleep(model.delayTime);
      } catch(Exception e){}
      model.updateAlgorithm(4);
         
      // If the item at left is not zero, move left to the right.
      // Else, decrement legit, copy the item at right into left
      // and move right to the left.
      if (data[leftIndx] != 0){
	 model.updateAlgorithm(5);
	 leftIndx++;
         leftArrow.move(leftIndx + 1);	
      }       	 
      else{	  	  
	  // The zero at left is overwritten by the item at right; left stays put, so the copied item,
	  // which may itself be zero, is tested on the next pass.
	  model.updateAlgorithm(7);
	  upperIndx--;
          legitArrow.move(upperIndx + 1);
          model.updateAlgorithm(8);
          data[leftIndx] = data[rightIndx];
	  // data is written directly rather than through the model, so the model is told to redraw to
	  // show the change.
	  model.redraw();
          model.updateAlgorithm(9);
          rightIndx--;
          rightArrow.move(rightIndx + 1);
         }
	 
	 model.updateAlgorithm(3);
    }
    // stop the algorithm when the next line is reached
    if (algorithmStopped) return;
    model.updateAlgorithm(10);
    // The loop ends with left equal to right, and that cell has not been tested yet. Example:
    // 5,0,7,0 ends with both on index 1 holding 7, and legit shown as 2.
    if (data[leftIndx] == 0){
	model.updateAlgorithm(11);
	upperIndx--;
        legitArrow.move(upperIndx + 1);
    }
    model.updateAlgorithm(12);
    // upperIndx + 1 turns the zero-based index into the one-based legit value.
    JOptionPane.showMessageDialog(view, 
				  "Legit = " + (upperIndx + 1));
    model.updateAlgorithm(13);
    // Alert the user that the algorithm has finished.
    JOptionPane.showMessageDialog(view, 
				  "The Algorithm has terminated");
  }
      
  // redrawArrows will be called by the model to allow the
  // arrows' positions to be updated on the screen
  public void redrawArrows(Graphics g){
    if (rightArrow != null) rightArrow.redraw(g);
    if (leftArrow != null) leftArrow.redraw(g);
    if (legitArrow != null) legitArrow.redraw(g);
  }
}
