/*
 * Runs a platform command and reads its output: on macOS the global interface style, on Windows
 * the AppsUseLightTheme registry value; errors are merged into the output, and a failed start
 * counts as light.
 */
package com.drakeet.purewriter;

import java.io.IOException;

/** Reads whether the system uses a dark appearance; platforms that don't tell count as light. */
final class SystemAppearance {
    static final SystemAppearance INSTANCE = new SystemAppearance();

    private SystemAppearance() {}

    boolean isSystemDarkMode() {
        String[] command = Platform.isMac ? new String[] {"defaults", "read", "-g", "AppleInterfaceStyle"}
            : Platform.isWindows ? new String[] {"reg", "query",
                "HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Themes\\Personalize", "/v", "AppsUseLightTheme"}
            : null;
        if (command == null) return false;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String out = new String(process.getInputStream().readAllBytes());
            // A Windows value of 0x0 means apps don't use the light theme, so the system is dark.
            return Platform.isMac ? out.contains("Dark") : out.contains("0x0");
        } catch (IOException e) {
            return false;
        }
    }
}
