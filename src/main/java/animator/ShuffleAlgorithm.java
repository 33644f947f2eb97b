/*
 * Animates packing the nonzero values of the model's array to the front. left walks forward over
 * nonzero cells, and each zero found at left is removed by shifting every later cell one place
 * left. legit starts at the last index and drops by one per zero removed, so it ends as the last
 * index of the packed section. It is then reported plus one as the count of nonzero values. Arrows
 * for left, right and legit show each index plus one.
 */
package animator;

import java.awt.Graphics;

import javax.swing.JOptionPane;

/*
	Shuffle non-zero items to the front of the array 
*/

public class ShuffleAlgorithm extends Algorithm
{
   public ShuffleAlgorithm(AnimatorModel model,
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
      text = new String[15];
      text[0] = "1.  Set the value of legit to upper";
      text[1] = "2.  Set the value of left to 1";
      text[2] = "3.  Set the value of right to 2";
      text[3] = "4.  While left is less than or equal to legit do "
			+ "steps 5 through 12";
      text[4] = "5.     If the item at position left is not 0 then do "
			+ "steps 6 and 7";
      text[5] = "6.         Increment left by 1";
      text[6] = "7.         Increment right by 1";
      text[7] = "       Else (the item at position left is 0) do steps 8 "
		   + "through 12";
      text[8] = "8.         Decrement legit by 1";
      text[9] = "9.         While right is less than or equal to upper do steps "
			+ "10 and 11";		  
      text[10] = "10.            Copy the item at position right "
			+ "into position (right - 1)";
      text[11] = "11.            Increment right by 1";
      text[12] = "12.        Set the value of right to (left + 1)"; 
      text[13] = "13. Print the value of legit";  
      text[14] = "14. Stop";  
   }

	public void run()
	{
      int legit, left, right;

		leftArrow = new Arrow("DOWN", "NONE",
			"left", view.arrayPanel);
		rightArrow = new Arrow("DOWN", "TOP",
			"right", view.arrayPanel);
		legitArrow = new Arrow("UP", "NONE",
			"legit", view.arrayPanel);
      int array[] = model.getArray();
      legit = array.length - 1;
		legitArrow.move(legit + 1);
		model.updateAlgorithm(1);

      left = 0;
		leftArrow.move(left + 1); 
		model.updateAlgorithm(2);

      // right equals left + 1 at the top of every outer pass: both move together on a nonzero
      // cell, and right is reset after a shift.
      right = left + 1;
		rightArrow.move(right + 1);
		model.updateAlgorithm(3);
		
		while(left <= legit && !algorithmStopped){
         try
         {
            sleep(model.delayTime);
         }
         catch (Exception e)
         {}

			model.updateAlgorithm(4);
			// On a zero, left stays put, so the value shifted into its place is checked on the
			// next pass.
			if(array[left] != 0){
				model.updateAlgorithm(5);
            left++;
				leftArrow.move(left + 1);
				model.updateAlgorithm(6);					
				right++;
				rightArrow.move(right + 1);
			}//end if
			else{
				model.updateAlgorithm(8);				
				legit--;
				legitArrow.move(legit + 1);
				model.updateAlgorithm(9);					
				while(right < array.length && !algorithmStopped){
               try
               {
                  sleep(model.delayTime);
               }
               catch (Exception e)
               {}

					model.updateAlgorithm(10);
					// Cells are written straight into the array before model.redraw is called. The
					// last cell keeps its old value, so cells beyond legit hold copies.
					array[right - 1] = array[right];
					model.redraw();

					model.updateAlgorithm(11);
					right++;
					rightArrow.move(right + 1);
					model.updateAlgorithm(9);
				}//end inner while
				
				model.updateAlgorithm(12);
            right = left + 1; 
				rightArrow.move(right + 1);
			}//end big else
				
			model.updateAlgorithm(3);
		}//end outer while 		
      if(algorithmStopped)
			return;
		model.updateAlgorithm(13);

		// Trace for {0, 5, 0, 7}: the first zero shifts the array to {5, 0, 7, 7} and the second
		// to {5, 7, 7, 7}; legit ends at 1, and the dialog shows 2.
		JOptionPane.showMessageDialog(view, "Legit = " + (legit + 1)); 
		model.updateAlgorithm(14);
		JOptionPane.showMessageDialog(view, "The Algorithm has terminated");
	}//end run
	
   /**
		Draw the arrows.
		@param g The graphics device
	*/
   public void redrawArrows(Graphics g)
   {
      if (rightArrow != null)
         rightArrow.redraw(g);
      if (leftArrow != null)
         leftArrow.redraw(g);
      if (legitArrow != null)
         legitArrow.redraw(g);  
	} 

   private Arrow rightArrow;
	private Arrow leftArrow;
	private Arrow legitArrow;

}
