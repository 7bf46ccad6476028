package com.drakeet.purewriter;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

/**
 * This paint uses an image as its texture, and can arbitrarily scale and rotate
 * (possibly with shearing as well) that texture by using an {@code AffineTransform}.
 */
public class ImagePaint implements Paint {
    /**
     * Both are kept by reference, so changes show in contexts created afterwards.
     */
    BufferedImage image;
    AffineTransform transform;

    /**
     * Together with the device transform this must be invertible, or ImagePaintContext throws
     * IllegalArgumentException.
     */
    public ImagePaint(BufferedImage image, AffineTransform transform) {
        this.image = image;
        this.transform = transform;
    }

    @Override
    public PaintContext
        createContext(ColorModel cm,
                      Rectangle deviceBounds,
                      Rectangle2D userBounds,
                      AffineTransform xform,
                      RenderingHints hints)
    {
        // Only the device bounds, the device transform and the texture transform are passed on;
        // cm, userBounds and hints are not used.
        return new ImagePaintContext(image, deviceBounds, xform, transform);
    }

    @Override
    public int getTransparency() {
        // Transparency follows the image's own color model and ignores the texture transform.
        return image.getColorModel().getTransparency();
    }
}
