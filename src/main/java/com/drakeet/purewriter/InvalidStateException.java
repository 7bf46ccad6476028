/*
 * Unchecked exception that carries a message for an invalid program state.
 */
package com.drakeet.purewriter;

public final class InvalidStateException extends IllegalStateException {

    public InvalidStateException(String message) {
        super(message);
    }
}
