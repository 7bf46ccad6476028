/*
 * Begins a new subpath at an absolute or last-point-relative position, recording that position as
 * the state's start point, last point and last knot.
 */
package com.drakeet.purewriter;

import java.awt.geom.GeneralPath;

public class MoveToSegment extends PathSegment {

    public float x = 0, y = 0;

    public MoveToSegment() {
    }

    public MoveToSegment(boolean rel, float x, float y) {
        super(rel);
        this.x = x;
        this.y = y;
    }

    @Override
    public void appendPath(GeneralPath path, PathState state) {

        // A relative move from last point (4, 4) with x 2 and y 0 lands at (6, 4); an absolute
        // move adds zero.
        float rx = (rel) ? state.lastPoint.x : 0;
        float ry = (rel) ? state.lastPoint.y : 0;

        path.moveTo(x + rx, y + ry);

        state.setStartPoint(x + rx, y + ry);
        state.setLastPoint(x + rx, y + ry);
        state.setLastKnot(x + rx, y + ry);
    }

    @Override
    public int getKnotCount() {
        return 2;
    }

    @Override
    public String toString() {
        return "M " + x + " " + y;
    }
}
