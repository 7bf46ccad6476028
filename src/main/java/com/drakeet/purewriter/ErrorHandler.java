package com.drakeet.purewriter;

/**
 * Errors that can no longer reach an observer go to the current thread's uncaught handler.
 */
final class ErrorHandler {

    static void onError(Throwable t) {
        Thread thread = Thread.currentThread();
        // With no handler set on the thread, Java hands back its thread group instead.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, t);
    }
}
