/*
 * Checks IntegerParser: parse accepts an optional sign and decimal digits within int range and
 * gives null for anything else, while parseWithRadix reads digits in the base it is given.
 */
package com.drakeet.purewriter;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class IntegerParserTest {
    @Test
    void parsesWithinIntRangeAndGivesNullOtherwise() {
        assertEquals(42, IntegerParser.parse("42"));
        assertEquals(7, IntegerParser.parse("+7"));
        assertEquals(Integer.MIN_VALUE, IntegerParser.parse("-2147483648"));
        assertEquals(Integer.MAX_VALUE, IntegerParser.parse("2147483647"));
        // 2147483648 is one past Integer.MAX_VALUE, so with or without a plus sign it must give
        // null instead of wrapping to a negative number.
        assertNull(IntegerParser.parse("2147483648"));
        assertNull(IntegerParser.parse("+2147483648"));
        assertNull(IntegerParser.parse(""));
        assertNull(IntegerParser.parse("-"));
        assertNull(IntegerParser.parse("14.5"));
        assertNull(IntegerParser.parse("*3"));
    }

    @Test
    void honoursTheRadix() {
        assertEquals(255, IntegerParser.parseWithRadix("ff", 16));
        assertEquals(-35, IntegerParser.parseWithRadix("-z", 36));
        assertNull(IntegerParser.parseWithRadix("2", 2));
        assertThrows(IllegalArgumentException.class, () -> IntegerParser.parseWithRadix("1", 37));
    }
}
