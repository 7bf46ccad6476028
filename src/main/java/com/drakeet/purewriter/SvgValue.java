package com.drakeet.purewriter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A number as written in an attribute, with its unit if it has one: "12.5mm" gives 12.5 and "mm".
 */
public class SvgValue {
    static final Pattern UNIT = Pattern.compile("(%|in|cm|mm|pt|pc|px|em|ex)\\s*$");
    final float value;
    final String unit;

    public SvgValue(String text) {
        float[] numbers = SvgParseUtil.parseFloats(text);
        value = numbers.length > 0 ? numbers[0] : 0;
        Matcher m = UNIT.matcher(text);
        // The unit must end the text, trailing spaces allowed: "12 px " gives "px", "12" gives
        // null.
        unit = m.find() ? m.group(1) : null;
    }
}
