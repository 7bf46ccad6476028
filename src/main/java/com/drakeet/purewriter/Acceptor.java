package com.drakeet.purewriter;

/**
 * A one-argument action.
 *
 * @param <T> the argument type
 */
@FunctionalInterface
public interface Acceptor<T> {

    /**
     * The only abstract method, so a lambda or method reference fits.
     */
    void accept(T t);
}
