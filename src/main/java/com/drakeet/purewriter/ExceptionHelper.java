package com.drakeet.purewriter;

/**
 * Callers write throw propagate(t), so an Error never comes back to them.
 */
final class ExceptionHelper {

    /** Errors are thrown, runtime exceptions returned as they are, others wrapped. */
    static RuntimeException propagate(Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }
}
