package translator;

import jalneren.Chario;

import java.util.HashMap;
import java.util.Map;

// The scanner for the translator.

public class Scanner {

   private Token token;                   // current token
   private StringBuffer tokenBuffer;      // current token spelling
   private Map<String, Token> keywords;   // keywords and tokens
   private Map<String, Token> singleOps;  // single-char operations and tokens
   private Map<String, Token> doubleOps;  // double-char operations and tokens
   private Chario chario;                 // source file reader/listing writer
   /**
    * One-character lookahead: every get method expects ch to hold the first unread character, and
    * leaves in it the first character after its token.
    */
   private char ch;                       // current character

   // Maximum spelling length for a reserved word.
   private static final int MAX_KEY_SPELLING = 9;

   // Creates the scanner.
   public Scanner(Chario chario) {
      this.chario = chario;
      initKeywords();
      initSingleOps();
      initDoubleOps();
      // Primes the lookahead so the first nextToken call has a character to test.
      ch = this.chario.getChar();
   }

   // Resets the scanner to the beginning of the source file.
   public void reset() {
      chario.reset();
      // The lookahead must be reloaded after rewinding, or the character from the old position
      // would start the first token.
      ch = chario.getChar();
   }

   // Initializes the keyword table.
   private void initKeywords() {
      keywords = new HashMap<String, Token>();
      keywords.put("else",    new Token(Token.ELSE  ));
      keywords.put("if",      new Token(Token.IF    ));
      keywords.put("int",     new Token(Token.INT   ));
      keywords.put("main",    new Token(Token.MAIN  ));
      keywords.put("while",   new Token(Token.WHILE ));
      keywords.put("void",    new Token(Token.VOID));
      keywords.put("cin",         new Token(Token.CIN));
      keywords.put("const", 		new Token(Token.CONST));
      keywords.put("cout",		new Token(Token.COUT));
      keywords.put("endl",		new Token(Token.ENDL));
      keywords.put("import",	new Token(Token.IMPORT));
      keywords.put("console",		new Token(Token.CONSOLE));
      keywords.put("Console",		new Token(Token.JAVA_IN));
      keywords.put("final",		new Token(Token.FINAL));
      keywords.put("System",		new Token(Token.JAVA_OUT));
      keywords.put("out",			new Token(Token.OUT));
      keywords.put("println",		new Token(Token.PRINTLN));
      keywords.put("readInt",		new Token(Token.READINT));
      keywords.put("class",		new Token(Token.CLASS));
      keywords.put("static",		new Token(Token.STATIC));
      keywords.put("public",		new Token(Token.PUBLIC));
      keywords.put("String",		new Token(Token.STRING));
      keywords.put("args",		new Token(Token.ARGS));
      keywords.put("using",		new Token(Token.USING));
      keywords.put("namespace",	new Token(Token.NAMESPACE));
      keywords.put("std",	new Token(Token.STD));
   }

  // Initializes the single-char operation table.
   private void initSingleOps() {
      singleOps = new HashMap<String, Token>();
      singleOps.put(",", new Token(Token.COMMA));
      singleOps.put("=", new Token(Token.GETS));
      singleOps.put(">", new Token(Token.GT));
      singleOps.put("<", new Token(Token.LT));
      singleOps.put("(", new Token(Token.L_PAR));
      singleOps.put("{", new Token(Token.L_BRACE));
      singleOps.put("-", new Token(Token.MINUS));
      singleOps.put("+", new Token(Token.PLUS));
      singleOps.put(")", new Token(Token.R_PAR));
      singleOps.put("}", new Token(Token.R_BRACE));
      singleOps.put(";", new Token(Token.SEMI));
      singleOps.put(".", new Token(Token.PERIOD));
      singleOps.put("*", new Token(Token.ASTERISK));
      singleOps.put("[", new Token(Token.L_BRACKET));
      singleOps.put("]", new Token(Token.R_BRACKET));
   }

   // Initializes the double-char operation table.
   private void initDoubleOps() {
      doubleOps = new HashMap<String, Token>();
      doubleOps.put("--", new Token(Token.DEC));
      doubleOps.put("++", new Token(Token.INC));
      doubleOps.put(">=", new Token(Token.GE));
      doubleOps.put("==", new Token(Token.EQ));
      doubleOps.put("<=", new Token(Token.LE));
      doubleOps.put("!=", new Token(Token.NE));
      doubleOps.put(">>", new Token(Token.EXTRACTOR));
      doubleOps.put("<<", new Token(Token.INSERTER));
      doubleOps.put("//", new Token(Token.COMMENT));
   }

   // Finds a map key in a map table.
   // Inputs:
   //    table = map to be tested
   //    key = map key for which to test
   // Returns: the token associated with the key (if any);
   //           the error token (otherwise)
   private Token findToken(Map<String, Token> table, String key) {
      // A hit returns the token object stored in the table, not a copy; a miss returns a fresh
      // ERROR token that the caller may recode.
      Token t = table.get(key);
      if (t == null) t = new Token(Token.ERROR);
      return t;
   }

   // Skip blanks in the program file.
   // Reads up to the first non-blank character, storing it in ch.
   private void skipBlanks() {
      // Only space, newline and tab count as blanks.
      while (ch == ' ' || ch == '\n' || ch == '\t') {
         ch = chario.getChar();
      }
   }

