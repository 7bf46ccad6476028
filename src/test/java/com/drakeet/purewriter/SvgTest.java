/*
 * Exercises the SVG code through small fixtures: elements are started with SAX attributes built by
 * attrs against one shared ParseContext, then rendered, animated or queried. The tests cover image
 * scaling and ImagePaint tiling, path parsing, unit and style parsing, animation timing and
 * motion, the time parser and its tokens, transforms, anchors, the CSS cache's lookup order and
 * title text. Because ctx and its timeParser are static, every time parse sets fresh input first.
 */
package com.drakeet.purewriter;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.io.StringReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.xml.sax.helpers.AttributesImpl;

class SvgTest {
    static final ParseContext ctx = new ParseContext();

    /**
     * Turns alternating name and value strings into attributes, with local and qualified name the
     * same and type CDATA; an odd count throws on kv[i + 1].
     */
    static AttributesImpl attrs(String... kv) {
        AttributesImpl a = new AttributesImpl();
        for (int i = 0; i < kv.length; i += 2)
            a.addAttribute("", kv[i], kv[i], "CDATA", kv[i + 1]);
        return a;
    }

    /**
     * Calls startElement on e with the shared context and returns e, so a fixture can be built and
     * kept in one expression.
     */
    static <T extends ElementBase> T start(T e, ElementBase parent, String... kv) throws Exception {
        e.startElement(ctx, attrs(kv), parent);
        return e;
    }

    /**
     * A minimal graphic that fills a 10 by 5 red rectangle in its own coordinates, to show where
     * scaling puts it.
     */
    static class Box extends GraphicsElement {
        public String getName() { return "box"; }
        public void render(Graphics2D g) { g.setColor(Color.RED); g.fillRect(0, 0, 10, 5); }
    }

    // A document set on an image, sized, scaled and rendered; ImagePaint paints its texture.
    @Test
    void imageRendersScaledDocument() throws Exception {
        SvgImage img = new SvgImage(URI.create("file:/a/b.svg"), SharedHolder.getInstance());
        Document doc = start(new Document(), null, "width", "10", "height", "5");
        start(new Box(), doc);
        img.setDocument(doc);
        img.setBounds(new Rectangle(0, 0, 20, 10));
        img.setScale(2);
        // The document is 10 by 5 and the scale 2, so the image is expected to report 20 by 10.
        assertEquals(20f, img.getWidth());
        assertEquals(10f, img.getHeight());
        BufferedImage out = new BufferedImage(20, 10, BufferedImage.TYPE_INT_ARGB);
        img.render(out.createGraphics());
        // The pixel (19, 9) is the far corner of the 20 by 10 output; it is red only if the 10 by
        // 5 box was scaled by 2.
        assertEquals(Color.RED.getRGB(), out.getRGB(19, 9));

        BufferedImage tex = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
        tex.setRGB(0, 0, Color.RED.getRGB());
        tex.setRGB(1, 0, Color.BLUE.getRGB());
        BufferedImage painted = new BufferedImage(20, 5, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = painted.createGraphics();
        // The 2 by 1 texture scaled by 5 becomes a 10 by 5 tile: x 0 to 4 red, 5 to 9 blue, then
        // 10 to 14 red again, which the samples at x 2, 7 and 12 check.
        g.setPaint(new ImagePaint(tex, AffineTransform.getScaleInstance(5, 5)));
        g.fillRect(0, 0, 20, 5);
        assertEquals(Color.RED.getRGB(), painted.getRGB(2, 2));
        assertEquals(Color.BLUE.getRGB(), painted.getRGB(7, 2));
        assertEquals(Color.RED.getRGB(), painted.getRGB(12, 2)); // the texture repeats
    }

    static List<String> segments(GeneralPath path) {
        List<String> out = new ArrayList<>();
        double[] c = new double[6];
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(c);
            // A quad segment carries a control point and an end point, four numbers; a move or
            // line carries two.
            int n = type == PathIterator.SEG_QUADTO ? 4 : 2;
            out.add(type + Arrays.toString(Arrays.copyOf(c, n)));
        }
        return out;
    }

    // Path commands M/L/Q/T, relative forms offset by the last point, T mirroring the last
    // control point.
    @Test
    void pathSegmentsAppendToPath() {
        // M10 10 moves to (10,10); l5 0 is relative, a line to (15,10); Q20 0 30 10 is absolute;
        // t10 0 ends at (40,10) and mirrors the control point (20,0) about (30,10) to (40,20); m1
        // 1 moves to (41,11) and its extra pair 2 2 becomes a relative line to (43,13).
        GeneralPath path = ElementBase.parsePath("M10 10 l5 0 Q20 0 30 10 t10 0 m1 1 2 2", 1);
        assertEquals(List.of("0[10.0, 10.0]", "1[15.0, 10.0]", "2[20.0, 0.0, 30.0, 10.0]",
                "2[40.0, 20.0, 40.0, 10.0]", "0[41.0, 11.0]", "1[43.0, 13.0]"), segments(path));
    }

