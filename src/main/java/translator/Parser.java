package translator;

import jalneren.Chario;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Recursive-descent translator. token is a one-token lookahead: each method starts on its first
 * token and leaves token on the next unconsumed one.
 */
public abstract class Parser {

	// instance variables
	protected Chario chario;
	protected Scanner scanner;      // source of tokens
	protected Token token;          // current token of text
	protected SymbolTable table;
	protected List<String> literalTable;

	// sets of tokens
	protected Set<Integer> addingOperator;
	protected Set<Integer> relationalOperator;
	protected Set<Integer> basicDeclarationHandles;
	protected Set<Integer> statementHandles;

	// object code instructions
	protected List<String> objectCode;
	protected int insLabel;
	protected int compareLabel;
    
	protected boolean textApp;

	// CONSTRUCTOR

	public Parser(Chario chario, Scanner scanner) {
		// set the input/output, scanner and symbol table
		this.chario = chario;
		this.scanner = scanner;
		table = new SymbolTable(this.chario);
		literalTable = new ArrayList<String>();

		// initialize sets, and find the first token
		initHandles();
		// objectCode is created only in reset, so reset must run before parse.
		token = this.scanner.nextToken();
	}
	
	// PUBLIC METHODS

	/** Reset parser for new translation */
	public void reset() {
		// object code variables
		objectCode = new ArrayList<String>();
		insLabel = 0;
		compareLabel = 0;
		// Cleared so an include seen in an earlier translation does not carry over.
		textApp = false;

		// reset table and literal table
		table.reset();
		literalTable = new ArrayList<String>();

		// reset scanner and find the first token
		scanner.reset();
		token = scanner.nextToken();
	}

	// PRIVATE AND PROTECTED METHODS

	/** Create all sets */
	protected void initHandles() {
		addingOperator = new HashSet<Integer>();
		addingOperator.add(Token.PLUS);
		addingOperator.add(Token.MINUS);

		relationalOperator = new HashSet<Integer>();
		relationalOperator.add(Token.EQ);
		relationalOperator.add(Token.NE);
		relationalOperator.add(Token.LE);
		relationalOperator.add(Token.GE);
		relationalOperator.add(Token.LT);
		relationalOperator.add(Token.GT);

		statementHandles = new HashSet<Integer>();
		statementHandles.add(Token.ID);
		statementHandles.add(Token.IF);
		statementHandles.add(Token.WHILE);
		statementHandles.add(Token.L_BRACE);
		statementHandles.add(Token.INC);
		statementHandles.add(Token.DEC);
	}


	/**
	 * Generate a syntax error on the listing if the current token doesn't have
	 * the expected code, then read the next scanner token.
	 */
	protected void accept(int expected, String message) {
		if (token.code != expected) {
			fatalError(message);
		}
		token = scanner.nextToken();
	}

	/** Produce an error message and terminate execution. */
	protected void fatalError(String message) {
		chario.putError(message);
		// Throws unchecked, so parsing stops at the first fatal error. The message is put first so
		// it still reaches the listing.
		throw new RuntimeException("Fatal error");
	}

	/** Check for a new identifier and enter it into the table. */
	protected SymbolRef enterId() {
		SymbolRef ref;
		if (token.code == Token.ID) {
			ref = table.enterSymbol(token.string);
		} else {
			// Never returned, since fatalError throws. Java's definite-assignment rule needs ref
			// set on this path.
			ref = new SymbolRef("");
			fatalError("identifier expected");
		}
		token = scanner.nextToken();
		return ref;
	}


	/**
	 * Find an identifier in the table and advance to the next token.
	 */
	protected SymbolRef findId() {
		SymbolRef ref;
		if (token.code == Token.ID) {
			ref = table.findSymbol(token.string);
		} else {
			ref = new SymbolRef("");
			fatalError("identifier expected");
		}
		token = scanner.nextToken();

		return ref;
	}


	/**
	 * Accepts a literal integer constant and enters it in a table.
	 */
	protected String enterLiteral(int value) {
		// convert to a String literal
		String result = "" + value;

		// enter int constant into a literal table
		if (!literalTable.contains(result)) {
			literalTable.add(result);
		}

		return result;
	}


	/**
	 * Create a new label for an instruction by prefixing the parameter with
	 * the incremented counter insLabel, or reuse the last line if it is a label.
	 */
	protected String nextLabel(String s) {
		// If the last line is a bare label, its name is returned without the colon and no counter
		// is used, so the label is emitted once. Otherwise, with insLabel 2 and s "while", the
		// result is "3while".
		if (!objectCode.isEmpty()) {
			String last = objectCode.get(objectCode.size() - 1);
			// check for label
			if (last.charAt(last.length() - 1) == ':') {
				return last.substring(0, last.length() - 1);
			}
		}

		insLabel++;

		return insLabel + s;
	}


