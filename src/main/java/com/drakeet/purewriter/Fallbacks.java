package com.drakeet.purewriter;

/** The value a failed text lookup gives instead: the empty string. */
final class Fallbacks {
    private Fallbacks() {}

    static Object value() {
        // Typed Object so it fits any lookup's result.
        return "";
    }
}
