package com.drakeet.purewriter;

public final class Pair {

    /**
     * Creates a new PairValue on each call; either value may be null.
     */
    public final static <A, B> PairValue<A, B> of(A aFirst, B bSecond) {
        return new PairValue<>(aFirst, bSecond);
    }
}
