package com.drakeet.purewriter;

/**
 * Receives a subscription, then values, then at most one terminal signal.
 */
public interface Observer<T> {

    void onSubscribe(Subscription s);

    void onNext(T t);

    /**
     * Terminal: no call follows onError or onComplete.
     */
    void onError(Throwable t);

    void onComplete();
}
