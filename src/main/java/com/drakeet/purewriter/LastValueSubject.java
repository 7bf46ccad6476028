package com.drakeet.purewriter;

/**
 * A {@link com.drakeet.purewriter.Processor} that subscribes each child through a
 * {@link ValueProcessor} which stores every received value and completes right away.
 *
 * @param <T> the value type
 */
public final class LastValueSubject<T> extends Processor<T, T> {

    public LastValueSubject(Subscribable<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> child) {
        source.subscribe(new LastValueSubscriber(child));
    }

    static final class LastValueSubscriber<T> extends ValueProcessor<T, T> {
        LastValueSubscriber(Observer<? super T> child) {
            super(child);
        }

        @Override
        public void onNext(T c) {
            // Each value replaces the stored one through an ordered write, then completes at once,
            // so only the first value reaches the child.
            value.lazySet(c);
            complete();
        }
    }
}
