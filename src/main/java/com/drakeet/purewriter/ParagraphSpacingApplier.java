/*
 * Chooses the space below each paragraph from the preferences and the editor's position, merges
 * that spacing into every paragraph of the document, then refreshes the panel.
 */
package com.drakeet.purewriter;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

final class ParagraphSpacingApplier extends BaseAction implements Action {

    final MutableAttributeSet attributes;
    final EditorView          editorView;

    ParagraphSpacingApplier(MutableAttributeSet attributes, EditorView editorView) {
        super(1);
        this.attributes = attributes;
        this.editorView = editorView;
    }

    public final void apply(AppPreferences preferences) {
        // Example: when the config is ready and the editor is not on the last paragraph, the space
        // is 10f; if either condition fails, it is 0f.
        StyleConstants.setSpaceBelow(attributes, preferences.isConfigReady() && !editorView.isLastParagraph() ? 10f : 0f);
        // Passing false merges these attributes into the existing ones instead of replacing them.
        editorView.getEditorPanel().getStyledDocument().setParagraphAttributes(
            0,
            editorView.getEditorPanel().getStyledDocument().getLength(),
            attributes,
            false
        );
        editorView.getEditorPanel().refresh();
    }

    @Override
    public Object transform(Object preferences) {
        apply((AppPreferences) preferences);
        return Result.DONE;
    }
}
