package com.drakeet.purewriter;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.MutableAttributeSet;

/**
 * Layout holder for the editor. The components are final fields owned by
 * this object and exposed through getters.
 */
public final class EditorView {
    /**
     * Whether the layout was built in "wide" mode.
     */
    private final boolean wideLayout;

    /**
     * Status container, separate from the statusLabel line below.
     */
    private final JPanel statusPanel;

    /**
     * Container for the center content.
     */
    private final JPanel editorPanel;

    private final JTextPane titlePane;

    /**
     * Page-number footer.
     */
    private final JPanel footerPane;

    /**
     * Editable page-number display on the footer.
     */
    private final JFormattedTextField pageNumberField;

    /**
     * Main document text pane.
     */
    private final JTextPane bodyPane;

    /**
     * Outline sidebar.
     */
    private final JTextPane sidebar;

    /** Markdown rendering pipeline. */
    private final RichTextPane presenter;

    /**
     * Set once like the other components, but no getter exposes it, so it is reachable only inside
     * this class.
     */
    private final ThemedScrollPane themedScroll;

    /**
     * Toolbar container.
     */
    private final JPanel toolbar;

    /**
     * Bottom status line.
     */
    private final JLabel statusLabel;

    public static final class Companion {
        private Companion() {}

        /**
         * The marker is not read; this overload only forwards to the private no-argument
         * constructor.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    // Bit 0 of defaultsMask set means wideLayout takes its default (false).
    public EditorView(boolean wideLayout, int defaultsMask, ConstructorMarker marker) {
        // Only bit 0 of defaultsMask is read; other bits are ignored. With defaultsMask 1 the
        // layout is never wide whatever wideLayout says, while with 0 the passed flag is used as
        // given. The marker argument is not read and only keeps this signature distinct from the
        // one-argument constructor.
        this((defaultsMask & 1) != 0 ? false : wideLayout);
    }

    public final boolean isWideLayout() {
        return wideLayout;
    }

    public final JPanel getStatusPanel() {
        return statusPanel;
    }

    public final JPanel getEditorPanel() {
        return editorPanel;
    }

    public final JTextPane getTitlePane() {
        return titlePane;
    }

    public final JPanel getFooterPane() {
        return footerPane;
    }

    public final JFormattedTextField getPageNumberField() {
        return pageNumberField;
    }

    public final JTextPane getBodyPane() {
        return bodyPane;
    }

    public final JTextPane getSidebar() {
        return sidebar;
    }

    public final RichTextPane getPresenter() {
        return presenter;
    }

    public final JPanel getToolbar() {
        return toolbar;
    }

    public final JLabel getStatusLabel() {
        return statusLabel;
    }


	public static final Companion Companion = new Companion(null);

	private final JTextPane textPane;

	/**
	 * Compares the panels by reference, so two distinct panels that are equal in content still
	 * count as different owners.
	 */
	private static final boolean isSameOwner(EditorView owner, EditorEvent other) {
		return owner.editorPanel == other.getEditorPanel();
	}

	// Skips the update while the config isn't ready and the typewriter scroll mode is "end".
	private static final void handleEnd(EditorView owner, EditorEvent editor) {
		// Once the config is ready, the scroll always updates whatever the mode is. The string
		// comparison also tolerates a null mode.
		if (!editor.isConfigReady() && Equality.areEqual((Object) AppPreferences.INSTANCE.getTypewriterScrollMode(), (Object) "end")) return;

		owner.updateScroll();
	}

	public EditorView() {
		// Delegates to the three-argument constructor with fixed arguments.
		this(false, 1, null);
	}

	public static final void applyAttributes(EditorView view, MutableAttributeSet attr) {
		view.applyStyle(attr);
	}
}
