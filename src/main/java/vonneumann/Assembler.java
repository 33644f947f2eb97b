package vonneumann;

import jalneren.Chario;
import jalneren.Format;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Two-pass translator from assembly lines read through chario into 16-bit object words. The first
 * pass records source lines, object entries and labels. The second pass replaces each symbolic
 * operand with its 12-bit address.
 */
public class Assembler {
	private Chario chario;
	private Map<String,String> opcodeTable;
	private Map<String,String> dataLabels;  // Data must be stored before it can be assigned an address
	private Map<String,String> instructionLabels;
	private Set<String> jumpInstructions;

	public List<String> objectCode;       // In binary with opcodes and operands as symbols 
	public List<String> sourceCode;       // Assembly code
	private String line; // Current line


	public Assembler(Chario chario) {
		this.chario = chario;
		line = "";
		objectCode = new ArrayList<String>();
		sourceCode = new ArrayList<String>();
		opcodeTable = new HashMap<String,String>(); // 16 opcodes 0000 - 1111
		dataLabels = new HashMap<String,String>();
		instructionLabels = new HashMap<String,String>();
		jumpInstructions = new HashSet<String>();

		jumpInstructions.add("jump");
		jumpInstructions.add("jumplt");
		jumpInstructions.add("jumpgt");
		jumpInstructions.add("jumpeq");
		jumpInstructions.add("jumpneq");

		opcodeTable.put("load", "0000");
		opcodeTable.put("store", "0001");
		opcodeTable.put("clear", "0010");
		opcodeTable.put("add", "0011");
		opcodeTable.put("increment", "0100");
		opcodeTable.put("subtract", "0101");
		opcodeTable.put("decrement", "0110");
		opcodeTable.put("compare", "0111");
		opcodeTable.put("jump", "1000");
		opcodeTable.put("jumpgt", "1001");
		opcodeTable.put("jumpeq", "1010");
		opcodeTable.put("jumplt", "1011");
		opcodeTable.put("jumpneq", "1100");
		opcodeTable.put("in", "1101");
		opcodeTable.put("out", "1110");
		opcodeTable.put("halt", "1111");
	}

	private void fatalError (String msg) {
		chario.putError(msg);
		throw new RuntimeException(msg);
	}

	/**
	 * opcodeTable and jumpInstructions are fixed and kept across resets.
	 */
	public void reset () {  // Reinitialize the assembler structures
		objectCode = new ArrayList<String>();
		sourceCode = new ArrayList<String>();
		dataLabels = new HashMap<String,String>();
		instructionLabels = new HashMap<String,String>();
		line = "";
		chario.reset();
	}

	/**
	 * fatalError always throws, so this catch is what stops assembly at the first error. Callers
	 * learn the outcome from chario's error count, not from an exception. The second pass needs
	 * complete label tables, so it runs only if the first pass left no errors.
	 */
	public void assemble() {
		try {
			firstPass();
			if (chario.totalErrors == 0) {
				secondPass();
			}
		}
		catch (Exception e) {
		}
	}

	private void firstPass() {
		line = chario.nextLine();    // Get first line		
		if (eof(line)) {
			fatalError(".begin expected");
		}
		else {
			line = line.trim();
			line = line.toLowerCase();
			if (!line.equals(".begin")) {
				fatalError(".begin expected");
			}
			else {
				processInstructions();
				// processData runs only if the instruction loop stopped on a line that is not end
				// of input.
				if (!eof(line)) {
					processData();
				}
			}
		}
	}

	private void processInstructions() {
		boolean endFound = false;
		boolean dataFound = false;
		line = chario.nextLine();   // Process a line at a time until the next line is .data
		line = line.trim();
		line = line.toLowerCase();

		// After trimming, an empty line counts as end of input, so a blank line inside the
		// instructions ends the loop and leads to ".end expected". The eof test must come before
		// charAt(0) so an empty string is never indexed.
		while (!endFound && !dataFound && !eof(line) && line.charAt(0) != '\n' && 
				chario.totalErrors == 0) {					 
			// Split the line into fields
			String[] fields = splitFields(line);
			if (fields.length == 1) {     // "opcode"  								
				endFound = processOneCode(fields); 
			}
			else if (fields.length == 2) { // "opcode operand" or "label: halt"
				processTwoCode(fields);
			}	
			else if (fields.length == 3) { // "label:   opcode   operand"			
				dataFound = processThreeCode(fields);
			}
			else {
				fatalError("Wrong number of fields in instruction");
			}
			// When a ".data" line ends the instructions, the line is kept so processData reads it
			// as its first datum.
			if (!dataFound) {
				line = chario.nextLine();
				line = line.trim();
				line = line.toLowerCase();
			}
		}
		if ((chario.totalErrors == 0) && (!dataFound) && (!endFound)) {
			fatalError(".end expected");
		}
	}

	/**
	 * Splits on whitespace only; callers choose the instruction form from the field count alone.
	 */
	private String[] splitFields(String line) {
		StringTokenizer st = new StringTokenizer (line);
		String[] fields = new String[st.countTokens()];
		for (int i = 0; i < fields.length; i++) {
			fields[i] = st.nextToken();
		}
		return fields;
	}

