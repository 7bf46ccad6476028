/*
 * A single FontMenu on a single frame serves every test, so state from one test can reach the
 * next. Each test clicks items found by their English labels and then checks the shared
 * preferences, the theme manager or the frame. The language goes back to English after each test,
 * so labels can still be found, and to empty once all tests are done.
 */
package com.drakeet.purewriter;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** One frame and menu for the class, as in the program (each menu's Escape handler stays). */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class FontMenuTest {
    private final AppPreferences prefs = AppPreferences.INSTANCE;
    private final JFrame frame = new JFrame();

    FontMenuTest() {
        prefs.setLanguage("en");
        // The menu is not kept: it installs its bar on the frame, where item() reaches it.
        new FontMenu(frame);
    }

    @AfterEach
    void english() {
        prefs.setLanguage("en");
    }

    @AfterAll
    void close() {
        frame.dispose();
        prefs.setLanguage("");
    }

    /** The first item of the built menu bar with this text, searched menu by menu. */
    private JMenuItem item(String text) {
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            JMenuItem found = find(frame.getJMenuBar().getMenu(i), text);
            if (found != null) return found;
        }
        return fail("no item " + text);
    }

    private JMenuItem find(JMenu menu, String text) {
        for (Component c : menu.getMenuComponents()) {
            // A JMenu is also a JMenuItem, so a submenu whose own text doesn't match is searched
            // recursively.
            JMenuItem found = !(c instanceof JMenuItem) ? null : text.equals(((JMenuItem) c).getText())
                ? (JMenuItem) c : c instanceof JMenu ? find((JMenu) c, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    void themeItemsStoreOneCodeMappingAndSetTheTheme() {
        item("Dark").doClick();
        // Theme codes: 0 dark, 1 light, -1 follow system.
        assertEquals(0, prefs.getTheme());
        assertSame(ThemeManager.getDarkTheme(), ThemeManager.INSTANCE.getCurrentTheme());
        item("Light").doClick();
        assertEquals(1, prefs.getTheme());
        assertSame(ThemeManager.getLightTheme(), ThemeManager.INSTANCE.getCurrentTheme());
        item("Follow system").doClick();
        assertEquals(-1, prefs.getTheme());
        // Follow system resolves through SystemAppearance, so the expected theme depends on the
        // machine.
        assertEquals(SystemAppearance.INSTANCE.isSystemDarkMode(), ThemeManager.INSTANCE.getCurrentTheme().isDark());
    }

    @Test
    void fontSizeAndStyleItemsStoreTheirValues() {
        // The first item of the second menu is a font family, and its component name is the family
        // that gets stored.
        JMenuItem family = frame.getJMenuBar().getMenu(1).getItem(0);
        family.doClick();
        assertEquals(family.getName(), prefs.getFontFamily());
        item("20").doClick();
        assertEquals(20f, prefs.getFontSize());
        item("Bold").doClick();
        assertTrue(prefs.isBoldFont());
        // The default weight item clears bold.
        item("Light (default)").doClick();
        assertFalse(prefs.isBoldFont());
    }

    @Test
    void languageItemSwitchesEveryLabel() {
        item("简体中文").doClick();
        assertEquals("zh", prefs.getLanguage());
        // The menu title and items inside submenus change together, at once.
        assertEquals("主题", frame.getJMenuBar().getMenu(0).getText());
        assertEquals("只在最后一行生效", item("只在最后一行生效").getText());
        // The English item has the same label in every language, so it is found after the switch.
        item("English").doClick();
        assertEquals("Themes", frame.getJMenuBar().getMenu(0).getText());
    }

    @Test
    void alwaysOnTopTogglesTheFrame() {
        prefs.setAlwaysOnTop(false);
        item("Window always on top").doClick();
        assertTrue(prefs.isAlwaysOnTop());
        assertTrue(frame.isAlwaysOnTop());
        item("Window always on top").doClick();
        assertFalse(frame.isAlwaysOnTop());
    }

    @Test
    void immersiveFullscreenIsLeftWithEscape() {
        GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        frame.setSize(300, 200);
        frame.setVisible(true);
        item("Immersive fullscreen").doClick();
        assertSame(frame, device.getFullScreenWindow());
        // Dispatched through the keyboard focus manager, as a real key press would be, so the
        // menu's Escape handling receives it.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchEvent(new KeyEvent(frame,
            KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
        assertNull(device.getFullScreenWindow());
        // Leaving by Escape also clears the item's tick.
        assertFalse(item("Immersive fullscreen").isSelected());
    }

    @Test
    void selectionFollowsPreferencesSetElsewhere() {
        prefs.setTheme(1);
        // Going through 1 first makes 0 a real change, so the Dark tick comes from the preference.
        prefs.setTheme(0);
        assertTrue(item("Dark").isSelected());
        prefs.setTheme(1);
        assertTrue(item("Light").isSelected());
        // The stored choice shows even when the theme it picks stays the same.
        prefs.setTheme(SystemAppearance.INSTANCE.isSystemDarkMode() ? 0 : 1);
        // Going to -1 picks the same theme as before, yet Follow system is ticked.
        prefs.setTheme(-1);
        assertTrue(item("Follow system").isSelected());
        prefs.setFontSize(18f);
        assertTrue(item("18").isSelected());
        prefs.setBoldFont(true);
        assertTrue(item("Bold").isSelected());
        prefs.setTypewriterScrollMode("end");
        // Mode "end" is the item labelled for the last line only.
        assertTrue(item("Only works on the last line").isSelected());
        // zh-TW ticks the traditional Chinese item, which is found by its own text.
        prefs.setLanguage("zh-TW");
        assertTrue(item("繁體中文（台灣）").isSelected());
    }
}
