package translator;

import jalneren.Chario;

public class CPlusParser extends Parser {

  // CONSTRUCTOR

  public CPlusParser(Chario chario, Scanner scanner) {
    // Parser's constructor builds statementHandles through initHandles, so these codes can only be
    // added after super returns. Without them, statements() would never dispatch input or output.
    super(chario, scanner);
    
	// input and output statements
	statementHandles.add(2);
	statementHandles.add(4);
  }
	
  // PARSING METHODS
  
  protected void includeDirective() {
	// check for the include directive
	if (token.code == 35) {
		// textApp is set only when this directive is present; input and output statements reject
		// the program otherwise.
		textApp = true;
		token = scanner.nextToken();

		namespace();
	}
  }	
	
  protected void namespace() {
	// check for "using namespace std;"
	accept(53, "using expected");
	accept(54, "namespace expected");
	accept(55, "std expected");
	accept(30, "; expected");
  }
	
  protected void constantDeclarations() {
	// constantDeclaration consumes the code 32 token itself, so the loop ends at the first other
	// token.
	while (token.code == 32) {
	  constantDeclaration();
	}
  }

  protected void mainFunction() {
	// check for C++ main method
	accept(33, "void expected");
	accept(24, "main expected");
	accept(23, "( expected");
	accept(29, ") expected");
	  
	block();
  }

  protected void statement() {
    switch (token.code) {
      case 2:
        inputStatement();
		break;
	  case 4:
        outputStatement();
        break;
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
      default:
        fatalError("error in statement");
    }
  }
	
  /** Parse an assignment of an expression and store its value. */
  protected void assignmentStatement() {
    String target = leftName();
    accept(12, "= expected");
    simpleExpression();
    accept(30, "; expected");
    emitInstruction("store " + target);
  }
	
  protected void inputStatement() {
    // check for iostream library
    if (!textApp) fatalError("must include iostream library");

    // Skips the statement's first token, already matched by statement().
    token = scanner.nextToken();
    accept(10, ">> expected");
    String target = leftName();
    accept(30, "; expected");
	emitInstruction("in " + target);
  }

  protected void outputStatement() {
    // check for iostream library
    if (!textApp) fatalError("must include iostream library");

    token = scanner.nextToken();
    accept(17, "<< expected");

	// A code 34 token is consumed with no instruction. Any other item goes through term() and
	// emits one out.
	if (token.code == 34) {
		token = scanner.nextToken();
	}
	else {
		String value = term();
		emitInstruction("out " + value);
	}
	
	// Each further << item is handled the same way, giving one out instruction per term.
	while (token.code == 17) {
		token = scanner.nextToken();

		if (token.code == 34) {
			token = scanner.nextToken();
		}
		else {
			String value = term();
			emitInstruction("out " + value);
		}
	}
	
    accept(30, "; expected");
  }
}
