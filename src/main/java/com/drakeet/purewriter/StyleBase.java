package com.drakeet.purewriter;

/**
 * Declares no members; {@link StyleMarker} represents it.
 */
public class StyleBase {}
