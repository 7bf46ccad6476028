package com.drakeet.purewriter;

/**
 * Marker interface.
 */
public interface light {}
