/*
 * Creates a Swing Timer with the given delay in milliseconds and listener, whose toString returns
 * the supplied name.
 */
package com.drakeet.purewriter;

import java.awt.event.ActionListener;

import javax.swing.Timer;

public final class TimerFactory {

    public static Timer createTimer(final String name, int delay, ActionListener listener) {
        return new Timer(delay, listener) {
            @Override public String toString() {
                return name;
            }
        };
    }
}
