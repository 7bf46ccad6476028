package com.drakeet.purewriter;

public class TitleBuilder extends ElementBuilder {

    @Override
    public String getKey() {
        return "title";
    }

    /**
     * Never claims an offset, so this element is filled only through append.
     */
    @Override
    public boolean accepts(final double offset) {
        return false;
    }

    @Override
    public void append(final ElementContext context, final String val) {
        // Appends each piece in call order with no separator.
        this.buffer.append(val);
    }

    StringBuffer buffer = new StringBuffer();

}
