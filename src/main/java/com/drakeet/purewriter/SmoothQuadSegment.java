/*
 * Smooth quadratic segment with only an end point: its control point is derived from the PathState
 * left by the previous segment, and it updates that state the same way for the next one.
 */
package com.drakeet.purewriter;

import java.awt.geom.GeneralPath;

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
        float ry = 0.0F;
        float rx;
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
        // lastPoint and lastKnot are already absolute, so the reflection takes no rx/ry offset:
        // point (20,30) and knot (15,20) give control (25,40).
        float cx = state.lastKnot.x;
        float cy = state.lastKnot.y;
        // control point is the reflection of the previous control point about the current point
        cx = state.lastPoint.x * 2.0F - cx;
        cy = state.lastPoint.y * 2.0F - cy;
        path.quadTo(cx, cy, endX + rx, endY + ry);
        state.setLastPoint(endX + rx, endY + ry);
        state.setLastKnot(cx, cy);
    }

    @Override
    public int getKnotCount()
    {
        return 4;
    }
}
