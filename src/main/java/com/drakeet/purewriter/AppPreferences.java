/*
 * Stores user settings (theme, address, language, font, window pinning, typewriter scroll mode) in
 * a java.util.prefs node under the user root, reached through the INSTANCE singleton. Getters read
 * the node with built-in defaults, and most setters write the value and then call
 * ListenerRegistry.notifyChanged with that setting's code so registered listeners react. The
 * config-ready and dirty flags are held only in static fields, not in the preferences node.
 */
package com.drakeet.purewriter;

import java.util.Locale;
import java.util.prefs.Preferences;

public final class AppPreferences {

    public static final AppPreferences INSTANCE = new AppPreferences();

    private AppPreferences() {}

    public final String getNodeName() {
        return "com/drakeet/purewriter";
    }

    /**
     * This works only because INSTANCE is declared above: static fields initialize in textual
     * order, so INSTANCE already exists when getNodeName() is called here.
     */
    private static final Preferences preferences = Preferences.userRoot().node(AppPreferences.INSTANCE.getNodeName());


    public final int getTheme() {
        // With no stored theme, the default is 0 when Platform.useFixedDefaultTheme is set and -1
        // otherwise.
        return preferences.getInt("theme", Platform.useFixedDefaultTheme ? 0 : -1);
    }


    public final void setTheme(int theme) {
        preferences.putInt("theme", theme);
        // The theme is stored and ThemeManager updated before notifying, so listeners receive the
        // theme already resolved from the new choice.
        ThemeManager.INSTANCE.updateTheme();
        // The stored choice may change while the theme stays (follow system resolving to it).
        ListenerRegistry.notifyChanged(ListenerRegistry.THEME_CODE, ThemeManager.INSTANCE.getCurrentTheme());
    }


    public final String getIp() {
        return preferences.get("ip", "");
    }


    public final void setIp(String ip) {
        // Unlike the other setters, this writes the value without notifying any listener.
        preferences.put("ip", ip);
    }


    public final String getLanguage() {
        return preferences.get("language", "");
    }


    public final void setLanguage(String language) {
        preferences.put("language", language);
        // Every registered listener is fired first, then the language-specific notification
        // follows.
        ListenerRegistry.fireAll();
        ListenerRegistry.notifyChanged(ListenerRegistry.LANGUAGE);
    }


    public final float getFontSize() {
        return preferences.getFloat("fontSize", 16.0f);
    }


    public final void setFontSize(float fontSize) {
        preferences.putFloat("fontSize", fontSize);
        ListenerRegistry.notifyChanged(ListenerRegistry.FONT);
    }


    public final boolean isLxgwFont() {
        // Reading through getFontFamily means a stored legacy name such as "LXGWWenKai-Regular" is
        // first rewritten to "LXGW-Bright-Regular" and so counts here.
        String font = getFontFamily();
        return Equality.areEqual(font, "LXGW-Bright-Regular")
            || Equality.areEqual(font, "Sarasa-Gothic-SC-Light")
            || Equality.areEqual(font, "LXGW Bright Regular");
    }

    public final String getFontFamily() {
        // The literal "null" stands for no stored font; it also matches if that exact text was
        // ever stored.
        String font = preferences.get("font4", "null");
        // Map older stored font names to their current replacements
        font = font.replace("LXGWWenKai-Regular", "LXGW-Bright-Regular");
        font = font.replace("LXGW WenKai", "LXGW Bright Regular");
        if (Equality.areEqual(font, "null")) {
            // The fallback checks Linux before the locale, so a Chinese-locale Linux user still
            // gets Noto Sans CJK SC.
            if (Platform.isLinux()) {
                font = "Noto Sans CJK SC";
            } else if (LocaleUtils.isChineseLocale(Locale.getDefault())) {
                font = "LXGW-Bright-Regular";
            } else if (Platform.isMac) {
                font = "PingFangSC-Light";
            } else {
                font = "Sarasa Gothic SC Light";
            }
        }
        return font;
    }


    public final void setFontFamily(String fontName) {
        preferences.put("font4", fontName);
        ListenerRegistry.notifyChanged(ListenerRegistry.FONT);
    }


    public final boolean isBoldFont() {
        return preferences.getBoolean("isBoldFont3", false);
    }


    public final void setBoldFont(boolean isBoldFont) {
        preferences.putBoolean("isBoldFont3", isBoldFont);

        ListenerRegistry.notifyChanged(ListenerRegistry.FONT);
    }


    public final boolean isAlwaysOnTop() {
        return preferences.getBoolean("isAlwaysOnTop", false);
    }


    public final void setAlwaysOnTop(boolean isAlwaysOnTop) {
        preferences.putBoolean("isAlwaysOnTop", isAlwaysOnTop);
        ListenerRegistry.notifyChanged(ListenerRegistry.ALWAYS_ON_TOP);
    }


    private boolean isTypewriterScrollMode() {
        return preferences.getBoolean("isTypewriterScrollMode", false);
    }


    public final String getTypewriterScrollMode() {
        // The newer key falls back to the older boolean key: true there gives "end", false or
        // absent gives "disabled".
        return preferences.get("isTypewriterScrollMode2", isTypewriterScrollMode() ? "end" : "disabled");
    }


    public final void setTypewriterScrollMode(String mode) {
        preferences.put("isTypewriterScrollMode2", mode);
        ListenerRegistry.notifyChanged(ListenerRegistry.TYPEWRITER_SCROLL_MODE);
    }


    public final void setOnTypewriterScrollModeChange(Action<? super AppPreferences, Result> listener) {
        // Registers under the same code that setTypewriterScrollMode notifies.
        ListenerRegistry.setListener(ListenerRegistry.TYPEWRITER_SCROLL_MODE, listener);
    }


    /**
     * Starts true and is never persisted, so each launch begins ready.
     */
    private static boolean configReady = true;

    public final boolean isConfigReady() {
        return configReady;
    }

    public final void setConfigReady(boolean ready) {
        configReady = ready;
    }

    private static boolean dirty;

    public final boolean isDirty() {
        return dirty;
    }

    public final void setDirty(boolean value) {
        // Notifies only on a real change, so calling setDirty(true) twice fires the DIRTY
        // listeners once.
        if (value != dirty) {
            dirty = value;
            ListenerRegistry.notifyChanged(ListenerRegistry.DIRTY);
        }
    }
}