	/**
	 * Append an object code instruction to the output stream.
	 */
	protected void emitInstruction(String ins) {
		// check for label
		int count = objectCode.size();
		// A pending label line absorbs the next instruction, for example "3while: load x".
		// Emitting the same label twice is dropped. Another label is not placed: the jumps already
		// emitted to it go to the pending label instead.
		if (count > 1) {
		  String last = objectCode.get(count - 1);

			// add instruction after jump
			if (last.charAt(last.length() - 1) == ':') {
				// check for same label
				if (last.equals(ins)) {
					return;
				}
				else if (ins.charAt(ins.length() - 1) == ':') {
					String label = " " + ins.substring(0, ins.length() - 1);
					for (int i = 0; i < count; i++) {
						String line = objectCode.get(i);
						if (line.endsWith(label)) {
							objectCode.set(i, line.substring(0, line.length() - label.length() + 1) + last.substring(0, last.length() - 1));
						}
					}
				}
				else {
					objectCode.set(count - 1, last + " " + ins);
				}
			}
			else {
				objectCode.add(ins);
			}
		}
		else {
			objectCode.add(ins);
		}
	}


	/** Emit the jump taken when the comparison does not hold. */
	protected void emitJump(int compare, String label) {
		// Emits the jump taken when the condition is false. For LT and GT, two jumps to the
		// same label are emitted: jumpeq, then jumpgt or jumplt.
		String op = "";
		
		if (compare == Token.EQ) {
			op = "jumpneq";
		}
		else if (compare == Token.NE) {
			op = "jumpeq";
		}
		else if (compare == Token.LE) {
			op = "jumpgt";
		}
		else if (compare == Token.GE) {
			op = "jumplt";
		}
		else {
			emitInstruction("jumpeq " + label);
			if (compare == Token.LT) {
				op = "jumpgt";
			}
			else if(compare == Token.GT) {
				op = "jumplt";
			}
			else {
				fatalError("Bad comparison");
			}
		}
		
		emitInstruction(op + " " + label);
	}

	/**
	 * Emit variable declarations (.data) and literal declarations. Emit the .end
	 * instruction to end the compilation.
	 */
	protected void emitData() {
		// Constants and variables get a .data line with their value; CLASS entries are skipped.
		for (SymbolRef s : table) {
			if (s.idClass != SymbolRef.CLASS) {
				objectCode.add(s.name + ": .data " + s.value);
			}
		}
		for (String l : literalTable) {
			objectCode.add(l + ": .data " + l);
		}
		emitInstruction(".end");
	}


	protected boolean isInteger(String result) {
		// Tests only the first character. An empty string throws StringIndexOutOfBoundsException.
		return Character.isDigit(result.charAt(0));
	}

	// ====================  PARSING METHODS  ====================

	/**
	 * Parse a program and generate its object code
	 */
	public void parse() {
		emitInstruction(".begin");

		includeDirective();		// check for text application
		mainFunction();

		emitInstruction("halt");
		// After main, only the EOF token may remain.
		accept(Token.EOF, "symbols after end of program");

		// output variable declarations and literals table
		if (chario.totalErrors == 0) {
			// The data section and .end are written only when chario reports no errors.
			emitData();
		}
	}

	protected abstract void includeDirective();

	protected abstract void constantDeclarations();

	/** Parse and enter a constant identifier declaration */
	protected void constantDeclaration() {

		// Skips the leading keyword already matched by the caller's loop.
		token = scanner.nextToken();
		accept(Token.INT, "int expected");
		SymbolRef target = enterId();
		// leftName reports a constant as an assignment target.
		target.idClass = SymbolRef.CONSTANT;

		accept(Token.GETS, "= expected");

		if (token.code == Token.INT_LIT) {
			target.value = token.number;
			token = scanner.nextToken();
		} else {
			fatalError("integer literal expected");
		}
		accept(Token.SEMI, "; expected");
	}

	protected void variableDeclarations() {
		while (token.code == Token.INT) {
			variableDeclaration();
		}
	}


	protected void variableDeclaration() {
		token = scanner.nextToken();
		identifierList();
		accept(Token.SEMI, "; expected");
	}


	protected SymbolRef identifierList() {
		SymbolRef decLink = enterId();
		// A comma separates names. Each later name is chained onto the first with append.
		while (token.code == Token.COMMA) {
			token = scanner.nextToken();
			decLink.append(enterId());
		}
		return decLink;
	}


	protected void block() {
		accept(Token.L_BRACE, "{ expected");
		constantDeclarations();
		variableDeclarations();
		statements();
		accept(Token.R_BRACE, "} expected");
	}


	protected void mainFunction() {
		// check for simple main method
		accept(Token.VOID, "void expected");
		accept(Token.MAIN, "main expected");
		accept(Token.L_PAR, "( expected");
		accept(Token.R_PAR, ") expected");

		block();
	}


