package com.drakeet.purewriter;

import java.util.ArrayList;

/**
 * A node of the time parser's tree. StateStack moves the children pending in a scope into it.
 */
public class TimeNode {
    TimeNode parent;
    final ArrayList<TimeNode> children = new ArrayList<TimeNode>();

    void setParent(TimeNode parent) {
        this.parent = parent;
    }

    /** Places child at index, growing the list as needed: children may come in from the last. */
    void insertChild(TimeNode child, int index) {
        // Pads with null: index 2 into an empty list gives [null, null, child]; gaps stay null
        // until filled.
        while (children.size() <= index)
            children.add(null);
        // A child already at this index is replaced.
        children.set(index, child);
    }

    /** Called when the node's scope opens. */
    void prepare() {
    }

    /** Called when the node's scope closes with its children in place. */
    void complete() {
    }
}
