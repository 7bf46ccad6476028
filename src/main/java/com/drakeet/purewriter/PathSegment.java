package com.drakeet.purewriter;

import java.awt.geom.GeneralPath;

/**
 * One command of SVG path data; rel marks the lower-case form, relative to the last point.
 */
public abstract class PathSegment {
    public boolean rel;

    public PathSegment() {
    }

    public PathSegment(boolean rel) {
        this.rel = rel;
    }

    /**
     * Draws from the points in state, and must leave state updated for the segment that follows.
     */
    public abstract void appendPath(GeneralPath path, PathState state);

    /** The coordinates this command adds to the path, to size it up front. */
    public abstract int getKnotCount();
}
