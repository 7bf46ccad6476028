package com.drakeet.purewriter;

import java.util.List;

/**
 * One dimension of a sheet: the constraints of its spans and the cells laid along them.
 */
abstract class Layout {

    final List<Constraint> Spans;

    private final List<Cell> cells;

    Layout(Sheet s, int dim) {
        Spans = s.constraints.get(dim);
        cells = s.cells.get(dim);
        for (Cell c : cells) {
            // Each cell points back to the layout of this dimension.
            c.span = this;
        }
    }

    Cell cellAt(int i) {
        return cells.get(i);
    }

    /** The cell that covers span i. */
    Cell spanAt(int i) {
        for (Cell c : cells) {
            // Example: for cell sizes 2 and 3, span 3 leaves 1 after the first cell and -2 after
            // the second, so the second cell is returned.
            i -= c.size();
            if (i < 0) {
                return c;
            }
        }
        throw new IndexOutOfBoundsException("span " + i);
    }
}
