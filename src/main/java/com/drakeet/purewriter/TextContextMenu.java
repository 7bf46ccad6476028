package com.drakeet.purewriter;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import javax.swing.JPopupMenu;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.JTextComponent;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

/**
 * Context menu for a text component offering cut, copy, paste, undo, redo and select all.
 */
public final class TextContextMenu extends MouseAdapter {

    /**
     * Controls the built-in edit operations, for example accept an undoable edit to be recorded
     * for later undo or redo operations.
     */
    private final UndoManager undoManager;

    private final JTextComponent textComponent;

    /**
     * Groups consecutive edits into one compound undoable/redoable edit.
     */
    private CompoundEdit compoundEdit;

    /**
     * Static bridge taking the menu as an explicit first argument, so it can serve as an
     * undoable-edit listener without capturing the instance.
     */
    private static final void forwardEdit(TextContextMenu menu, UndoableEditEvent event) {
        menu.handleUndoableEdit(event);
    }

    /**
     * Each action handler has the same (menu, event) shape; the event is ignored and the call acts
     * on the menu's own text component or undo manager.
     */
    private static final void cutSelection(TextContextMenu menu, ActionEvent event) {
        menu.textComponent.cut();
    }

    private static final void copySelection(TextContextMenu menu, ActionEvent event) {
        menu.textComponent.copy();
    }

    private static final void pasteClipboard(TextContextMenu menu, ActionEvent event) {
        menu.textComponent.paste();
    }

    /**
     * Delegates straight to the undo manager, so whether an edit can be undone is left to that
     * manager.
     */
    private static final void undoEdit(TextContextMenu menu, ActionEvent event) {
        menu.undoManager.undo();
    }

    private static final void redoEdit(TextContextMenu menu, ActionEvent event) {
        menu.undoManager.redo();
    }

    private static final void selectAll(TextContextMenu menu, ActionEvent event) {
        menu.textComponent.selectAll();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Relative interfaces
    ///////////////////////////////////////////////////////////////////////////

    public interface PopupListener {

        /**
         * Receives the popup menu so it can be adjusted before it is shown.
         */
        void onPopup(JPopupMenu menu);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Relative models
    ///////////////////////////////////////////////////////////////////////////

    public static final class GroupedEdit extends CompoundEdit {
    }
}
