package animator;

import javax.swing.JFrame;

//
// This class determines the view used for this animator.
// The view consists of a title bar, canvas, and control panel.
// A dropdown box with the algorithms is also supplied.
//
public class SearchAnimatorView extends AnimatorView{

  public SearchAnimatorView(JFrame parentFrame, AnimatorModel model){
    super(parentFrame, "Search Animator", model); 
    
    // Must come before changeAlgorithm, which passes view to the new algorithm and calls
    // view.setText.
    model.setView(this);
   
    // fill the algorithmBox with the two algorithms
    algorithmBox.addItem("Search for Value");
    // Names must match the strings SearchAnimatorModel.changeAlgorithm tests.
    algorithmBox.addItem("Search for Largest");
    
    // select the initial algorithm
    model.changeAlgorithm("Search for Value");
    setVisible(true);
  }
}
