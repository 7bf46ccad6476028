package com.drakeet.purewriter;

/** Whether the frame is the full-screen window of the default screen; FontMenu's toggle keeps it. */
final class FullScreenState {
    /**
     * Static and shared, false until the toggle turns full screen on.
     */
    static boolean active;

    private FullScreenState() {}
}
