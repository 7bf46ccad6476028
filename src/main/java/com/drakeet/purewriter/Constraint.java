package com.drakeet.purewriter;

/**
 * The least and greatest size a span may take.
 */
final class Constraint {

    private final int min;

    private final int max;

    Constraint(int min, int max) {
        // Both bounds are kept exactly as given.
        this.min = min;
        this.max = max;
    }

    int min() {
        return min;
    }

    int max() {
        return max;
    }
}
