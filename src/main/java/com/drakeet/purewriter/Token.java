package com.drakeet.purewriter;

/**
 * A shared token handed out by {@link Providers}.
 */
public abstract class Token {
}
