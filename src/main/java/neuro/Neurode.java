/*
 * A threshold unit that accumulates stimulation into its bias and counts as active once the bias
 * reaches the threshold. When active, update adds each stored connection's weight to the bias of
 * the neurode that connection holds. Connections are kept in a table keyed by the other neurode's
 * id, so ids decide identity: two neurodes sharing an id count as one connection.
 */
package neuro;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class Neurode implements Serializable {

    private double threshold;
    private double bias;
    private double decrement;
    private int id;
    private Hashtable connections = new Hashtable();
    /**
     * Default unit: threshold 1.0, bias 0, id 0, with decrement left at 0.0.
     */
    public Neurode() {
        threshold = 1.0;
        bias = 0.0;
        id = 0;
    }
    public Neurode(double threshold, double bias, double decrement, int id){
        this.threshold = threshold;
        this.bias = bias;
        this.decrement = decrement;
        this.id = id;
    }

    /**
     * Returns false and keeps the existing weight when a connection under the same id is already
     * present.
     */
    public boolean addConnection(Neurode source, double weight) {
        Integer newID = new Integer(source.getId());
        if (connections.containsKey(newID) == false) {
            connections.put(newID,new Connection(source,weight));
            return true;
        } else
            return false;
    }

    public boolean removeConnection(Neurode source) {
        Integer id = new Integer(source.getId());
        if (connections.containsKey(id)) {
            connections.remove(id);
            return true;
        } else
            return false;
    }

    /**
     * Stimulation is cumulative: with threshold 1.0 and bias 0, two calls with 0.6 give a bias of
     * 1.2, and isActive turns true.
     */
    public void stimulate(double stimulation) {
        bias += stimulation;
    }

    public void update() {
        if (isActive())
            activateAllConnections();
    }

    public void setThreshold(double val) {
        threshold = val;
    }

    public void setBias(double val) {
        bias = val;
    }

    public void setDecrement(double val) {
        decrement = val;
    }

    /**
     * The given neurode must already be connected under its id; otherwise the lookup yields null
     * and the call throws NullPointerException. The same holds for setConnectionWeight and
     * getConnectionWeight.
     */
    public void alterConnectionWeight(Neurode source, double weightDelta) {
        int id = source.getId();
        Connection connection;
        connection = (Connection) connections.get(new Integer(id));
        connection.setWeight(connection.getWeight() + weightDelta);
    }

    public void setConnectionWeight(Neurode source, double weight) {
        int id = source.getId();
        Connection connection;
        connection = (Connection) connections.get(new Integer(id));
        connection.setWeight(weight);
    }

    public double getThreshold() {
        return threshold;
    }

    public double getBias() {
        return bias;
    }

    public double getDecrement() {
        return decrement;
    }


    public int getId() {
        return id;
    }
    public boolean isActive() {
        return (bias >= threshold);
    }

    public double getConnectionWeight(Neurode source) {
        int id = source.getId();
        Connection connection;
        connection = (Connection) connections.get(new Integer(id));
        return connection.getWeight();
    }

    public boolean isConnectedTo(Neurode source) {
        int id = source.getId();
        return connections.containsKey(new Integer(id));
    }
    /**
     * Keys are first copied into an array, then visited from last to first; each connection adds
     * its weight to the bias of the neurode it holds.
     */
    private void activateAllConnections() {
        Integer keys[] = new Integer [connections.size()];
        Enumeration keyEnum = connections.keys();
        int i;

        i = 0;
        while (keyEnum.hasMoreElements()) {
            keys[i] = (Integer) keyEnum.nextElement();
            i++;
        }

        for (i=i-1;i>=0;i--) {
            Connection temp = (Connection) connections.get(keys[i]);
            temp.getNeurode().stimulate(temp.getWeight());
        }
    }
}
