package com.drakeet.purewriter;

import java.util.ArrayList;
import java.util.List;

/**
 * The animated value of one attribute of an element: its type (0 CSS, 1 XML, 2 auto), the value
 * the element gives it, and the animations applied to it in order.
 */
public abstract class TransformBase {
    final int type;
    final String valueText;
    final List<AnimationElement> elements = new ArrayList<AnimationElement>();

    protected TransformBase(ElementBase owner, AnimationElement first)
            throws ElementException {
        // Fails before anything else is read; first must not be null, because its attribute name
        // goes into the message.
        if (owner == null)
            throw new ElementException("No element to animate for " + first.getAttributeName());
        type = first.getElementType();
        AttributeValue attr = new AttributeValue();
        // An attribute the element lacks gives empty text rather than null.
        valueText = owner.readAttribute(attr.setName(first.getAttributeName()))
                ? attr.getStringValue() : "";
        elements.add(first);
    }

    /** Writes the value at the given time; false if there is none. */
    public abstract boolean writeMatrix(MatrixWriter mw, double time) throws ParseException;
}
