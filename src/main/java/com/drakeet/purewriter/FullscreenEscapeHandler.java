package com.drakeet.purewriter;

import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * A key event dispatcher that clicks the frame's fullscreen menu item when
 * Escape is pressed while a fullscreen window is shown. The event itself is
 * never consumed.
 */
public final class FullscreenEscapeHandler {
    public static final FullscreenEscapeHandler INSTANCE = new FullscreenEscapeHandler();

    private FullscreenEscapeHandler() {
    }

    /**
     * Installs the handler for the given frame.
     */
    public void install(JFrame frame) {
        KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // Each call adds another dispatcher, and none is ever removed.
        kfm.addKeyEventDispatcher(e -> handleKeyEvent(frame, e));
    }

    private static boolean handleKeyEvent(JFrame frame, KeyEvent evt) {
        if (evt.getKeyCode() != KeyEvent.VK_ESCAPE) {
            return false;
        }
        // Only the key press triggers the click, not release or typed events.
        if (evt.getID() != KeyEvent.KEY_PRESSED) {
            return false;
        }
        // Does nothing while KeyState.consumed is set.
        if (KeyState.consumed) {
            return false;
        }
        // Only intercept if currently in fullscreen mode
        boolean isFullscreenWindow = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().isFullScreenSupported()
                && (GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getFullScreenWindow() != null);
        if (!isFullscreenWindow) {
            return false;
        }
        // The menu item is found through a client property. Any value that is not a JMenuItem is
        // ignored.
        Object ref = frame.getJMenuBar().getClientProperty("fullscreenMenuItem");
        JMenuItem fullscreenMI = ref instanceof JMenuItem ? (JMenuItem) ref : null;
        if (fullscreenMI != null) {
            fullscreenMI.doClick();
        }
        // Always false, so the Escape event keeps being dispatched normally.
        return false;
    }
}
