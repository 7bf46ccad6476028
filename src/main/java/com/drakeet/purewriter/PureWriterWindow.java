/*
 * Runs the desktop window that mirrors one article received over a Netty channel. The
 * MessageClient connects to an IP address on port 19621, and a connected state triggers a
 * handshake. An "Article" message fills the editor and sets pending; after that, caret updates
 * from local edits send the title, text and selection back. The EditorState remote-update flag
 * stops changes made by applying a message from being echoed to the peer. refreshStatus derives
 * the whole view from two facts, whether the channel is active and whether pending is set, and
 * runs after each disconnect, reset or applied article.
 */
package com.drakeet.purewriter;

import io.netty.channel.Channel;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.event.CaretEvent;

public final class PureWriterWindow {

    private final JFrame frame;
    private final EditorView editor;
    private final MessageClient client;
    /**
     * Display title with the untitled fallback applied; showStats appends to it without storing
     * the result.
     */
    private String title;
    private String subtitle;
    private Timer taskHandle;
    /**
     * Article title exactly as received, possibly empty; mask bit 1 of invalidateWithDefaults
     * sends this back.
     */
    private String currentTitle;
    /**
     * Set by an applied Article and cleared by a reset or disconnect; with an active channel it
     * makes the editor editable.
     */
    private boolean pending;
    private Disposable session;

