/*
 * Keeps one process-wide current theme and two fixed palettes, dark and light, that expose the
 * colours the editor draws with. updateTheme turns the stored preference, or the system
 * appearance, into one of the two palettes and passes it to setTheme. setTheme replaces the shared
 * static current theme and calls transform on each listener registered under the THEME key, but
 * only when the theme actually changes. Loading the class makes the dark palette current and
 * registers ThemeUpdateAction with AppPreferences.
 */
package com.drakeet.purewriter;

import java.awt.Color;
import java.util.Iterator;

public final class ThemeManager {

    public interface Theme {

        boolean isDark();

        Color getBackgroundColor();

        Color getTextColor();

        Color getCursorColor();

        Color getHighlightColor();

        Color getBorderColor();

        Color getSelectionColor();

        /** Thumb colour of the themed scroll bar. */
        Color getScrollBarColors();

    }

    /**
     * Dark palette with white text on a near-black background; every value is fixed when the
     * instance is built.
     */
    public final static class DarkTheme implements Theme {

        private final boolean isDark = true;

        private final Color backgroundColor = new Color(0x2B2B2B);

        private final Color textColor = new Color(0xFFFFFF);

        /**
         * Field initializers run in declaration order, so textColor is already set here and the
         * cursor is white; moving this line above textColor would leave the cursor null.
         */
        private final Color cursorColor = getTextColor();

        private final Color highlightColor = new Color(0xD6D6D6);

        private final Color borderColor = new Color(0x3E3E70);

        private final Color selectionColor = new Color(0x202020);

        private final Color scrollBarColor = new Color(0x555555);

        @Override
        public boolean isDark() {
            return isDark;
        }

        @Override
        public Color getBackgroundColor() {
            return backgroundColor;
        }

        @Override
        public Color getTextColor() {
            return textColor;
        }

        @Override
        public Color getCursorColor() {
            return cursorColor;
        }

        @Override
        public Color getHighlightColor() {
            return highlightColor;
        }

        @Override
        public Color getBorderColor() {
            return borderColor;
        }

        @Override
        public Color getSelectionColor() {
            return selectionColor;
        }

        @Override
        public Color getScrollBarColors() {
            return scrollBarColor;
        }

    }


    public final static class LightTheme implements Theme {

        private boolean isDark = false;

        private final Color backgroundColor = Color.WHITE;

        private final Color textColor = new Color(0x333333);

        /**
         * As in the dark palette, this depends on textColor being declared first, so both cursor
         * and highlight resolve to the 0x333333 text colour.
         */
        private final Color cursorColor = getTextColor();

        private final Color highlightColor = getTextColor();

        private final Color borderColor = new Color(0xD3E6FF);

        private final Color selectionColor = new Color(0xEAEAEA);

        private final Color scrollBarColor = new Color(0xCCCCCC);

        @Override
        public boolean isDark() {
            return isDark;
        }

        @Override
        public Color getBackgroundColor() {
            return backgroundColor;
        }

        @Override
        public Color getTextColor() {
            return textColor;
        }

        @Override
        public Color getCursorColor() {
            return cursorColor;
        }

        @Override
        public Color getHighlightColor() {
            return highlightColor;
        }

        @Override
        public Color getBorderColor() {
            return borderColor;
        }

        @Override
        public Color getSelectionColor() {
            return selectionColor;
        }

        @Override
        public Color getScrollBarColors() {
            return scrollBarColor;
        }

    }

    public static final ThemeManager INSTANCE = new ThemeManager();
    private ThemeManager() {}

    /**
     * The single dark instance; getDarkTheme, updateTheme and ThemeUpdateAction all hand out this
     * same object.
     */
    private static final DarkTheme darkTheme = new DarkTheme();

    public static final DarkTheme getDarkTheme() { return darkTheme; }

    private static final LightTheme lightTheme = new LightTheme();

    public static final LightTheme getLightTheme() { return lightTheme; }

    /**
     * Declared after darkTheme so that static initialization sees a built palette; the dark theme
     * stays current until setTheme is called.
     */
    private static Theme currentTheme = darkTheme;

    static {
        // Registers the theme refresh action with the preferences when this class is loaded.
        AppPreferences.INSTANCE.setOnTypewriterScrollModeChange(ThemeUpdateAction.INSTANCE);
    }

    public final Theme getCurrentTheme() { return currentTheme; }

    /**
     * A theme that Equality.areEqual reports as equal to the current one is ignored and no one is
     * notified; otherwise each listener receives the new theme, and its return value is discarded.
     */
    public final void setTheme(Theme theme) {
        if (!Equality.areEqual(currentTheme, theme)) {
            currentTheme = theme;
            Iterator iterator = ListenerRegistry.getListeners(ListenerRegistry.THEME).iterator();

            while (iterator.hasNext()) {
                Action listener = (Action) iterator.next();
                listener.transform(theme);
            }
        }
    }

    /**
     * Example: preference 2 with the system in dark mode selects the dark palette, and if that
     * palette is already current, setTheme returns without notifying listeners.
     */
    public final void updateTheme() {
        final Theme theme;
        // 0 = dark, 1 = light, anything else follows the system setting
        switch (AppPreferences.INSTANCE.getTheme()) {
            case 0: theme = getDarkTheme(); break;
            case 1: theme = getLightTheme(); break;
            default: theme = SystemAppearance.INSTANCE.isSystemDarkMode() ? getDarkTheme() : getLightTheme();
        }
        setTheme(theme);
    }

}
