/*
 * Links a source to one numbered input of a target gate; every call forwards to that gate with the
 * stored input number.
 */
package logic;

import java.io.Serializable;

public class Connector implements Serializable {

	protected Gate gate;
	protected int inputNum;

	public Connector (Gate oneGate, int inLineNum)
	{
		gate = oneGate;
		inputNum = inLineNum;
	}

	public void setValue(boolean value){
		gate.setInputValue(value, inputNum);
	}

	public void removeInput() {
		gate.removeInput(inputNum);
	}
	
	public void sendOn() {
		gate.sendOn();
	}

}
