package com.drakeet.purewriter;

/** A selection in the editor's text, start and end offsets. */
final class SelectionRange {

    /**
     * Kept as given: start may exceed end, and neither is bounded here.
     */
    private final int start;
    private final int end;

    SelectionRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    int getStart() {
        return start;
    }

    int getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return start + ".." + end;
    }
}
