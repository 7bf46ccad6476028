package com.drakeet.purewriter;

import java.awt.geom.GeneralPath;

/**
 * Appends an SVG-style "Q" command: a quadratic curve with an explicit control point.
 */
public class QuadSegment
    extends PathSegment
{

    public float controlX = 0.0F;
    public float controlY = 0.0F;
    public float endX = 0.0F;
    public float endY = 0.0F;

    public QuadSegment()
    {
    }

    @Override
    public String toString()
    {
        return "Q " + controlX + " " + controlY + " " + endX + " " + endY;
    }

    public QuadSegment(boolean flag, float f1, float f2, float f3, float f4)
    {
        super(flag);
        controlX = f1;
        controlY = f2;
        endX = f3;
        endY = f4;
    }

    @Override
    public void appendPath(GeneralPath path, PathState state)
    {
        float f = 0.0F;
        // When relative, both control and end points are offset by the current point taken before
        // it moves.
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
        // Example: relative, current (5,5), control (1,2), end (4,0) draws to (6,7) then (9,5).
        path.quadTo(controlX + f1, controlY + f, endX + f1, endY + f);
        state.setLastPoint(endX + f1, endY + f);
        // Recorded so a following smooth segment can mirror this control point.
        state.setLastKnot(controlX + f1, controlY + f);
    }

    @Override
    public int getKnotCount()
    {
        return 4;
    }
}
