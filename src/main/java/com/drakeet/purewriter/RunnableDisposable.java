/*
 * Holds the runnable as its own atomic value, where null means disposed, so isDisposed only checks
 * for null.
 */
package com.drakeet.purewriter;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs its runnable on the first dispose only.
 */
final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {

    RunnableDisposable(Runnable run) {
        super(run);
    }

    @Override
    public void dispose() {
        // Of racing dispose calls, only one sees the runnable.
        Runnable run = getAndSet(null);
        if (run != null) {
            run.run();
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
