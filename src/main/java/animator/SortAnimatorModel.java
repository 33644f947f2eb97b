package animator;

/**
 *  The model for the sort animator which 
 *  extends the abstract animator model.
 */
public class SortAnimatorModel extends AnimatorModel
{
   /**
	* Define a new algorithm.
	* Parameter algorithmKind The Algorithm selected
    */
   public void changeAlgorithm(String algorithmKind)
   { 
      selectedAlgorithm = algorithmKind;
      // While a run or step is in progress the current algorithm is kept; only the selected name
      // changes.
      if (!runOn && !stepOn)
      {                              
         // Names must match the combo box items exactly. An unknown name keeps the previous
         // algorithm, but the view text is still refreshed.
         if (selectedAlgorithm.equals("Selection Sort"))
         {
            algorithm = new SelectionAlgorithm(this, view); 
		 }
		 else if (selectedAlgorithm.equals("Bubble Sort"))
         {
            algorithm = new BubbleAlgorithm(this, view); 
		 }
  		 else if (selectedAlgorithm.equals("Insertion Sort"))
         {
            algorithm = new InsertionAlgorithm(this, view);
		 } 
		 else if (selectedAlgorithm.equals("Quick Sort"))
         {
            algorithm = new QuickAlgorithm(this, view);
		 }
		 else if (selectedAlgorithm.equals("Binary Search"))
         {
            algorithm = new BinaryAlgorithm(this, view);
		 }
         //Notify the view of the change of algorithm
         view.setText();
      }
   }
   
  
}
