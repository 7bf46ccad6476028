package com.drakeet.purewriter;

/**
 * Immutable holder of one relative-or-absolute flag.
 */
public final class Relativity {

    private final boolean relative;

    public Relativity(boolean relative) {
        this.relative = relative;
    }

    public final boolean isRelative() {
        return relative;
    }
}
