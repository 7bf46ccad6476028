/*
 * A shared single acceptor that requests Long.MAX_VALUE items from each subscription passed to it.
 */
package com.drakeet.purewriter;

public final class Subscriptions {

    public enum RequestAll implements Acceptor<Subscription> {
        INSTANCE;

        @Override
        public void accept(Subscription subscription) {
            subscription.request(Long.MAX_VALUE);
        }

    }

}
