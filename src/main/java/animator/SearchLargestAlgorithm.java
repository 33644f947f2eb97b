/*
 * Animates a scan for the largest value in the model's array. An index arrow moves across the
 * cells, and a location arrow jumps to each new maximum. run keeps the current maximum and its
 * position in locals and pauses for model.delayTime on each pass. Each updateAlgorithm argument is
 * the index in text of the step about to run. Positions shown by arrows and dialogs are the
 * 0-based index plus one, matching the 1-based steps in text.
 */
package animator;

import jalneren.MessageBox;

import java.awt.Graphics;

/**
  Find the largest in an array. 
  */
public class SearchLargestAlgorithm extends Algorithm
{
   public SearchLargestAlgorithm(AnimatorModel model,
      AnimatorView view)
   {
      super(model, view);
      initText();
   }
   
   /* 
	  Initialize text for the algorithm
	  */
   private void initText()
   {
      text = new String[10];
      text[0] = "1. Set the maximum to the value at position 1";
      text[1] = "2. Set the location of the maximum to 1";      
      text[2] = "3. Set the index to 2";
      text[3] = "4. While the index less than or equal to the last position "
         + "do steps 5-8 ";
      text[4] = "5.   If the value at the index is greater than the maximum "
         + "then";
      text[5] = "6.      Set the maximum to the value at the index";
      text[6] = "7.      Set the location of the maximum to the index";
      text[7] = "8.   Increment the index by 1";    
      text[8] = "9. Output the value of the maximum and its location";
      text[9] = "10. Stop";  
   }

	public void run()
	{
      int maximum;
      int location;
      int index;
      int first = 0;
      int last = model.max;
      currentArrow = new Arrow("UP", "NONE",
         "index", view.arrayPanel);
      largestArrow = new Arrow("DOWN", "NONE",
         "location", view.arrayPanel);
      int array[] = model.getArray();
      // Seeding from the first cell requires a non-empty array, and the scan then starts at the
      // second cell.
      maximum = array[first];
		model.drawTarget(maximum);
      model.updateAlgorithm(1);
      location = first;
      largestArrow.move(first + 1);
      model.updateAlgorithm(2);

      index = first + 1;
      currentArrow.move(index + 1);
      model.updateAlgorithm(3);
      
      // Exceptions from the pause are swallowed, so an interrupt does not end the run; only
      // algorithmStopped or the index bound ends the loop.
      while(index < last && !algorithmStopped){
         try
         {
            sleep(model.delayTime);
         }
         catch(Exception e) {}                            
         model.updateAlgorithm(4);
         // The strict comparison keeps the earliest of equal maxima: for {4, 9, 9}, location stays
         // at index 1 and is reported as 2.
         if(array[index] > maximum){
            model.updateAlgorithm(5);
				maximum = array[index];
				model.drawTarget(maximum);
            model.updateAlgorithm(6);
            largestArrow.move(index + 1);
				location = index;
         }
         model.updateAlgorithm(7);
         index++;
         currentArrow.move(index + 1);
         model.updateAlgorithm(3);
      }//end while 
      // A stopped run returns before the result dialog and the final step.
      if(algorithmStopped)
			return;
        
      model.updateAlgorithm(8);
      MessageBox mb = new MessageBox(view,
         "The maximum value is " + maximum + '\n'
         + "The value's location is " + (location + 1));
      mb.setVisible(true);
    model.updateAlgorithm(9);
	}//end run
	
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
	} 

   private Arrow currentArrow;
   private Arrow largestArrow;
   
   
} //end SearchLargestAlgorithm
