/*
 * Starts the package-private TN3270 test host by reflection, connects a Terminal bean to it on the
 * loopback address and shows it in a frame. The first test checks the presentation space size, the
 * host's greeting, OIA events, the host's reply to typed keys and that the painted image has
 * several colours. The second test posts Tab and Shift+Tab through the system event queue to the
 * focused screen. It checks that they arrive as key map functions and that the focus stays where
 * it was. Keys go to the first component found with a key listener, and text checks poll the
 * presentation space.
 */
package com.ibm.eNetwork.beans.HOD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The Terminal bean (Session + Screen) against the TN3270 test host of the ECL tests, in a frame
 * (run under xvfb-run): it paints the host's 24x80 screen and the OIA, and keys typed on the
 * screen go through the default 3270 key map (Enter is [enter]) to the host.
 */
public class TerminalBeanTest {

    /** the package-private TN3270TestHost of com.ibm.eNetwork.ECL.tn3270 */
    private static Object startHost() throws Exception {
        // setAccessible on the declared no-argument constructor lets the test build the host from
        // another package.
        Class<?> c = Class.forName("com.ibm.eNetwork.ECL.tn3270.TN3270TestHost");
        Constructor<?> k = c.getDeclaredConstructor();
        k.setAccessible(true);
        return k.newInstance();
    }

    /**
     * Invokes a declared no-argument method by name, made accessible, and returns its result; the
     * tests use it for the host's port and close.
     */
    private static Object call(Object host, String name) throws Exception {
        Method m = host.getClass().getDeclaredMethod(name);
        m.setAccessible(true);
        return m.invoke(host);
    }

    private static String text(ECLPS ps) throws ECLErr {
        // The buffer has one slot beyond the screen size, and only the n characters GetString
        // reports are kept, so unused slots don't enter the string.
        char[] buf = new char[ps.GetSize() + 1];
        int n = ps.GetString(buf, buf.length);
        return new String(buf, 0, n);
    }

