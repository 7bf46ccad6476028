package com.drakeet.purewriter;

/**
 * The initial tokens of {@link Providers}, each taken from its source.
 */
final class Lazies {

    static Token initTokenA(TokenSource source) {
        // The cast throws ClassCastException when the source's token is not a Token.
        return (Token) source.token();
    }

    static Token initTokenB(TokenSource source) {
        return (Token) source.token();
    }

    static Token initTokenC(TokenSource source) {
        return (Token) source.token();
    }

    static Token initTokenD(TokenSource source) {
        return (Token) source.token();
    }
}
