package com.drakeet.purewriter;

import java.net.URI;

/**
 * A named attribute or style value, read from an element or applied from a style sheet.
 */
public class AttributeValue implements StyleTarget {
    private String name;
    private String value;

    public AttributeValue() {
    }

    public AttributeValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Returns this so one instance can be renamed and reused for several attribute reads.
     */
    public AttributeValue setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String getStyleName() {
        return name;
    }

    @Override
    public void apply(String value) {
        this.value = value;
    }

    public String getStringValue() {
        return value;
    }

    /** The value as a URI, resolved against base when there is one. */
    public URI getUriValue(URI base) {
        // With no base the value must be a full URI by itself; URI.create throws
        // IllegalArgumentException on malformed text.
        return base == null ? URI.create(value) : base.resolve(value);
    }
}
