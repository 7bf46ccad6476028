package com.drakeet.purewriter;

/**
 * Base of the function objects: one-argument ones implement Action, zero-argument ones kotlin's
 * Function0. The arity is the number of arguments the function takes.
 */
public abstract class BaseAction {
    /**
     * Fixed at construction: zero for Function0 implementations, one for Action ones.
     */
    final int arity;

    protected BaseAction(int arity) {
        this.arity = arity;
    }
}
