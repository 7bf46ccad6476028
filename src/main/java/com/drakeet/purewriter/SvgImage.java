package com.drakeet.purewriter;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.Serializable;
import java.net.URI;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

/**
 * An SVG image. The image holds a document containing the elements
 * to render, and its children by id.
 */
public class SvgImage implements Serializable {
    final Registry registry;
    final URI uri;
    /**
     * Keyed by element id. putChild with an existing id replaces the earlier element, and getChild
     * gives null for an unknown id.
     */
    final HashMap<String,SvgElement> children
      = new HashMap<String,SvgElement>();

    Document document;
    private JComponent component; // only set while rendering
    /**
     * Starts at the origin with size 100 by 100. setBounds copies into this same object, so a
     * reference from getBounds stays current.
     */
    private Rectangle bounds = new Rectangle(100, 100);
    /**
     * Starts hidden. render does not check this flag.
     */
    protected boolean visible = false;

    /**
     * create a SVG image linked to the specified URI.
     * @param uri the URI of the image
     * @param imageRegistry the registry of the image.
     */
    public SvgImage(URI uri, Registry imageRegistry) {
        registry = imageRegistry;
        this.uri = uri;
    }

    JComponent getComponent() {
        return component;
    }

    /**
     * render in the specified awt 2d graphics for the specified component.
     * 
     * @param reference the component the image is rendered for, may be null.
     * @param g2 the 2D graphics
     * @throws ParseException if the document cannot be rendered.
     */
    public void render(JComponent reference, Graphics2D g2) throws ParseException {
        // getComponent() returns reference only while the document renders; it is cleared again
        // afterwards.
        component = reference;
        // Needs setDocument first: unlike the size getters, this does not check for a missing
        // document.
        document.render(g2);
        component = null;
    }

    /**
     * render in the specified awt 2d graphics.
     * @param g2 the 2D graphics
     * @throws ParseException if the document cannot be rendered.
     */
    public void render(Graphics2D g2) throws ParseException {
        render(null, g2);
    }

    /**
     * return the registry used by the image.
     * 
     * @return the registry
     */
    public Registry getRegistry() {
        return registry;
    }

    /**
     * return the URI of the image.
     * 
     * @return the uri of the image
     */
    public URI getUri() {
        return uri;
    }

    /**
     * get the width of the svg document.
     * 
     * @return the width, or 0 without a document
     */
    public float getWidth() {
        if (document == null) {
        	return 0;
        }
        return document.getWidth();
    }

    /**
     * return the height of the svg document.
     * 
     * @return the height, or 0 without a document
     */
    public float getHeight() {
        if (document == null) {
        	return 0;
        }
        return document.getHeight();
    }

    /**
     * get the child with the specified ID.
     * 
     * @param id the id of the child
     * @return the element with the specified ID.
     */
    public SvgElement getChild(String id) {
    	return children.get(id);
    }

    /**
     * add the specified child.
     * 
     * @param id the id of the child
     * @param child the child
     */
    public void putChild(String id, SvgElement child) {
        children.put(id, child);
    }

    /**
     * @param id the id of the child to remove.
     */
    public void removeChild(String id) {
        children.remove(id);
    }

    /**
     * @return the main document of the image
     */
    public Document getDocument() {
        return document;
    }

    /**
     * @param doc the document who is the real body of the image.
     */
    public void setDocument(Document doc) {
        // Set before attach, so getDocument() already returns doc during that call.
        document = doc;
        doc.attach(this);
    }

    /**
     * @return if the image is visible.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * set the visibility.
     * 
     * @param isVisible if the diagram is visible and should be rendered
     */
    public void setVisible(boolean isVisible) {
        this.visible = isVisible;
    }

    /**
     * define the scale of the document.
     * 
     * @param scale the new scale
     * @throws ParseException if the scaling cannot be done.
     */
    public void setScale(double scale) throws ParseException {
        // Before a document is set, the scale is silently ignored.
        if (document == null) {
        	return;
        }
        document.setScale(scale);
    }

    /**
     * the bounds.
     * 
     * @return the diagram bounds.
     */
    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * set the bounds and rebuild the document.
     * 
     * @param newBounds the new bounds.
     */
    public void setBounds(Rectangle newBounds) {
        // Copies the values rather than keeping newBounds, so later changes to the caller's
        // rectangle do not reach the image.
        bounds.setBounds(newBounds);
        if (document == null) {
        	return;
        }
        // A build failure is logged, not thrown, and the new bounds stay applied.
        try {
            document.build();
        } catch (ParseException e) {
            Logger.getLogger("svgSalamandeLogger").log(Level.WARNING,
                    "Could not build document", e);
        }
    }

}
