/*
 * Runs a tick-based checkout simulation. It builds numCashiers cashiers labelled 1 to n. On each
 * tick it may create one customer and queue it at a random cashier, then lets every cashier serve
 * once. Because arrival comes before serving, a customer arriving at an idle cashier starts that
 * same tick with wait 0. After the last tick it returns a read-only table of each cashier's
 * getData row.
 */
package simulator;

import javax.swing.table.AbstractTableModel;

public class SimulatorModel 
{
    private Cashier[] cashiers;
    private double probabilityOfNewArrival;
    private int lengthOfSimulation;
    private int averageTimePerCus;
    private int numCashiers;

    //-------------------------------------------------------------------------
    // Post: constructs a simulator model using the given data
    //-------------------------------------------------------------------------
    public SimulatorModel(int lengthOfSimulation, int averageTimePerCus,
                          int numCashiers, double probabilityOfNewArrival)
    {
        this.probabilityOfNewArrival = probabilityOfNewArrival;
        this.lengthOfSimulation = lengthOfSimulation;
        this.averageTimePerCus = averageTimePerCus;
        this.numCashiers = numCashiers;

        // Labels start at 1, so the table's cashier numbers run 1..n while array indexes run
        // 0..n-1.
        cashiers = new Cashier[numCashiers];
        for (int i=0; i < numCashiers; i++)
            cashiers[i] = new Cashier(i+1);
    }

    //-------------------------------------------------------------------------
    // Post: runs the simulation
    //-------------------------------------------------------------------------
    public AbstractTableModel runSimulation()
    {
        for (int time = 0; time < lengthOfSimulation; time++)
        {
            Customer customer =
                Customer.generateCustomer(probabilityOfNewArrival,
                                          time, averageTimePerCus);
            if (customer != null)
                selectRandom(cashiers).addCustomer(customer);
            // Serving after the arrival step is what lets a new arrival be served on its arrival
            // tick.
            for (int cashier = 0; cashier < numCashiers; cashier++)
                cashiers[cashier].serveCustomers(time);
        }
        // Each preallocated row is replaced by the five-element array getData returns.
        Object[][] data = new Object[numCashiers][5];
        for (int i=0; i<numCashiers; i++)
            data[i] = cashiers[i].getData();
        return new SimTableModel(data);
    }

    //-------------------------------------------------------------------------
    // Post: selects a random cashier from given list of cashiers
    //-------------------------------------------------------------------------
    private Cashier selectRandom(Cashier[] cashiers)
    {
        // Math.random() * n lies in [0, n), and the cast truncates to 0..n-1. With 3 cashiers, 0.7
        // becomes 2.1 and then index 2. It uses the numCashiers field, which equals the array
        // length because the constructor sized the array from it.
        return cashiers[(int) (Math.random() * numCashiers)];
    }

    /**
     * Adapts the finished rows to JTable: column names come from Cashier.getHeader, one row per
     * cashier, and no cell can be edited.
     */
    private class SimTableModel extends AbstractTableModel
    {
        String[] columnNames = Cashier.getHeader();
        private Object[][] data;

        private SimTableModel(Object[][] data)
        {
            super();
            this.data = data;
        }

        public int getColumnCount()
        {
            return columnNames.length;
        }

        public int getRowCount()
        {
            return data.length;
        }

        public String getColumnName(int col)
        {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col)
        {
            return data[row][col];
        }

        public boolean isCellEditable(int row, int col)
        {
            return false;
        }

    }

}
