package animator;

/**
 * Any name other than "Search for Largest" gives SearchValueAlgorithm.
 */
public class SearchAnimatorModel extends AnimatorModel {
    // changeAlgorithm is called when the user selects another 
    // algorithm from the pull down list of algorithms
    // The argument, algorithmName, will be one of the two algorithms
    public void changeAlgorithm(String algorithmName){
         selectedAlgorithm = algorithmName;
	 // The name is recorded even during a run, but the algorithm is only replaced when not running
	 // or stepping.
	 if (runOn || stepOn) return;
	 
	 // create a new algorithm object.
	 if (selectedAlgorithm.equals("Search for Largest"))
            algorithm = new SearchLargestAlgorithm(this,view);
	 else //Search for Value
            algorithm = new SearchValueAlgorithm(this,view);
         view.setText();
	    
    }
}
