/*
 * Reads an animation element's timing and mode attributes during a SAX parse, then turns a current
 * time into a progress fraction and cycle count for an AnimationTarget. startElement must run
 * first. It reads the attribute name and type, begin, dur, end, fill, additive and accumulate, and
 * compiles each time string into a Node through the parser shared in the ParseContext. updateValue
 * later evaluates those nodes and works out when the animation finishes. It then reports the
 * fraction within the current cycle, or NaN when nothing is running and the fill mode holds no
 * value.
 */
package com.drakeet.purewriter;

import java.io.StringReader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

abstract public class AnimationElement extends ElementBase {

    protected String attributeName;
    /**
     * Element type codes as named by typeToString are 0 CSS, 1 XML and 2 AUTO; 2 stays when
     * attributeType is absent or has any other value.
     */
    protected int elementType = 2;
    private Node beginTime;
    private Node durTime;
    private Node endTime;
    /**
     * Fill codes set in startElement are 0 remove, 1 freeze, 2 hold, 3 transition, 4 auto and 5
     * default; an unrecognised string keeps the current value, which starts at 4.
     */
    private int fillMode = 4;
    /**
     * 0 means replace and 1 means sum; accumulateMode uses the same codes.
     */
    private int additiveMode = 0;
    private int accumulateMode = 0;

    public static String typeToString(int type) {
        switch (type) {
            case 0:
                return "CSS";
            case 1:
                return "XML";
            case 2:
                return "AUTO";
            default:
                throw new RuntimeException("Unknown element type");
        }
    }

    @Override
    public void startElement(
            ParseContext ctx,
            Attributes attributes,
            ElementBase parent) throws SAXException {
        super.startElement(ctx, attributes, parent);

        attributeName = attributes.getValue("attributeName");

        String typeStr = attributes.getValue("attributeType");
        if (typeStr != null) {
            // Lower-casing makes this match case-insensitive, while fill, additive and accumulate
            // below are matched case-sensitively.
            typeStr = typeStr.toLowerCase();
            if (typeStr.equals("css"))
                elementType = 0;
            else if (typeStr.equals("xml"))
                elementType = 1;
        }

        String beginStr = attributes.getValue("begin");
        String durStr = attributes.getValue("dur");
        String endStr = attributes.getValue("end");

        try {
            if (beginStr != null) {
                // The context's single timeParser is reused, so each string gets its own input
                // before parse; setElement ties the parsed node to this element.
                ctx.timeParser.setInput(new StringReader(beginStr));
                beginTime = ctx.timeParser.parse();
                beginTime.setElement(this);
            }
            if (durStr != null) {
                ctx.timeParser.setInput(new StringReader(durStr));
                durTime = ctx.timeParser.parse();
                durTime.setElement(this);
            }
            if (endStr != null) {
                ctx.timeParser.setInput(new StringReader(endStr));
                endTime = ctx.timeParser.parse();
                endTime.setElement(this);
            }
        } catch (Exception e) {
           // Wrapping lets any parse failure leave through the SAX signature.
           throw new SAXException(e);
        }

        String fillStr = attributes.getValue("fill");
        if (fillStr != null) {
            if (fillStr.equals("remove"))
                fillMode = 0;
            if (fillStr.equals("freeze"))
                fillMode = 1;

            if (fillStr.equals("hold"))
                fillMode = 2;

            if (fillStr.equals("transition"))
                fillMode = 3;

            if (fillStr.equals("auto"))
                fillMode = 4;

            if (fillStr.equals("default"))
                fillMode = 5;
        }

        String additiveStr = attributes.getValue("additive");
        if (additiveStr != null) {
            if (additiveStr.equals("replace"))
            additiveMode = 0;
            if (additiveStr.equals("sum"))
                additiveMode = 1;
        }

        String accumulateStr = attributes.getValue("accumulate");
        if (accumulateStr != null) {
            if (accumulateStr.equals("replace"))
                accumulateMode = 0;
            if (accumulateStr.equals("sum"))
                accumulateMode = 1;
        }
    }

    public String getAttributeName() {
        return attributeName;
    }

