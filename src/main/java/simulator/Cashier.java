/*
 * Simulates one checkout line: a first-in-first-out queue of customers, one of whom is served one
 * unit per tick. SimulatorModel calls addCustomer and serveCustomers on every tick, then reads
 * getData once after the run. getHeader gives the column names in the same order as getData's row.
 * Counters only ever grow, so the figures describe the whole run.
 */
package simulator;

import java.util.LinkedList;
import java.util.List;

/**
 * The model representing the cashier objects in the simulation.
 */
public class Cashier 
{
    /**
     * Sum, over every customer taken from the queue, of the tick at which service began minus the
     * arrival tick; time spent being served is not added.
     */
    private int totalCustomerWaitTime = 0;
    private int customersServed;
    private Customer currentCustomer;
    private List list;
    private int label;
    /**
     * Each serveCustomers call adds one to exactly one of workTime and idleTime, so their sum is
     * the number of ticks simulated.
     */
    private int workTime = 0;
    private int idleTime = 0;

    public static String[] getHeader()
    {
        String[] header = new String[5];
        header[0] = "CASHIER NUMBER";
        header[1] = "CUSTOMERS SERVED";
        header[2] = "CUSTOMERS LEFT IN LINE";
        header[3] = "AVERAGE CUSTOMER WAIT TIME";
        header[4] = "PERCENTAGE BUSY";
        return header;
    }

    /**
     * Average wait uses integer division, so 7 total over 2 customers gives 3. Busy percentage
     * with workTime 30 and idleTime 70 is 0.3 * 100 = 30. With no ticks at all, 0.0 / 0 is NaN,
     * and casting NaN to int gives 0.
     */
    public Object[] getData()
    {
        Object[] row = new Object[5];
        row[0] = label;
        row[1] = new Integer(customersServed);
        row[2] = new Integer(list.size());
        // The zero check keeps the average from dividing by zero when nobody was served.
        row[3] = new Integer(customersServed == 0 ? 0
                             : totalCustomerWaitTime / customersServed);
        row[4] = new Integer((int)(((double)workTime
                                          / (workTime+idleTime))*100));
        return row;
    }

    //------------------------------------------------------------------------
    // Pre: -- none --
    // Post: constructs a new cashier with the given label
    //-------------------------------------------------------------------------
    public Cashier(int label)
    {
        customersServed = 0;
        currentCustomer = null;
        list = new LinkedList();
        this.label = label;
    }

    //-------------------------------------------------------------------------
    // Pre: -- none --
    // Post: adds a customer to the cashier's queue
    //-------------------------------------------------------------------------
    public void addCustomer(Customer customer)
    {
        list.add(customer);
    }

    //-------------------------------------------------------------------------
    // Pre: -- none --
    // Post: Serves a unit of service
    //-------------------------------------------------------------------------
    public void serveCustomers(int currentTime)
    {
        // With nobody at the counter, the head of the queue is taken and its wait recorded at that
        // tick, and it counts as served when service starts, not when it ends. That customer then
        // gets a unit on the same tick. Example: arrives at 3, taken at 5, needs 2: wait 2, served
        // on ticks 5 and 6, slot freed after 6.
        if (currentCustomer == null)
        {
            if (list.isEmpty())
            {
                idleTime++;
                return;
            }
            currentCustomer = (Customer)list.remove(0);
            totalCustomerWaitTime +=
                currentTime - currentCustomer.arrivalTime();
            customersServed++;
        }
        workTime++;
        currentCustomer.serve();
        // Clearing the slot lets the next call take the next queued customer.
        if (currentCustomer.amountOfServiceNeeded() == 0)
            currentCustomer = null;
    }

    //-------------------------------------------------------------------------
    // Pre: -- none --
    // Post: returns string representation of cashier.
    //-------------------------------------------------------------------------
    public String toString()
    {
        String result = "TOTALS FOR CASHIER " + label + "\n";
        result += "Total number of customers served: "
            + customersServed + "\n";
        // Averages and percentages print only when someone was served, so no division by zero is
        // reached.
        if (customersServed != 0)
        {
            int averageWaitTime = (totalCustomerWaitTime / customersServed);
            result += "Number of customers left in line: "
                + list.size() + "\n";
            result += "Average time customer spent\n" +
                "in line (waiting + service):      " +
                averageWaitTime + "\n";
            result += "Percentage of time "
                + "that this cashier is busy: "
                + (int)(((double)workTime
                               / (workTime+idleTime))*100);
        }
        return result;
    }
	
} //~Cashier
