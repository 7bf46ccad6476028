package com.drakeet.purewriter;

/**
 * The public representation of {@link light}
 */
public interface LightHolder extends light {}
