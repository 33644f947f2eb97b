/*
 * Holds at most one tool for one grid square, with that square's pixel origin, and forwards
 * drawing and colouring to the tool. Grid creates every cell and places and removes tools through
 * it.
 */
package logic;

import java.awt.Color;
import java.awt.Graphics;

public class GridCell {
  
  private int originX;
  private int originY;
  
  /**
   * null means the cell is empty; addTool refuses a second tool.
   */
  private LogicTool tool = null;
  /**
   * Shared pixel size of every cell; Grid uses them for layout, hit testing and wire end points.
   */
  public static int CELL_WIDTH = 60;
  public static int CELL_HEIGHT = 40;

  public GridCell(Grid grid) {
  }
  
  public void setGridPosition(int gridX, int gridY, int i, int j) {
    originX = gridX;
    originY = gridY;
  }
  
  public boolean addTool(LogicTool tool) {
    if (this.tool == null) {
      this.tool = tool;
      return true;
    }
    return false;
  }
  
  public boolean deleteTool() {
    if (tool == null) return false;
    tool = null;
    return true;
  }
        
  public boolean containsSwitch() {
    return (tool != null && tool instanceof Switch);
  }
        
  public LogicTool containsTool() {
    return tool;
  }
  
  /**
   * Codes match the strings Grid compares; an empty cell or an unlisted tool type gives the empty
   * string.
   */
  public String returnGateType() {
    if(tool == null) return "";
    if(tool instanceof Switch) return "SWITCH";
    if(tool instanceof AndGate) return "AND";
    if(tool instanceof OrGate) return "OR";
    if(tool instanceof NotGate) return "NOT";
    if(tool instanceof ThreeAndGate) return "3AND";
    if(tool instanceof ThreeOrGate) return "3OR";
    return "";
  }
  
  public void drawTool(Graphics grid) {
    if (tool != null) {
      tool.draw(grid,originX, originY);
    }
  }  
  
  public void setColor(Color c) {
    if (tool != null) tool.setColor(c);
  }
        
}
