package com.drakeet.purewriter;

/**
 * Declares no members.
 */
class BaseState {
}
