package neuro;

import java.io.Serializable;

/**
Maintains a connection for a Neurode. Instances 
hold references to other Neurodes and a weight for 
the specific connection. */

public class Connection implements Serializable{
	//Neurode to connect to
	private Neurode neurode;
	//weight of this connection
	private double weight;

	//Constructor. Simply load in data.
	public Connection(Neurode neurode, double weight){
		this.neurode = neurode;
		this.weight = weight;
	}

	//Return the Neurode at the other end of the connection.
	public Neurode getNeurode(){
		return neurode;
	}

	//Return the weight of the connection.
	public double getWeight(){
		return weight;
	}

	/**
	 * No range check is applied, so any weight, including negative values, is kept as given.
	 */
	public void setWeight(double w){
		weight=w;
	}
}