    /**
     * Polls the whole screen text every 100 ms for up to 100 tries, about ten seconds. On timeout
     * it returns false rather than throwing, so the caller's assert fails.
     */
    private static boolean waitFor(ECLPS ps, String s) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (text(ps).contains(s))
                return true;
            Thread.sleep(100);
        }
        return false;
    }

    /** the component of the screen that takes the keyboard */
    private static Component keyTarget(Container c) {
        // Searches depth-first and returns the first component with any key listener; a container
        // that has one is returned before its children are searched.
        for (Component k : c.getComponents()) {
            if (k.getKeyListeners().length > 0)
                return k;
            if (k instanceof Container) {
                Component r = keyTarget((Container) k);
                if (r != null)
                    return r;
            }
        }
        return null;
    }

    private static void key(Component target, int code, char ch) throws Exception {
        // All three events share one timestamp.
        long now = System.currentTimeMillis();
        // Dispatches pressed, then typed only when the key has a character, then released, in the
        // order a keyboard produces them. All three run inside one event-thread task, and
        // invokeAndWait returns only after it.
        SwingUtilities.invokeAndWait(() -> {
            target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED, now, 0, code, ch));
            if (ch != KeyEvent.CHAR_UNDEFINED)
                target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, ch));
            target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_RELEASED, now, 0, code, ch));
        });
    }

    @Test
    public void showsTheHostScreenAndSendsTypedKeys() throws Exception {
        Object host = startHost();
        Frame frame = new Frame("Terminal");
        Terminal term = new Terminal();
        try {
            final AtomicInteger oiaEvents = new AtomicInteger();
            term.addOIAListener(new OIAListener() {
                public void OIAEvent(OIAEvent e) { oiaEvents.incrementAndGet(); }
            });
            term.setHost("127.0.0.1");
            // The port comes from the host object by reflection, and host and port are both set
            // before startCommunication.
            term.setPort((Integer) call(host, "port"));
            frame.add(term);
            frame.setSize(820, 560);
            frame.setVisible(true);
            term.startCommunication();

            ECLPS ps = term.getECLSession().GetPS();
            assertEquals(24, ps.GetSizeRows());
            assertEquals(80, ps.GetSizeCols());
            assertTrue(waitFor(ps, "HOST READY"));
            // the screen shows before the write's keyboard restore; keys typed in between are refused
            assertTrue(term.getECLSession().GetOIA().WaitForInput(10000));
            // By the time input is allowed, at least one OIA event must have reached the listener.
            assertTrue(oiaEvents.get() > 0);

            Component target = keyTarget(term);
            assertNotNull(target);
            for (char ch : "TSO".toCharArray())
                key(target, KeyEvent.VK_A + (ch - 'A'), ch);
            key(target, KeyEvent.VK_ENTER, '\n');
            assertTrue(waitFor(ps, "YOU SAID TSO"));

            // Pauses so the reply is painted before the screen is captured.
            Thread.sleep(500);
            Point p = term.getLocationOnScreen();
            BufferedImage shot = new Robot().createScreenCapture(new Rectangle(p.x, p.y, term.getWidth(), term.getHeight()));
            ImageIO.write(shot, "png", new File(System.getProperty("java.io.tmpdir"), "TerminalBeanTest.png"));
            // host text and OIA are painted in colours of their own over the screen background
            Set<Integer> colours = new HashSet<Integer>();
            // Samples every second pixel in each direction, which is enough to catch the text, OIA
            // and background colours. The set's contents become the failure message.
            for (int y = 0; y < shot.getHeight(); y += 2)
                for (int x = 0; x < shot.getWidth(); x += 2)
                    colours.add(shot.getRGB(x, y));
            assertTrue(colours.toString(), colours.size() >= 3);
        } finally {
            // Communication is stopped, the frame disposed and the host closed even when an assert
            // fails.
            term.stopCommunication();
            frame.dispose();
            call(host, "close");
        }
    }

    /** Tab and Shift+Tab, posted as the keyboard posts them, reach the key map instead of moving the focus. */
    @Test
    public void tabKeysReachTheKeyMap() throws Exception {
        Frame frame = new Frame("Terminal");
        Terminal term = new Terminal();
        try {
            final List<String> sent = new CopyOnWriteArrayList<String>();
            term.addSendKeyListener(new SendKeyListener() {
                public void sendKeys(SendKeyEvent e) { sent.add(e.getKeys()); }
            });
            frame.add(term);
            frame.setSize(820, 560);
            frame.setVisible(true);
            Component target = keyTarget(term);
            KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            // Requests focus up to 50 times, 100 ms apart, until the focus manager reports the
            // target, because posted key events are delivered through the focus manager.
            for (int i = 0; i < 50 && kfm.getFocusOwner() != target; i++) {
                target.requestFocus();
                Thread.sleep(100);
            }
            assertEquals(target, kfm.getFocusOwner());
            EventQueue q = target.getToolkit().getSystemEventQueue();
            // The first pass, with no modifier, must send [tab], and the second, with Shift,
            // [backtab]. The events are posted rather than dispatched so they take the normal
            // queue path, focus traversal included, and the 300 ms sleep lets each triple drain.
            for (int mod : new int[] { 0, InputEvent.SHIFT_DOWN_MASK }) {
                long now = System.currentTimeMillis();
                q.postEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED, now, mod, KeyEvent.VK_TAB, '\t'));
                q.postEvent(new KeyEvent(target, KeyEvent.KEY_TYPED, now, mod, KeyEvent.VK_UNDEFINED, '\t'));
                q.postEvent(new KeyEvent(target, KeyEvent.KEY_RELEASED, now, mod, KeyEvent.VK_TAB, '\t'));
                Thread.sleep(300);
            }
            assertEquals("[[tab], [backtab]]", sent.toString());
            // Unchanged focus shows the Tab keys were not used for focus traversal.
            assertEquals(target, kfm.getFocusOwner());
        } finally {
            frame.dispose();
        }
    }
}
