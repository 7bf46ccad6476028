/*
 * Holds a shared attribute set and an editor view. When invoked, it registers two preference
 * listeners that re-style paragraphs: first the spacing applier, then the attribute copier.
 */
package com.drakeet.purewriter;

import kotlin.jvm.functions.Function0;

import javax.swing.text.MutableAttributeSet;

final class ParagraphUpdateTask extends BaseAction implements Function0 {

    final MutableAttributeSet attributes;
    final EditorView          editorView;

    ParagraphUpdateTask(MutableAttributeSet attributes, EditorView editorView) {
        super(0);
        this.attributes = attributes;
        this.editorView = editorView;
    }

    // Registers the callbacks that re-apply paragraph styling from the preferences.
    public final void execute() {
        ListenerRegistry.setListener(ListenerRegistry.FONT, new ParagraphSpacingApplier(attributes, editorView));
        // This listener is registered under the same FONT key as the spacing applier, and after
        // it.
        ListenerRegistry.setListener(ListenerRegistry.FONT, new ParagraphAttributesCopier(editorView));
    }

    @Override
    public Object invoke() {
        execute();
        return Result.DONE;
    }
}
