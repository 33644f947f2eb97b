package logic;

import java.io.Serializable;

public abstract class Gate extends LogicTool 
//extends LogicTool and implements Serializable
	implements Serializable{
	/**
	 * used1 to used3 record which input lines are connected. AndGate only sets used1 and used2, so
	 * its used3 stays false.
	 */
	protected boolean used1; 
	protected boolean used2; 
	protected boolean used3; 


	public Gate(int x, int y) {
		
		super(x, y);
		used3 = false;
		used2 = false;
		used1 = false;
	}

	//sets the value on the given input line and recomputes the output
	abstract void setInputValue(boolean value, int inputNum);
		
	/**
	 * Any number other than 1 or 2 frees line 3.
	 */
	public void removeInput(int inNum){
		if(inNum == 1)
		{
			used1 = false;
		}else if(inNum == 2)
		{
			used2 = false;
		}else
		{
			used3 = false;
		}
	}
	
	abstract int getInputConnectorNumber();
}
