package com.drakeet.purewriter;

/**
 * The link between a source and its observer: demand and cancellation.
 */
public interface Subscription {

    /**
     * n must be at least 1; SubscriptionHelper.validate reports anything less.
     */
    void request(long n);

    void cancel();
}
