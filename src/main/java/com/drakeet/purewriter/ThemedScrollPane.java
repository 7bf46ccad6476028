/*
 * Shows the vertical scroll bar's thumb only briefly after scrolling, and keeps the bar's colours
 * in line with the current theme. Adjustment events on the vertical bar show the thumb and restart
 * a one-second timer that hides it again, unless one of the two flags is set or input happened
 * within the last 300 ms. Each visibility change repaints the bar, and the custom UI reads the
 * pane's flag when painting the thumb. Theme notifications go through applyThemeColors to
 * setColors, which installs a new ColorScrollBarUI only when the colours change.
 */
package com.drakeet.purewriter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.Timer;
import javax.swing.plaf.ScrollBarUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

public final class ThemedScrollPane extends JScrollPane {

    /**
     * Set from outside through accessSetIgnoreScroll; while true, bar adjustments never reveal the
     * thumb.
     */
    private boolean ignoreScroll;
    /**
     * Set and read from outside through the static access methods, so scrolls done by code can be
     * kept from revealing the thumb.
     */
    private boolean programmaticScroll;

    /** The thumb is drawn only for a while after the user scrolls. */
    private boolean scrollBarVisible;

    /**
     * Fires once, one second after the last restart, and hides the thumb.
     */
    private final Timer hideTimer = new Timer(1000, e -> setScrollBarVisible(false));

    public ThemedScrollPane(Component view) {
        super(view);
        // Without this the timer would keep firing every second after the first show.
        hideTimer.setRepeats(false);
        verticalScrollBar.addAdjustmentListener(e -> onScrollAdjusted(this, e));
        ListenerRegistry.setListener(ListenerRegistry.THEME, theme -> {
            onThemeChanged(this, new ThemeChangedEvent());
            return Result.DONE;
        });
        applyThemeColors();
    }

    /**
     * Each call with true pushes hiding back by a full second, so steady scrolling keeps the thumb
     * shown.
     */
    public final void setScrollBarVisible(boolean visible) {
        scrollBarVisible = visible;
        if (visible) {
            hideTimer.restart();
        }
        // The repaint makes paintThumb run again with the new flag value.
        verticalScrollBar.repaint();
    }

    /**
     * The mask 2 forces the track colour to null, so only the theme's thumb colour is applied.
     */
    public final void applyThemeColors() {
        setColors(this, ThemeManager.INSTANCE.getCurrentTheme().getScrollBarColors(), null, 2, null);
    }

    public final void setColors(
            final Color customThumbColor,
            final Color customTrackColor
    ) {
        // Keep the current UI when it already uses the same colours
        final ScrollBarUI vUI = verticalScrollBar.getUI();
        if (vUI instanceof ColorScrollBarUI
                && Equality.areEqual(((ColorScrollBarUI) vUI).getCustomThumbColor(), customThumbColor)
                && Equality.areEqual(((ColorScrollBarUI) vUI).getCustomTrackColor(), customTrackColor)) {
            return;
        }
        // Every swap builds a fresh UI, because the colours are final fields of ColorScrollBarUI.
        verticalScrollBar.setUI(new ColorScrollBarUI(customThumbColor, customTrackColor));
    }

    // Default-argument form: bit 2 of the mask leaves the track colour unset
    public static void setColors(ThemedScrollPane ww, Color customThumbColor, Color customTrackColor, int i, Object obj) {
        if ((i & 2) != 0) {
            customTrackColor = null;
        }
        ww.setColors(customThumbColor, customTrackColor);
    }

    // Reacts to user scrolling only when it is not suppressed and no input happened in the last 300 ms
    private static final void onScrollAdjusted(ThemedScrollPane ww, AdjustmentEvent event) {
        // For example, with the last input at 1000 ms, an event at 1250 ms (250 ms later) is
        // ignored, while one at 1400 ms shows the thumb.
        if (!ww.ignoreScroll && !ww.programmaticScroll
                && System.currentTimeMillis()
                - InputTimer.instance.getLastInputTime()
                > 300L) {
            ww.setScrollBarVisible(true);
        }
    }

    private static final void onThemeChanged(ThemedScrollPane ww, ThemeChangedEvent event) {
        ww.applyThemeColors();
    }

    /**
     * These static accessors let outside code reach the scroll bar and the private flags.
     */
    public static final JScrollBar accessVerticalScrollBar(ThemedScrollPane ww) {
        return ww.verticalScrollBar;
    }

    public static final void accessSetIgnoreScroll(ThemedScrollPane ww, boolean z) {
        ww.ignoreScroll = z;
    }

    public static final boolean accessProgrammaticScroll(ThemedScrollPane ww) {
        return ww.programmaticScroll;
    }

    public static final void accessSetProgrammaticScroll(ThemedScrollPane ww, boolean z) {
        ww.programmaticScroll = z;
    }

    static final class ThemeChangedEvent {
        public ThemeChangedEvent() {}
    }

    /**
     * Holds fixed colours for one scroll bar, so a colour change means installing a new instance.
     */
    static final class ColorScrollBarUI extends BasicScrollBarUI {
        private final Color customThumbColor;
        private final Color customTrackColor;

        public ColorScrollBarUI(Color color, Color color2) {
            this.customThumbColor = color;
            this.customTrackColor = color2;
        }

        public final Color getCustomThumbColor() {
            return this.customThumbColor;
        }

        public final Color getCustomTrackColor() {
            return this.customTrackColor;
        }

        @Override // javax.swing.plaf.basic.BasicScrollBarUI
        protected void configureScrollBarColors() {
            // A null track colour leaves trackColor unassigned, while the thumb colour is always
            // copied, null included.
            this.thumbColor = this.customThumbColor;
            if (this.customTrackColor != null) {
                this.trackColor = this.customTrackColor;
            }
        }

        @Override
        protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
            // The thumb is skipped unless the bar sits directly in a ThemedScrollPane whose flag
            // is set, so only the track is drawn between scrolls.
            if (c.getParent() instanceof ThemedScrollPane && ((ThemedScrollPane) c.getParent()).scrollBarVisible) {
                super.paintThumb(g, c, thumbBounds);
            }
        }

        @Override // javax.swing.plaf.basic.BasicScrollBarUI
        protected void installComponents() {
            super.installComponents();
            // Removes the arrow buttons the superclass just added, leaving only the track and the
            // thumb.
            uninstallComponents();
        }
    }
}
