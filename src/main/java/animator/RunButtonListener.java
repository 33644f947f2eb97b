/*
 * Sends every action event to runAlgorithm on the model given at construction, ignoring the event.
 */
package animator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RunButtonListener implements ActionListener{
  private AnimatorModel model;
  
  public RunButtonListener(AnimatorModel model){
    this.model = model;
  }
  
  public void actionPerformed(ActionEvent e){
    model.runAlgorithm();
  }
}
