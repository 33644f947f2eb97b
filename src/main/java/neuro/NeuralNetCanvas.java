/*
 * Draws a NeuralNet as three rows of nodes and passes the GUI's edit, train, solve and file calls
 * through to that net. Inputs sit near the bottom, hidden nodes across the middle and outputs near
 * the top, with a line for each connection the neurodes report. Input and output selections are
 * kept here as indices into the net's node lists, with -1 meaning none. paintComponent reads those
 * indices to draw the chosen node and its links in red, so each must be -1 or a valid index into
 * its list.
 */
package neuro;

import java.awt.Color;
import java.awt.Graphics;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * This is the part of the UI that actually has the neural net "suck" off the
 * side of it. It draws a graphical representation of the structure of the
 * neural net. The actual net of "nodes and connections" is in the model class
 * NeuralNet. Most of its methods simply allow the GUI to gain access to the
 * corresponding NeuralNet methods.
 */

public class NeuralNetCanvas extends JPanel {

    NeuralNet net;
    /**
     * Index into net.inputNodes of the node shown in red, or -1; paintComponent passes it to
     * elementAt, so any other out-of-range value makes painting throw.
     */
    int selectedInputNode = -1;
    int selectedOutputNode = -1;
    int connectivity;

    public NeuralNetCanvas(int inputs, int connectivity, int hiddens) {
        setDoubleBuffered(true);
        net = new NeuralNet(inputs, connectivity, hiddens);
    }

    public void selectInputNode(int in) {
        selectedInputNode = in;
        repaint();
    }

    public void selectOutputNode(int out) {
        selectedOutputNode = out;
        repaint();
    }

    /**
     * Hands the pixel vector to the net and repaints, so the input squares show which input nodes
     * report isActive afterwards.
     */
    public void setInputNodesToVF(Vector vf) {
        net.setInputNodesToVF(vf);
        repaint();
    }

    public Vector getVFAt(int index) {
        return net.getVFAt(index);
    }

    public int getSelectedInputNode() {
        return selectedInputNode;
    }

    public int getSelectedOutputNode() {
        return selectedOutputNode;
    }

    /**
     * Selections go back to -1 because the rebuilt net may have fewer nodes than the old indices
     * point at.
     */
    public void newNet(int inputs, int connectivity, int hiddens) {
        net.newNet(inputs, connectivity, hiddens);
        selectedOutputNode = -1;
        selectedInputNode = -1;
        repaint();
    }

    public void newOutputNode(IOSet set, int out) {
        selectedOutputNode = out;
        net.newOutputNode(set, out);
    }

    public void removeOutputNode(int index) {
        net.removeOutputNode(index);
    }

    public void cropHiddenNode() {
        net.cropHiddenNode();
    }

    public boolean train() {
        return net.train();
    }

    public int[] solve(Vector data) {
        return net.solve(data);
    }

    public void outputNet() {
        IOSet set;

        for (int i = 0; i < net.inputNodes.size(); i++) {
            Neurode n = (Neurode) net.inputNodes.elementAt(i);
        }

        for (int i = 0; i < net.hiddenNodes.size(); i++) {
            Neurode n = (Neurode) net.hiddenNodes.elementAt(i);
        }

        for (int i = 0; i < net.outputNodes.size(); i++) {
            set = (IOSet) net.outputNodes.elementAt(i);
            Neurode n = set.getNeurode();
        }
    }

    public void resetNet() {
        net.resetNet();
    }

    /**
     * Serializes the whole net object graph in one writeObject call; a failure is printed and then
     * rethrown to the caller.
     */
    public void writeNet(ObjectOutputStream out) throws IOException {
        try {
            out.writeObject(net);
        } catch (IOException e) {
            System.out.println(e);
            throw e;
        }
    }

    /**
     * On any failure it prints and rethrows before the assignment completes, leaving the previous
     * net in place and skipping the repaint.
     */
    public void readNet(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            net = (NeuralNet) in.readObject();
        } catch (Exception e) {
            System.out.println("Arrggghhh.... " + e);
            throw e;
        }

