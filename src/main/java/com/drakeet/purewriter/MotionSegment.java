package com.drakeet.purewriter;

import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

/**
 * One drawn segment of a motion path (a line, quadratic or cubic from a path iterator), followed
 * as a polyline so that points are placed by distance along it.
 */
public class MotionSegment {
    private final double[] xs;
    private final double[] ys;
    private final double[] lengths; // distance from the start to each polyline point

    public MotionSegment(double x, double y, double[] coords, int type) {
        // A line needs one step. A curve is split into 32 chords, so its length comes out slightly
        // under the true arc length.
        int steps = type == PathIterator.SEG_LINETO ? 1 : 32;
        xs = new double[steps + 1];
        ys = new double[steps + 1];
        lengths = new double[steps + 1];
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            xs[i] = at(type, t, x, coords, 0);
            ys[i] = at(type, t, y, coords, 1);
            if (i > 0)
                lengths[i] = lengths[i - 1] + Math.hypot(xs[i] - xs[i - 1], ys[i] - ys[i - 1]);
        }
    }

    /**
     * Bezier form in t. o selects x (0) or y (1); the control points sit at c[o], c[2+o] and
     * c[4+o].
     */
    private static double at(int type, double t, double p0, double[] c, int o) {
        double u = 1 - t;
        switch (type) {
            case PathIterator.SEG_LINETO:
                return u * p0 + t * c[o];
            case PathIterator.SEG_QUADTO:
                return u * u * p0 + 2 * u * t * c[o] + t * t * c[2 + o];
            default:
                return u * u * u * p0 + 3 * u * u * t * c[o] + 3 * u * t * t * c[2 + o]
                        + t * t * t * c[4 + o];
        }
    }

    public double getLength() {
        return lengths[lengths.length - 1];
    }

    /** The end point. */
    public void getPoint(Point2D.Double point) {
        point.setLocation(xs[xs.length - 1], ys[ys.length - 1]);
    }

    /** The point at the given share (0 to 1) of the length. */
    public void getPoint(double share, Point2D.Double point) {
        // Example: with lengths 0, 3 and 5, a share of 0.8 gives d = 4, which falls in the second
        // chord at f = 0.5.
        double d = share * getLength();
        int i = 1;
        // Stops at the last chord, so shares outside 0 to 1 extend the first or last chord.
        while (i < lengths.length - 1 && lengths[i] < d)
            i++;
        double span = lengths[i] - lengths[i - 1];
        // A zero-length chord gives its start point, avoiding 0/0.
        double f = span == 0 ? 0 : (d - lengths[i - 1]) / span;
        point.setLocation(xs[i - 1] + (xs[i] - xs[i - 1]) * f, ys[i - 1] + (ys[i] - ys[i - 1]) * f);
    }
}
