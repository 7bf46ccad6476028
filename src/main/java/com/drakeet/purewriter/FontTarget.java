package com.drakeet.purewriter;

import java.awt.Font;

/** A view that FontUtilsKt.applyFont gives its font to, then asks to update. */
public interface FontTarget {
    void setFont(Font font);

    /**
     * Called after setFont so the new font shows.
     */
    void update();
}