    // Parsing of lengths with units, percent, floats, tokens and styles.
    @Test
    void parseUtilReadsUnitsAndStyles() {
        int dpi = Toolkit.getDefaultToolkit().getScreenResolution();
        // An inch is converted with the screen resolution, so the expected value is read from the
        // Toolkit.
        assertEquals(2.0 * dpi, SvgParseUtil.parseLength("2in"), 1e-9);
        assertEquals(12, SvgParseUtil.parseLength("12px"));
        assertEquals(150, SvgParseUtil.parseLength("1.5e2"));
        assertEquals(0.5, SvgParseUtil.parsePercent("50%"));
        // parseFloat drops the unit of 2in without any dpi scaling, parseDoubles drops px and % so
        // -20% stays -20, and parseInt skips the leading x and stops before the fraction.
        assertEquals(2f, SvgParseUtil.parseFloat("2in"));
        assertArrayEquals(new double[] {10, -20}, SvgParseUtil.parseDoubles("10px,-20%"));
        assertEquals(12, SvgParseUtil.parseInt("x12.5"));
        assertArrayEquals(new String[] {"a", "b"}, SvgParseUtil.tokenize("  a\tb "));
        // The empty declaration and bad, which has no colon, are dropped, and the colon inside the
        // quoted font value does not split it; the quotes are removed, leaving two entries.
        HashMap<String, AttributeValue> styles = SvgParseUtil.parseStyles("fill:red;;font: 'a:b' ;bad",
                new HashMap<>());
        assertEquals(2, styles.size());
        assertEquals("red", styles.get("fill").getStringValue());
        assertEquals("a:b", styles.get("font").getStringValue());
    }

    static SvgAnimateMotion motion(ElementBase owner, String... kv) throws Exception {
        return start(new SvgAnimateMotion(), owner, kv);
    }

    // Animation timing: begin and dur read through the time parser; progress, cycle and the
    // freeze fill mode.
    @Test
    void animationReportsProgress() throws Exception {
        // begin is 1s and dur the clock value 00:02, two seconds, so the active span runs from 1
        // to 3 and freeze holds the end value after it.
        SvgAnimateMotion m = motion(null, "from", "0,0", "to", "10,0", "begin", "1s", "dur", "00:02",
                "fill", "freeze");
        AnimationTarget t = new AnimationTarget();
        // At 0.5 the animation has not begun and gives NaN; at 2 it is half way; at 10 it is
        // frozen at 1.0 with one cycle counted.
        m.update(t, 0.5);
        assertTrue(Double.isNaN(t.value));
        m.update(t, 2);
        assertEquals(0.5, t.value);
        m.update(t, 10);
        assertEquals(1.0, t.value);
        assertEquals(1, t.cycle);
        motion(null, "from", "0,0", "to", "1,1", "dur", "2s").update(t, 10);
        assertTrue(Double.isNaN(t.value)); // no fill: nothing after the end
        motion(null, "from", "0,0", "to", "1,1", "begin", "a.click", "dur", "2s").update(t, 1);
        assertTrue(Double.isNaN(t.value)); // an event begin never resolves here
        // A repeat count of 2 runs from the begin: begin 1, dur 2 and end 10 finish at 5, not 4.
        motion(null, "from", "0,0", "to", "1,1", "begin", "1s", "dur", "2s", "end", "10s", "fill", "freeze")
                .updateValue(t, 4.5, 2, Double.NaN);
        // Time 4.5 is 3.5 s past the begin; with dur 2 that is 1.5 s into the second cycle, so
        // progress is 0.75 and the cycle count is 1.
        assertEquals(0.75, t.value);
        assertEquals(1, t.cycle);
    }

    static double time(String text) throws Exception {
        // The shared parser gets new input on each call before parsing; evaluate gives the result
        // in seconds.
        ctx.timeParser.setInput(new StringReader(text));
        return ctx.timeParser.parse().evaluate();
    }

