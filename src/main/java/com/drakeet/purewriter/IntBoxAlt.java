package com.drakeet.purewriter;

/**
 * Another representation of {@link BaseInt}
 */
public class IntBoxAlt extends BaseInt {

    /**
     * Like IntBox, this passes intValue unchanged to BaseInt.
     */
    public IntBoxAlt(int intValue) {
        super(intValue);
    }
}