    public PureWriterWindow() {
        frame = new JFrame(UiStrings.INSTANCE.currentStrings().getPureWriter());
        editor = new EditorView(false);
        frame.setContentPane(editor.getStatusPanel());
        new FontMenu(frame);
        // A connected state sends the handshake, and every other state returns the window to its
        // unconnected view; client errors are only printed.
        client = new MessageClient(state -> sendHandshake(this, state), PureWriterWindow::printError);
        client.on("Article", TextMessage.class, message -> applyText(this, message));
        client.on("Settings", SettingsMessage.class, PureWriterWindow::applySettingsMessage);
        client.on("Stats", SettingsMessage.class, stats -> showStats(this, stats));
        client.on("Reset", ResetEvent.class, event -> onReset(this, event));
        // Ping replies are accepted and ignored.
        client.on("Ping", Object.class, reply -> noop());
        editor.getTextPane().addCaretListener(event -> onCaretUpdate(this, event));
        editor.getIpField().setText(AppPreferences.INSTANCE.getIp());
        // Enter connects, also when the text is unchanged (a formatted field's action wants an edit).
        editor.getIpField().addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.VK_ENTER) {
                    String ip = editor.getIpField().getText().trim();
                    // The trimmed address is saved before connecting, so show() connects to it
                    // later.
                    AppPreferences.INSTANCE.setIp(ip);
                    connect(PureWriterWindow.this, ip);
                }
            }
        });
        // When the UI strings change, the status texts and default title are rebuilt in the
        // current language.
        ListenerRegistry.register(strings -> {
            refreshStatus();
            return Result.DONE;
        });
        // Every 5000 ms sendPing both pings the peer and detects a channel that is gone.
        taskHandle = TimerFactory.createTimer("ping", 5000, event -> sendPing(this, System.currentTimeMillis()));
        taskHandle.start();
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.setSize(900, 700);
        frame.setLocationRelativeTo(null);
    }

    /** Shows the window and connects to the stored IP. */
    public final void show() {
        frame.setVisible(true);
        // Connects only after the window is visible, so status changes land on a shown frame.
        connect(this, AppPreferences.INSTANCE.getIp());
    }

    final Channel getChannel() {
        // May be null before a connection exists; callers check null and isActive together.
        return client.getChannel();
    }

    private final void setTitle(String title) {
        frame.setTitle(title);
    }

    /** Unconnected (with the IP field), connected with no article, or the article in the editor. */
    private final void refreshStatus() {
        UiStrings.Strings strings = UiStrings.INSTANCE.currentStrings();
        Channel channel = getChannel();
        boolean connected = channel != null && channel.isActive();
        String status = !connected ? strings.getUnconnectedMessage()
                : strings.getNoArticleMessage();
        // Example: connected with pending false shows the no-article message over an emptied,
        // read-only editor; connected with pending true hides the label and allows editing.
        boolean article = connected && pending;
        // The message is wrapped in HTML so its newlines can become <br> line breaks.
        editor.getStatusLabel().setText(article ? "" : "<html>" + status.replace("\n", "<br>") + "</html>");
        editor.getIpField().setVisible(!connected);
        editor.getTextPane().setEditable(article);
        // Leaving article mode drops the article title and the editor contents.
        if (!article) {
            title = strings.getPureWriter();
            setTitle(title);
            editor.reset();
        }
    }

    private final void disconnectWindow() {
        clearPending();
        refreshStatus();
    }

    private final void showNotice(String text) {
        JOptionPane.showMessageDialog(frame, text);
    }

    private static final void sendHandshake(
        PureWriterWindow window,
        ConnectionState state
    ) {
        if (state.isConnectedState()) {
            Channel channel = window.getChannel();
            if (channel != null) {
                // The handshake is a "Fabric" message whose JSON body carries a version and the
                // system description.
                ChannelSender.sendMessage(
                    channel,
                    "Fabric",
                    JsonUtils.toJson(MapsKt.mapOf(new kotlin.Pair[] {
                        Pair.of("version", "1.9.0"),
                        Pair.of("system", SystemInfo.getDescription())
                    }))
                );
            }
        } else {
            window.disconnectWindow();
        }
    }

    private static final void applySettingsMessage(
        SettingsMessage data
    ) {
        // Settings messages change only the stored theme.
        AppPreferences.INSTANCE.setTheme(
            data.getTheme()
        );
    }

    private static final void applyText(
        PureWriterWindow window,
        TextMessage message
    ) {
        // The flag is raised before reset and setText so the caret events they fire are not sent
        // back to the peer.
        EditorState.beginRemoteUpdate();
        window.editor.reset();
        String title = message.getTitle();
        if (title.length() == 0) {
            title = UiStrings.INSTANCE.currentStrings().getUntitled();
        }
        window.title = title;
        // The raw title, even when empty, is kept for replies; the fallback is for display only.
        window.currentTitle = message.getTitle();
        window.pending = true;
        window.setTitle(title);
        window.editor.getTextPane().setText(message.getText());
        window.editor.getTextPane().grabFocus();
        window.editor.getTextPane().requestFocus();
        // Restores the received selection once the new text is in place.
        final class RestoreSelection extends BaseAction implements Function0 {
            RestoreSelection() {
                super(0);
            }

            public final void run() {
                // Its caret events are part of the remote update too.
                EditorState.beginRemoteUpdate();
                window.editor.getTextPane()
                    .select(
                        message.getSelectionStart(),
                        message.getSelectionEnd()
                    );
                EditorState.setRemoteUpdate(false);
                window.editor.updateScroll();
            }

            @Override
            public Object invoke() {
                run();
                return Result.DONE;
            }
        }
        // Queued through runLater; because the flag is cleared below, RestoreSelection raises it
        // again itself.
        EditorState.runLater(new RestoreSelection());
        AppPreferences.INSTANCE.setTheme(message.getTheme());
        EditorState.setRemoteUpdate(false);
        // Freshly received text counts as unmodified.
        AppPreferences.INSTANCE.setDirty(false);
        // If the channel has gone inactive meanwhile, this resets the editor it just filled.
        window.refreshStatus();
    }

    private static final void showStats(
        PureWriterWindow window,
        SettingsMessage stats
    ) {
        // Built from the stored title, so repeated stats replace the suffix instead of stacking:
        // title "Notes" with indent 4 shows "Notes · 4".
        window.setTitle(window.title + " · " + stats.getIndent());
    }

    private static final void onReset(
        PureWriterWindow window,
        ResetEvent item
    ) {
        // A reset leaves article mode but keeps the connection.
        window.clearPending();
        window.refreshStatus();
    }

    private static final void onCaretUpdate(
        PureWriterWindow window,
        CaretEvent event
    ) {
        // Caret events matter only while an article is open.
        if (!window.pending) {
            return;
        }
        SelectionRange selectionRange = new SelectionRange(
            window.editor.getTextPane().getSelectionStart(),
            window.editor.getTextPane().getSelectionEnd()
        );
        Channel channel = window.getChannel();
        // A dead channel found on a caret event switches the window to its unconnected view at
        // once.
        if (channel == null || !channel.isActive()) {
            window.disconnectWindow();
            return;
        }
        // Selection changes are pushed only for local edits; the flag covers every caret event of
        // a remote update.
        if (!EditorState.isRemoteUpdate()) {
            // Mask 3 takes the title and text from the window and keeps the selection just read.
            invalidateWithDefaults(
                window,
                null,
                null,
                selectionRange,
                3,
                null
            );
        }
    }

    private static final void sendPing(
        PureWriterWindow window,
        Long message
    ) {
        Channel channel = window.getChannel();
        if (channel == null || !channel.isActive()) {
            // Each tick with a dead channel repeats the disconnect, keeping the view in its
            // unconnected state.
            window.disconnectWindow();
        } else {
            ErrorReporter.Log.info("Ping interval is called");
            ChannelSender.sendPing(channel);
        }
        // A stored theme of -1 makes each tick call updateTheme, whatever the channel state.
        if (AppPreferences.INSTANCE.getTheme() == -1) {
            ThemeManager.INSTANCE.updateTheme();
        }
    }

    private static final void connect(
        PureWriterWindow window,
        String ip
    ) {
        // The port is fixed; only the address comes from the field or preferences.
        window.client.connect(ip, 19621);
    }

    private static final void noop() {
    }

    private static final void printError(
        Throwable throwable
    ) {
        throwable.printStackTrace();
    }

    final EditorView getEditor() {
        return editor;
    }

    final JFrame getFrame() {
        return frame;
    }

    private final void clearPending() {
        pending = false;
    }

    private final void invalidate(String title, String text, SelectionRange range) {
        ErrorReporter.Log.info("invalidate: " + title + ", " + text + ", " + range);
        System.out.println(text + " " + editor.getTextPane().isComposing());
        // Nothing is sent while the text pane reports composition, and no later send is queued for
        // it.
        if (!editor.getTextPane().isComposing()) {
            Channel channel = getChannel();
            if (channel != null) {
                // Each send carries the whole text together with the title and both selection
                // bounds.
                ChannelSender.send(channel, title, text, range.getStart(), range.getEnd());
            }
        }
    }

    // Bits of mask pick the defaults: 1 = article title (as received, not the frame title),
    // 2 = editor text, 4 = current selection.
    static void invalidateWithDefaults(PureWriterWindow window, String title, String text, SelectionRange range,
                                       int mask, Object unused) {
        // Any argument whose bit is clear is used as passed, so a caller leaving bit 4 clear must
        // supply a non-null range. Example: mask 5 takes the article title and current selection but
        // keeps the given text.
        if ((mask & 1) != 0) {
            title = window.currentTitle;
        }
        if ((mask & 2) != 0) {
            text = window.editor.getTextPane().getText();
        }
        if ((mask & 4) != 0) {
            range = new SelectionRange(window.editor.getTextPane().getSelectionStart(),
                    window.editor.getTextPane().getSelectionEnd());
        }
        // An unset title or text bit passes the caller's value through, so null may reach the log
        // and the send.
        window.invalidate(title, text, range);
    }

}
