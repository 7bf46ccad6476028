package com.drakeet.purewriter;

import javax.swing.Timer;
import kotlin.jvm.functions.Function0;

/** The remote-update flag: raised while text from the phone is put in, so it is not sent back. */
final class EditorState {

    private static boolean remoteUpdate;

    private EditorState() {}

    static void beginRemoteUpdate() {
        remoteUpdate = true;
    }

    static boolean isRemoteUpdate() {
        return remoteUpdate;
    }

    static void setRemoteUpdate(boolean value) {
        remoteUpdate = value;
    }

    /** Runs the task on a later turn of the Swing queue. */
    static void runLater(Function0<?> task) {
        // A zero-delay timer fires on the Swing event thread after the events already queued.
        Timer timer = new Timer(0, event -> task.invoke());
        // Without this the task would run again on every tick.
        timer.setRepeats(false);
        timer.start();
    }
}
