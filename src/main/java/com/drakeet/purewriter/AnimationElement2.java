package com.drakeet.purewriter;

import java.awt.geom.AffineTransform;

/**
 * An animation of a transform: the transform it gives at a progress t of its cycle.
 */
public abstract class AnimationElement2 extends AnimationElement {
    public abstract AffineTransform getTransform(AffineTransform af, double t);
}
