package com.drakeet.purewriter;

/**
 * A parsed time value of an animation, in seconds; NaN when it resolves to no time.
 */
public abstract class Node extends TimeNode {
    /**
     * The caller must test for NaN, which compares unequal to every value, itself included.
     */
    public abstract double evaluate();

    /** Tells the value which animation it belongs to; a plain offset does not need it. */
    public void setElement(AnimationElement element) {
    }
}
