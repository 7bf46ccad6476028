/*
 * Handles an SVG animateMotion element. startElement reads the path, rotate, from and to
 * attributes, and parseFromTo turns them into a GeneralPath. buildSegments then splits that path
 * into MotionSegments with a running total length. getTransform maps progress t to a translation
 * at that fraction of the total length, shared out across the segments by their lengths.
 */
package com.drakeet.purewriter;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SvgAnimateMotion extends TransformAnimation {
  private GeneralPath path;
  private int rotateMode = 0;
  private double rotateAngle;

  /**
   * The path's drawing pieces in order; totalLength is the sum of their lengths, and buildSegments
   * rebuilds both together.
   */
  final ArrayList<MotionSegment> segments = new ArrayList<MotionSegment>();
  double totalLength;

  @Override
  public String getName() {
    return "animateMotion";
  }

  @Override
  public void startElement(final ParseContext ctx, final Attributes attributes,
      final ElementBase parent) throws SAXException {
    super.startElement(ctx, attributes, parent);

    // With no explicit attributeName, the element animates the transform attribute, with the
    // element type and additive mode set for that case.
    if (attributeName == null) {
      attributeName = "transform";
      elementType = 2;
      setAdditiveMode(1);
    }

    String pathAttr = attributes.getValue("path");
    if (pathAttr != null) {
      path = parsePath(pathAttr, 1);
    }

    String rotateAttr = attributes.getValue("rotate");
    if (rotateAttr != null) {
      if (rotateAttr.equals("auto")) {
        rotateMode = 1;
      } else {
        try {
          rotateAngle = Math.toRadians(Float.parseFloat(rotateAttr));
        } catch (Exception e) {
          // use an angle of 0 for rotation
        }
      }
    }

    // This runs last, so a complete from/to pair replaces any path read above; it also builds
    // segments for a path given on its own.
    parseFromTo(attributes.getValue("from"), attributes.getValue("to"));
  }

  /**
   * Matches two unsigned integer runs separated by any non-digits, so "10, 20" gives groups "10"
   * and "20". Signs or decimals do not match, which leaves that point at (0,0). The one matcher is
   * reset before each use.
   */
  static final Matcher coordinateMatcher
      = Pattern.compile("\\s*(\\d+)[^\\d]+(\\d+)\\s*").matcher("");

  /**
   * Each coordinate is parsed on its own; one that fails keeps the point's existing value.
   */
  protected static void parsePoint(final Point2D.Float point, String x, String y) {
    try {
      point.x = Float.parseFloat(x);
    } catch (Exception e) {
    }

    try {
      point.y = Float.parseFloat(y);
    } catch (Exception e) {
    }
  }

  private void parseFromTo(String fromAttr, String toAttr) {
    if (fromAttr != null && toAttr != null) {
      Point2D.Float from = new Point2D.Float();
      Point2D.Float to = new Point2D.Float();

      coordinateMatcher.reset(fromAttr);
      if (coordinateMatcher.matches()) {
        parsePoint(from, coordinateMatcher.group(1), coordinateMatcher.group(2));
      }

      coordinateMatcher.reset(toAttr);
      if (coordinateMatcher.matches()) {
        parsePoint(to, coordinateMatcher.group(1), coordinateMatcher.group(2));
      }

      if (from != null && to != null) {
        path = new GeneralPath();
        path.moveTo(from.x, from.y);
        path.lineTo(to.x, to.y);
      }
    }

    // With neither a path nor both from and to there is nothing to move along.
    if (path != null)
      buildSegments();
  }

  private void buildSegments() {
    segments.clear();
    totalLength = 0;

    // An identity transform yields the path's own coordinates.
    PathIterator pathIterator = path.getPathIterator(new AffineTransform());

    double[] coords = new double[6];

    // This is the current pen position. Each drawing segment starts here and then moves it to its
    // end point, which is in coords[0..1] for lines, [2..3] for quads and [4..5] for cubics.
    double x = 0;
    double y = 0;

    while (!pathIterator.isDone()) {
      MotionSegment segment = null;
      switch (pathIterator.currentSegment(coords)) {
        // A close adds no segment, and a move only relocates the pen, so neither adds to
        // totalLength.
        case PathIterator.SEG_CLOSE:
          break;
        case PathIterator.SEG_CUBICTO:
          segment = new MotionSegment(x, y, coords, PathIterator.SEG_CUBICTO);
          x = coords[4];
          y = coords[5];
          break;
        case PathIterator.SEG_QUADTO:
          segment = new MotionSegment(x, y, coords, PathIterator.SEG_QUADTO);
          x = coords[2];
          y = coords[3];
          break;
        case PathIterator.SEG_LINETO:
          segment = new MotionSegment(x, y, coords, PathIterator.SEG_LINETO);
          x = coords[0];
          y = coords[1];
          break;
        case PathIterator.SEG_MOVETO:
          x = coords[0];
          y = coords[1];
          break;
      }

      if (segment != null) {
        segments.add(segment);
        totalLength += segment.getLength();
      }

      pathIterator.next();
    }
  }

  @Override
  public AffineTransform getTransform(final AffineTransform af, double t) {
    Point2D.Double location = new Point2D.Double();

    // At or past the end, the last segment's point is taken directly instead of walking the
    // lengths.
    if (t >= 1.0 && !segments.isEmpty()) {
      segments.get(segments.size() - 1).getPoint(location);
      af.setToTranslation(location.x, location.y);
      return af;
    }

    // The loop subtracts each segment length until the remaining distance falls inside one. With
    // lengths 30 and 70 and t = 0.5, dist 50 passes the first, leaving 20, and the second is
    // sampled at 20/70, about 0.29.
    double dist = totalLength * t;

    for (MotionSegment segment : segments) {
      double segmentLen = segment.getLength();

      if (dist < segmentLen) {
        double segmentOffset = dist / segmentLen;
        segment.getPoint(segmentOffset, location);
        break;
      }

      dist -= segmentLen;
    }

    // When no segment is sampled, for example with no segments at all, the translation is to
    // (0,0). af is overwritten, not combined.
    af.setToTranslation(location.x, location.y);

    return af;
  }
}
