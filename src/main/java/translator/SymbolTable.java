package translator;

import jalneren.Chario;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// The class implementing symbol table reference and operations.

public class SymbolTable implements Iterable<SymbolRef> {

   // The maximum number of characters in a symbol
   public static int MAX_SPELLING = 16;

   // The symbol table.
   private Map<String,SymbolRef> table;

   // Character I/O for reporting errors
   private Chario chario;

   // Creates the symbol table for an input stream.
   public SymbolTable(Chario chario) {
      this.chario = chario;
      reset();
   }

   // Resets the symbol table.
   public void reset() {
      // Replaces the map, dropping every symbol entered so far.
      table = new HashMap<String,SymbolRef>();
   }

   // Enters name into the symbol table.
   // Returns: reference to the entered symbol.
   public SymbolRef enterSymbol(String name) {
      if (name.length() > MAX_SPELLING) {
         // Names are cut to MAX_SPELLING on both entry and lookup, so two identifiers sharing
         // their first 16 characters name the same symbol.
         name = name.substring(0, MAX_SPELLING);
      }
      if (table.containsKey(name)) {
         chario.putError("identifier already declared: " + name);
         // The returned reference is not stored; the first declaration stays in force and the
         // caller can go on.
         return new SymbolRef("");
      }
      SymbolRef ref = new SymbolRef(name);
      table.put(name, ref);
      return ref;
   }

   // Retrieves the reference for name from the symbol table.
   // Returns: reference for name, if present (an empty reference
   // after reporting an error otherwise)
   public SymbolRef findSymbol(String name) {
      if (name.length() > MAX_SPELLING) {
         name = name.substring(0, MAX_SPELLING);
      }
      SymbolRef ref = table.get(name);
      if (ref != null) {
         return ref;
      }
      chario.putError("undeclared identifier: " + name);
      // Reported on every use of the name, since nothing is entered here.
      return new SymbolRef("");
   }

   // Returns: the symbol table contents.
   public String toString() {
      String result = SymbolRef.header();
      // HashMap order, so rows appear in no particular order.
      for (SymbolRef ref : table.values()) {
         result += ref;
      }
      return result;
   }

   public Iterator<SymbolRef> iterator() {
      return table.values().iterator();
   }
}
