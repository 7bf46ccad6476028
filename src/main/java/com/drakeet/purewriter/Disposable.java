/*
 * Contract for a releasable resource, with factories that wrap a Runnable as the disposal action.
 */
package com.drakeet.purewriter;

import java.util.Objects;

public interface Disposable {

    void dispose();

    boolean isDisposed();

    static Disposable fromRunnable(Runnable run) {
        // A null action is rejected with a NullPointerException.
        Objects.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }

    // a disposable whose disposal runs nothing
    static Disposable empty() {
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }
}
