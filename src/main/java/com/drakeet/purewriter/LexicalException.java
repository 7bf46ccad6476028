package com.drakeet.purewriter;

/**
 * Thrown by the token manager when no token kind matches the input.
 */
public class LexicalException extends RuntimeException {
    public LexicalException(boolean eofSeen, int lexState, int line, int column, String after,
            int curChar, int reason) {
        // At end of input no character is shown; otherwise the character and its code, such as "a"
        // (97).
        super("Lexical error at line " + line + ", column " + column + ". Encountered: "
                + (eofSeen ? "<EOF>" : "\"" + (char) curChar + "\" (" + curChar + ")")
                + " after \"" + after + "\"");
    }
}
