/*
 * Each test builds a fresh EditorView on the event thread, shows its status panel in a 400x300
 * frame and drives it through the shared preferences; typewriter scrolling is set to disabled
 * before and after each test, so no test inherits it. The 400 ms sleeps give scroll updates queued
 * on the event thread time to run before they are checked.
 */
package com.drakeet.purewriter;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Locale;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The editor as the window shows it: EditorView's root panel in a frame (needs a display, e.g. Xvfb). */
class EditorViewTest {
    private final AppPreferences prefs = AppPreferences.INSTANCE;
    private EditorView view;
    private RichTextPane pane;
    private JFrame frame;

    @BeforeEach
    void open() throws Exception {
        // Set before the view is built, so the view starts with typewriter scrolling off.
        prefs.setTypewriterScrollMode("disabled");
        SwingUtilities.invokeAndWait(() -> {
            view = new EditorView(false);
            pane = view.getTextPane();
            frame = new JFrame();
            frame.setContentPane(view.getStatusPanel());
            frame.setSize(400, 300);
            frame.setVisible(true);
        });
    }

    @AfterEach
    void close() throws Exception {
        prefs.setTypewriterScrollMode("disabled");
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    private static void edt(Runnable r) throws Exception {
        // invokeAndWait wraps anything the runnable throws, assertion errors included, so a failed
        // check on the event thread fails the test.
        SwingUtilities.invokeAndWait(r);
    }

    @Test
    void longWordBreaksAndParagraphsGetSpaceBelowUnlessTheCaretIsInTheLast() throws Exception {
        edt(() -> {
            // A 300-character word with no break points must wrap to fit the 400-pixel frame.
            pane.setText("w".repeat(300) + "\nnext");
            frame.validate();
            pane.setCaretPosition(0);
            // Setting the size reapplies paragraph spacing for the current caret: with the caret
            // in paragraph 0, that paragraph gets 10 below.
            prefs.setFontSize(16f);
            assertEquals(10f, StyleConstants.getSpaceBelow(pane.getStyledDocument().getParagraphElement(0).getAttributes()));
            assertTrue(pane.getWidth() <= view.getStatusPanel().getWidth());
            try {
                // Offset 250 lies lower than offset 0, so the long word was broken across lines.
                assertTrue(pane.modelToView2D(250).getY() > pane.modelToView2D(0).getY());
            } catch (Exception e) {
                fail(e);
            }
            pane.setCaretPosition(pane.getDocument().getLength());
            // With the caret in the last paragraph, the same size leaves paragraph 0 with no space
            // below.
            prefs.setFontSize(16f);
            assertEquals(0f, StyleConstants.getSpaceBelow(pane.getStyledDocument().getParagraphElement(0).getAttributes()));
        });
    }

    @Test
    void enterKeepsTheIndentOfTheLine() throws Exception {
        edt(() -> {
            pane.setText("title\n \u3000 body");
            // Enter adds a newline followed by the body line's indent: a space, an ideographic
            // space and a space.
            pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            assertEquals("title\n \u3000 body\n \u3000 ", pane.getText());
        });
    }

    private JMenuItem rightClickAndFind(String text) throws Exception {
        // A right-button press at (10, 10), marked as the popup trigger, opens the context menu.
        edt(() -> pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK,
                10, 10, 1, true, MouseEvent.BUTTON3)));
        // The popup may sit in its own window or in the frame, so every window is searched.
        for (Window window : Window.getWindows()) {
            JMenuItem item = find(window, text);
            if (item != null) return item;
        }
        // fail always throws; its generic return type lets it stand in the return.
        return fail("no menu item " + text);
    }

    private static JMenuItem find(Component c, String text) {
        // Only showing items match, so items of a menu no longer on screen are skipped.
        if (c instanceof JMenuItem && c.isShowing() && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JMenuItem found = find(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    void contextMenuUndoesTypingButNotTextTheProgramSet() throws Exception {
        prefs.setLanguage("en");
        edt(() -> {
            pane.setText("hello");
            pane.setCaretPosition(5);
            pane.replaceSelection(" ");
            pane.replaceSelection("world");
        });
        JMenuItem undo = rightClickAndFind(UiStrings.INSTANCE.currentStrings().getUndo());
        // One undo takes back both typed edits together, leaving exactly the text the program set.
        edt(undo::doClick);
        edt(() -> assertEquals("hello", pane.getText()));
        undo = rightClickAndFind(UiStrings.INSTANCE.currentStrings().getUndo());
        // The text set by setText is not an undo step, so nothing is left to undo.
        assertFalse(undo.isEnabled());
        // Edits made before the program sets new text can't be undone into it either.
        edt(() -> {
            pane.replaceSelection("!");
            pane.setText("new");
        });
        assertFalse(rightClickAndFind(UiStrings.INSTANCE.currentStrings().getUndo()).isEnabled());
        // Switching the language relabels the same menu item in place.
        prefs.setLanguage("zh");
        assertEquals(UiStrings.INSTANCE.currentStrings().getUndo(), undo.getText());
        // Empty language is restored for the tests that follow.
        prefs.setLanguage("");
    }

    @Test
    void fontAndColoursFollowThePreferences() throws Exception {
        // The first font the environment lists, compared by its US name, so the check doesn't
        // depend on the locale.
        String name = AppEnvironment.instance.getFonts()[0].getFontName(Locale.US);
        edt(() -> {
            prefs.setBoldFont(false);
            prefs.setFontFamily(name);
            prefs.setFontSize(21f);
            assertEquals(name, pane.getFont().getFontName(Locale.US));
            assertEquals(21f, pane.getFont().getSize2D());
            // Paragraph attributes carry the size as an int, 21 for 21f.
            assertEquals(21, StyleConstants.getFontSize(pane.getStyledDocument().getParagraphElement(0).getAttributes()));
            prefs.setTheme(1);
            assertEquals(ThemeManager.getLightTheme().getBackgroundColor(), pane.getBackground());
            // The scroll bar's custom UI takes its thumb colour from the theme too.
            ThemedScrollPane.ColorScrollBarUI ui = (ThemedScrollPane.ColorScrollBarUI) bar().getUI();
            assertEquals(ThemeManager.getLightTheme().getScrollBarColors(), ui.getCustomThumbColor());
            prefs.setTheme(0);
            assertEquals(ThemeManager.getDarkTheme().getTextColor(), pane.getForeground());
        });
    }

    private ThemedScrollPane scroll() {
        return (ThemedScrollPane) SwingUtilities.getAncestorOfClass(ThemedScrollPane.class, pane);
    }

    private JScrollBar bar() {
        return scroll().getVerticalScrollBar();
    }

    /**
     * Paints the bar into an image and scans its middle column for the thumb colour.
     */
    private boolean thumbShown(int thumb) {
        JScrollBar bar = bar();
        BufferedImage image = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_RGB);
        bar.paint(image.getGraphics());
        for (int y = 0; y < bar.getHeight(); y++) {
            // The mask drops the alpha byte, so only the RGB parts are compared.
            if ((image.getRGB(bar.getWidth() / 2, y) & 0xFFFFFF) == thumb) return true;
        }
        return false;
    }

    @Test
    void scrollBarHasNoArrowsAndShowsItsThumbWhenTheUserScrollsNotWhenTheProgramDoes() throws Exception {
        // The thumb colour is read once, from the theme current at the start.
        int thumb = ThemeManager.INSTANCE.getCurrentTheme().getScrollBarColors().getRGB() & 0xFFFFFF;
        prefs.setTypewriterScrollMode("all");
        edt(() -> {
            pane.setText("line\n".repeat(80));
            pane.setCaretPosition(0);
            frame.validate();
        });
        Thread.sleep(400);
        edt(() -> {
            // The bar has no child components, so it has no arrow buttons.
            assertEquals(0, bar().getComponentCount());
            // The thumb starts hidden, so any later showing comes from scrolling.
            scroll().setScrollBarVisible(false);
            // Ctrl+End moves the caret to the end; the scroll that follows is the program's, so
            // the thumb stays hidden.
            pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_END, '\uffff'));
        });
        edt(() -> assertFalse(thumbShown(thumb)));
        Thread.sleep(400);
        int value = bar().getValue();
        // Setting the mode again makes the program scroll, as the changed value shows, yet the
        // thumb stays hidden.
        prefs.setTypewriterScrollMode("all");
        Thread.sleep(400);
        edt(() -> {
            assertNotEquals(value, bar().getValue());
            assertFalse(thumbShown(thumb));
            // Moving the bar directly counts as user scrolling and shows the thumb.
            bar().setValue(bar().getValue() - 40);
            assertTrue(thumbShown(thumb));
        });
    }

    @Test
    void typewriterModeScrollsTheEditedLineToTheMiddle() throws Exception {
        // An array, because the lambdas can't assign a local variable.
        int[] before = new int[1];
        edt(() -> {
            pane.setText("line\n".repeat(80));
            frame.validate();
            pane.setCaretPosition(200);
        });
        prefs.setTypewriterScrollMode("end");
        edt(() -> {
            before[0] = bar().getValue();
            pane.replaceSelection("x");
        });
        Thread.sleep(400);
        edt(() -> assertEquals(before[0], bar().getValue()));
        prefs.setTypewriterScrollMode("all");
        edt(() -> pane.replaceSelection("y"));
        Thread.sleep(400);
        edt(() -> {
            try {
                Rectangle caret = pane.modelToView2D(pane.getCaretPosition()).getBounds();
                // In "all" mode the caret's centre sits at the viewport's centre: the scroll value
                // equals the caret's middle minus half the viewport height, within 1 pixel.
                assertEquals(caret.y + caret.height / 2 - pane.getParent().getHeight() / 2, bar().getValue(), 1);
                // A bottom inset of half the viewport lets even the last line be scrolled up to
                // the middle.
                assertEquals(pane.getParent().getHeight() / 2, pane.getInsets().bottom);
            } catch (Exception e) {
                fail(e);
            }
        });
    }
}
