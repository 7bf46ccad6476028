/*
 * Declares a package-private class extending the raw TwoTypeMarkerImpl, adding nothing.
 */
package com.drakeet.purewriter;

class ValueConsumerImpl extends TwoTypeMarkerImpl {}
