package com.drakeet.purewriter;

/**
 * Adds no members and implements TwoTypeMarker.
 */
class TwoTypeMarkerImpl<T1, T2> implements TwoTypeMarker<T1, T2> {}