	protected void statements() {
		// Stops at the first token not in statementHandles. block then requires the closing brace.
		while (statementHandles.contains(token.code)) {
			statement();
		}
	}

	protected abstract void statement();


	/** Parse and translate a while statement. */
	protected void whileStatement() {
		// while loop label at beginning
		String loopWhileLabel = nextLabel("while");
		
		token = scanner.nextToken();
		accept(Token.L_PAR, "( expected");
		// The loop label precedes the load/compare, so the jump back re-evaluates the condition.
		emitInstruction(loopWhileLabel + ":");
		
		// parse condition
		int compare = condition();
		// Taken after the condition's code, so it gets the next counter value. The first loop
		// gives "1while" and "2endwhile".
		String endwhileLabel = nextLabel("endwhile");
		emitJump(compare, endwhileLabel);
		
		accept(Token.R_PAR, ") expected");
		
		// parse the statement
		statement();
		
		// jump to check condition again
		emitInstruction("jump " + loopWhileLabel);
		
		// label for end of while loop
		emitInstruction(endwhileLabel + ":");

	}


	/** Parse and translate an if statement. */
	protected void ifStatement() {
		String elseLabel = "";
		
		token = scanner.nextToken();
		accept(Token.L_PAR, "( expected");
		
		// parse condition
		int compare = condition();
		elseLabel = nextLabel("else");
		// Taken before the statement, which may end on a pending label that nextLabel would
		// hand back.
		String endifLabel = nextLabel("endif");
		accept(Token.R_PAR, ") expected");

		// execute the jump on false condition
		emitJump(compare, elseLabel);
		
		// parse statement for true condition
		statement();

		if (token.code == Token.ELSE) {
			token = scanner.nextToken();
			
			// execute the jump at end of if block
			emitInstruction("jump " + endifLabel);
			
			// else
			emitInstruction(elseLabel + ":");
			statement();

			// label for end of entire if/else statement
			emitInstruction(endifLabel + ":");
		} else {
			// Without else, the else label marks the end of the if.
			emitInstruction(elseLabel + ":");
		}

	}

	protected abstract void outputStatement();

	/** Parse and translate a compound statement. */
	protected void compoundStatement() {
		token = scanner.nextToken();
		statements();
		accept(Token.R_BRACE, "} expected");
	}


	/** Advance to the next token and emit an increment instruction. */
	protected void incrementStatement() {
		token = scanner.nextToken();

		SymbolRef target = findId();
		accept(Token.SEMI, "; expected");
		emitInstruction("increment " + target.name);
	}


	/** Advance to the next token and emit a decrement instruction. */
	protected void decrementStatement() {
		token = scanner.nextToken();
		SymbolRef target = findId();
		accept(Token.SEMI, "; expected");
		emitInstruction("decrement " + target.name);
	}


	protected abstract void assignmentStatement();


	/**
	 * Get a value, generate instructions to compare it with the second value, and
	 * return the compare instruction.
	 */
	protected int condition() {
		
		Token compare = null;
		
		String expression = term();

		if (relationalOperator.contains(token.code)) {
			compare = token;
			token = scanner.nextToken();
			String expression1 = term();

			// Loads the right operand and compares it with the left. emitJump chooses the opcode
			// for this order.
			emitInstruction("load " + expression1);
			emitInstruction("compare " + expression);
		} else {
			fatalError("comparison operator expected");
		}
		// compare is null only on the fatalError path, which throws before this line.
		return compare.code;
	}


	/** Parse an expression of terms delimited by adding operators. */
	protected String simpleExpression() {
		// Terms are combined left to right: a - b + c emits load a, subtract b, add c. The first
		// term's name is returned, not the result.
		String value = term();
		emitInstruction("load " + value);
		while (addingOperator.contains(token.code)) {
			Token operator = token;
			token = scanner.nextToken();
			String nextValue = term();

			// add or subtract from first value
			if (operator.code == Token.PLUS) {
				emitInstruction("add " + nextValue);
			}
			else {
				emitInstruction("subtract " + nextValue);
			}
		}
		return value;
	}

	
	/** Returns a term or factor */
	protected String term() {
		String result = "";
		switch (token.code) {
		case Token.INT_LIT:
			result = enterLiteral(token.number);
			token = scanner.nextToken();
			break;
		case Token.ID:
			result = findId().name;
			break;
		default:
			fatalError("identifier or number expected");
		}
		return result;
	}


	protected String leftName() {
		SymbolRef leftSide = findId();
		if (leftSide.idClass == SymbolRef.CONSTANT) {
			// Reported without stopping, so the statement is still translated.
			chario.putError("constant name not allowed here");
		}
		return leftSide.name;
	}
}
