/*
 * Sends every action event it receives to resetAlgorithm on the model given at construction,
 * ignoring the event.
 */
package animator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ResetButtonListener implements ActionListener{
  private AnimatorModel model;
  
  public ResetButtonListener(AnimatorModel model){
    this.model = model;
  }
  
   public void actionPerformed(ActionEvent e){
    model.resetAlgorithm();
  }
}
