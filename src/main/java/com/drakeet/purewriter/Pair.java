package com.drakeet.purewriter;

public final class Pair {

    /**
     * Creates a new kotlin.Pair on each call; either value may be null.
     */
    public final static <A, B> kotlin.Pair<A, B> of(A aFirst, B bSecond) {
        return new kotlin.Pair<>(aFirst, bSecond);
    }
}
