package com.drakeet.purewriter;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import kotlin.jvm.internal.DefaultConstructorMarker;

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
    private final RichTextPane editorPanel;

    private final JTextPane titlePane;

    /**
     * Footer holding the status label and the IP field.
     */
    private final JPanel footerPane;

    /**
     * Editable IP address of the phone, on the footer.
     */
    private final JFormattedTextField ipField;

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
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Bit 0 of defaultsMask set means wideLayout takes its default (false).
    public EditorView(boolean wideLayout, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 0 of defaultsMask is read; other bits are ignored. With defaultsMask 1 the
        // layout is never wide whatever wideLayout says, while with 0 the passed flag is used as
        // given. The marker argument is not read and only keeps this signature distinct from the
        // one-argument constructor.
        this((defaultsMask & 1) != 0 ? false : wideLayout);
    }

    /** Runs the typewriter scroll; the previous run is stopped when a new one starts. */
    private Animator scrollAnimator;

    /**
     * Builds the layout: the status panel is the top-level component, holding the text pane in the
     * themed scroll pane and, below it, the footer with the status label and the IP field.
     */
    public EditorView(boolean wideLayout) {
        this.wideLayout = wideLayout;
        presenter = new RichTextPane(wideLayout);
        editorPanel = presenter;
        bodyPane = presenter;
        textPane = presenter;
        titlePane = new JTextPane();
        sidebar = new JTextPane();
        toolbar = new JPanel();
        themedScroll = new ThemedScrollPane(presenter);
        themedScroll.setBorder(BorderFactory.createEmptyBorder());
        themedScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        statusLabel = new JLabel();
        ipField = new JFormattedTextField();
        ipField.setColumns(12);
        footerPane = new JPanel(new BorderLayout(8, 0));
        footerPane.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
        footerPane.add(statusLabel, BorderLayout.CENTER);
        footerPane.add(ipField, BorderLayout.EAST);
        statusPanel = new JPanel(new BorderLayout());
        statusPanel.add(themedScroll, BorderLayout.CENTER);
        statusPanel.add(footerPane, BorderLayout.SOUTH);

        // The font goes to the pane first, so the paragraph tasks registered after it copy the new one.
        ListenerRegistry.setListener(ListenerRegistry.FONT, preferences -> {
            FontUtilsKt.applyFont(-1, presenter);
            return Result.DONE;
        });
        new ParagraphUpdateTask(new SimpleAttributeSet(), this).invoke();
        ListenerRegistry.setListener(ListenerRegistry.THEME, theme -> {
            applyTheme((ThemeManager.Theme) theme);
            return Result.DONE;
        });
        ListenerRegistry.setListener(ListenerRegistry.TYPEWRITER_SCROLL_MODE, preferences -> {
            presenter.refresh();
            SwingUtilities.invokeLater(() -> handleEnd(this, (AppPreferences) preferences));
            return Result.DONE;
        });
        presenter.getDocument().addDocumentListener(new DocumentChangeHandler() {
            @Override
            public void updateDocument(Document d) {
                SwingUtilities.invokeLater(() -> handleEnd(EditorView.this, AppPreferences.INSTANCE));
            }
        });
        presenter.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                InputTimer.instance.record();
                if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiersEx() == 0) {
                    presenter.replaceSelection("\n" + IndentHelper.INSTANCE.getLineIndent(presenter.getDocument(), presenter.getSelectionStart()));
                    e.consume();
                }
            }
        });
        FontUtilsKt.applyFont(-1, presenter);
        applyTheme(ThemeManager.INSTANCE.getCurrentTheme());
    }

    private void applyTheme(ThemeManager.Theme theme) {
        presenter.setBackground(theme.getBackgroundColor());
        presenter.setForeground(theme.getTextColor());
        presenter.setCaretColor(theme.getCursorColor());
        presenter.setSelectionColor(theme.getSelectionColor());
        presenter.setSelectedTextColor(theme.getTextColor());
        themedScroll.getViewport().setBackground(theme.getBackgroundColor());
        footerPane.setBackground(theme.getBackgroundColor());
        statusLabel.setForeground(theme.getTextColor());
    }

    public final RichTextPane getTextPane() {
        return presenter;
    }

    /** Clears the editor before new text arrives. */
    public final void reset() {
        presenter.setText("");
    }

    /** True while the caret is in the document's last paragraph. */
    public final boolean isLastParagraph() {
        Element root = presenter.getDocument().getDefaultRootElement();
        return root.getElementIndex(presenter.getCaretPosition()) == root.getElementCount() - 1;
    }

    /** Gives the paragraph attributes the pane's font. */
    public final void applyStyle(MutableAttributeSet attr) {
        Font font = presenter.getFont();
        StyleConstants.setFontFamily(attr, font.getFamily());
        StyleConstants.setFontSize(attr, font.getSize());
        StyleConstants.setBold(attr, font.isBold());
    }

    /**
     * Typewriter scrolling: unless the mode is "disabled" (or "end" with the caret before the last
     * paragraph), the caret line is scrolled to the middle of the view in an animation.
     */
    public final void updateScroll() {
        String mode = AppPreferences.INSTANCE.getTypewriterScrollMode();
        if (Equality.areEqual(mode, "disabled") || Equality.areEqual(mode, "end") && !isLastParagraph()) return;
        try {
            Rectangle caret = presenter.modelToView2D(presenter.getCaretPosition()).getBounds();
            JScrollBar bar = themedScroll.getVerticalScrollBar();
            ScrollBarAnimator animator = new ScrollBarAnimator(bar, bar.getValue(),
                    caret.y + caret.height / 2 - themedScroll.getViewport().getHeight() / 2);
            if (scrollAnimator != null) scrollAnimator.stop();
            ThemedScrollPane.accessSetProgrammaticScroll(themedScroll, true);
            scrollAnimator = new Animator(200, animator::applyProgress,
                    () -> ThemedScrollPane.accessSetProgrammaticScroll(themedScroll, false));
            scrollAnimator.start();
        } catch (BadLocationException | NullPointerException e) {
            ErrorReporter.Log.log(e.getMessage());
        }
    }

    public final boolean isWideLayout() {
        return wideLayout;
    }

    public final JPanel getStatusPanel() {
        return statusPanel;
    }

    public final RichTextPane getEditorPanel() {
        return editorPanel;
    }

    public final JTextPane getTitlePane() {
        return titlePane;
    }

    public final JPanel getFooterPane() {
        return footerPane;
    }

    public final JFormattedTextField getIpField() {
        return ipField;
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
	private static final boolean isSameOwner(EditorView owner, EditorView other) {
		return owner.editorPanel == other.getEditorPanel();
	}

	// Skips the update while the config isn't ready and the typewriter scroll mode is "end".
	private static final void handleEnd(EditorView owner, AppPreferences editor) {
		// Once the config is ready, the scroll always updates whatever the mode is. The string
		// comparison also tolerates a null mode.
		if (!editor.isConfigReady() && Equality.areEqual(AppPreferences.INSTANCE.getTypewriterScrollMode(), "end")) return;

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
