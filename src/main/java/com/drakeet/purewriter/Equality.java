/*
 * Static helpers for checks the Kotlin code makes: equality that tolerates null, a null check that
 * throws NullPointerException with the given name, and the error for an unset lateinit property.
 */
package com.drakeet.purewriter;

import kotlin.UninitializedPropertyAccessException;

/** Null-safe comparisons and the checks the compiled Kotlin code makes. */
public final class Equality {
    private Equality() {}

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) throw new NullPointerException(name);
    }

    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
