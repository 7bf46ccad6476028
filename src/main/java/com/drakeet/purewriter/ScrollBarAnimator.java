package com.drakeet.purewriter;

import javax.swing.JScrollBar;

/**
 * Animates a scroll bar between two fixed values, driven by a numeric progress fed through transform.
 */
final class ScrollBarAnimator extends BaseAction implements Action {

    final JScrollBar scrollBar;
    final int         startValue;
    final int         endValue;

    ScrollBarAnimator(JScrollBar scrollBar, int startValue, int endValue) {
        super(1);
        this.scrollBar = scrollBar;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public final void applyProgress(float progress) {
        // Linear interpolation truncated toward zero, e.g. 100 to 300 at 0.25 gives 150; progress
        // outside 0..1 overshoots the range.
        scrollBar.setValue((int) (startValue + (endValue - startValue) * progress));
    }

    @Override
    public Object transform(Object value) {
        applyProgress(((Number) value).floatValue());
        return Result.DONE;
    }
}
