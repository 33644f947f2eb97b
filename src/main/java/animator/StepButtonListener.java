package animator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
  Performs one step of the currently selected algorithm.
*/
public class StepButtonListener implements ActionListener
{
   public StepButtonListener(AnimatorModel model)
   {
      this.model = model;  
   }

   /**
    * Each click advances the selected algorithm by one step through the shared model.
    */
   public void actionPerformed(ActionEvent e)
   { 
      model.stepAlgorithm();
   }
  
   private AnimatorModel model;
		 
}
