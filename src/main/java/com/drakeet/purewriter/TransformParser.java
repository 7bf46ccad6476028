/*
 * createMatrix hands text to a MatrixWriter and stores the writer under that text in a
 * synchronized map, which cachedMatrix reads; parse applies each name(args) item of a transform
 * list to one AffineTransform in order and returns its six values.
 */
package com.drakeet.purewriter;

import java.awt.geom.AffineTransform;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads SVG transform lists ("translate(10 5) rotate(30)") into matrices, keeping each by text.
 */
public class TransformParser {
    static final Pattern ITEM = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)");
    private static final Map<String, MatrixWriter> cache
            = Collections.synchronizedMap(new HashMap<String, MatrixWriter>());

    /** The matrix made earlier for this text, or null. */
    public static MatrixWriter cachedMatrix(String text) {
        return cache.get(text);
    }

    public static MatrixWriter createMatrix(String text) throws ParseException {
        MatrixWriter mw = new MatrixWriter();
        mw.write(text);
        cache.put(text, mw);
        return mw;
    }

    static double[] parse(String text) throws ParseException {
        AffineTransform at = new AffineTransform();
        Matcher m = ITEM.matcher(text);
        while (m.find()) {
            double[] v = SvgParseUtil.parseDoubles(m.group(2));
            // Missing arguments count as 0, so translate(10) moves 10 along x only.
            double a = v.length > 0 ? v[0] : 0;
            double b = v.length > 1 ? v[1] : 0;
            switch (m.group(1)) {
                case "matrix":
                    if (v.length != 6)
                        throw new ParseException("matrix needs six values: " + m.group());
                    at.concatenate(new AffineTransform(v));
                    break;
                case "translate":
                    at.translate(a, b);
                    break;
                case "scale":
                    // One value scales both axes: scale(2) gives 2 and 2.
                    at.scale(a, v.length > 1 ? b : a);
                    break;
                case "rotate":
                    // Degrees about the given centre: rotate(30 5 7) turns 30 degrees about (5,
                    // 7).
                    at.rotate(Math.toRadians(a), b, v.length > 2 ? v[2] : 0);
                    break;
                case "skewX":
                    at.shear(Math.tan(Math.toRadians(a)), 0);
                    break;
                case "skewY":
                    at.shear(0, Math.tan(Math.toRadians(a)));
                    break;
                default:
                    throw new ParseException("Unknown transform: " + m.group());
            }
        }
        // Text with no items leaves the identity, giving 1 0 0 1 0 0.
        double[] matrix = new double[6];
        // getMatrix writes m00 m10 m01 m11 m02 m12, the a b c d e f order of an SVG matrix and the
        // same order the array form reads at matrix().
        at.getMatrix(matrix);
        return matrix;
    }
}
