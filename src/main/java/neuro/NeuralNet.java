/*
 * Keeps a three-layer network of Neurode objects. Input nodes connect randomly to hidden nodes.
 * Hidden nodes connect randomly to output neurodes, each held in an IOSet with the visual field it
 * should recognise. solve loads a field into the input biases, calls update on inputs then
 * hiddens, and reads each output's isActive as 1 or 0. train runs every stored field through
 * solve, shifts hidden-to-output weights from active hidden nodes toward the expected pattern, and
 * calls resetNet between fields.
 */
package neuro;

import java.io.Serializable;
import java.util.Vector;

/**
Keeps track of a bunch of neurodes. */

public class NeuralNet implements Serializable{
    public Vector inputNodes;	//Vector of input neurodes.
    public Vector hiddenNodes;	//Vector of hidden neurodes.
    public Vector outputNodes;	//Vector of output neurodes.
    /**
     * A connection is made when a random int in 0..99 is below this value. So 0 makes none, 100 or
     * more makes all, and 30 gives each pair a 30% chance.
     */
    int connectivity;		//Connection percentage.
    /**
     * Each wrong output moves each qualifying weight by ±0.01.
     */
    double trainingRate = 0.01;	//Adjustment rate for errors.
    
    public NeuralNet(int inputs, int connectivity, int hiddens){
	    inputNodes = new Vector();
    	hiddenNodes = new Vector();
	    outputNodes = new Vector();
	    this.connectivity = connectivity;

	    init(inputs, this.connectivity, hiddens);
    }

    public void init(int inputs, int connectivity, int hiddens){
	    //create neurodes
	    int nextId = 0;
	    for (int i=0; i<inputs; i++){
	    	inputNodes.addElement(new Neurode(1.0, 0.0, 0.0, nextId++));
	    }
	    // Ids restart at 0, so input and hidden neurodes share id values.
	    nextId = 0;
	    for (int i=0; i<hiddens; i++){
	    	hiddenNodes.addElement(new Neurode(1.0, 0.0, 0.0, nextId++));
	    }
    
	    //connect neurodes
	    for (int i=0; i<inputs; i++){
	    	for (int j=0; j<hiddens; j++){
		        int connect = (int)(Math.random()*100);
		        // Weights are drawn uniformly from [-1, 1).
		        double weight = Math.random()*2-1;
		        if (connect < connectivity){
			        ((Neurode)inputNodes.elementAt(i)).addConnection((Neurode)hiddenNodes.elementAt(j), weight);
		        }
	        }
        }
    }

    /**
     * vf needs at least inputNodes.size() Integer elements; each value becomes the matching input
     * node's bias.
     */
    public void setInputNodesToVF(Vector vf){
	    for (int i=0; i<inputNodes.size(); i++){
		    ((Neurode)inputNodes.elementAt(i)).setBias(((Integer)vf.elementAt(i)).intValue());
	    }
    }

    public Vector getVFAt(int index){
    	return ((IOSet)outputNodes.elementAt(index)).getVF();
    }

    /**
     * Reuses the existing vectors and stores the new connectivity before rebuilding.
     */
    public void newNet(int inputs, int connectivity, int hiddens){
	    inputNodes.removeAllElements();
	    hiddenNodes.removeAllElements();
	    outputNodes.removeAllElements();
	    this.connectivity = connectivity;
	    init(inputs, connectivity, hiddens);
    }

    //Make a new output node, connect it to some hidden nodes and add it to the output nodes.
    public void newOutputNode(IOSet newOutput, int index){
	    for (int i=0; i<hiddenNodes.size(); i++){
		    int connect = (int)(Math.random()*100);
		    double weight = Math.random()*2-1;
		    if (connect<connectivity){
			    ((Neurode)hiddenNodes.elementAt(i)).addConnection(newOutput.getNeurode(),weight);
            }
        }
    	// index must be in 0..size. Equal to size appends; anything larger makes insertElementAt
    	// throw.
    	if (outputNodes.size()!=index){
        	outputNodes.insertElementAt(newOutput,index);
        }else{
        	outputNodes.addElement(newOutput);
        }
    }
    
