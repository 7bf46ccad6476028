package com.drakeet.purewriter;

import java.awt.geom.Point2D;

/**
 * The pen while path segments are appended: where the subpath started, the last point drawn to,
 * and the last knot (a curve's control point, else the last point) that smooth curves mirror.
 */
public class PathState {
    /**
     * Final and changed in place, so a reference taken to one of these points follows later moves.
     */
    final Point2D.Float startPoint = new Point2D.Float();
    final Point2D.Float lastPoint = new Point2D.Float();
    final Point2D.Float lastKnot = new Point2D.Float();

    public void setStartPoint(float x, float y) {
        startPoint.setLocation(x, y);
    }

    public void setLastPoint(float x, float y) {
        lastPoint.setLocation(x, y);
    }

    public void setLastKnot(float x, float y) {
        lastKnot.setLocation(x, y);
    }
}
