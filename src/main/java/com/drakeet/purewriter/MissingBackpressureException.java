package com.drakeet.purewriter;

/**
 * A value arrived that the observer had not requested.
 */
public final class MissingBackpressureException extends RuntimeException {

    /**
     * Unchecked, so it can pass through callbacks that declare no exceptions.
     */
    public MissingBackpressureException(String message) {
        super(message);
    }
}
