/*
 * Reads the svg root's width and height as lengths and reports them, and draws its children, both
 * multiplied by one scale factor; when no xml:base is set, it resolves against the image passed to
 * attach.
 */
package com.drakeet.purewriter;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.net.URI;

/**
 * The root svg element of an image: its size from width and height, drawn at its scale.
 */
public class Document extends GraphicsElement {
    private SvgImage image;
    private float width;
    private float height;
    /**
     * Defaults to 1; for example width 200 with scale 1.5 gives getWidth 300.0.
     */
    private double scale = 1;

    @Override
    public String getName() {
        return "svg";
    }

    void attach(SvgImage image) {
        this.image = image;
    }

    @Override
    protected void parseAttributes() throws ParseException {
        super.parseAttributes();
        AttributeValue attr = new AttributeValue();
        // An absent width or height leaves that field at 0, so the matching getter returns 0
        // whatever the scale.
        if (readAttribute(attr.setName("width")))
            width = (float) SvgParseUtil.parseLength(attr.getStringValue());
        if (readAttribute(attr.setName("height")))
            height = (float) SvgParseUtil.parseLength(attr.getStringValue());
    }

    /** Without an xml:base of its own, the document resolves against its image's URI. */
    @Override
    protected URI getXmlBase() {
        URI base = super.getXmlBase();
        return base == null && image != null ? image.getUri() : base;
    }

    public float getWidth() {
        return (float) (width * scale);
    }

    public float getHeight() {
        return (float) (height * scale);
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    @Override
    public void render(Graphics2D g) throws ParseException {
        AffineTransform saved = g.getTransform();
        g.scale(scale, scale);
        try {
            super.render(g);
        } finally {
            // Restoring the saved transform in finally keeps the scale from carrying over into
            // later drawing on g, even when a child throws.
            g.setTransform(saved);
        }
    }
}
