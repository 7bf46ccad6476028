package com.drakeet.purewriter;
import javax.swing.JTextPane;
import javax.swing.text.MutableAttributeSet;

public final class EditorView {

	public static final Companion Companion = new Companion(null);

	private final JTextPane textPane;

	private final EditorPanel editorPanel;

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
		if (!editor.isConfigReady() && ObjectChecks.areEqual((Object) DefaultConfig.INSTANCE.getTypewriterScrollMode(), (Object) "end")) return;

		owner.updateScroll();
	}

	public EditorView() {
		// Delegates to the three-argument constructor with fixed arguments.
		this(false, 1, null);
	}

	public static final void applyAttributes(EditorView view, MutableAttributeSet attr) {
		view.applyStyle(attr);
	}

	public static final class Companion {

		private Companion() {}

		public Companion(ConstructorMarker marker) {
			this();
		}
	}
}
