package animator;

//
// This is the model (model) class for the cleanup animator.
// It specifies what to do when switching between the three
// algorithms that the user has to pick from.
//
// It also specifies what kind of random numbers to put into the
// initial data array.
//
public class CleanupAnimatorModel extends AnimatorModel{
  
  // changeAlgorithm is called when the user selects another 
  // algorithm from the pull down list of algorithms
  // The argument, algorithmName, will be one of the three algorithms
  public void changeAlgorithm(String algorithmName){
    // The name is recorded even while running or stepping, but the algorithm object is only
    // replaced when neither is on.
    selectedAlgorithm = algorithmName;
    if (runOn || stepOn) return;

    // create a new algorithm object.
    if (selectedAlgorithm.equals("Shuffle Left"))
      algorithm = new ShuffleAlgorithm(this,view);
    else if (selectedAlgorithm.equals("Copy Over"))
      algorithm = new CopyOverAlgorithm(this,view);
   
    // converging pointers algorithm
    else	 
      algorithm = new ConvergeAlgorithm(this,view);
    
    // Shows the step text of the newly created algorithm.
    view.setText();
  }
  
  // insertRandomNumbers is called by the constructor of Animator
  // to put random values into the data array.
  // It uses 0's 25% of the time and random numbers <= 99 the rest of
  // the time.
  protected void insertRandomNumbers(){
    for(int i=0; i<max; i++){
       // Choose random values, 25% zeroes, 75% random ints.
       int value;
       // 4*random is below 1 a quarter of the time; the other branch can also give 0, so zeros
       // come out at about 25% + 75% × 1% = 25.75%.
       if ((int) (4*Math.random()) < 1){ 
  	  value = 0;
       }
       else value = (int)(100*Math.random());
        data[i] = value;
    }
  }  
  
  // copyData is called by CopyOverAlgorithm to copy the
  // data from the original array to the newArray
  public void copyData(int index){
    view.arrayPanel.copyData(index);
  }
  
}
