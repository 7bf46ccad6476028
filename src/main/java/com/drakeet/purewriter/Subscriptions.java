package com.drakeet.purewriter;

public final class Subscriptions {

    public enum RequestAll implements ValueConsumer<StreamSubscription> {
        INSTANCE;

        @Override
        public void accept(StreamSubscription subscription) {
            // Long.MAX_VALUE asks for all items; per Reactive Streams this means unbounded demand.
            subscription.request(Long.MAX_VALUE);
        }

    }

}
