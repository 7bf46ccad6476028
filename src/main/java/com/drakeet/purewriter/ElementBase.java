package com.drakeet.purewriter;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base of the SVG elements: their place in the document tree, their attributes as parsed, and the
 * conversions of transform matrices and path data.
 */
public abstract class ElementBase implements SvgElement {
    /**
     * Group 1 is a number with optional sign, fraction and exponent; any other match is one
     * command letter. Separators are skipped by find, so "M10-5" gives M, 10 and -5.
     */
    static final Pattern PATH_TOKEN
            = Pattern.compile("([-+]?(?:\\d*\\.\\d+|\\d+\\.?)(?:[eE][-+]?\\d+)?)|[A-Za-z]");

    private ElementBase owner;
    final List<ElementBase> children = new ArrayList<ElementBase>();
    private final HashMap<String, String> attributes = new HashMap<String, String>();

    public abstract String getName();

    /** Joins the element to its parent and keeps its attributes by qualified name. */
    public void startElement(ParseContext ctx, Attributes attributes, ElementBase parent)
            throws SAXException {
        owner = parent;
        // A null parent marks the root, which joins no children list.
        if (parent != null)
            parent.children.add(this);
        // A qualified name given twice keeps its last value.
        for (int i = 0; i < attributes.getLength(); i++)
            this.attributes.put(attributes.getQName(i), attributes.getValue(i));
    }

    /** Character data inside the element; only text-holding elements keep it. */
    public void append(ParseContext ctx, String text) {
    }

    public ElementBase getOwner() {
        return owner;
    }

    protected boolean readAttribute(AttributeValue attr) {
        // When the attribute is absent, attr is left untouched and false is returned.
        String value = attributes.get(attr.getStyleName());
        if (value == null)
            return false;
        attr.apply(value);
        return true;
    }

    /** The xml:base in effect here, resolved against the ones above it. */
    protected URI getXmlBase() {
        URI base = owner == null ? null : owner.getXmlBase();
        String own = attributes.get("xml:base");
        return own == null ? base : base == null ? URI.create(own) : base.resolve(own);
    }

    protected void parseAttributes() throws ParseException {
    }

    /** Reads the attributes of this element and every element below it. */
    public void build() throws ParseException {
        // Own attributes first, then the children's, so a parent is parsed before what it holds.
        parseAttributes();
        for (ElementBase child : children)
            child.build();
    }

    /** Brings the children to the given time; true if any of them changed. */
    public boolean updateTime(double time) throws ParseException {
        boolean dirty = false;
        // Uses |= rather than || so every child is updated even after one reports a change.
        for (ElementBase child : children)
            dirty |= child.updateTime(time);
        return dirty;
    }

    public boolean isActiveAt(double time) {
        return true;
    }

    /** The six values m00 m10 m01 m11 m02 m12, as written in matrix(a b c d e f). */
    public static AffineTransform toAffine(double[] matrix) {
        return new AffineTransform(matrix);
    }

    /** Builds a path from SVG path data: M, L, Q and T, upper case absolute, lower relative. */
    protected static GeneralPath parsePath(String data, int windingRule) {
        List<PathSegment> segments = new ArrayList<PathSegment>();
        Matcher m = PATH_TOKEN.matcher(data);
        // Numbers of the pending segment: Q needs four, the other commands two.
        float[] n = new float[4];
        int count = 0;
        int knots = 0;
        char cmd = 0;
        while (m.find()) {
            // A letter starts a new command and drops any numbers not yet used.
            if (m.group(1) == null) {
                cmd = m.group().charAt(0);
                count = 0;
                continue;
            }
            n[count++] = Float.parseFloat(m.group(1));
            boolean rel = Character.isLowerCase(cmd);
            PathSegment segment = null;
            switch (Character.toUpperCase(cmd)) {
                case 'M':
                    if (count == 2) {
                        segment = new MoveToSegment(rel, n[0], n[1]);
                        cmd = rel ? 'l' : 'L'; // further pairs draw lines
                    }
                    break;
                case 'L':
                    if (count == 2)
                        segment = new LineToSegment(rel, n[0], n[1]);
                    break;
                case 'T':
                    if (count == 2)
                        segment = new SmoothQuadSegment(rel, n[0], n[1]);
                    break;
                case 'Q':
                    if (count == 4)
                        segment = new QuadSegment(rel, n[0], n[1], n[2], n[3]);
                    break;
                default:
                    // Numbers after an unknown command, or before any command, are dropped one at
                    // a time.
                    count = 0;
            }
            if (segment != null) {
                segments.add(segment);
                // Knot counts are summed so the path is sized once, up front. Example: "m1 2 3 4"
                // gives a relative move to 1,2, then a relative line by 3,4.
                knots += segment.getKnotCount();
                count = 0;
            }
        }
        GeneralPath path = new GeneralPath(windingRule, knots);
        // Segments are appended in order through one shared state, since relative segments depend
        // on the point before them.
        PathState state = new PathState();
        for (PathSegment segment : segments)
            segment.appendPath(path, state);
        return path;
    }
}
