/*
 * Collects text for an element named "title" by appending each chunk to a buffer, and never
 * reports a time update.
 */
package com.drakeet.purewriter;

public class TitleBuilder extends ElementBase {

    @Override
    public String getName() {
        return "title";
    }

    @Override
    public boolean updateTime(final double offset) {
        return false;
    }

    @Override
    public void append(final ParseContext context, final String val) {
        this.buffer.append(val);
    }

    StringBuffer buffer = new StringBuffer();

}
