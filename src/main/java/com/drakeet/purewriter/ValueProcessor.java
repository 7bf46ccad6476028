/*
 * A done flag makes termination one-shot: after completion or error, a further error goes to
 * ErrorHandler and a further completion is dropped.
 */
package com.drakeet.purewriter;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An observer of T that hands its child the stored value once, on completion; the child's demand
 * goes straight upstream.
 */
abstract class ValueProcessor<T, R> implements Observer<T> {

    protected final Observer<? super R> child;

    protected final AtomicReference<R> value = new AtomicReference<>();

    private Subscription upstream;

    private boolean done;

    ValueProcessor(Observer<? super R> child) {
        this.child = child;
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            // The child gets the upstream subscription itself, so its cancel also reaches upstream
            // directly.
            child.onSubscribe(s);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorHandler.onError(t);
            return;
        }
        done = true;
        child.onError(t);
    }

    @Override
    public void onComplete() {
        complete();
    }

    protected final void complete() {
        if (done) {
            return;
        }
        done = true;
        // Cancelling matters when a subclass completes early, since it stops further items; a null
        // value means the child sees only onComplete.
        upstream.cancel();
        R v = value.get();
        if (v != null) {
            child.onNext(v);
        }
        child.onComplete();
    }
}
