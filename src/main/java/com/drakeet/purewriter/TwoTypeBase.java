package com.drakeet.purewriter;

/** Root of the TwoTypeMarkerImpl marker chain; it holds nothing. */
class TwoTypeBase {}
