/*
 * Adjusts an outstanding-request count held in an AtomicLong through compare-and-set retry loops,
 * so concurrent callers need no lock.
 */
package com.drakeet.purewriter;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Outstanding request counts; Long.MAX_VALUE stands for unbounded and is never changed.
 */
final class BackpressureHelper {

    static void add(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            // A sum past Long.MAX_VALUE wraps to a negative number and is stored as MAX_VALUE
            // instead, so the count turns unbounded.
            long u = r + n;
            if (r == Long.MAX_VALUE || requested.compareAndSet(r, u < 0 ? Long.MAX_VALUE : u)) {
                return;
            }
        }
    }

    static void produced(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            if (r == Long.MAX_VALUE || requested.compareAndSet(r, r - n)) {
                return;
            }
        }
    }
}
