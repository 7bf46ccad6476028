/*
 * Single-method contract that maps one P1 value to a result R.
 */
package com.drakeet.purewriter;

public interface Action<P1, R> {
  R transform(P1 p1);
}
