/*
 * Animates a linear search. run asks the user for a target, then moves one index arrow cell by
 * cell until a cell equals the target or the loop bound is reached. Cancelling the prompt or
 * typing a non-integer resets the model and ends the run before any step is shown. A match is
 * reported as the 0-based index plus one, and a miss is reported after the loop. As elsewhere,
 * each updateAlgorithm argument is the index in text of the step about to run.
 */
package animator;

import java.awt.Graphics;

import javax.swing.JOptionPane;

/**
  Search for a value in an array. 
  */
public class SearchValueAlgorithm extends Algorithm
{
   public SearchValueAlgorithm(AnimatorModel model, AnimatorView view)
   {
      super(model, view);
      initText();
   }
   
   /**
    Set the target value
	*/
   public void setTarget(int value)
   {
	// Any value set here is replaced when run parses the user's input.
	target = value;
   }
	
   /**
    Initialize text for the algorithm
	*/
   private void initText()
   {
      text = new String[12];
      text[0] = "1.  Get the target value";
      text[1] = "2.  Set the index to 1";
      text[2] = "3.  Set found to false"; 
      text[3] = "4.  While not found and the index is less than or equal "
	    + "to the last position do steps 5-8"; 
      text[4] = "5.    If the value at the index equals the target value "
	    + "then"; 
      text[5] = "6.       Output the index"; 
      text[6] = "7.       Set found to true";
      text[7] = "    Else"; 
      text[8] = "8.      Increment the index by 1";  
      text[9] = "9.  If not found then";  
      text[10] = "10.    Output a message that the value was not found";  
      text[11] = "11. Stop";
   }

   public void run()
   {
      int index;
      int first = 0;
      int last = model.max;
      boolean found;
      int array[] = model.getArray();
      
      currentArrow = new Arrow("UP", "NONE",
         "index", view.arrayPanel);
	   String input = JOptionPane.showInputDialog(view, "Enter item to find"); 
      // A null input means the dialog was dismissed, so there is nothing to search for.
      if(input == null)
      {
         model.resetAlgorithm();
         return;
      }
      try
      {
         target = Integer.parseInt(input);
      }
      catch(NumberFormatException e)
      {
         JOptionPane.showMessageDialog(view, "Error in number format");
         model.resetAlgorithm();
         return;
      }
		model.drawTarget(target);
	   model.updateAlgorithm(1); 

      index = first;
      currentArrow.move(index + 1);
      model.updateAlgorithm(2);

      found = false;
      model.updateAlgorithm(3);

      // Only the first match is reported: for {5, 8, 8} with target 8, the loop stops at index 1
      // and shows position 2.
      while(!found && index < last && !algorithmStopped){
         try
         {
            sleep(model.delayTime);
         }
         catch(Exception e) {}  
        
         model.updateAlgorithm(4);
         if(array[index] == target){
            model.updateAlgorithm(5);
            JOptionPane.showMessageDialog(view, "The index of the target, " + 
               target + ", is " + (index + 1));
            model.updateAlgorithm(6);
            found = true;
            model.updateAlgorithm(3);
         }
         else{
            // Index 8 skips the bare Else line at text[7] and highlights the increment step.
            model.updateAlgorithm(8);
            index++;
            currentArrow.move(index + 1);
            model.updateAlgorithm(3);
         }
      }//end while 
      if(algorithmStopped)
         return;

      model.updateAlgorithm(9);
      if(!found){
         model.updateAlgorithm(10);
         JOptionPane.showMessageDialog(view, "The value was not found.");
      }
      model.updateAlgorithm(11);
   }//end run
	
   /**
		Draw the arrows.
		@param g The graphics device
	*/

   public void redrawArrows(Graphics g)
   {
      if (currentArrow != null)
         currentArrow.redraw(g);
	}

   private Arrow currentArrow;
   private int target;
}
