package com.drakeet.purewriter;

import java.util.Locale;

/** The operating system the program runs on. */
final class Platform {
    /**
     * Lower-cased with the root locale so the prefix checks don't depend on the user's locale; if
     * the property is unset, no platform matches.
     */
    private static final String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
    static final boolean isMac = os.startsWith("mac");
    static final boolean isWindows = os.startsWith("windows");
    // Only macOS and Windows tell their appearance (SystemAppearance), so elsewhere the default
    // theme is fixed rather than following the system.
    static final boolean useFixedDefaultTheme = !isMac && !isWindows;

    private Platform() {}

    static boolean isLinux() {
        return os.startsWith("linux");
    }
}
