package translator;

import jalneren.Chario;

public class JavaParser extends Parser {

  // CONSTRUCTOR

  public JavaParser(Chario chario, Scanner scanner) {
    // Added after super because initHandles in the base constructor creates the set.
    super(chario, scanner);
    
	// output statement
	statementHandles.add(38);
  }
	
  // PARSING METHODS
  
  protected void includeDirective() {
    // Java programs always have console input available
    textApp = true;
  }

  protected void constantDeclarations() {
	while (token.code == 37) {
	  constantDeclaration();
	}
  }

  protected void mainFunction() {
	// check for Java class and main method
	accept(42, "public expected");
	accept(40, "class expected");
	// idClass 2 marks the class name so emitData leaves it out of the .data section.
	enterId().idClass = 2;
	  
	accept(22, "{ expected");
	  
	accept(42, "public expected");
	accept(41, "static expected");
	accept(33, "void expected");
	accept(24, "main expected");
	accept(23, "( expected");
	accept(45, "String expected");
	accept(43, "[ expected");
	accept(44, "] expected");
	accept(46, "args expected");
	accept(29, ") expected");
	  
	block();
	  
	// Closes the class body after main's block.
	accept(28, "} expected");
  }

  protected void statement() {
    switch (token.code) {
      case 5:
      decrementStatement();
	  break;
      case 14:
      assignmentStatement();
      break;
      case 15:
      ifStatement();
	  break;
      case 16:
      incrementStatement();
	  break;
      case 22:
      compoundStatement();
	  break;
      case 31:
      whileStatement();
      break;
      case 38:
      outputStatement();
      break;
      default:
      fatalError("error in statement");
    }
  }
	
  /** Parse an assignment of either console input or an expression. */
  protected void assignmentStatement() {
    String target = leftName();
    accept(12, "= expected");
	
	// Input appears only as the right side of an assignment. It emits "in target" instead of
	// load/store.
	if (token.code == 39) {
	  // check for Java input
      if (!textApp) fatalError("must import console package");

      token = scanner.nextToken();
      accept(49, ". expected");
      accept(51, "readint expected");
      accept(23, "( expected");
      accept(29, ") expected");
	  emitInstruction("in " + target);
	}
	else {
		simpleExpression();
		emitInstruction("store " + target);
	}
	
    accept(30, "; expected");
  }
	
  /** Output a single integer expression */
  protected void outputStatement() {
	// Skips the leading token matched by statement(). Only a single term is printed, not an
	// expression.
	token = scanner.nextToken();
	accept(49, ". expected");
	accept(50, "out expected");
	accept(49, ". expected");
	accept(52, "println expected");
	accept(23, "( expected");
	String value = term();
	emitInstruction("out " + value);
	accept(29, ") expected");
	accept(30, "; expected");
  }
}
