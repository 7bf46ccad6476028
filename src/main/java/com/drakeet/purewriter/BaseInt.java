package com.drakeet.purewriter;

/**
 * Holds one int value.
 */
public class BaseInt {

    /**
     * Final, so the held value never changes after construction.
     */
    final int intValue;

    BaseInt(int intValue) {
        this.intValue = intValue;
    }
}
