package com.drakeet.purewriter;

/**
 * Declares no members; SettingsSync extends it.
 */
public class Settings {
}