        repaint();
    }

    /**
     * One name per output set, in the same order as net.outputNodes, so index i matches the output
     * index used by selectOutputNode; the array is empty when there are no outputs.
     */
    public String[] getIOSetNames() {
        String[] slist;
        slist = new String[net.outputNodes.size()];
        for (int i = 0; i < slist.length; i++) {
            slist[i] = ((IOSet) net.outputNodes.elementAt(i)).getName();
        }
        return slist;
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        Neurode input, output, hidden;
        int loc;
        float red, green, blue;
        float outputRed, outputGreen, outputBlue;
        float hiddenSpacing;
        float inputSpacing;
        float outputSpacing;

        setBackground(Color.white);
        // Each row splits the width into n + 1 equal gaps, so nodes sit at spacing * loc for loc
        // 1..n and never touch the edges. For a 400-pixel width and 3 inputs the spacing is 100,
        // placing the inputs at x = 100, 200 and 300.
        inputSpacing = ((float) size().width / (float) (net.inputNodes.size() + 1));
        hiddenSpacing = ((float) size().width / (float) (net.hiddenNodes.size() + 1));
        outputSpacing = ((float) size().width / (float) (net.outputNodes.size() + 1));

        // Inputs are drawn 20 pixels above the bottom. An active node is a filled 6x6 square and
        // an inactive one a 4x4 outline circle. The selected node is red, and an inactive selected
        // node is filled so it stands out.
        for (loc = 1; loc <= net.inputNodes.size(); loc++) {
            if (loc - 1 == selectedInputNode) {
                g.setColor(Color.red);
                if ((((Neurode) net.inputNodes.elementAt(loc - 1)).isActive())) {
                    g.fillRect((int) (inputSpacing * loc) - 3, size().height - 20, 6, 6);
                } else {
                    g.fillOval((int) (inputSpacing * loc) - 3, size().height - 20, 6, 6);
                }
                g.setColor(Color.black);
            } else {
                if ((((Neurode) net.inputNodes.elementAt(loc - 1)).isActive())) {
                    g.fillRect((int) (inputSpacing * loc) - 3, size().height - 20, 6, 6);
                } else {
                    g.drawOval((int) (inputSpacing * loc) - 2, size().height - 20, 4, 4);
                }
            }
        }
        // Hidden nodes are plain 4x4 circles at mid-height, with no active or selected state
        // shown.
        for (loc = 1; loc <= net.hiddenNodes.size(); loc++) {
            g.drawOval((int) (hiddenSpacing * loc) - 2, size().height / 2, 4, 4);
        }
        // Output nodes sit at y = 20; the selected one is a filled red 6x6 circle and the rest are
        // 4x4 outlines.
        for (loc = 1; loc <= net.outputNodes.size(); loc++) {
            if (loc - 1 == selectedOutputNode) {
                g.setColor(Color.red);
                g.fillOval((int) (outputSpacing * loc) - 3, 20, 6, 6);
                g.setColor(Color.black);
            } else {
                g.drawOval((int) (outputSpacing * loc) - 2, 20, 4, 4);
            }
        }
        // Connection colours cycle by incrementValue per input-hidden pair: blue climbs first,
        // then red, then green, and all three reset to 20 once each has passed 205.
        red = 20.0F;
        green = 20.0F;
        blue = 20.0F;
        float incrementValue = 20.0F;
        // The step shrinks as the grid of pairs grows, so larger nets walk through the colours
        // more slowly. For example, 100 inputs and 40 hidden nodes give 465 / 4000 = 0.11625 per
        // pair, while 2 inputs and 3 hidden nodes give 77.5, which the min call lowers. When
        // either list is empty the default of 20 stays, but the loops below draw nothing with it.
        if (net.inputNodes.size() != 0 && net.hiddenNodes.size() != 0) {
            // At most 50, so a component that passes 205 stays within 255.
            incrementValue = Math.min(50.0F, 465.0F / (net.inputNodes.size() * net.hiddenNodes.size()));
        }
        for (int inLoc = 1; inLoc <= net.inputNodes.size(); inLoc++) {
            for (int hiddenLoc = 1; hiddenLoc <= net.hiddenNodes.size(); hiddenLoc++) {
                input = (Neurode) net.inputNodes.elementAt(inLoc - 1);
                hidden = (Neurode) net.hiddenNodes.elementAt(hiddenLoc - 1);
                // The colour advances for every pair, connected or not, so a line's shade depends
                // on its place in the input-by-hidden grid rather than on how many lines came
                // before it.
                g.setColor(new Color((int) red, (int) green, (int) blue));
                if (blue <= 205) {
                    blue = blue + incrementValue;
                } else if (red <= 205) {
                    red = red + incrementValue;
                } else if (green <= 205) {
                    green = green + incrementValue;
                } else {
                    green = 20;
                    red = 20;
                    blue = 20;
                }
                if (input.isConnectedTo(hidden)) {
                    // Lines end at height / 2 + 4, the bottom edge of the 4-pixel hidden circles.
                    g.drawLine((int) (inputSpacing * inLoc), size().height - 20,
                            (int) (hiddenSpacing * hiddenLoc), size().height / 2 + 4);
                }
            }
        }
        // Drawn after all coloured lines so the selected input's links are painted over them in
        // red.
        if (selectedInputNode != -1) {
            input = (Neurode) net.inputNodes.elementAt(selectedInputNode);
            for (int j = 1; j <= net.hiddenNodes.size(); j++) {
                hidden = (Neurode) net.hiddenNodes.elementAt(j - 1);
                g.setColor(Color.red);
                if (input.isConnectedTo(hidden)) {
                    g.drawLine((int) (inputSpacing * (selectedInputNode + 1)),
                            size().height - 20, (int) (hiddenSpacing * j),
                            size().height / 2 + 4);
                }
            }
        }
        outputRed = 20.0F;
        outputGreen = 20.0F;
        outputBlue = 20.0F;
        // The output side restarts its own colour cycle at 20 and recomputes the step from the
        // output and hidden counts. With no outputs or no hidden nodes, the step carried over from
        // the input side is kept, but nothing is drawn with it.
        if (net.outputNodes.size() != 0 && net.hiddenNodes.size() != 0) {
            incrementValue = Math.min(50.0F, 465.0F / (net.outputNodes.size() * net.hiddenNodes.size()));
        }
        for (int outputLoc = 1; outputLoc <= net.outputNodes.size(); outputLoc++) {
            output = ((IOSet) net.outputNodes.elementAt(outputLoc - 1))
                    .getNeurode();
            for (int hiddenLoc = 1; hiddenLoc <= net.hiddenNodes.size(); hiddenLoc++) {
                hidden = (Neurode) net.hiddenNodes.elementAt(hiddenLoc - 1);
                g.setColor(new Color((int) outputRed, (int) outputGreen, (int) outputBlue));
                // Here the hidden neurode is asked about the output, the reverse of the input
                // side. The line runs from the hidden row at height / 2 up to y = 24, the bottom
                // edge of the output circles.
                if (hidden.isConnectedTo(output)) {
                    g.drawLine((int) (hiddenSpacing * hiddenLoc),
                            size().height / 2, (int) (outputSpacing * outputLoc),
                            24);
                }
                if (outputBlue <= 205) {
                    outputBlue = outputBlue + incrementValue;
                } else if (outputRed <= 205) {
                    outputRed = outputRed + incrementValue;
                } else if (outputGreen <= 205) {
                    outputGreen = outputGreen + incrementValue;
                } else {
                    outputGreen = 20;
                    outputBlue = 20;
                    outputRed = 20;
                }
            }
        }
        // Drawn last so the selected output's links lie on top in red.
        if (selectedOutputNode != -1) {
            g.setColor(Color.red);
            output = ((IOSet) net.outputNodes.elementAt(selectedOutputNode))
                    .getNeurode();
            for (int j = 1; j <= net.hiddenNodes.size(); j++) {
                hidden = (Neurode) net.hiddenNodes.elementAt(j - 1);
                if (hidden.isConnectedTo(output)) {
                    g.drawLine((int) (outputSpacing * (selectedOutputNode + 1)),
                            24, (int) (hiddenSpacing * j), size().height / 2);
                }
            }
        }
    }
}
