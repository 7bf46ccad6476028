/*
 * Anchor element "a" that reads xlink:href as a URI resolved against its XML base and xlink:title
 * as text, both at parse time and again on every time update.
 */
package com.drakeet.purewriter;

import java.net.URI;

public class AnchorElement extends GraphicsElement {

    URI href;

    String title;

    @Override
    public String getName() {
        return "a";
    }

    @Override
    protected void parseAttributes() throws ParseException {

        super.parseAttributes();

        AttributeValue attr = new AttributeValue();

        // A field is assigned only when readAttribute finds the attribute, so an absent attribute
        // keeps its earlier value.
        if (readAttribute(attr.setName("xlink:href")))
            href = attr.getUriValue(
                    getXmlBase());

        if (readAttribute(attr.setName("xlink:title")))
            title = attr.getStringValue();
    }

    @Override
    public boolean updateTime(double time) throws ParseException {

        // Re-read href and title on each update.
        boolean isDirty = super.updateTime(time);

        AttributeValue attr = new AttributeValue();

        if (readAttribute(attr.setName("xlink:href")))
            href = attr.getUriValue(
                    getXmlBase());

        if (readAttribute(attr.setName("xlink:title")))
            title = attr.getStringValue();

        // Only the superclass's dirty flag is returned, so a changed href or title does not set
        // it.
        return isDirty;
    }
}
