/*
 * Shared checks for observers: a subscription may be set only once, and requested demand must be
 * positive; a failed check goes to ErrorHandler and returns false.
 */
package com.drakeet.purewriter;

final class SubscriptionHelper {

    /** A second subscription is cancelled and reported. */
    static boolean validate(Subscription current, Subscription next) {
        if (current != null) {
            // The existing subscription stays in place.
            next.cancel();
            ErrorHandler.onError(new InvalidStateException("Subscription already set!"));
            return false;
        }
        return true;
    }

    static boolean validate(long n) {
        if (n <= 0) {
            ErrorHandler.onError(new IllegalArgumentException("n > 0 required but it was " + n));
            return false;
        }
        return true;
    }
}
