package neuro;

import java.io.Serializable;
import java.util.Vector;

/**
Used to store possible I/O pairs so the user can save a session of the simulation.
 * */

//A class for neural net input/output pairs.
public class IOSet implements Serializable{
    Neurode node;	//The output neurode.
    String name;	//Name of this pair.
    Vector vf;		//The associated visual field.
    
    //Constructor. Construct associated Neurode and load in data.
    public IOSet(Vector vf, String name, int id){
    	// The visual field is stored by reference, not copied, so later changes to the caller's
    	// vector show here.
    	this.vf = vf;
    	this.name = name;
    	node = new Neurode(0.0, 0.0, 0.0, id);
    }
    //Return the visual field.
    public Vector getVF(){
    	return vf;
    }
    //Return the name of this node.
    public String getName(){
    	return name;
    }
    //Return the Neurode for this pair.
    public Neurode getNeurode(){
    	return node;
    }
}
