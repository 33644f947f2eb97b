/*
 * Shows the circuit model as a grid of cells and turns mouse presses into model edits. A press is
 * mapped to a cell, then performSelection reads the model's currentItem and places, deletes, flips
 * or connects tools, updating both the GridCell array and the LogicModel lists so they agree.
 * Connecting takes two presses: the first marks a source cell red and remembers it, the second
 * picks a target further right and asks the model to connect. Painting draws each cell's tool and
 * then a three-segment wire for every connector held by a switch or gate.
 */
package logic;

import jalneren.LabFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Iterator;

import javax.swing.JPanel;

/**
 * Panel of columns by rows cells, each CELL_WIDTH by CELL_HEIGHT pixels. A mouse press is mapped
 * to a cell and handled according to the model's currentItem.
 */
public class Grid extends JPanel
  implements Printable
{
  /**
   * Indexed [column][row] and rebuilt from scratch on each setModel call, so cells hold only what
   * the current model contains.
   */
  private GridCell[][] grid;
  private int rows;
  private int columns;
  /**
   * Pixel extent of the panel; presses at or beyond these are ignored so the cell index never runs
   * past the array.
   */
  private int maxX;
  private int maxY;
  private LogicModel mainCircuit;
  private LogicView view;
  /**
   * Cell of the pending connection's source; meaningful only while selectInputWire is true, which
   * means the first press of a connection has been taken.
   */
  private int outputWireX = 0;
  private int outputWireY = 0;
  private boolean selectInputWire = false;
  
  public Grid(LogicView view, LogicModel mainCircuit, int horiz, int vert) {
    // Cells are indexed [x][y]. For example, horiz 10 and vert 8 give 600 by 320 pixels.
    columns = horiz;
    rows = vert;
    this.view = view;
    maxX = columns * GridCell.CELL_WIDTH;
    maxY = rows * GridCell.CELL_HEIGHT;
    
    // Must follow the columns and rows assignments because initGrid sizes the cell array from
    // them.
    setModel(mainCircuit);
    
    
    setSize(maxX,maxY);
    this.addMouseListener(new GridMouseListener());
    
    setBackground(LabFrame.frameColor);
  }
  
  /**
   * Each cell gets its pixel origin; for example column 2, row 1 gets origin (120, 40) with 60 by
   * 40 cells.
   */
  private void initGrid() {
    grid = new GridCell[columns][rows];
    for (int i = 0; i < columns; i++) {
      for (int j = 0; j < rows; j++) {
        grid[i][j] = new GridCell(this);
        grid[i][j].setGridPosition(i * GridCell.CELL_WIDTH, j * GridCell.CELL_HEIGHT, i, j);
      }
    }
  }
  
  public Dimension getPreferredSize() {
    return new Dimension(maxX,maxY);
  }
  
  public void setModel(LogicModel mainCircuit) {
    this.mainCircuit = mainCircuit;
    
    initGrid();  // rebuilt here so the model's elements can be placed by their coords
//Put switches on the grid        
    Switch s;
    // Tools go back to their stored cell coordinates; a coordinate outside columns or rows makes
    // the array access throw ArrayIndexOutOfBoundsException.
    Iterator it = mainCircuit.getSwitches();
    while (it.hasNext()) {
      s = (Switch)it.next();
      addTool(s,s.getX(), s.getY());
    }
//Put gates on the grid        
    Gate g;
    it = mainCircuit.getGates();
    while (it.hasNext()) {
      g = (Gate)it.next();
      addTool(g,g.getX(), g.getY());
    }
  }  
        
  private class GridMouseListener extends MouseAdapter {
    public void mousePressed(MouseEvent e) {
      int x = e.getX();
      int y = e.getY();
      if ( x  >= maxX ||  y >= maxY ) return; // off grid
      // Integer division picks the cell, so a press at (130, 95) lands in cell (2, 2).
      int xSquare = x / GridCell.CELL_WIDTH;
      int ySquare = y / GridCell.CELL_HEIGHT;
      performSelection(xSquare,ySquare);
    }
  }         
  
  /**
   * Type code of the tool in that cell, or the empty string for an empty cell.
   */
  public String returnGateType(int xcoord, int ycoord) {
    return grid[xcoord][ycoord].returnGateType();
  }              
  
  /**
   * Succeeds only when the cell is empty; performSelection adds the tool to the model only on
   * success, so the two stay in step.
   */
  private boolean addTool(LogicTool l, int xSquare, int ySquare) {
    return grid[xSquare][ySquare].addTool(l);
  }
  
  private boolean deleteTool(int xSquare, int ySquare) {
    return grid[xSquare][ySquare].deleteTool();
  }
  
  public boolean containsSwitch(int xSquare, int ySquare) {
    return grid[xSquare][ySquare].containsSwitch();
  }
  
  private LogicTool containsTool(int xSquare, int ySquare) {
    return grid[xSquare][ySquare].containsTool();
  }
  
  /**
   * Dispatches on the model's currentItem string. "NULL" ignores presses, CONNECT, DELETE and
   * SETSWITCH edit existing tools, and the remaining modes place a new tool, switches only in
   * column 0 and gates only in other columns.
   */
  private void performSelection(int xSquare, int ySquare) { 
    LogicTool g = containsTool(xSquare,ySquare);
    String currentItem = mainCircuit.currentItem;
    if (currentItem.equals("NULL")) {
      return;
    }
    
    if (currentItem.equals("CONNECT")) {
      // First press of a connection: any tool can be the source, and it stays red until a
      // connection succeeds or resetConnect runs.
      if (g != null && !selectInputWire) {
        selectInputWire = true;
        outputWireX = xSquare;
        outputWireY = ySquare;
        g.setColor(Color.red);
        repaint();
        return;
      }
      // Second press: the target must hold a tool in a column right of the source; any other press
      // is ignored and the source stays selected.
      if (g != null && xSquare > outputWireX && selectInputWire) {
        // 0 means the target has no open input, or is a switch, which has none.
        int lineNum = returnInputLine(xSquare, ySquare);
        if (lineNum == 0) return;
        // The model chooses the input slot itself through getInputConnectorNumber; this check only
        // makes sure some slot is open.
        if (mainCircuit.connect(outputWireX,outputWireY, xSquare, ySquare)) {
          containsTool(outputWireX, outputWireY).setColor(Color.black);
          repaint();
        }
        else return;
        // Reached only after a successful connect, so a refused target leaves the source waiting
        // for another press.
        selectInputWire = false;
        return;
      }
      return;
    }
    
    if (currentItem.equals("DELETE")) {
      // The cell is emptied first; the model is touched only when the cell actually held a tool.
      if (deleteTool(xSquare,ySquare)) {
        mainCircuit.deleteTool(xSquare, ySquare);
        repaint();
      }
      return;
    }
    
    if (currentItem.equals("SETSWITCH")) {
      // Only a switch cell flips; presses on gates or empty cells do nothing.
      if(containsSwitch(xSquare, ySquare)) {
        mainCircuit.flipSwitch(xSquare,ySquare);
        repaint();
      }
      return;
    }
    
    // A switch needs column 0, and column 0 takes nothing but a switch.
    if (currentItem.equals("SWITCH") && (xSquare == 0))
    {
      g = new Switch(xSquare, ySquare); 
    }
    else 
    {
      if (xSquare == 0 || currentItem.equals("SWITCH")) {
        return;
      }
      else if (currentItem.equals("AND")) {
        g = new AndGate(xSquare, ySquare);
      }
      else if (currentItem.equals("OR")) {
        g = new OrGate(xSquare, ySquare);
      }
      else if (currentItem.equals("NOT")) {
        g = new NotGate(xSquare, ySquare);
      }
      else if (currentItem.equals("3AND")) {
        g = new ThreeAndGate(xSquare, ySquare);
      }
      else if (currentItem.equals("3OR")) {
        g = new ThreeOrGate(xSquare, ySquare);
      }
    }
    // An occupied cell refuses the new tool, which is then dropped without entering the model.
    if (addTool(g, xSquare, ySquare)){
      mainCircuit.addTool(g);
      repaint();
    }
    
  }
  
  /**
   * Returns the lowest open input the target's type offers, checked 1, 2, then 3; for example an
   * AND gate whose input 1 is wired returns 2 if input 2 is free, otherwise 0.
   */
  private int returnInputLine(int xcoord, int ycoord) {
    int lineNum = 0;
    String gateType;
    gateType = this.returnGateType(xcoord, ycoord);
    if (gateType.equals("NOT") && mainCircuit.input1Open(xcoord, ycoord)) lineNum = 1;
    else if ((gateType.equals("AND") || gateType.equals("OR"))) {
      if (mainCircuit.input1Open(xcoord, ycoord)) lineNum = 1;
      else if (mainCircuit.input2Open(xcoord, ycoord)) lineNum = 2; 
    } else if (gateType.equals("3AND") || gateType.equals("3OR")) {
      if (mainCircuit.input1Open(xcoord, ycoord)) lineNum = 1;
      else if (mainCircuit.input2Open(xcoord, ycoord)) lineNum = 2; 
      else if (mainCircuit.input3Open(xcoord, ycoord)) lineNum = 3; 
    }
    return lineNum;
  }
  
  /**
   * Converts cell coordinates to pixels. The offsets match the drawn stubs. For example, a gate at
   * (2, 1) starts its wire at (175, 60). A switch output always starts at x 44 because switches
   * sit in column 0.
   */
  private void connectGates(Graphics grid, int xOne, int yOne, int xTwo, int yTwo, int lineNum) {
    int startX = 0;
    int startY = 0;
    int endX = 0;
    int endY = 0;
    // Chooses where drawLine puts the vertical jog: 1 at a quarter of the horizontal span, 2 a
    // third, 3 half, 4 two thirds, 5 three quarters, so wires into different inputs of one gate
    // turn at different x.
    int routeVersion = 0;
    
    String gateOneType = this.returnGateType(xOne, yOne);
    String gateTwoType = this.returnGateType(xTwo, yTwo);
    
    // A NOT gate's output ends 50 pixels into its cell, other gates at 55.
    if (gateOneType.equals("NOT"))
    {
      startX = (xOne * GridCell.CELL_WIDTH) + 50; 
      startY = (yOne * GridCell.CELL_HEIGHT) + 20;
    }
    else if (gateOneType.equals("SWITCH"))
    {
      startX = 44;
      startY = (yOne * GridCell.CELL_HEIGHT) + 20;
    }
    else
    {
      startX = (xOne * GridCell.CELL_WIDTH) + 55;
      startY = (yOne * GridCell.CELL_HEIGHT) + 20;
    }
    // End points lie on the target's input stubs, measured from the cell's top-left corner.
    if(gateTwoType.equals("NOT"))
    {
      routeVersion = 3;
      endX = (xTwo * GridCell.CELL_WIDTH) + 10;
      endY = (yTwo * GridCell.CELL_HEIGHT) + 20;
      
    }
    else if (gateTwoType.equals("3OR"))
    {
      if (lineNum == 1)
      {
        routeVersion = 1;
        endX = (xTwo * GridCell.CELL_WIDTH) + 2;
        endY = (yTwo * GridCell.CELL_HEIGHT) + 12;
        
      }
      else if (lineNum == 2)
      {
        routeVersion = 3;
        endX = (xTwo * GridCell.CELL_WIDTH) + 2;
        endY = (yTwo * GridCell.CELL_HEIGHT) + 20;
        
      }
      else if (lineNum == 3)
      {
        routeVersion = 5;
        endX = (xTwo * GridCell.CELL_WIDTH) + 2;
        endY = (yTwo * GridCell.CELL_HEIGHT) + 28;
        
      }
    }
    else if (gateTwoType.equals("3AND"))
    {
      if (lineNum == 1)
      {
        routeVersion = 1;
        endX = (xTwo * GridCell.CELL_WIDTH) + 2;
        endY = (yTwo * GridCell.CELL_HEIGHT) + 10;
        
      }
      else if (lineNum == 2)
      {
        routeVersion = 3;
        endX = (xTwo * GridCell.CELL_WIDTH) + 2;
        endY = (yTwo * GridCell.CELL_HEIGHT) + 20;
        
      }
      else if (lineNum == 3)
      {
        routeVersion = 5;
        endX = (xTwo * GridCell.CELL_WIDTH) + 2;
        endY = (yTwo * GridCell.CELL_HEIGHT) + 30;
        
      }
    }
    else
    {
      
      // AND and OR targets take inputs at 12 and 28 pixels, the heights of AndGate's input stubs;
      // any other lineNum keeps version 0, which draws nothing.
      if (lineNum == 1)
      { 
        routeVersion = 2;
        endX = (xTwo * GridCell.CELL_WIDTH) + 2;
        endY = (yTwo * GridCell.CELL_HEIGHT) + 12;
      }
      else if (lineNum == 2)
      {
        routeVersion = 4;
        endX = (xTwo * GridCell.CELL_WIDTH) + 2;
        endY = (yTwo * GridCell.CELL_HEIGHT) + 28;
        
      }
    }
    drawLine(grid, startX, startY, endX, endY, routeVersion);
  }
  /**
   * Draws three segments: across to the jog x, down or up to endY, then across to the end. For
   * example, version 2 from (175, 60) to (242, 92) jogs at 175 + 67 / 3 = 197. Any version outside
   * 1 to 5 draws nothing.
   */
  public void drawLine(Graphics grid, int startX, int startY, int endX, int endY,
                       int version)
  {
    if (version == 1)
    {
      grid.drawLine(startX, startY, startX + ((endX - startX) / 4), startY);
      grid.drawLine(startX + ((endX - startX) / 4), startY, startX + ((endX - startX) / 4), endY);
      grid.drawLine(startX + ((endX - startX) / 4), endY, endX, endY);
    }
    if (version == 2)
    {
      grid.drawLine(startX, startY, startX + ((endX - startX)/ 3), startY);
      grid.drawLine(startX + ((endX - startX)/ 3), startY, startX + ((endX - startX)/ 3), endY);
      grid.drawLine(startX + ((endX - startX)/ 3), endY, endX, endY);
    }   
    if (version == 3)
    {
      grid.drawLine(startX, startY, startX + ((endX - startX) / 2), startY);
      grid.drawLine(startX + ((endX - startX) / 2), startY, startX + ((endX - startX) / 2), endY);
      grid.drawLine(startX + ((endX - startX) / 2), endY, endX, endY);
    }
    if (version == 4)
    {
      grid.drawLine(startX, startY, startX + ((endX - startX) * 2/3), startY);
      grid.drawLine(startX + ((endX - startX) * 2/3), startY, startX + ((endX - startX) * 2/3), endY);
      grid.drawLine(startX + ((endX - startX) * 2/3), endY, endX, endY);
    }
    if (version == 5)
    {
      grid.drawLine(startX, startY, startX + ((endX - startX) * 3/4), startY);
      grid.drawLine(startX + ((endX - startX) * 3/4), startY, startX + ((endX - startX) * 3/4), endY);
      grid.drawLine(startX + ((endX - startX) * 3/4), endY, endX, endY);
    }
  }
  
  /**
   * Outlines every cell in blue, then restores the caller's colour so tools are not drawn blue.
   */
  private void drawGrid(Graphics grid) {
    Color origColor = grid.getColor();
    grid.setColor(Color.blue);
    for (int i = 0; i < columns; i++)
      for (int j = 0; j < rows; j++)
        grid.drawRect(i*GridCell.CELL_WIDTH,j*GridCell.CELL_HEIGHT,
                      GridCell.CELL_WIDTH,GridCell.CELL_HEIGHT);
    grid.setColor(origColor);
  }
  
  /**
   * Cell outlines appear only when the view's displayGridOn flag is set, and they are drawn
   * beneath the circuit.
   */
  public void paintComponent(Graphics grid) {
    super.paintComponent(grid);
    if (view.displayGridOn) drawGrid(grid);
    drawCircuit(grid);
  }
  
  /**
   * Only page index 0 exists; the origin is shifted into the printable area and the circuit is
   * drawn without cell outlines.
   */
  public int print(Graphics g, PageFormat pf, int page)
    throws PrinterException {
    if (page >= 1) return Printable.NO_SUCH_PAGE;
      Graphics2D g2 = (Graphics2D)g;
      g2.translate(pf.getImageableX(),pf.getImageableY());
      drawCircuit(g2);
      return Printable.PAGE_EXISTS;
  }
  
  /**
   * Tools are drawn first and wires after, so wires lie on top. Each connector stores its target
   * gate and input number, which fix the wire's end point.
   */
  private void drawCircuit(Graphics grid)
  {
    int xTwo = 0;
    int yTwo = 0;
    Connector inner = null;
    
    Iterator gateIt = mainCircuit.getGates();
    Iterator switchIt = mainCircuit.getSwitches();
    
    for (int i = 0; i < columns; i++) {
      for (int j = 0; j < rows; j++) {
        this.grid[i][j].drawTool(grid);
      }
    }
    
    // One wire per connector in each switch's list, starting from the switch's cell.
    while(switchIt.hasNext()) 
    {
      Switch outer = (Switch)switchIt.next();
      Iterator tempIt = outer.connectionList.iterator();
      while(tempIt.hasNext()) 
      { 
        inner = (Connector)tempIt.next();
        int inLineNum = inner.inputNum;
        xTwo = inner.gate.xcoord;  //find coords of destination
        yTwo = inner.gate.ycoord;  //find coords of destination
        int startX = outer.xcoord; 
        int startY = outer.ycoord;
        connectGates(grid, startX, startY, xTwo, yTwo, inLineNum);
      }
    } 
    
    // Same for gates, whose connectors can feed other gates further along the circuit.
    while(gateIt.hasNext())
    {
      Gate outer = (Gate)gateIt.next();
      Iterator tempIt = outer.connectionList.iterator();
      while(tempIt.hasNext()) 
      { 
        inner = (Connector)tempIt.next();
        int inLineNum = inner.inputNum;
        xTwo = inner.gate.xcoord;  //find coords of destination
        yTwo = inner.gate.ycoord;  //find coords of destination
        int startX = outer.xcoord; 
        int startY = outer.ycoord;
        connectGates(grid, startX, startY, xTwo, yTwo, inLineNum);
      }
    } 
    
  }
  /**
   * Calls paintComponent directly, so the JComponent border and child painting steps are not run.
   */
  public void paint(Graphics g) { paintComponent(g); }
  
  /**
   * Drops a pending connection and turns every tool back to black, then repaints.
   */
  public void resetConnect() {
    selectInputWire = false;
    for (int i = 0; i < columns; i++) {
      for (int j = 0; j < rows; j++) {
        grid[i][j].setColor(Color.black);
      }
    }
    repaint();
  }
}