    //Remove an output node and all connections leading to it.
    public void removeOutputNode(int index){
	    //find output Neurode
	    Neurode deadNode = ((IOSet)outputNodes.elementAt(index)).getNeurode();
	    //remove connections to it
	    for (int i=0; i<hiddenNodes.size(); i++){
		    Neurode hiddenNode = (Neurode)hiddenNodes.elementAt(i);
		    // Only hidden-to-output connections point at output nodes, so only the hidden layer is
		    // scanned.
		    if (hiddenNode.isConnectedTo(deadNode)){
		        hiddenNode.removeConnection(deadNode);
		    }
	    }
	    //remove output Neurode
	    outputNodes.removeElementAt(index);     
    }

    public void cropHiddenNode(){
	    if (hiddenNodes.size()>0){
	        // Picks a random hidden node in 0..size-1 and removes only input connections that
	        // point to it.
	        int randChoice = (int)(Math.random()*hiddenNodes.size());
	        Neurode deadNode = (Neurode)hiddenNodes.elementAt(randChoice);
	        for(int i=0; i<inputNodes.size(); i++){
		        Neurode inNode = (Neurode)inputNodes.elementAt(i);
		        if (inNode.isConnectedTo(deadNode)){
		            inNode.removeConnection(deadNode);
		        }
	        }
	        hiddenNodes.removeElementAt(randChoice);
        }else{
	        System.out.println("No hidden nodes left to remove!");
        }
    }
      
    public boolean train(){
        int[] actualOut = new int[outputNodes.size()];
	    boolean pass = true;
        for (int i=0; i<outputNodes.size(); i++){
	        // Field i should fire only output i. Every other output should be 0.
	        actualOut = solve(((IOSet)outputNodes.elementAt(i)).getVF());
	        for (int t=0; t<actualOut.length; t++){
		        // For 3 outputs, field 0 giving [0,1,0] adds 0.01 to active hidden → output 0
		        // weights and subtracts 0.01 from active hidden → output 1 weights.
		        if (t != i){ //fire opposite
		            if (actualOut[t]!=0){
		                pass = false;
		                Neurode outNode = ((IOSet)outputNodes.elementAt(t)).getNeurode();
			            for (int h=0; h<hiddenNodes.size(); h++){
			                Neurode hidNode = (Neurode)hiddenNodes.elementAt(h);
				            if(hidNode.isConnectedTo(outNode)){
					            if (hidNode.isActive()){
						            hidNode.alterConnectionWeight(outNode,-trainingRate);
						        }
					        }
                        }
                    }
                }else{
		            if (actualOut[t]!=1){
		                pass = false;
		                Neurode outNode = ((IOSet)outputNodes.elementAt(t)).getNeurode();
		                for (int h=0; h<hiddenNodes.size(); h++){
			                Neurode hidNode = (Neurode)hiddenNodes.elementAt(h);
				            if(hidNode.isConnectedTo(outNode)){
					            if (hidNode.isActive()){
					                hidNode.alterConnectionWeight(outNode,trainingRate);
					        	}
					        }
                        }
                    }
                }
	        }
            // Clears hidden and output biases so this field's stimulus doesn't carry into the next
            // one. Input biases are overwritten by the next solve.
            resetNet();
        }
        // True only if every field produced its exact pattern in this pass. A false pass has
        // already changed weights.
        return pass;
    }

    public int[] solve(Vector vf){
        // With no output nodes this returns an empty array.
        int[] result = new int[outputNodes.size()];
        //set input node values to vf contents ( processed into bias)
        setInputNodesToVF(vf);
        //turn on input nodes
        for (int s=0; s<inputNodes.size(); s++){
            Neurode activeNeurode = (Neurode)inputNodes.elementAt(s);
            activeNeurode.update();
        }
        //pass stimulus to hidden nodes
        for (int i=0; i<hiddenNodes.size(); i++){
	        Neurode hiddenNeurode = (Neurode)hiddenNodes.elementAt(i);
	        hiddenNeurode.update();
        }
        //read output nodes
        for (int i=0; i<outputNodes.size(); i++){
            boolean test = ((IOSet)outputNodes.elementAt(i)).getNeurode().isActive();
            if (test)
                result[i]=1;
            else
                result[i]=0;
        }
        return result;
    }

    /**
     * Input biases are left alone here because setInputNodesToVF replaces them on the next solve.
     */
    public void resetNet(){
	    for (int i=0; i<hiddenNodes.size(); i++){
	    	((Neurode)hiddenNodes.elementAt(i)).setBias(0.0);
        }
        for (int i=0; i<outputNodes.size(); i++){
        	((IOSet)outputNodes.elementAt(i)).getNeurode().setBias(0.0);
        }
    }
}