    @Test
    void timeParserReadsEveryForm() throws Exception {
        // Units scale to seconds, 250ms to 0.25, 1.5min to 90 and 2h to 7200, and clock values
        // read as mm:ss or h:mm:ss, so 01:30.5 is 90.5 and 1:02:03 is 3723; leading blanks and a
        // blank after the minus are accepted.
        assertEquals(0.25, time("250ms"));
        assertEquals(90, time(" 1.5min"));
        assertEquals(7200, time("2h"));
        assertEquals(-2, time("-2s"));
        assertEquals(-2, time("- 2"));
        assertEquals(90.5, time("01:30.5"));
        assertEquals(3723, time("1:02:03"));
        assertEquals(Double.POSITIVE_INFINITY, time("indefinite"));
        assertTrue(Double.isNaN(time("a.begin+1s")));
        assertEquals(5, time("2s; 3")); // a list adds up as a CompoundTime
        ctx.timeParser.setInput(new StringReader("2;3"));
        assertInstanceOf(CompoundTime.class, ctx.timeParser.parse());
        // Two values need a semicolon between them, a unit needs a number before it, and # is a
        // character the lexer rejects.
        assertThrows(ParseException.class, () -> time("2s 3s"));
        assertThrows(ParseException.class, () -> time("s"));
        assertThrows(LexicalException.class, () -> time("2#"));
    }

    @Test
    void tokensCarryKindTextAndColumns() throws Exception {
        ParserTokenManager tm = new ParserTokenManager(new CharStream(new StringReader("12.5ms")));
        Item number = tm.getNextToken();
        Item unit = tm.getNextToken();
        // Columns are 1-based and inclusive, so 12.5 spans 1 to 4 and ms spans 5 to 6; label 9
        // marks the number, 13 the unit, and the token after the input ends has label 0.
        assertEquals(List.of(9, "12.5", 1, 4), List.of(number.label, number.name, number.beginColumn, number.endColumn));
        assertEquals(List.of(13, "ms", 5, 6), List.of(unit.label, unit.name, unit.beginColumn, unit.endColumn));
        assertEquals(0, tm.getNextToken().label);
    }

    // A motion placed by distance along its path, and a transform composed and written.
    @Test
    void motionAndTransformAnimate() throws Exception {
        SvgAnimateMotion m = motion(null, "path", "M0 0 L10 0 L10 20", "dur", "1s");
        // The path M0 0 L10 0 L10 20 is 30 long; at 0.5 of a one-second dur the distance is 15,
        // which is 10 along the first leg and 5 down the second, giving (10, 5), and at 1 it
        // reaches (10, 20).
        AffineTransform at = m.getTransform(new AffineTransform(), 0.5);
        assertEquals(10, at.getTranslateX(), 1e-9);
        assertEquals(5, at.getTranslateY(), 1e-9);
        assertEquals(20, m.getTransform(at, 1).getTranslateY(), 1e-9);
        // Without a path or from and to, the motion stays in place.
        assertEquals(new AffineTransform(), motion(null, "dur", "1s").getTransform(at, 1));

        AnchorElement owner = start(new AnchorElement(), null, "transform", "translate(10 0) scale(2)");
        SvgAnimateMotion slide = motion(owner, "from", "0,0", "to", "100,0", "dur", "2s");
        MatrixWriter mw = new MatrixWriter();
        assertTrue(new TransformNode(slide).writeMatrix(mw, 1));
        // The owner's translate(10 0) scale(2) gives 2,0,0,2,10,0; at 1 of 2 s the slide is at x
        // 50, scaled by 2 to 100 and added to the owner's 10, giving 110.
        assertArrayEquals(new double[] {2, 0, 0, 2, 110, 0}, mw.getValue(), 1e-9);
    }

    // Anchor href and title, the CSS cache's lookup order, the title's text.
    @Test
    void anchorStyleCacheAndTitle() throws Exception {
        Document doc = start(new Document(), null, "xml:base", "http://h/d/");
        AnchorElement a = start(new AnchorElement(), doc, "xlink:href", "p.html", "xlink:title", "T");
        doc.build();
        // href is expected to be p.html resolved against the document's xml:base.
        assertEquals(URI.create("http://h/d/p.html"), a.href);
        assertEquals("T", a.title);

        CssStyleCache css = new CssStyleCache();
        css.cache.put(new StyleKey("fill", null, "f"), "by family");
        css.cache.put(new StyleKey("fill", "w", null), "by weight");
        AttributeValue fill = new AttributeValue().setName("fill");
        // Order traced by these asserts: a key with both weight and family first, then one with
        // family alone, then weight alone; with weight v and family x nothing matches and false is
        // returned.
        assertTrue(css.findCached(fill, "w", "f"));
        assertEquals("by family", fill.getStringValue());
        css.cache.put(new StyleKey("fill", "w", "f"), "both");
        assertTrue(css.findCached(fill, "w", "f"));
        assertEquals("both", fill.getStringValue());
        assertTrue(css.findCached(fill, "w", "x"));
        assertEquals("by weight", fill.getStringValue());
        assertFalse(css.findCached(fill, "v", "x"));

        // The title gathers the text of successive append calls in its buffer, in order.
        TitleBuilder title = start(new TitleBuilder(), doc);
        title.append(ctx, "Hello, ");
        title.append(ctx, "world");
        assertEquals("Hello, world", title.buffer.toString());
    }
}
