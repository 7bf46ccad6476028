package com.drakeet.purewriter;

/**
 * Something that can be subscribed to.
 */
public interface Subscribable<T> {
    /**
     * Registers the subscriber, which may observe any supertype of T.
     */
    public void subscribe(Observer<? super T> subscriber);
}