    public int getElementType() {
        return elementType;
    }

    public int getAdditiveMode() {
        return additiveMode;
    }

    public int getAccumulateMode() {
        return accumulateMode;
    }

    public void update(AnimationTarget target, double now) {
        // With no repeat or restart limit, the finish comes from end, or from begin plus one
        // duration.
        updateValue(target, now, Double.NaN, Double.NaN);
    }

    /**
     * Passes the current progress and cycle count to the AnimationTarget.
     *
     * @param target the target of the animation.
     * @param now the current time.
     * @param repeatDur the repeat count, or Double.NaN for none.
     * @param restart an upper limit on the repeat time, or Double.NaN for none.
     */
    protected void updateValue(AnimationTarget target,
                               double now,
                               double repeatDur,
                               double restart) {
        // A missing begin node means the animation starts at time 0; a begin that is NaN or later
        // than now reports NaN progress with cycle 0.
        double t_begin = (beginTime == null) ? 0 : beginTime.evaluate();
        if (Double.isNaN(t_begin) || t_begin > now) {
            target.setProgress(Double.NaN, 0);
            return;
        }

        // Without a usable duration no fraction can be formed, so progress is NaN.
        double t_dur = (durTime == null) ? Double.NaN : durTime.evaluate();
        if (Double.isNaN(t_dur)) {
            target.setProgress(Double.NaN, 0);
            return;
        }

        double t_end = (endTime == null) ? Double.NaN : endTime.evaluate();
        double t_repeat;

        /*
         * A repeat limit applies only if a repeat count or a restart limit is given.
         */
        if (Double.isNaN(repeatDur) && Double.isNaN(restart)) {
            t_repeat = Double.NaN;
        } else {
            // repeatDur arrives as a count and becomes a time span here: 2.5 repeats of a 4 s
            // duration give 10 s, which restart can then cap.
            if (Double.isNaN(repeatDur))
                repeatDur = Double.POSITIVE_INFINITY;
            else
                repeatDur *= t_dur;

            if (Double.isNaN(restart))
                restart = Double.POSITIVE_INFINITY;
            t_repeat = Math.min(repeatDur, restart);
         }

        // With neither an end nor a repeat limit, the animation plays one duration: begin 2 and
        // dur 3 give an end of 5.
        if (Double.isNaN(t_repeat) && Double.isNaN(t_end))
            t_end = t_begin + t_dur;

        double t_finish;

        // The finish is the earlier of end and begin plus the repeat span, taking whichever of
        // them are defined.
        if (Double.isNaN(t_end)) {
            t_finish = t_begin + t_repeat;
        } else {
            if (Double.isNaN(t_repeat))
                t_finish = t_end;
            else
                t_finish = Math.min(t_end, t_begin + t_repeat);
        }

        double t_earlyfinish = Math.min(now, t_finish);

        // Example: begin 2, dur 3, now 9.5 and a finish of 20 give tt 2.5, cycle 2 and t 0.5.
        final double tt = (t_earlyfinish - t_begin) / t_dur;
        int cycle = (int) tt;
        double t = tt - cycle;

        // Snap values just past a whole cycle to 0.
        if (t < 1.0E-5)
            t = 0;

        // When now is at or before the finish, the animation is still running, so the raw fraction
        // is reported.
        if (now == t_earlyfinish)  {
            target.setProgress(t, cycle);
            return;
        }

        switch (fillMode) {
        case 3:
        case 1:
        case 2:
            // After the finish, a holding fill keeps the last value, and a finish on a whole cycle
            // shows t as 1 so the end state holds. Example: begin 0, dur 3, finish 6 and now 8
            // give tt 2, cycle 2 and t 1.
            if (t == 0)
               t = 1;

            target.setProgress(t, cycle);
            break;

        default:
            // Remove, auto and default fills report no value once finished, but still pass the
            // cycle count.
            target.setProgress(Double.NaN, cycle);
            break;
        }
    }

    @Override
    public boolean isActiveAt(double time) {
        return false;
    }

    public void setAdditiveMode(int value) {
        additiveMode = value;
    }
}
