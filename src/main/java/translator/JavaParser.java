/*
 * Reads a Java-style program into the same object code as the base Parser: a public class wrapping
 * "public static void main(String[] args)", int and final declarations, and statements chosen by
 * statement(). Input appears only as the right side of an assignment, "x = <JAVA_IN>.readint();",
 * which emits "in x". Output is "<JAVA_OUT>.out.println(term);", which emits "out term".
 * includeDirective only sets textApp, and parse calls it before mainFunction, so the input check
 * in assignmentStatement sees that value.
 */
package translator;

import jalneren.Chario;

public class JavaParser extends Parser {

  // CONSTRUCTOR

  public JavaParser(Chario chario, Scanner scanner) {
    // Without JAVA_OUT in statementHandles, statements() would end its loop at an output line
    // before statement() could reach the JAVA_OUT case.
    super(chario, scanner);
    
	// output statement
	statementHandles.add(Token.JAVA_OUT);
  }
	
  // PARSING METHODS
  
  protected void includeDirective() {
    // Java programs always have console input available
    textApp = true;
  }

  /**
   * constantDeclaration consumes the FINAL token itself, so the loop ends at the first other
   * token.
   */
  protected void constantDeclarations() {
	while (token.code == Token.FINAL) {
	  constantDeclaration();
	}
  }

  protected void mainFunction() {
	// check for Java class and main method
	accept(Token.PUBLIC, "public expected");
	accept(Token.CLASS, "class expected");
	// CLASS marks the class name so emitData leaves it out of the .data section.
	enterId().idClass = SymbolRef.CLASS;
	  
	accept(Token.L_BRACE, "{ expected");
	  
	accept(Token.PUBLIC, "public expected");
	accept(Token.STATIC, "static expected");
	accept(Token.VOID, "void expected");
	accept(Token.MAIN, "main expected");
	accept(Token.L_PAR, "( expected");
	accept(Token.STRING, "String expected");
	accept(Token.L_BRACKET, "[ expected");
	accept(Token.R_BRACKET, "] expected");
	accept(Token.ARGS, "args expected");
	accept(Token.R_PAR, ") expected");
	  
	block();
	  
	// block() consumes main's braces; this brace closes the class body.
	accept(Token.R_BRACE, "} expected");
  }

  protected void statement() {
    switch (token.code) {
      case Token.DEC:
      decrementStatement();
	  break;
      case Token.ID:
      assignmentStatement();
      break;
      case Token.IF:
      ifStatement();
	  break;
      case Token.INC:
      incrementStatement();
	  break;
      case Token.L_BRACE:
      compoundStatement();
	  break;
      case Token.WHILE:
      whileStatement();
      break;
      case Token.JAVA_OUT:
      outputStatement();
      break;
      default:
      fatalError("error in statement");
    }
  }
	
  /** Parse an assignment of either console input or an expression. */
  protected void assignmentStatement() {
    String target = leftName();
    accept(Token.GETS, "= expected");
	
	// For "x = y + 2;" the else branch emits "load y", "add 2", "store x"; the input form emits
	// only "in x".
	if (token.code == Token.JAVA_IN) {
	  // check for Java input
      if (!textApp) fatalError("must import console package");

      token = scanner.nextToken();
      accept(Token.PERIOD, ". expected");
      accept(Token.READINT, "readint expected");
      accept(Token.L_PAR, "( expected");
      accept(Token.R_PAR, ") expected");
	  emitInstruction("in " + target);
	}
	else {
		simpleExpression();
		emitInstruction("store " + target);
	}
	
    accept(Token.SEMI, "; expected");
  }
	
  /** Output a single integer expression */
  protected void outputStatement() {
	// Only a single term is allowed inside println, so "println(a + b)" stops with ") expected".
	token = scanner.nextToken();
	accept(Token.PERIOD, ". expected");
	accept(Token.OUT, "out expected");
	accept(Token.PERIOD, ". expected");
	accept(Token.PRINTLN, "println expected");
	accept(Token.L_PAR, "( expected");
	String value = term();
	emitInstruction("out " + value);
	accept(Token.R_PAR, ") expected");
	accept(Token.SEMI, "; expected");
  }
}
