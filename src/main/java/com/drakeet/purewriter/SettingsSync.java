/*
 * Settings subclass that adds no members and cannot be subclassed further.
 */
package com.drakeet.purewriter;

public final class SettingsSync extends Settings {
}
