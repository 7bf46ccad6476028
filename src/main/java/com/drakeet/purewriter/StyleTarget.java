package com.drakeet.purewriter;

/**
 * A named style value that a style sheet can fill in.
 */
public interface StyleTarget {
    String getStyleName();

    /**
     * Called with the style sheet's value for the name getStyleName returns.
     */
    void apply(String value);
}
