package com.drakeet.purewriter;

import java.awt.geom.GeneralPath;

/**
 * Appends an SVG-style "T" command: a quadratic curve whose control point is mirrored from the
 * previous segment's control point.
 */
public class SmoothQuadSegment
    extends PathSegment
{

    public float endX = 0.0F;
    public float endY = 0.0F;

    public SmoothQuadSegment()
    {
    }

    @Override
    public String toString()
    {
        return "T " + endX + " " + endY;
    }

    public SmoothQuadSegment(boolean flag, float f1, float f2)
    {
        super(flag);
        endX = f1;
        endY = f2;
    }

    @Override
    public void appendPath(GeneralPath path, PathState state)
    {
        float f = 0.0F;
        // Offsets are the current point when relative, zero otherwise, so end coordinates work
        // either way.
        float f1;
        if (rel)
        {
            f1 = state.lastPoint.x;
        } else
        {
            f1 = 0.0F;
        }
        if (rel)
        {
            f = state.lastPoint.y;
        }
        float f2 = state.lastKnot.x;
        float f3 = state.lastKnot.y;
        float f4 = state.lastPoint.x;
        float f5 = state.lastPoint.y;
        // control point is the reflection of the previous control point about the current point
        f2 = f4 * 2.0F - f2;
        // Example: current point (10,10), last control (6,8) gives control (14,12).
        f3 = f5 * 2.0F - f3;
        path.quadTo(f2, f3, endX + f1, endY + f);
        state.setLastPoint(endX + f1, endY + f);
        // Storing the mirrored control lets a following smooth segment chain its own reflection.
        state.setLastKnot(f2, f3);
    }

    @Override
    public int getKnotCount()
    {
        return 4;
    }
}
