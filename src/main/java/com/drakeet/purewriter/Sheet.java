package com.drakeet.purewriter;

import java.util.List;

/**
 * Span constraints and cells, one list of each per dimension (0 rows, 1 columns).
 */
final class Sheet {

    final List<List<Constraint>> constraints;

    final List<List<Cell>> cells;

    /**
     * Keeps the given lists themselves, so later changes by the caller show through here.
     */
    Sheet(List<List<Constraint>> constraints, List<List<Cell>> cells) {
        this.constraints = constraints;
        this.cells = cells;
    }
}
