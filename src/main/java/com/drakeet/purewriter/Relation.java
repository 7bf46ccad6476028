/*
 * Three boolean tests relating this object to another Disposable.
 */
package com.drakeet.purewriter;

public interface Relation {

    boolean overlaps(Disposable other);

    boolean follows(Disposable other);

    boolean precedes(Disposable other);
}
