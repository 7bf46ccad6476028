package com.drakeet.purewriter;

/** When the user last gave keyboard input to the editor; scrolling right after it is not the user's. */
final class InputTimer {
    static final InputTimer instance = new InputTimer();

    /**
     * Zero until the first record call.
     */
    private long lastInputTime;

    long getLastInputTime() {
        return lastInputTime;
    }

    void record() {
        // Wall-clock milliseconds, comparable with System.currentTimeMillis.
        lastInputTime = System.currentTimeMillis();
    }
}
