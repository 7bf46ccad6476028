package com.drakeet.purewriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The listeners of the program: string listeners (register, fireAll) and one list per preference
 * event, fired by the AppPreferences setters with AppPreferences.INSTANCE (THEME: the new theme).
 */
public final class ListenerRegistry {

    public static final String FONT = "font", ALWAYS_ON_TOP = "isAlwaysOnTop",
            TYPEWRITER_SCROLL_MODE = "isTypewriterScrollMode2", LANGUAGE = "language", DIRTY = "dirty",
            THEME = "theme", THEME_CODE = "themeCode";

    private static final Map<String, List<Action>> events = new HashMap<String, List<Action>>();

    /**
     * Static and never cleared, so registered actions stay reachable for the life of the class.
     */
    private static final List<Action<? super UiStrings.Strings, Result>> listeners
            = new ArrayList<Action<? super UiStrings.Strings, Result>>();

    /**
     * Applies the current strings to the action at once and keeps it
     * so that later updates reach it too.
     */
    public final static void register(final Action<? super UiStrings.Strings, Result> rs) {
        rs.transform(UiStrings.INSTANCE.currentStrings());
        // The strings are applied before the action is stored, so it is filled even if fireAll
        // never runs.
        listeners.add(rs);
    }

    /**
     * Applies the current strings to every registered action again.
     */
    public static final void fireAll() {
        for (Action<? super UiStrings.Strings, Result> f : listeners) {
            f.transform(UiStrings.INSTANCE.currentStrings());
        }
    }

    public static List<Action> getListeners(String event) {
        return events.computeIfAbsent(event, key -> new ArrayList<Action>());
    }

    public static void setListener(String event, Action listener) {
        getListeners(event).add(listener);
    }

    public static void notifyChanged(String event, Object value) {
        for (Action listener : new ArrayList<Action>(getListeners(event))) {
            listener.transform(value);
        }
    }

    public static void notifyChanged(String event) {
        notifyChanged(event, AppPreferences.INSTANCE);
    }
}
