/*
 * Holds a shared Runnable whose run does nothing.
 */
package com.drakeet.purewriter;

final class Functions {

    static final Runnable EMPTY_RUNNABLE = () -> { };
}
