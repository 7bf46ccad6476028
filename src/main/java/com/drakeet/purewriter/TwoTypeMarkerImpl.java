package com.drakeet.purewriter;

/**
 * Adds no members and behaves exactly like TwoTypeBase.
 */
class TwoTypeMarkerImpl extends TwoTypeBase {}
