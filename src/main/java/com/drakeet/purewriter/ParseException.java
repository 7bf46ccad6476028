package com.drakeet.purewriter;

/**
 * An SVG value or document that cannot be read or rendered.
 */
public class ParseException extends Exception {
    /**
     * The message is all the detail kept; no cause is attached.
     */
    public ParseException(String message) {
        super(message);
    }
}