	private boolean processOneCode(String[] fields) {
		String opcode = fields[0];
		if (opcode.equals(".end")) {    // No more instructions; end found
			return true;		
		}
		else if (opcode.equals("halt")) {  // Opcode is "halt" 
			sourceCode.add(line);
			objectCode.add("1111000000000000");
			return false;
		}
		else {
			fatalError("Illegal opcode: " + opcode);
			return false;
		}
	}

	private void processTwoCode(String[] fields) {
		sourceCode.add(line);
		String opcode = fields[0];
		if (opcode.equals("halt")) {// No other instruction type has two elements unless the final instruction
			// is halt; and in that case, the second field is also halt.
			fatalError("halt does not take operand");
		}
		String operand = fields[1];
		// With two fields, a second field of "halt" means the first field is a label on halt.
		if (operand.equals("halt")) {
			// The last line is halt, so this must be a label:
			if (opcode.charAt(opcode.length() - 1) != ':') {  // opcode is the label, and must end in :
				fatalError("Label must end with :");	
			}
			else {
				String label = opcode.substring(0, opcode.length() - 1); 
				if (instructionLabels.containsKey(label) || 
						dataLabels.containsKey(label)) { // a label can't be declared twice
					fatalError("Label already declared: " + label);
				}
				else {
					// Subtract 1 because chario just gave us the NEXT line, we last got "halt:"
					instructionLabels.put(label, VonNeumannView.toBinary(chario.lineNumber - 1, 12));
					objectCode.add("1111000000000000");
				}
			}

		}
		else if (opcodeTable.containsKey(opcode)) {  
			// We've already checked for other one-field opcodes, but in case this isn't one,
			// raise a fatalError
			if (jumpInstructions.contains(opcode)) { // A jump instruction opcode are used on labels. 
				if (dataLabels.containsKey(operand)) {  // You cannot jump to a variable, 
					// though it would be fun if you could
					fatalError("Cannot jump to a data label");
				}
				else {
					objectCode.add(opcodeTable.get(opcode) + " " + operand);
				}
			}
			else if (instructionLabels.containsKey(operand)) {
				fatalError("Cannot use instruction label as a data operand");
			}
			else {  
				objectCode.add(opcodeTable.get(opcode) + " " + operand);
				// This creates a place in the symbol table for the variable that will be used when 
				// processing the data section of the code;
				dataLabels.put(operand, ""); 
			}
		}
		else {
			fatalError("Illegal opcode: " + opcode);              
		}
	}

	private boolean processThreeCode(String[] fields) {
		String label = fields[0];
		String opcode = fields[1];
		String operand = fields[2];
		boolean isData = false;
		if (label.charAt(label.length() - 1) != ':') {  // the label must end in :
			fatalError("Label must end with :");
		}
		else if (opcode.equals(".data")) {    // end of instructions if "label .data value"
			isData = true;				
		}	
		else {
			sourceCode.add(line);
			String labelName = label.substring(0, label.length() - 1); 
			if (instructionLabels.containsKey(labelName) || 
					dataLabels.containsKey(labelName)) { // a label can't be declared twice
				fatalError("Label already declared: " + labelName);
			}
			else {
				// Addresses come from the source line count, one memory word per line. For
				// example, if chario.lineNumber is 5, this label gets address 4 as a 12-bit value.
				instructionLabels.put(labelName, VonNeumannView.toBinary((chario.lineNumber - 1), 12));
			}

			if (opcode.equals("halt")) { // Only other "halt" instruction is a one element instruction 
				fatalError("halt does not take an operand");
			}
			else if (opcodeTable.containsKey(opcode)) { // We've already checked for other one-field opcodes, but in case             
				// this isn't one, raise a fatalError  
				if (jumpInstructions.contains(opcode)) { // Jump instruction opcode are used on labels. 
					if (dataLabels.containsKey(operand)) {  // You cannot jump to a variable,
						// though it would be fun if you could
						fatalError("Cannot jump to a data label");
					}
					else {
						objectCode.add(opcodeTable.get(opcode) + " " + operand);
					}
				}
				else if (instructionLabels.containsKey(operand)) {
					fatalError("Cannot use instruction label as a data operand");
				}
				else {
					objectCode.add(opcodeTable.get(opcode) + " " + operand);
					// This creates a place in the symbol table for the variable that will be used when 
					// processing the data section of the code;
					dataLabels.put(operand, ""); 
				}
			}
			else {
				fatalError("Illegal opcode: " + opcode);              
			}
		}
		return isData;
	}

	private void processData() {
		while ((!eof(line)) && line.charAt(0) != '\n' && 
				chario.totalErrors == 0 && !line.equals(".end")) {
			sourceCode.add(line);
			processDatum(splitFields(line));
			line = chario.nextLine();
			line = line.trim();
			line = line.toLowerCase();
		}
		if ((chario.totalErrors == 0) && (!line.equals(".end"))) {
			fatalError(".end expected");
		}
	}

