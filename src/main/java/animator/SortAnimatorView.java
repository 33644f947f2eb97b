package animator;

import javax.swing.JFrame;

/**
 *  The view for the Sort Animator which 
 *  extends the abstract animator view.
 */
public class SortAnimatorView extends AnimatorView
{
   public SortAnimatorView(JFrame mainFrame, AnimatorModel model)
   {
      super(mainFrame, "Sort Animator", model);     
      
      // Set up the algorithms combo box
      model.setView(this);
      // These names must match the ones changeAlgorithm tests.
      algorithmBox.addItem("Selection Sort");
		algorithmBox.addItem("Bubble Sort");
		algorithmBox.addItem("Insertion Sort");
		algorithmBox.addItem("Quick Sort");
		algorithmBox.addItem("Binary Search");
		// Must come after setView, since changeAlgorithm passes the view to the algorithm and
		// refreshes its text.
		model.changeAlgorithm("Selection Sort");

      setVisible(true);
   }
}
