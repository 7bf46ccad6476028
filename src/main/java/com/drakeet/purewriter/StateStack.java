/*
 * Keeps a stack of TimeNode children in which mark opens a group at the current depth and saves
 * the enclosing group's start. Children pushed after a mark count as pending. transfer either
 * moves them, in order, into a proxy node pushed in their place, or closes the group and leaves
 * them on the stack. rewind pops them and closes the group. Each mark needs one matching transfer
 * or rewind, since each of these removes a saved index.
 */
package com.drakeet.purewriter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Explicit stack of child nodes, with marks that let the children pushed
 * after a mark be moved into a proxy node or discarded.
 */
public class StateStack implements Serializable {

    private List<TimeNode> children = new ArrayList<TimeNode>();
    private List<Integer> savedIndices = new ArrayList<Integer>();
    private int depth = 0;
    private int index = 0;
    private boolean active;

    public void addChild(TimeNode child) {
        children.add(child);
        depth++;
    }

    public TimeNode pop() {
        depth--;
        // Popping below the current group start closes that group and restores the enclosing one.
        if (depth < index)
            index = savedIndices.remove(savedIndices.size() - 1);
        return children.remove(children.size() - 1);
    }

    public int getPendingCount() {
        return depth - index;
    }

    public void rewind(TimeNode store) {
        while (depth > index)
            pop();
        index = savedIndices.remove(savedIndices.size() - 1);
    }

    public void mark(TimeNode proxy) {
        savedIndices.add(index);
        index = depth;
        proxy.prepare();
    }

    public void transfer(TimeNode proxy, boolean active) {
        if (active) {
            int count = getPendingCount();
            index = savedIndices.remove(savedIndices.size() - 1);
            while (count-- > 0) {
                final TimeNode child = pop();
                child.setParent(proxy);
                // Pops come last-first while count falls, so children pushed as A, B, C receive
                // positions 0, 1, 2, which keeps push order.
                proxy.insertChild(child, count);
            }
            proxy.complete();
            addChild(proxy);
            this.active = true;
        } else {
            index = savedIndices.remove(savedIndices.size() - 1);
            this.active = false;
        }
    }
}
