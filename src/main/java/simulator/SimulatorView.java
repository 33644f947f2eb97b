/*
 * Swing dialog that collects four simulation parameters, checks them, runs a SimulatorModel and
 * shows its result table. Run parses the fields, shows a message for the first rule broken, or
 * else builds a new model and installs its table model. Clear puts every field back to "0" and
 * empties the table. Text that does not parse reads as 0, which then fails the checks.
 */
package simulator;

import jalneren.LabButton;
import jalneren.LabFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

public class SimulatorView extends LabFrame 
{
    private SimulatorModel model;
    /**
     * Leading spaces push each label's text right within its grid cell.
     */
    private static String padding = "                         ";
    private JLabel
        lbLengthOfSimulation = new
        JLabel(padding + "Total Running Time in Minutes"),
        lbAverageTimePerCus = new
        JLabel(padding + "Average Customer Service Time in Minutes"),
        lbProbability = new 
        JLabel(padding + "Probability of a New Customer Arrival"),
        lbCashiers = new JLabel(padding + "Number of Cashiers");
    /**
     * Fields start at "0", the same text Clear writes back.
     */
    private JTextField ifLengthOfSimulation = new JTextField("0",4),
        ifAverageTimePerCus = new JTextField("0", 4),
        dfProbability = new JTextField("0", 4),
        ifCashiers = new JTextField("0", 4);
    private JButton
        btRun = new LabButton("Run"),
        btClear = new LabButton("Clear");
    private JTable taOutput = new JTable();

    /**
     * Labels go on the west side and fields on the east, each in a four-row grid. The add order
     * therefore pairs label k with field k, and swapping adds would mislabel inputs. Buttons sit
     * below them, and the result table fills the centre inside a scroll pane.
     */
    public SimulatorView(JFrame parent)
    {
        super(parent, "Discrete Event Simulator");
        JScrollPane scrollPane = new JScrollPane(taOutput);
        taOutput.setShowGrid(true);
        btRun.setBackground(LabFrame.buttonBackground);
        btRun.setForeground(LabFrame.buttonForeground);
        btClear.setBackground(LabFrame.buttonBackground);
        btClear.setForeground(LabFrame.buttonForeground);
        ifAverageTimePerCus.setHorizontalAlignment(SwingConstants.CENTER);
        ifLengthOfSimulation.setHorizontalAlignment(SwingConstants.CENTER);
        ifCashiers.setHorizontalAlignment(SwingConstants.CENTER);
        dfProbability.setHorizontalAlignment(SwingConstants.CENTER);
        Container contentPane = getContentPane();
        JPanel northPanel = new JPanel(new BorderLayout(6, 6));
        JPanel
            labelPanel = new JPanel(new GridLayout(4, 1, 6, 6)),
            textFieldPanel = new JPanel(new GridLayout(4, 1, 6, 6)),
            buttonPanel = new JPanel();
        northPanel.setBackground(LabFrame.dialogBackground);
        labelPanel.setBackground(LabFrame.dialogBackground);
        textFieldPanel.setBackground(LabFrame.dialogBackground);
        buttonPanel.setBackground(LabFrame.dialogBackground);
        // Keep these adds alternating label, field: row position is the only link between a label
        // and its field.
        labelPanel.add(lbLengthOfSimulation);
        textFieldPanel.add(ifLengthOfSimulation);
        labelPanel.add(lbAverageTimePerCus);
        textFieldPanel.add(ifAverageTimePerCus);
        labelPanel.add(lbProbability);
        textFieldPanel.add(dfProbability);
        labelPanel.add(lbCashiers);
        textFieldPanel.add(ifCashiers);
        buttonPanel.add(btRun);
        buttonPanel.add(btClear);
        northPanel.add(labelPanel, BorderLayout.WEST);
        northPanel.add(textFieldPanel, BorderLayout.EAST);
        northPanel.add(buttonPanel, BorderLayout.SOUTH);
        contentPane.add(northPanel, BorderLayout.NORTH);
        contentPane.add(scrollPane, BorderLayout.CENTER);
        // Listeners are attached before setVisible, so the buttons work from the first display.
        btRun.addActionListener(new RunListener());
        btClear.addActionListener(new ClearListener());
        setSize(850, 300);
        setVisible(true);
    }

    private class RunListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Unparsable input comes back as 0, so blank or non-numeric fields fail the range
            // checks below.
            int
                lengthOfSimulation = getInteger(ifLengthOfSimulation),
                averageTimePerCus = getInteger(ifAverageTimePerCus),
                numCashiers = getInteger(ifCashiers);
            double probabilityOfNewArrival = getDouble(dfProbability);
            // Checks run in order and only the first failure is reported: length 1..1000, then
            // average above 0 and below length, then cashiers 1..100, then probability above 0 and
            // at most 1. Example: length 10 and average 10 stops at the second check.
            if (!(lengthOfSimulation >= 1
                   && lengthOfSimulation <= 1000))
                JOptionPane.showMessageDialog(
                     SimulatorView.this, "Running time must be an "
                     + "integer greater than 0\nand less than or equal to "
                     + "1000");
            else if (!(averageTimePerCus > 0
                   && averageTimePerCus < lengthOfSimulation))
                JOptionPane.showMessageDialog(
                 SimulatorView.this, "Average time per customer must be an "
                 + "integer\ngreater than 0 and less than running time");
            else if (!(numCashiers > 0
                   && numCashiers <= 100))
                JOptionPane.showMessageDialog(
                 SimulatorView.this, "Number of cashiers must be an "
                 + "integer\ngreater than 0 and less or equal to 100");
            else
            {
                if (probabilityOfNewArrival <= 0 ||
                    probabilityOfNewArrival > 1)
                    JOptionPane.showMessageDialog(SimulatorView.this,
                                             "Probability must be geater than 0"
                            + "\nand less than or equal to 1");
                else
                {
                    // A new model is built for every run, so no counts carry over from an earlier
                    // run.
                    model = new SimulatorModel(
                        lengthOfSimulation, averageTimePerCus,
                        numCashiers, probabilityOfNewArrival);
                    AbstractTableModel tableModel = model.runSimulation();
                    // Replacing the model swaps both the columns and the rows shown.
                    taOutput.setModel(tableModel);
                    taOutput.setGridColor(Color.black);
                }
            }
        }
    }

    /**
     * An empty DefaultTableModel has no columns, so the table shows nothing, not even headers.
     */
    private class ClearListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            ifLengthOfSimulation.setText("0");
            ifAverageTimePerCus.setText("0");
            dfProbability.setText("0");
            ifCashiers.setText("0");
            taOutput.setModel(new DefaultTableModel());
        }
    }

    /**
     * Text is trimmed, then parsed. " 12 " gives 12, while "12.5" or "" throws
     * NumberFormatException and gives 0.
     */
    private int getInteger(JTextField field)
    {
        int result = 0;
        try
        {
            result = Integer.parseInt(field.getText().trim());
        }
        catch(NumberFormatException e) { }
        return result;
    }
    /**
     * Same fallback for decimals: "0.3" gives 0.3 and "abc" gives 0.
     */
    private double getDouble(JTextField field)
    {
        double result = 0;
        try
        {
            result = Double.parseDouble(field.getText().trim());
        }
        catch(NumberFormatException e) { }
        return result;
    }

}
