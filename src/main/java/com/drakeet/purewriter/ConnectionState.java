package com.drakeet.purewriter;

/** Whether the connection to the phone has just opened or closed. */
final class ConnectionState {

    private final boolean connected;

    ConnectionState(boolean connected) {
        // True when the connection opened, false when it closed.
        this.connected = connected;
    }

    boolean isConnectedState() {
        return connected;
    }
}
