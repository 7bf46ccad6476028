/*
 * Tests the reactive pieces against a small source and a recording observer: AtomicSubject
 * forwards values within the requested demand and reports the excess as
 * MissingBackpressureException, LastValueSubject takes one value and completes, Disposable runs
 * its action once, the providers hand out tokens through the HookRegistry hook, and ChunkedBuffer
 * keeps insertion order.
 */
package com.drakeet.purewriter;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.Test;

class ReactiveTest {

    /** Emits 1..3 on the first request; records cancellation. */
    static Subscribable<Integer> range(AtomicBoolean cancelled) {
        // The source pushes all three values synchronously inside the first request, whatever n
        // is, and stops early once cancel has been called; later requests emit nothing.
        return o -> o.onSubscribe(new Subscription() {
            boolean started;

            @Override public void request(long n) {
                if (!started) {
                    started = true;
                    for (int i = 1; i <= 3 && !cancelled.get(); i++) {
                        o.onNext(i);
                    }
                }
            }

            @Override public void cancel() {
                cancelled.set(true);
            }
        });
    }

    /** Records signals; requests the given amount on subscribe. */
    static Observer<Integer> recorder(List<Object> events, long demand) {
        return new Observer<Integer>() {
            @Override public void onSubscribe(Subscription s) {
                // Long.MAX_VALUE means unbounded demand and goes through Subscriptions.RequestAll;
                // any other amount is requested directly.
                if (demand == Long.MAX_VALUE) {
                    Subscriptions.RequestAll.INSTANCE.accept(s);
                } else {
                    s.request(demand);
                }
            }
            @Override public void onNext(Integer t) { events.add(t); }
            @Override public void onError(Throwable t) { events.add(t); }
            @Override public void onComplete() { events.add("done"); }
        };
    }

    @Test
    void atomicSubjectForwardsRequestedValuesThenSignalsMissingDemand() {
        AtomicBoolean cancelled = new AtomicBoolean();
        List<Object> events = new ArrayList<>();
        // With demand 2 the source still pushes 1, 2 and 3; the subject is expected to forward the
        // first two, signal MissingBackpressureException for the third and cancel the source.
        new AtomicSubject<>(range(cancelled)).subscribe(recorder(events, 2));
        assertEquals(List.of(1, 2), events.subList(0, 2));
        assertEquals(3, events.size());
        assertInstanceOf(MissingBackpressureException.class, events.get(2));
        assertTrue(cancelled.get());

        List<Object> all = new ArrayList<>();
        new AtomicSubject<>(range(new AtomicBoolean())).subscribe(recorder(all, Long.MAX_VALUE));
        assertEquals(List.of(1, 2, 3), all);
    }

    @Test
    void lastValueSubjectPassesFirstValueThenCompletes() {
        AtomicBoolean cancelled = new AtomicBoolean();
        List<Object> events = new ArrayList<>();
        // After the first value the subject is expected to complete and cancel the source, so the
        // loop in range stops before emitting 2.
        new LastValueSubject<>(range(cancelled)).subscribe(recorder(events, Long.MAX_VALUE));
        assertEquals(List.of(1, "done"), events);
        assertTrue(cancelled.get());
    }

    @Test
    void disposeRunsOnce() {
        AtomicInteger runs = new AtomicInteger();
        Disposable d = Disposable.fromRunnable(runs::incrementAndGet);
        assertFalse(d.isDisposed());
        d.dispose();
        // Calling dispose a second time must not run the action again.
        d.dispose();
        assertEquals(1, runs.get());
        assertTrue(d.isDisposed());
    }

    @Test
    void providersHandOutTheirTokensThroughTheHook() {
        Token b = Providers.getProviderB();
        assertInstanceOf(TokenB.class, b);
        // Without a hook, provider B is expected to return the same TokenB instance on each call.
        assertSame(b, Providers.getProviderB());
        Token other = new TokenC();
        // The hook swaps just the instance b for other and passes any other token through
        // unchanged, so provider E still yields a TokenA.
        HookRegistry.setTokenHook(t -> t == b ? other : t);
        try {
            assertSame(other, Providers.getProviderB());
            assertInstanceOf(TokenA.class, Providers.getProviderE());
        } finally {
            // HookRegistry is static state, so the hook is cleared in finally to keep it out of
            // other tests.
            HookRegistry.setTokenHook(null);
        }
        Runnable r = () -> { };
        // wrapRunnable is expected to return the very same Runnable here.
        assertSame(r, HookRegistry.wrapRunnable(r));
    }

    @Test
    void chunkedBufferKeepsOrderAcrossChunks() {
        ChunkedBuffer<Integer> buffer = new ChunkedBuffer<>(2);
        for (int i = 1; i <= 5; i++) {
            buffer.add(i);
        }
        List<Integer> out = new ArrayList<>();
        buffer.forEach(out::add);
        assertEquals(List.of(1, 2, 3, 4, 5), out);
    }
}
