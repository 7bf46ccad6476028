package com.drakeet.purewriter;

/**
 * The registry the SVG images belong to; SharedHolder holds the one the program shares.
 */
public class Registry {
}
