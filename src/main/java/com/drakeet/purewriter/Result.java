package com.drakeet.purewriter;

/** The unit result that actions return when they have nothing to give back. */
public enum Result {
    /**
     * The only constant; returning it says only that the action finished.
     */
    DONE
}
