package com.drakeet.purewriter;

import java.awt.geom.AffineTransform;

/**
 * An animation of a transform: the transform it gives at a progress t of its cycle.
 */
public abstract class TransformAnimation extends AnimationElement {
    /**
     * t measures progress through one cycle, not seconds as Node.evaluate does.
     */
    public abstract AffineTransform getTransform(AffineTransform af, double t);
}
