package translator;

import jalneren.Chario;

public class CPlusParser extends Parser {

  // CONSTRUCTOR

  public CPlusParser(Chario chario, Scanner scanner) {
    // Parser's constructor builds statementHandles through initHandles, so these codes can only be
    // added after super returns. Without them, statements() would never dispatch input or output.
    super(chario, scanner);
    
	// input and output statements
	statementHandles.add(Token.CIN);
	statementHandles.add(Token.COUT);
  }
	
  // PARSING METHODS
  
  protected void includeDirective() {
	// check for the include directive
	if (token.code == Token.INCLUDE) {
		// textApp is set only when this directive is present; input and output statements reject
		// the program otherwise.
		textApp = true;
		token = scanner.nextToken();

		namespace();
	}
  }	
	
  protected void namespace() {
	// check for "using namespace std;"
	accept(Token.USING, "using expected");
	accept(Token.NAMESPACE, "namespace expected");
	accept(Token.STD, "std expected");
	accept(Token.SEMI, "; expected");
  }
	
  protected void constantDeclarations() {
	// constantDeclaration consumes the CONST token itself, so the loop ends at the first other
	// token.
	while (token.code == Token.CONST) {
	  constantDeclaration();
	}
  }

  protected void mainFunction() {
	// check for C++ main method
	accept(Token.VOID, "void expected");
	accept(Token.MAIN, "main expected");
	accept(Token.L_PAR, "( expected");
	accept(Token.R_PAR, ") expected");
	  
	block();
  }

  protected void statement() {
    switch (token.code) {
      case Token.CIN:
        inputStatement();
		break;
	  case Token.COUT:
        outputStatement();
        break;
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
      default:
        fatalError("error in statement");
    }
  }
	
  /** Parse an assignment of an expression and store its value. */
  protected void assignmentStatement() {
    String target = leftName();
    accept(Token.GETS, "= expected");
    simpleExpression();
    accept(Token.SEMI, "; expected");
    emitInstruction("store " + target);
  }
	
  protected void inputStatement() {
    // check for iostream library
    if (!textApp) fatalError("must include iostream library");

    // Skips the statement's first token, already matched by statement().
    token = scanner.nextToken();
    accept(Token.EXTRACTOR, ">> expected");
    String target = leftName();
    accept(Token.SEMI, "; expected");
	emitInstruction("in " + target);
  }

  protected void outputStatement() {
    // check for iostream library
    if (!textApp) fatalError("must include iostream library");

    token = scanner.nextToken();
    accept(Token.INSERTER, "<< expected");

	// An ENDL token is consumed with no instruction. Any other item goes through term() and
	// emits one out.
	if (token.code == Token.ENDL) {
		token = scanner.nextToken();
	}
	else {
		String value = term();
		emitInstruction("out " + value);
	}
	
	// Each further << item is handled the same way, giving one out instruction per term.
	while (token.code == Token.INSERTER) {
		token = scanner.nextToken();

		if (token.code == Token.ENDL) {
			token = scanner.nextToken();
		}
		else {
			String value = term();
			emitInstruction("out " + value);
		}
	}
	
    accept(Token.SEMI, "; expected");
  }
}
