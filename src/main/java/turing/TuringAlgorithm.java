/*
 * Runs the machine on its own thread, one instruction per loop pass, reading and changing the
 * model's current state and instruction and driving the view's tape. After each pass it calls the
 * model's checkForStepOn, which parks the thread in tryWait while stepping. endWait resumes the
 * thread and halt ends it.
 */
package turing;

import java.util.StringTokenizer;

import javax.swing.JOptionPane;

//------------------------------------------------------------

public class TuringAlgorithm extends Thread 
{     
  private TuringView view;
  private TuringModel model;
  /**
   * Volatile because the interface thread sets it through halt while the worker loop reads it.
   */
  protected volatile boolean algorithmStopped;   
  protected volatile boolean algorithmSuspended;
  
  // Constructor.
  
  public TuringAlgorithm(TuringModel model, TuringView view) 
    
   {	       
    this.model = model;
    this.view = view;      
    algorithmSuspended = false;
    algorithmStopped = false;
    }
	    
  // Methods to halt and resume the algorithm.
  
  public synchronized void halt() 
  
    {
    algorithmStopped = true;
    // Wakes a worker paused in tryWait so the loop can see the stop flag and exit.
    notifyAll();
    }    
    
  //--------------------------
  public synchronized void endWait()
  
    {
    algorithmSuspended = false;     
    notify();
    }
  
  //--------------------------
  public synchronized void tryWait() 
    
    {
    algorithmSuspended = true;
    
    try 
    
      { 
      // The flag is checked under the same lock that halt takes, so a halt issued just before this
      // point never leaves the worker waiting indefinitely.
      if (!algorithmStopped) wait(); 
      }
      
    catch (InterruptedException e) 
      {   
      }
    } 
   
  //-----------------------
  public void run() 
  
    {
    while (!algorithmStopped)
{
	  // A short pause between steps so a run stays visible and gives the interface time to
	  // respond.
	  try {sleep(10);}
	  catch (Exception e) {}
	  
      if (model.currentState == null) algorithmStopped = true;
      else if (model.currentInstruction == null) 
        {
        JOptionPane.showMessageDialog(view, "Machine halted");
        algorithmStopped = true;
        
        }
      else
	      {
	      StringTokenizer tok = new StringTokenizer(model.currentInstruction);
	      tok.nextToken();                                  // first token is state.
	      tok.nextToken();                                  // second token is input symbol.
	      String writeSymbol = tok.nextToken();
	      String nextState = tok.nextToken();
	      String direction = tok.nextToken();
	      // Order matters: write, then move, then change state, because gotoNextState reads the
	      // symbol now under the head to choose the next instruction.
	      view.writeSymbol(writeSymbol);
	      view.moveReadHead(direction);
	      model.gotoNextState(nextState);
	      }

      model.checkForStepOn();
      }
    }
  }  
  
//------------------------------------------------------------
