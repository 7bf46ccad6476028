package com.drakeet.purewriter;

/**
 * An element of an SVG document, as an SvgImage keeps it by id.
 */
public interface SvgElement {
}
