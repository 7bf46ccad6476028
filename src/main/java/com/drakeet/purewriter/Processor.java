package com.drakeet.purewriter;

/**
 * A source of R built on an upstream source of T.
 */
public abstract class Processor<T, R> implements Subscribable<R> {

    protected final Subscribable<T> source;

    protected Processor(Subscribable<T> source) {
        this.source = source;
    }

    /**
     * Final, so every subscriber goes through subscribeActual.
     */
    @Override
    public final void subscribe(Observer<? super R> subscriber) {
        subscribeActual(subscriber);
    }

    protected abstract void subscribeActual(Observer<? super R> child);
}
