/*
 * Relays an upstream source to each child through a subscriber that asks upstream for unbounded
 * values and tracks the child's own demand. A value is forwarded only while that demand is above
 * zero; otherwise upstream is cancelled and the child gets an error. A done flag makes completion
 * and errors terminal.
 */
package com.drakeet.purewriter;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A {@link com.drakeet.purewriter.Processor} that requests everything from upstream
 * and forwards values to the child only while the child has outstanding requests;
 * otherwise it cancels upstream and signals a {@link MissingBackpressureException}.
 *
 * @param <T> the value type received and emitted
 */
public final class AtomicSubject<T> extends Processor<T, T> {

    public AtomicSubject(Subscribable<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> child) {
        source.subscribe(new AtomicSubscriber(child));
    }

    /**
     * The inherited long holds the child's outstanding request count, which onNext reads and
     * request adds to.
     */
    static final class AtomicSubscriber<T> extends AtomicLong
            implements Observer<T>, Subscription {

        final Observer<? super T> actual;

        Subscription upstream;

        boolean done;

        AtomicSubscriber(Observer<? super T> actual) {
            this.actual = actual;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                this.upstream = s;

                // The child gets this subscription before upstream is asked for data, so it can
                // place requests before the first value arrives and avoid the no-demand error.
                actual.onSubscribe(this);

                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            long r = get();

            // Example: the child requested 2 and upstream sends 3; with produced taking one off
            // per value, the third finds zero and errors.
            if (r != 0) {
                actual.onNext(t);
                BackpressureHelper.produced(this, 1);
            } else {
                upstream.cancel();

                onError(new MissingBackpressureException("could not emit value due to lack of requests"));
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                ErrorHandler.onError(t);
                return;
            }

            done = true;

            actual.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }

            done = true;

            actual.onComplete();
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(this, n);
            }
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }
}
