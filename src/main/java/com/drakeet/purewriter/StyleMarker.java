package com.drakeet.purewriter;

/**
 * The representation of {@link StyleBase}.
 */
public class StyleMarker extends StyleBase {}
