/*
 * Checks that the stored theme code picks the theme, 1 light, 0 dark and -1 following the system
 * appearance, and that the THEME listener runs only when the resulting theme actually changes.
 */
package com.drakeet.purewriter;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ThemeManagerTest {
    @Test
    void storedCodePicksTheThemeAndListenersRunOncePerRealChange() {
        List<Object> changes = new ArrayList<>();
        AppPreferences.INSTANCE.setTheme(1);
        ListenerRegistry.setListener(ListenerRegistry.THEME, changes::add);
        // Setting 1 again after registering the listener leaves the theme as it was, so no change
        // is recorded.
        AppPreferences.INSTANCE.setTheme(1);
        assertSame(ThemeManager.getLightTheme(), ThemeManager.INSTANCE.getCurrentTheme());
        assertEquals(0, changes.size());
        AppPreferences.INSTANCE.setTheme(0);
        assertSame(ThemeManager.getDarkTheme(), ThemeManager.INSTANCE.getCurrentTheme());
        assertEquals(List.of(ThemeManager.getDarkTheme()), changes);
        AppPreferences.INSTANCE.setTheme(-1);
        ThemeManager.Theme system = SystemAppearance.INSTANCE.isSystemDarkMode()
            ? ThemeManager.getDarkTheme() : ThemeManager.getLightTheme();
        assertSame(system, ThemeManager.INSTANCE.getCurrentTheme());
        // Going to -1 notifies only if the system theme differs from the dark one already set: a
        // dark system adds nothing, a light one adds a second change.
        assertEquals(system.isDark() ? 1 : 2, changes.size());
        assertEquals(-1, AppPreferences.INSTANCE.getTheme());
    }
}
