/*
 * Attaches to a text component as a mouse listener that shows a popup for clipboard, undo, redo
 * and select-all actions, and records the document's undoable edits. Each edit the document
 * reports passes through forwardEdit to handleUndoableEdit, which appends it to an open compound
 * edit already registered with the undo manager. That group is closed by a one-shot 500 ms timer,
 * by a popup trigger, or by lockEdits. Calls to lockEdits and unlockEdits bracket text the program
 * sets, so that text is neither recorded nor undoable past.
 */
package com.drakeet.purewriter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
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

    private final JPopupMenu popup = new JPopupMenu();

    /**
     * Kept as fields because showPopup refreshes their enabled state on every popup.
     */
    private final JMenuItem undoItem, redoItem;

    /** While set, edits are not recorded, so text the program sets cannot be undone. */
    private boolean editsLocked;

    /** Ends the current group once the user has paused typing. */
    private final Timer groupTimer = new Timer(500, e -> endGroup());

    /**
     * item adds each entry to the popup as it is created, so the call order here is the menu
     * order: cut, copy, paste, separator, undo, redo, separator, select all. Labels stay empty
     * until the registered callback supplies strings.
     */
    public TextContextMenu(JTextComponent textComponent, boolean monospaceEditor) {
        this.textComponent = textComponent;
        this.undoManager = new UndoManager();
        JMenuItem cut = item(e -> cutSelection(this, e)), copy = item(e -> copySelection(this, e)),
                paste = item(e -> pasteClipboard(this, e));
        popup.addSeparator();
        undoItem = item(e -> undoEdit(this, e));
        redoItem = item(e -> redoEdit(this, e));
        popup.addSeparator();
        JMenuItem all = item(e -> selectAll(this, e));
        ListenerRegistry.register(strings -> {
            cut.setText(strings.getCut());
            copy.setText(strings.getCopy());
            paste.setText(strings.getPaste());
            undoItem.setText(strings.getUndo());
            redoItem.setText(strings.getRedo());
            all.setText(strings.getSelectAll());
            return Result.DONE;
        });
        // One-shot, so each pause in typing ends the group once.
        groupTimer.setRepeats(false);
        textComponent.getDocument().addUndoableEditListener(e -> forwardEdit(this, e));
        textComponent.addMouseListener(this);
    }

    private JMenuItem item(ActionListener listener) {
        JMenuItem item = new JMenuItem();
        item.addActionListener(listener);
        // popup.add returns the same item it added, so callers keep a reference to the entry in
        // the menu.
        return popup.add(item);
    }

    /** Text the program sets replaces the document: the edits before it can't be undone either. */
    public final void lockEdits() {
        editsLocked = true;
        // Closing the group first stops later edits from joining a group the manager is about to
        // discard.
        endGroup();
        undoManager.discardAllEdits();
    }

    public final void unlockEdits() {
        editsLocked = false;
    }

    /** Records a text edit into the current group; attribute changes are the program's, never recorded. */
    public final void handleUndoableEdit(UndoableEditEvent event) {
        // CHANGE events carry attribute changes, while insertions and removals pass through and
        // are recorded.
        if (editsLocked || event.getEdit() instanceof DocumentEvent
                && ((DocumentEvent) event.getEdit()).getType() == DocumentEvent.EventType.CHANGE) {
            return;
        }
        // The group is registered while still open, but an in-progress CompoundEdit cannot be
        // undone, so undo only reaches it after endGroup.
        if (compoundEdit == null) {
            compoundEdit = new GroupedEdit();
            undoManager.addEdit(compoundEdit);
        }
        compoundEdit.addEdit(event.getEdit());
        // The delay counts from the latest edit, so edits 300 ms apart stay in one group, and the
        // group closes 500 ms after the last one.
        groupTimer.restart();
    }

    /**
     * Safe to call with no open group, which the timer, showPopup and lockEdits all rely on.
     */
    private void endGroup() {
        groupTimer.stop();
        if (compoundEdit != null) {
            compoundEdit.end();
            compoundEdit = null;
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        showPopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        showPopup(e);
    }

    private void showPopup(MouseEvent e) {
        // Platforms differ on whether press or release is the popup trigger, which is why both
        // handlers route here.
        if (!e.isPopupTrigger()) {
            return;
        }
        // Ends the open group so that text just typed counts as undoable and enables the undo
        // item.
        endGroup();
        undoItem.setEnabled(undoManager.canUndo());
        redoItem.setEnabled(undoManager.canRedo());
        popup.show(textComponent, e.getX(), e.getY());
    }

    private static final void forwardEdit(TextContextMenu menu, UndoableEditEvent event) {
        menu.handleUndoableEdit(event);
    }

    private static final void cutSelection(TextContextMenu menu, ActionEvent event) {
        menu.textComponent.cut();
    }

    private static final void copySelection(TextContextMenu menu, ActionEvent event) {
        menu.textComponent.copy();
    }

    private static final void pasteClipboard(TextContextMenu menu, ActionEvent event) {
        menu.textComponent.paste();
    }

    private static final void undoEdit(TextContextMenu menu, ActionEvent event) {
        // UndoManager throws CannotUndoException when nothing can be undone; the item is disabled
        // in that case when the popup opens.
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

        void onPopup(JPopupMenu menu);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Relative models
    ///////////////////////////////////////////////////////////////////////////

    public static final class GroupedEdit extends CompoundEdit {
    }
}
