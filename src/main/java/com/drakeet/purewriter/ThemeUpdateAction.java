/*
 * Given AppPreferences, this action picks the dark or light palette from the theme preference and
 * makes it current through ThemeManager.
 */
package com.drakeet.purewriter;

final class ThemeUpdateAction extends BaseAction implements Action {

    public static final ThemeUpdateAction INSTANCE = new ThemeUpdateAction();
    ThemeUpdateAction() {
        super(1);
    }

    public final void applyTheme(AppPreferences preferences) {
        final ThemeManager.Theme theme;
        switch (preferences.getTheme()) {
            case 0: theme = ThemeManager.getDarkTheme(); break;
            case 1: theme = ThemeManager.getLightTheme(); break;
            default: theme = SystemAppearance.INSTANCE.isSystemDarkMode() ? ThemeManager.getDarkTheme() : ThemeManager.getLightTheme();
        }
        ThemeManager.INSTANCE.setTheme(theme);
    }

    @Override
    public Object transform(Object o) {
        // An argument that is not AppPreferences fails this cast with ClassCastException; the
        // result is always Result.DONE.
        applyTheme((AppPreferences) o);
        return Result.DONE;
    }
}
