/*
 * Immutable pair of an optional Quantity and a relative flag; the single-argument constructor
 * leaves the Quantity null.
 */
package com.drakeet.purewriter;

public final class Relativity {

    private final Quantity value;

    private final boolean relative;

    public Relativity(boolean relative) {
        this(null, relative);
    }

    public Relativity(Quantity value, boolean relative) {
        this.value = value;
        this.relative = relative;
    }

    public final Quantity getValue() {
        return value;
    }

    public final boolean isRelative() {
        return relative;
    }
}