   // Gets the next ID token or keyword from the program file.
   // Sets token to the next ID or keyword token.
   private void getIdentifierOrKeyword() {
	// first check for keyword
      int length = 0;
      // MAX_KEY_SPELLING must be at least the length of the longest keyword, "namespace" at 9
      // characters; longer spellings skip the lookup and are always IDs.
      StringBuffer sb = new StringBuffer(MAX_KEY_SPELLING);
      tokenBuffer = new StringBuffer();
      token = new Token(Token.ID);
      do {
         length++;
         tokenBuffer.append(ch);
         if (length <= MAX_KEY_SPELLING) {
            sb.append(ch);
         }
         ch = chario.getChar();
      } while (Character.isLetterOrDigit(ch));
      if (length <= MAX_KEY_SPELLING) {
         token = findToken(keywords, sb.toString());
         if (token.code == Token.ERROR) {
            // A miss yields a fresh token, so recoding it leaves the keyword table untouched.
            token.code = Token.ID;
         }
      }

      // Use the string attribute to store the identifier.
      if (token.code == Token.ID) {
         // Keyword tokens keep an empty string; only IDs carry their spelling.
         token.string = tokenBuffer.toString();
      }

   }

   // Gets the next integer literal token from the program file.
   private void getNumber() {
      token = new Token(Token.INT_LIT);
      token.number = getPart();
   }

   // Gets a part of an integer literal from the program file.
   // Returns: the integer part
   private int getPart() {
      int value = 0;
      while (Character.isDigit(ch)) {
         // Example: "407" gives 0*10+4=4, 4*10+0=40, 40*10+7=407. There is no range check, so a
         // literal past the int range wraps under Java int arithmetic.
         value = value * 10 + Character.digit(ch, 10);
         ch = chario.getChar();
      }
      return value;
   }
    
   // Gets the c++ iostream.h include statement;
   // the scanner won't recognize anything else
   private void getInclude() {
	// Steps past '#'; the letters that follow should spell "include".
	ch = chario.getChar();
	token = new Token(Token.INCLUDE);
	tokenBuffer = new StringBuffer();
      while (Character.isLetter(ch)) {
        tokenBuffer.append(ch);
        ch = chario.getChar();
      }
      // Blanks between "include" and '<' are dropped, so "#include <iostream.h>" still matches;
      // blanks inside the angle brackets are kept and cause a mismatch.
      skipBlanks();
      while(ch != '>' && ch != '\n') {
    	  tokenBuffer.append(ch);
    	  ch = chario.getChar();
    	  // The closing '>' is appended here because the loop condition stops before it.
    	  if(ch == '>') {
    		  tokenBuffer.append(ch);
    	  }
      }
      // Consumes the '>', or the newline if no '>' was found.
      ch = chario.getChar();
      token.string = tokenBuffer.toString();
      if(!token.string.equals("include<iostream.h>")) {
    	  chario.putError("unrecognized symbol: " + tokenBuffer.toString());
          // The ERROR code makes nextToken drop this include and scan on.
          token.code = Token.ERROR;
      }
    }

   // Gets the double-char operation token from the program file.
   // If successful, sets token to the operation token
   // and reads past it.
   private void getDoubleOp() {
      tokenBuffer = new StringBuffer(2);
      tokenBuffer.append(ch);
      // Two characters are always read, so ch now holds the second one.
      ch = chario.getChar();
      tokenBuffer.append(ch);
      token = findToken(doubleOps, tokenBuffer.toString());
      // On a miss the second character stays in ch; e.g. "<x" leaves 'x' and falls back to the
      // single op "<".
      if (token.code != Token.ERROR) {
         ch = chario.getChar();
      }
   }

   // Gets the single-char operation token from the program file.
   // Sets token to the operation token.
   private void getSingleOp() {
      // Relies on getDoubleOp having just filled tokenBuffer; its first character is the operator
      // to look up.
      token = findToken(singleOps, "" + tokenBuffer.charAt(0));
   }

   // This is the method that is called by the parser.
   // Skip blanks and comments, then check for end of file.
   // If end of file not reached, check for multi-character tokens.
   // Report any errors, then return the next token.
   public Token nextToken() {
      do {
         skipBlanks();
         
         // Check for identifiers and keywords.
         if (Character.isLetter(ch)) {
            getIdentifierOrKeyword();
         }
         // Check for int literal.
         else if (Character.isDigit(ch)) {
            getNumber();
         }
         else if (ch == '#') {
            getInclude();
         }
         // Check for end-of-file.
         else if (ch == Chario.EF) {
            // EOF is returned on every later call, since this branch does not read past the end
            // marker.
            token = new Token(Token.EOF);
         }
         // Check for double-character operator.
         else {
            getDoubleOp();

            // Check for single-character operator.
            if (token.code == Token.ERROR) {
               getSingleOp();

               // Check for illegal character
               if (token.code == Token.ERROR) {
                  // getDoubleOp has already consumed the bad character, so scanning resumes after
                  // it.
                  chario.putError("unrecognized symbol: " + tokenBuffer.toString());
               }

               // Use string attribute to store the lexeme, the operator's one character.
               token.string = "" + tokenBuffer.charAt(0);
            }
         }
         if(token.code == Token.COMMENT) {
        	 // "//" came back from the double-op table; the rest of the line is discarded and the
        	 // newline is left for skipBlanks.
        	 while(ch != '\n') {
        		 ch = chario.getChar();
        	 }
         }
      } while (token.code == Token.ERROR || token.code == Token.COMMENT);
      return token;
   }
}
