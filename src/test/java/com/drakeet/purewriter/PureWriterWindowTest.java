/*
 * Drives a PureWriterWindow against a PhoneStandIn listening on loopback port 19621. The window
 * connects, takes the phone's article, sends local edits back, shows stats in its title and
 * returns to the unconnected status when the connection closes. Swing state is read and changed on
 * the event dispatch thread through onEdt and invokeAndWait. The phone's decoded messages are
 * taken from its received queue with a timeout, so each step waits for the effect of the one
 * before.
 */
package com.drakeet.purewriter;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputMethodEvent;
import java.text.AttributedString;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/** The window against the phone stand-in on 127.0.0.1 (needs a display, e.g. Xvfb). */
class PureWriterWindowTest {

    /**
     * Runs call on the event dispatch thread and hands its result back to the test thread; a
     * checked exception is wrapped in IllegalStateException so it can leave the Runnable, and
     * invokeAndWait then rethrows it as an InvocationTargetException.
     */
    private static <T> T onEdt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return result.get();
    }

    private static String next(PhoneStandIn phone) throws InterruptedException {
        return next(phone, 5000);
    }

    /**
     * Takes lines from the phone's queue, skipping those that start with Ping, and gives null once
     * no line arrives within millis; each poll waits afresh, so the total wait can exceed millis
     * while pings keep coming.
     */
    private static String next(PhoneStandIn phone, long millis) throws InterruptedException {
        for (String line; (line = phone.received.poll(millis, TimeUnit.MILLISECONDS)) != null; ) {
            if (!line.startsWith("Ping")) {
                return line;
            }
        }
        return null;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Checks the condition on the event dispatch thread up to 100 times, 50 ms apart, about
        // five seconds, then asserts it once more so a timeout fails the test.
        for (int i = 0; i < 100 && !onEdt(condition); i++) {
            Thread.sleep(50);
        }
        assertTrue(onEdt(condition));
    }

    @Test
    void syncsOneArticleWithThePhone() throws Exception {
        PhoneStandIn phone = new PhoneStandIn(
                "{\"title\":\"\",\"content\":\"hello world\",\"selectionStart\":2,\"selectionEnd\":5,\"theme\":0}");
        phone.start(19621);
        AppPreferences.INSTANCE.setIp("127.0.0.1");
        UiStrings.Strings strings = UiStrings.INSTANCE.currentStrings();
        try {
            PureWriterWindow window = onEdt(PureWriterWindow::new);
            RichTextPane pane = window.getEditor().getTextPane();
            SwingUtilities.invokeAndWait(window::show);
            // The first lines are the phone's own connection notice and then the desktop's
            // handshake, a Fabric message whose JSON starts with version 1.9.0.
            assertTrue(next(phone).startsWith("connected"));
            String handshake = next(phone);
            assertTrue(handshake.startsWith("Fabric {\"version\":\"1.9.0\",\"system\":"), handshake);

            // The article: text, "Untitled" for the empty title, the selection, and no echo.
            await(() -> pane.getText().equals("hello world") && pane.getSelectionEnd() == 5);
            assertEquals(2, onEdt(pane::getSelectionStart));
            assertEquals(strings.getUntitled(), onEdt(() -> window.getFrame().getTitle()));
            assertTrue(ThemeManager.INSTANCE.getCurrentTheme().isDark());
            // Nothing may arrive within 500 ms: applying the received article must not be echoed
            // back to the phone as a local edit.
            assertNull(next(phone, 500));

            // A local edit goes out with the title as received, text and selection (the removal,
            // then the insert); text still being composed in an input method does not.
            SwingUtilities.invokeAndWait(() -> pane.replaceSelection("XY"));
            // Replacing selection 2..5 of "hello world" removes "llo", leaving "he world" with the
            // caret at 2; inserting XY then gives "heXY world" with the caret at 4, and each step
            // goes out as its own Article.
            assertEquals("Article title= text=he world selection=2..2", next(phone));
            assertEquals("Article title= text=heXY world selection=4..4", next(phone));
            // The event carries the composed text "ni" with 0 committed characters, so the pane is
            // still composing and no Article may be sent.
            SwingUtilities.invokeAndWait(() -> pane.dispatchEvent(new InputMethodEvent(pane,
                    InputMethodEvent.INPUT_METHOD_TEXT_CHANGED, new AttributedString("ni").getIterator(), 0, null, null)));
            assertTrue(onEdt(pane::isComposing));
            assertNull(next(phone, 500));

            // A stats suffix replaces the previous one.
            phone.send("Stats", "{\"indent\":\"11 words\"}");
            // The second Stats message has to replace the first one's suffix, so the title ends
            // with a single 12 words after a middle dot.
            phone.send("Stats", "{\"indent\":\"12 words\"}");
            await(() -> window.getFrame().getTitle()
                    .equals(strings.getUntitled() + " · 12 words"));

            // The phone goes away: back to the unconnected message.
            phone.closeConnection();
            await(() -> window.getEditor().getStatusLabel().getText()
                    .contains(strings.getUnconnectedMessage().split("\n")[0]));
        } finally {
            // Stopping the phone in finally frees port 19621 even when an assertion fails, so a
            // later run can bind it again.
            phone.stop();
        }
    }
}
