package com.drakeet.purewriter;

import kotlin.text.CharsKt;

/** Functions to parse Int values with a radix */
class IntegerParser extends ValueConsumerImpl {

    /**
     * Parse the string as an [Int] number and return the result
     * or null if the string is not a valid representation of a number.
     */
    public static final Integer parse(String s) {
        Equality.checkNotNull(s, "");
        return parseWithRadix(s, 10);
    }

    /**
     * Parse the string as an [Int] number with the specified [radix] and return the result
     * or null if the string is not a valid representation of a number.
     */
    public static final Integer parseWithRadix(String s, int radix) {
        // Builds the value as a negative number so Integer.MIN_VALUE fits, then negates it at the
        // end for positive input. Overflow, a bad digit, an empty string or a lone sign gives
        // null.
        Equality.checkNotNull(s, "");
        CharsKt.checkRadix(radix);
        if (s.length() == 0) {
            return null;
        } else {
            int result = 0;
            boolean isNegative = false;
            char firstChar = s.charAt(0);
            int startIndex;
            int minValue;
            // A first char below '0' is read as a sign. '-' allows values down to MIN_VALUE, while
            // '+' allows only down to -MAX_VALUE.
            if (firstChar < '0') {
                if (s.length() == 1) {
                    return null;
                }

                startIndex = 1;
                if (firstChar == '-') {
                    isNegative = true;
                    minValue = Integer.MIN_VALUE;
                } else {
                    if (firstChar != '+') {
                        return null;
                    }

                    minValue = -Integer.MAX_VALUE;
                }
            } else {
                startIndex = 0;
                minValue = -Integer.MAX_VALUE;
            }

            // This is MIN_VALUE / 36, truncated. Above it, multiplying by any radix up to 36
            // cannot overflow, so the exact minValue / radix check runs only below it.
            int limitForMaxRadix = -59652323;
            int limitBeforeMul = limitForMaxRadix;

            for (int index = startIndex; index < s.length(); ++index) {
                int digit = Character.digit(s.charAt(index), radix);
                if (digit < 0) {
                    return null;
                }

                if (result < limitBeforeMul) {
                    if (limitBeforeMul != limitForMaxRadix) {
                        return null;
                    }

                    limitBeforeMul = minValue / radix;
                    if (result < limitBeforeMul) {
                        return null;
                    }
                }

                int product = result * radix;
                // This rejects a result where product - digit would drop below minValue. So
                // "2147483648" returns null, and "-2147483648" returns MIN_VALUE.
                if (product < minValue + digit) {
                    return null;
                }

                result = product - digit;
            }

            if (isNegative) {
                return result;
            } else {
                return -result;
            }
        }
    }

}
