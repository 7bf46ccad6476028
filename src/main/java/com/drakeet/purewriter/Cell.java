package com.drakeet.purewriter;

/**
 * A cell covering size() consecutive spans of the layout that holds it.
 */
final class Cell {

    final int height;

    private final int size;

    /**
     * The layout holding this cell, set by the Layout constructor rather than here.
     */
    Layout span;

    Cell(int size, int height) {
        this.size = size;
        this.height = height;
    }

    int size() {
        return size;
    }
}
