/*
 * Shows a KeyPad in a frame, finds its visible buttons by walking the component tree, and clicks
 * them by dispatching action events on the event thread. A listener records each SendKeyEvent, so
 * the key strings can be checked in click order. nextPadLabel takes the last button the walk
 * finds, so the walk's depth-first order decides which button switches pads.
 */
package com.ibm.eNetwork.beans.HOD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** KeyPad (run under xvfb-run): a click on a pad button sends its host key to the listeners. */
public class KeyPadTest {

    /**
     * Searches depth-first in component order and collects each visible Button. Only Buttons are
     * checked for visibility; containers are descended whether they are shown or not.
     */
    private static void buttons(Container c, List<Button> out) {
        for (Component k : c.getComponents()) {
            if (k instanceof Button && k.isVisible())
                out.add((Button) k);
            else if (k instanceof Container)
                buttons((Container) k, out);
        }
    }

    /**
     * Returns the first visible button whose label matches exactly. The failure message gives how
     * many visible buttons were seen, which tells an empty pad apart from a wrong label.
     */
    private static Button labelled(Container c, String label) {
        List<Button> all = new ArrayList<Button>();
        buttons(c, all);
        for (Button b : all)
            if (b.getLabel().equals(label))
                return b;
        throw new AssertionError("no button " + label + " in " + all.size());
    }

    private static void click(Button b) throws Exception {
        // invokeAndWait runs the dispatch on the event thread and returns only after the button's
        // listeners have run, so the asserts after a click see its events.
        SwingUtilities.invokeAndWait(() ->
            b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
    }

    @Test
    public void aButtonFiresItsSendKeyEvent() throws Exception {
        Frame frame = new Frame("KeyPad");
        KeyPad pad = new KeyPad();
        final List<SendKeyEvent> got = new ArrayList<SendKeyEvent>();
        pad.addSendKeyListener(new SendKeyListener() {
            public void sendKeys(SendKeyEvent e) { got.add(e); }
        });
        try {
            frame.add(pad);
            frame.pack();
            frame.setVisible(true);

            click(labelled(pad, "PF3"));
            click(labelled(pad, "Enter"));
            assertEquals(2, got.size());
            assertEquals("[pf3]", got.get(0).getKeys());
            assertEquals("[enter]", got.get(1).getKeys());
            // The event's source is the pad itself, not the clicked button.
            assertSame(pad, got.get(0).getSource());

            // the next-pad button shows pad 2 (PF13..) and sends nothing
            click(labelled(pad, nextPadLabel(pad)));
            // The count stays at two because switching pads sends no key.
            assertEquals(2, got.size());
            click(labelled(pad, "PF13"));
            assertEquals("[pf13]", got.get(2).getKeys());
        } finally {
            frame.dispose();
        }
    }

    /** the next-pad button closes each pad */
    private static String nextPadLabel(Container pad) {
        List<Button> all = new ArrayList<Button>();
        buttons(pad, all);
        return all.get(all.size() - 1).getLabel();
    }
}
