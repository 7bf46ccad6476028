/*
 * Holds one SharedToken, made when the class loads, that getInstance returns.
 */
package com.drakeet.purewriter;

final class SharedToken extends Token {

    private static final Token INSTANCE = new SharedToken();

    static Token getInstance() {
        return INSTANCE;
    }
}
