/*
 * Holds one machine state: its name, a free-text description and a list of instruction strings
 * whose second space-separated token is the input symbol they handle. addInstruction uses
 * getInstruction to keep at most one instruction per input symbol, so a lookup by symbol has a
 * single answer.
 */
package turing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class State implements Serializable
  {
  private String name;
  private String description;
  /**
   * Kept in insertion order; getAllInstructions and toString list the instructions in that order.
   */
  private List<String> instructions;

//--------------------------------------
  public State(String name)

    {
    instructions = new ArrayList<String>();
    this.name = name;
    description = "";
    }

//--------------------------------------
  public String getName()

    {
    return name;
    }

//--------------------------------------
  public String getDescription()

    {
    return description;
    }

//--------------------------------------
  public String addInstruction(String instruction)

    {
    // Skips the state token and checks the input symbol, so adding "1 0 1 2 L" when "1 0 0 1 R"
    // exists is refused. Returns an error message, or null on success; an instruction with fewer
    // than two tokens makes nextToken throw.
    StringTokenizer tok = new StringTokenizer(instruction);
    tok.nextToken();
    if (getInstruction(tok.nextToken()) != null)
      return "Already an instruction for this symbol";
    else instructions.add(instruction); 
    return null;
    }

//--------------------------------------
  public void deleteInstruction(String instruction)

    {
    // Matches the whole instruction string by equality; an absent or null value leaves the list
    // unchanged.
    instructions.remove(instruction);
    }

//--------------------------------------
  public void clearInstructions()

    {
    instructions = new ArrayList<String>();
    }

//--------------------------------------
  public String[] getAllInstructions()

    {
    // Copies into a new array, so callers can change the array without touching the list.
    String[] iarray = new String[instructions.size()];
    for (int i = 0; i < instructions.size(); i++)
       iarray[i] = instructions.get(i);

    return iarray;
    }

//--------------------------------------
  public void setDescription(String s)

    {
    description = s;
    }

//--------------------------------------
  public String getInstruction(String inputSymbol)

    {
    for (int i = 0; i < instructions.size(); i++)
      {
      String s = instructions.get(i);
      StringTokenizer tok = new StringTokenizer(s);
      tok.nextToken();
      // Compares the second token exactly with the symbol and returns the first match, or null
      // when none matches.
      if (inputSymbol.equals(tok.nextToken())) return s;
      } 

    return null;
    }

//--------------------------------------
  public String toString()

    {
    String res = "State: "+name+"\n\n"+description+"\n\nInstructions for state:\n\n";
    // An empty list prints "None", so the section is never blank.
    if (instructions.size() == 0) res = res+"None\n";
    for (int i = 0; i < instructions.size(); i++)
      res = res+instructions.get(i)+"\n";
    return res+"\n\n";
    }
  }

//------------------------------------------
