package com.drakeet.purewriter;

/**
 * Single-method predicate, so it can be supplied as a lambda.
 */
@FunctionalInterface
public interface Condition<T> {

  /**
   * Determines whether the specified value matches this condition.
   */
  boolean test(T value);
}
