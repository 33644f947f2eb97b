package translator;

import jalneren.Format;

// A symbol table reference and codes for the kinds of identifiers.

public class SymbolRef {

   // The kinds of identifiers.
   public static final int CONSTANT = 0;
   public static final int VARIABLE = 1;
   public static final int CLASS	= 2;

   // Symbol table reference attributes.

   // The symbol's identifier.
   public String name;

   // The symbol's value (if constant).
   public int value;

   // The kind of symbol (CONSTANT, VARIABLE, or CLASS).
   public int idClass;

   // Pointer to the next symbol table reference in a chain.
   public SymbolRef next;

   // Creates an "empty" symbol table reference for the identifier "".
   public SymbolRef() {
      this("");
   }

   // Creates a "generic" symbol table reference for an identifier.
   public SymbolRef(String name) {
      // New references start as VARIABLE with value 0 and no chain.
      this.name = name;
      value = 0;
      idClass = VARIABLE;
      next = null;
   }

   // Returns: a header that prefaces a call to toString().
   public static String header() {
      // Column widths must match toString: name padded to MAX_SPELLING, role to 10.
      return Format.justify('l', "Name",
           SymbolTable.MAX_SPELLING)
           + Format.justify('l', "Role", 10) + "Value\n";
   }

   // Returns: the spelling for this reference.
   public String toString() {
    	String result = Format.justify('l', name, SymbolTable.MAX_SPELLING)
         + Format.justify('l', intToClass(), 10);
      // Only constants print a value, under the Value column of header().
      if(idClass == CONSTANT) result += value; 
      return result + "\n";
   }

   // Appends "ref" to this reference's chain.
   public void append(SymbolRef ref) {
      if (next == null) {
         next = ref;
      }
      else {
         // Recursion walks to the tail, so appending costs the chain length in calls.
         next.append(ref);
      }
   }

   // Returns: the number of references in this reference's chain.
   public int idCount() {
      if (next == null) {
         return 1;
      }
      // Counts this reference too, so a lone reference gives 1.
      return 1 + next.idCount();
   }

   // Converts this reference's ID class to a role.
   // Returns: the corresponding role
   private String intToClass() {
      if (idClass == CONSTANT) return "Constant";
      if (idClass == CLASS) return "Class";
      return "Variable";
   }
}
