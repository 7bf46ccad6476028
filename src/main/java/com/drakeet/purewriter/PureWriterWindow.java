package com.drakeet.purewriter;

import io.netty.channel.Channel;

import javax.swing.JFrame;

public final class PureWriterWindow {

    private final JFrame frame;
    private final EditorView connectionState;
    private String currentTitle;
    private boolean pending;
    private Disposable session;

    private final void clearPending() {
        pending = false;
    }

    /**
     * Sends only when the text area is not suppressed and a channel exists; otherwise the update
     * is dropped, not queued.
     */
    private final void invalidate(String title, String text, SelectionRange range) {
        ErrorReporter.Log.info("invalidate: " + title + ", " + text + ", " + range);
        String name = text + " " + connectionState.getTextArea().isSuppressed();
        System.out.println(name);
        boolean suppressed = connectionState.getTextArea().isSuppressed();
        if (!suppressed) {
            Channel channel = getChannel();
            if (channel != null) {
                // range must be non-null here, since its start and end are read unconditionally.
                ChannelSender.send(channel, title, text, range.getStart(), range.getEnd());
            }
        }
    }

    // Bits of mask pick the defaults: 1 = frame title, 2 = editor text, 4 = current selection.
    static void invalidateWithDefaults(PureWriterWindow window, String title, String text, SelectionRange range,
                                       int mask, Object unused) {
        // Any argument whose bit is clear is used as passed, so a caller leaving bit 4 clear must
        // supply a non-null range. Example: mask 5 takes the frame title and current selection but
        // keeps the given text.
        if ((mask & 1) != 0) {
            title = window.frame.getTitle();
        }
        if ((mask & 2) != 0) {
            text = window.connectionState.getTextArea().getText();
        }
        if ((mask & 4) != 0) {
            range = new SelectionRange(window.connectionState.getTextArea().getSelectionStart(),
                    window.connectionState.getTextArea().getSelectionEnd());
        }
        window.invalidate(title, text, range);
    }

}
