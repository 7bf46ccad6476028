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

    // Bit 1 of mask takes the default delay, 0: the task runs on a later turn of the Swing queue.
    static void runLater$default(long delay, Function0<?> task, int mask, Object unused) {
        Timer timer = new Timer((mask & 1) != 0 ? 0 : (int) delay, event -> task.invoke());
        timer.setRepeats(false);
        timer.start();
    }
}
