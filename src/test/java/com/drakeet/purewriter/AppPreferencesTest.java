/*
 * Tests use the shared AppPreferences instance and the real user Preferences node, so the settings
 * made here carry into other tests and later runs.
 */
package com.drakeet.purewriter;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;
import org.junit.jupiter.api.Test;

class AppPreferencesTest {
    private final AppPreferences prefs = AppPreferences.INSTANCE;

    @Test
    void settingsAreStoredUnderTheirKeysAndFireTheirListeners() {
        List<Object> fired = new ArrayList<>();
        ListenerRegistry.setListener(ListenerRegistry.FONT, value -> fired.add(value));
        prefs.setOnTypewriterScrollModeChange(p -> { fired.add("mode " + p.getTypewriterScrollMode()); return Result.DONE; });
        prefs.setFontSize(21f);
        prefs.setTypewriterScrollMode("all");
        prefs.setAlwaysOnTop(true);
        // The font listener receives prefs itself and the mode callback its string; setAlwaysOnTop
        // adds nothing here.
        assertEquals(List.of(prefs, "mode all"), fired);

        // Values are read back from the node directly, which checks the key each setting is stored
        // under.
        Preferences node = Preferences.userRoot().node("com/drakeet/purewriter");
        assertEquals(21f, node.getFloat("fontSize", 0f));
        assertEquals("all", node.get("isTypewriterScrollMode2", null));
        assertTrue(node.getBoolean("isAlwaysOnTop", false));
    }

    @Test
    void dirtyFiresOnlyOnARealChange() {
        // Resetting first makes the next true a real change; of the three calls, only the first
        // true and the false change it, so two fire.
        prefs.setDirty(false);
        List<Object> fired = new ArrayList<>();
        ListenerRegistry.setListener(ListenerRegistry.DIRTY, fired::add);
        prefs.setDirty(true);
        prefs.setDirty(true);
        prefs.setDirty(false);
        assertEquals(2, fired.size());
    }

    @Test
    void oldFontNamesAreMappedToTheirReplacements() {
        prefs.setFontFamily("LXGW WenKai");
        assertEquals("LXGW Bright Regular", prefs.getFontFamily());
        assertTrue(prefs.isLxgwFont());
    }

    @Test
    void displayFontIsBoldOnlyWhenBoldIsOnAndTheFontHasNoFixedWeight() {
        prefs.setFontFamily("Serif");
        prefs.setBoldFont(true);
        assertTrue(FontUtilsKt.getDisplayFont().isBold());
        // This font has a fixed weight, so it is not bold even with the setting on.
        prefs.setFontFamily("LXGW-Bright-Regular");
        assertFalse(FontUtilsKt.getDisplayFont().isBold());
        prefs.setBoldFont(false);
        prefs.setFontFamily("Serif");
        assertEquals(Font.PLAIN, FontUtilsKt.getDisplayFont().getStyle());
    }
}
