package com.drakeet.purewriter;

/**
 * The public representation of {@link BaseInt}
 */
public class IntBox extends BaseInt {

    /**
     * Passes intValue unchanged to the BaseInt constructor.
     */
    public IntBox(int intValue) {
        super(intValue);
    }
}
