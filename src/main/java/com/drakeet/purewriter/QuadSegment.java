/*
 * Quadratic curve segment, absolute or relative to the current point, that appends itself to a
 * GeneralPath and records its end point and absolute control point in the shared PathState.
 */
package com.drakeet.purewriter;

import java.awt.geom.GeneralPath;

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
        float ry = 0.0F;
        float rx;
        // When rel is set, both points are offset by state.lastPoint: from (10,20), control (5,0)
        // and end (10,10) become (15,20) and (20,30).
        if (rel)
        {
            rx = state.lastPoint.x;
        } else
        {
            rx = 0.0F;
        }
        if (rel)
        {
            ry = state.lastPoint.y;
        }
        path.quadTo(controlX + rx, controlY + ry, endX + rx, endY + ry);
        state.setLastPoint(endX + rx, endY + ry);
        state.setLastKnot(controlX + rx, controlY + ry);
    }

    @Override
    public int getKnotCount()
    {
        return 4;
    }
}
