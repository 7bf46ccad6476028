package com.drakeet.purewriter;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A time that is the sum of its child times, with every child sharing this element's context.
 */
public class CompoundTime extends Node {

    /**
     * A list of children in the compound time.
     */
    final List<Node> children;

    private AnimationElement context;

    public CompoundTime(List<Node> children) {
        // A read-only view. Later changes to the caller's list still show through it.
        this.children = Collections.unmodifiableList(children);
    }

    @Override
    public double evaluate() {
        // Adds up the child times, so an empty list gives 0.
        double sum = 0;
        for (Node node : children) {
            // A NaN from any child makes the whole sum NaN.
            sum += node.evaluate();
        }
        return sum;
    }

    @Override
    public void setElement(AnimationElement context) {
        // Passed to every child so the whole tree shares one context.
        this.context = context;
        for (Node node : children) {
            node.setElement(context);
        }
    }

    /**
     * Escaped because a bare plus is a regex quantifier.
     */
    static final Pattern PLUS_PATTERN = Pattern.compile("\\+");
}
