/*
 * Single-method interface that maps a value of type T to a result of type R.
 */
package com.drakeet.purewriter;

@FunctionalInterface
public interface Transformer<T, R> {

    R transform(T value);
}
