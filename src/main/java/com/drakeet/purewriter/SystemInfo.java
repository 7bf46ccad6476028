/*
 * Joins the OS name, OS version and Java version from system properties into one line.
 */
package com.drakeet.purewriter;

final class SystemInfo {

    private SystemInfo() {}

    static String getDescription() {
        return System.getProperty("os.name") + " " + System.getProperty("os.version") + ", Java "
                + System.getProperty("java.version");
    }
}
