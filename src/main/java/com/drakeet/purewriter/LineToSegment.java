/*
 * Appends a straight line to a GeneralPath, offsetting relative coordinates by the path state's
 * last point, then makes the endpoint the new last point and knot.
 */
package com.drakeet.purewriter;

import java.awt.geom.GeneralPath;

public class LineToSegment extends PathSegment {

    public float x = 0, y = 0;

    public LineToSegment() {
    }

    public LineToSegment(boolean rel, float x, float y) {
        super(rel);
        this.x = x;
        this.y = y;
    }

    @Override
    public void appendPath(GeneralPath path, PathState state) {

        // With rel set and last point (10, 5), x 3 and y -2 draw a line to (13, 3).
        float rx = (rel) ? state.lastPoint.x : 0;
        float ry = (rel) ? state.lastPoint.y : 0;

        path.lineTo(x + rx, y + ry);

        state.setLastPoint(x + rx, y + ry);
        state.setLastKnot(x + rx, y + ry);
    }

    @Override
    public int getKnotCount() {
        return 2;
    }

    @Override
    public String toString() {
        return "L " + x + " " + y;
    }
}
