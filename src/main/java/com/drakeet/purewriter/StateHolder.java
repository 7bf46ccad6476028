/*
 * Empty subclass that adds nothing to the behaviour of BaseState.
 */
package com.drakeet.purewriter;

class StateHolder extends BaseState {
}
