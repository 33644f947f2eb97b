package animator;

import javax.swing.JFrame;

//
// This class determines the view used for the cleanup animator.
// The view consists of a title bar, canvas, and control panel.
// The three algorithms are supplied in the algorithmBox control.
//
public class CleanupAnimatorView extends AnimatorView{

  public CleanupAnimatorView(JFrame parentFrame, AnimatorModel model){
    super(parentFrame, "Cleanup Animator", model); 
    
    // Must come before changeAlgorithm, which passes view to the new algorithm and calls
    // view.setText.
    model.setView(this);
   
    // fill the algorithmBox with the three algorithms
    algorithmBox.addItem("Shuffle Left");
    algorithmBox.addItem("Copy Over");
    // Names must match the strings changeAlgorithm tests; an unmatched name falls through to
    // ConvergeAlgorithm.
    algorithmBox.addItem("Converging Pointers");
    
    // select the initial algorithm
    model.changeAlgorithm("Shuffle Left");
    setVisible(true);
  }
}
