package com.drakeet.purewriter;

/**
 * Marker interface with two type parameters.
 */
public interface TwoTypeMarker<T1, T2> {}
