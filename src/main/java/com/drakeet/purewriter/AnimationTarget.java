package com.drakeet.purewriter;

/**
 * Receives an animation's state: value is the progress through the current cycle (NaN while the
 * animation has no effect) and cycle the number of whole cycles done.
 */
public class AnimationTarget {
    /**
     * NaN until the first setProgress call, so a new target reads as having no effect.
     */
    public double value = Double.NaN;
    public int cycle;

    public void setProgress(double value, int cycle) {
        this.value = value;
        this.cycle = cycle;
    }
}
