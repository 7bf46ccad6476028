package com.drakeet.purewriter;

/**
 * An SVG element that cannot take the part asked of it.
 */
public class ElementException extends Exception {
    /**
     * Checked, so callers must catch or declare it.
     */
    public ElementException(String message) {
        super(message);
    }
}
