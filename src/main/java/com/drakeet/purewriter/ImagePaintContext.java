/*
 * Fills each raster Java2D asks for by mapping device pixel centres back into texture space
 * through one precomputed inverse and sampling the image there.
 */
package com.drakeet.purewriter;

import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Paint context of ImagePaint: each device pixel takes the texture pixel under it, through the
 * device transform and then the texture transform; the texture repeats in both directions.
 */
public class ImagePaintContext implements PaintContext {
    private final BufferedImage image;
    private final AffineTransform inverse;

    public ImagePaintContext(BufferedImage image, Rectangle deviceBounds, AffineTransform xform,
            AffineTransform transform) {
        this.image = image;
        // Copying xform leaves the caller's transform untouched; the combined matrix applies the
        // texture transform first, then the device one.
        AffineTransform toDevice = new AffineTransform(xform);
        toDevice.concatenate(transform);
        try {
            inverse = toDevice.createInverse();
        } catch (NoninvertibleTransformException e) {
            // A singular matrix, such as one with a zero scale, has no inverse, so construction
            // fails with IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public ColorModel getColorModel() {
        return ColorModel.getRGBdefault();
    }

    @Override
    public Raster getRaster(int x, int y, int w, int h) {
        WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
        int[] pixels = new int[w * h];
        Point2D.Double p = new Point2D.Double();
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                // Adding 0.5 samples the pixel centre, so device pixel (3, 4) is mapped from (3.5,
                // 4.5).
                p.setLocation(x + i + 0.5, y + j + 0.5);
                inverse.transform(p, p);
                // floor with floorMod wraps negative coordinates too: in a 10-pixel-wide image, x
                // -0.5 floors to -1 and wraps to column 9.
                pixels[j * w + i] = image.getRGB(
                        Math.floorMod((int) Math.floor(p.x), image.getWidth()),
                        Math.floorMod((int) Math.floor(p.y), image.getHeight()));
            }
        }
        raster.setDataElements(0, 0, w, h, pixels);
        return raster;
    }

    @Override
    public void dispose() {
    }
}
