package com.drakeet.purewriter;

/**
 * Hands out the tokens of a time value one at a time; kind 0 marks the end of input.
 */
public interface TokenManager {
    /**
     * Each call advances; the interface offers no way to look ahead.
     */
    Item getNextToken();
}
