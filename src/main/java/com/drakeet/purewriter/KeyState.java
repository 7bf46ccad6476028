package com.drakeet.purewriter;

/** Set while a component takes the Escape key for itself, so that full screen ignores it. */
final class KeyState {
    /**
     * Static, so one flag serves every component.
     */
    static boolean consumed;

    private KeyState() {}
}
