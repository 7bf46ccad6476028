/*
 * Copies the editor panel's current paragraph attributes, passes the copy through
 * EditorView.applyAttributes, and merges the result across the whole styled document when
 * preferences arrive.
 */
package com.drakeet.purewriter;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;

final class ParagraphAttributesCopier extends BaseAction implements Action {

    final EditorView editorView;

    ParagraphAttributesCopier(EditorView editorView) {
        super(1);
        this.editorView = editorView;
    }

    public final void apply(AppPreferences preferences) {
        // The SimpleAttributeSet constructor copies the attributes, so changes made to set leave
        // the panel's own attribute set untouched.
        MutableAttributeSet set = new SimpleAttributeSet(editorView.getEditorPanel().getParagraphAttributes());
        EditorView.applyAttributes(editorView, set);
        editorView.getEditorPanel().getStyledDocument().setParagraphAttributes(
            0,
            editorView.getEditorPanel().getStyledDocument().getLength(),
            set,
            false
        );
    }

    @Override
    public Object transform(Object preferences) {
        apply((AppPreferences) preferences);
        return Result.DONE;
    }
}
