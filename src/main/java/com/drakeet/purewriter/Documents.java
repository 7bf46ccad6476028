/*
 * Reads one character of a Swing text document by fetching a text span of length one.
 */
package com.drakeet.purewriter;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/** Character access on a Swing document. */
final class Documents {
    private Documents() {}

    static char charAt(Document document, int offset) throws BadLocationException {
        return document.getText(offset, 1).charAt(0);
    }
}
