/*
 * Builds a Sheet from a list of constraint rows and a list of cell rows, the second of each empty,
 * and checks what a RowLayout for index 0 reports about them.
 */
package com.drakeet.purewriter;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class RowLayoutTest {

    @Test
    void rowLayoutReadsConstraintsAndCells() {
        Cell tall = new Cell(2, 40);
        Cell low = new Cell(1, 10);
        Sheet sheet = new Sheet(
                List.of(List.of(new Constraint(5, 50), new Constraint(8, 80), new Constraint(3, 30)), List.of()),
                List.of(List.of(tall, low), List.of()));
        RowLayout rows = new RowLayout(sheet, 0);
        // minAt(1) gives 8, the first number of the second constraint; span 2 gives 30 and 3, the
        // numbers of the third constraint.
        assertEquals(8, rows.minAt(1));
        assertEquals(30, rows.getMaxValue(rows.Spans.get(2)));
        assertEquals(3, rows.getMinValue(rows.Spans.get(2)));
        assertEquals(3, rows.maxSize());
        assertEquals(2, rows.sizeOf(tall));
        assertSame(rows, rows.spanOf(low));
        assertEquals(10, rows.heightAt(1));
        assertEquals(40, rows.widthAt(1));
        assertEquals(10, rows.widthAt(2));
    }
}
