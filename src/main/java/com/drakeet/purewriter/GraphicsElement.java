package com.drakeet.purewriter;

import java.awt.Graphics2D;

/**
 * An element that draws: it renders the drawing elements it holds, in document order.
 */
public abstract class GraphicsElement extends ElementBase {
    public void render(Graphics2D g) throws ParseException {
        for (ElementBase child : children)
            if (child instanceof GraphicsElement)
                ((GraphicsElement) child).render(g);
    }
}
