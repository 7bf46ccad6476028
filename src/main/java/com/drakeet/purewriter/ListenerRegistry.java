package com.drakeet.purewriter;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {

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
        rs.transform(UiStrings.Companion.getStrings());
        // The strings are applied before the action is stored, so it is filled even if fireAll
        // never runs.
        listeners.add(rs);
    }

    /**
     * Applies the current strings to every registered action again.
     */
    public static final void fireAll() {
        for (Action<? super UiStrings.Strings, Result> f : listeners) {
            f.transform(UiStrings.Companion.getStrings());
        }
    }


}
