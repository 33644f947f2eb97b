/*
 * Sends every action event it receives to inputData on the model given at construction, ignoring
 * the event.
 */
package animator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InputButtonListener implements ActionListener{
  private AnimatorModel model;
  
  public InputButtonListener(AnimatorModel model){
    this.model = model;
  }
  
  public void actionPerformed(ActionEvent e){
    model.inputData();
  }
}