	private void processDatum(String[] fields) {
		if (fields.length == 3) {
			String label = fields[0];
			String opcode = fields[1];
			String operand = fields[2];

			if (label.charAt(label.length() - 1) != ':') {  // the label must end in :
				fatalError("Label must end with :");
			}
			else if (!opcode.equals(".data")) {
				fatalError("Directive .data expected");
			}
			else {
				String labelName = label.substring(0, label.length() - 1); 
				// An instruction label can't be declared again; if the label has been declared as
				// data, it must not have a value
				if (instructionLabels.containsKey(labelName)) {
					fatalError("Label already declared: " + labelName);
				}
				else if (dataLabels.containsKey(labelName) && !dataLabels.get(labelName).equals("")) {                  
					fatalError("Data directive already exists for label: " + labelName);
				} 
				else {  // Put the label in the table with its address
					// Subtract 1 because chario just gave us the NEXT line
					dataLabels.put(labelName, VonNeumannView.toBinary((chario.lineNumber - 1), 12));
					if (!isInteger(operand)) {
						fatalError("Value must be an integer");
					}
					else {
						int val;
						try {
							val = Integer.parseInt(operand);
						}
						catch (NumberFormatException e) {
							fatalError("Number is too large");
							return;
						}
						// Values are limited to plus or minus 32767 to fit a 16-bit word. Longer
						// digit strings such as "99999999999" fail parseInt and get the same
						// message.
						if (val < -32767 || val > 32767) {
							fatalError("Number is too large");      
						}
						else {
							objectCode.add(VonNeumannView.toBinary(val, 16));
						}
					}
				}
			}
		}
		else {
			fatalError("Wrong number of fields in data directive");
		}
	}


	/**
	 * Entries holding a space are "opcode operand" placeholders. Each becomes 4 opcode bits plus a
	 * 12-bit address, 16 bits in all. Halt words and data words have no space and are kept
	 * unchanged.
	 */
	private void secondPass() {
		String address = "";
		if (!undeclaredDataLabel()) {
			for (int i = 0; i < objectCode.size(); i++) { // For each line of instructions
				String oper = objectCode.get(i);
				int spaceLoc = oper.indexOf(' '); // Break apart the opcode and the address
				if (spaceLoc != -1) {
					String opcode = oper.substring(0, spaceLoc);
					String label = oper.substring(spaceLoc + 1, oper.length());
					// Note: for loads the operand is a variable label, and for
					// jumps the targets are instruction labels.
					if (dataLabels.containsKey(label)) {  // Load if it is data
						address = dataLabels.get(label);
					}
					else if (instructionLabels.containsKey(label)) { // Otherwise jump
						address = instructionLabels.get(label);
					}
					else {
						fatalError("Undeclared label: " + label);
						return;
					}
					objectCode.set(i, opcode + address); // Then replace in the ArrayList;
				}
			}
		}
	}

	//--------------------------------------- Helper functions ----------------------------------------------------

	private boolean eof(String line) {
		return ((line.length() == 0) || (line.charAt(0) == Chario.EF));
	}

	/**
	 * Tokens from splitFields are never empty, so charAt(0) is safe. A single leading minus is
	 * allowed.
	 */
	private boolean isInteger(String str) {
		int length = str.length();
		int init = 0;
		if (str.charAt(0) == '-') {
			init++;
		}
		if (init == length) { // a lone "-" has no digits
			return false;
		}
		for (int i = init; i < length; i++) {
			if (!Character.isDigit(str.charAt(i)))
				return false;
		}
		return true;
	}

	/**
	 * A placeholder that is still empty means an operand never got a .data line. The first one
	 * found stops assembly.
	 */
	private boolean undeclaredDataLabel() {
		Set<String> keys = dataLabels.keySet();
		for (String key : keys) {
			if (dataLabels.get(key).equals(""))  { // If the label is undeclared
				fatalError("Undeclared data label: " + key);
				return true;
			}
		}
		return false;
	}

	public void viewSymbolTables() {
		chario.reset();
		Set<String> keys;

		if (!dataLabels.isEmpty()) {
			keys = dataLabels.keySet();
			// Both headers end at column 30: "Data label" is 10 characters plus 20, and
			// "Instruction label" is 17 plus 13. Row order follows HashMap iteration and is
			// unspecified.
			chario.println("Data label" + Format.justify('r',"Address",20));

			for (String key : keys) {
				String value = dataLabels.get(key);        
				String line = "  " + Format.justify('l',key,20)+Format.justify('r',value,15);
				chario.println(line);
			}
		}
		if (!instructionLabels.isEmpty()) {
			keys = instructionLabels.keySet();
			chario.println("Instruction label" + Format.justify('r',"Address",13));

			for (String key : keys) {
				String value = instructionLabels.get(key);        
				String line = "  " + Format.justify('l',key,20)+Format.justify('r',value,15);
				chario.println(line);
			}
		}
	}
}
