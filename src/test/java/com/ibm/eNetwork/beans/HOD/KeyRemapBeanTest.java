/*
 * Drives a KeyRemap bean in two ways. Shown in a frame, a key press is turned into its mapped
 * function, and the key map editor is worked by dispatching AWT events to its list, button and
 * input label. Without a frame, setProperties with a saved session type swaps in another default
 * map. A SendKeyListener records each event's key string, so the order of sends can be checked
 * from the list's text.
 */
package com.ibm.eNetwork.beans.HOD;

import static org.junit.Assert.assertEquals;

import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import com.ibm.eNetwork.beans.HOD.keyremap.ui.InputLabel;

import org.junit.Test;

/**
 * The KeyRemap bean (run under xvfb-run): it shows its key map editor, a key passed to it is sent
 * on as the function it is mapped to, and a mapping changed through the bean takes effect.
 */
public class KeyRemapBeanTest {

    /**
     * Returns the first component of the class, searching depth-first, or null if none matches.
     * When a label is given, the match is cast to Button, so a label goes only with Button as the
     * class.
     */
    private static Component find(Container c, Class<?> k, String label) {
        for (Component x : c.getComponents()) {
            if (k.isInstance(x) && (label == null || ((Button) x).getLabel().equals(label)))
                return x;
            if (x instanceof Container) {
                Component r = find((Container) x, k, label);
                if (r != null)
                    return r;
            }
        }
        return null;
    }

    @Test
    public void aKeyIsRemappedToAFunction() throws Exception {
        Frame frame = new Frame("KeyRemap");
        KeyRemap remap = new KeyRemap();
        final List<String> sent = new ArrayList<String>();
        remap.addSendKeyListener(new SendKeyListener() {
            public void sendKeys(SendKeyEvent e) { sent.add(e.getKeys()); }
        });
        try {
            frame.add(remap);
            frame.setSize(640, 480);
            frame.setVisible(true);
            // Gives the frame time to lay out and paint before the child count and screen location
            // are read; getLocationOnScreen needs the bean to be showing.
            Thread.sleep(500);
            assertEquals(1, remap.getComponentCount());   // the editor
            Point p = remap.getLocationOnScreen();
            // The capture of the bean's area is written as a PNG to the temp directory for
            // inspection.
            ImageIO.write(new Robot().createScreenCapture(new Rectangle(p.x, p.y, remap.getWidth(), remap.getHeight())),
                          "png", new File(System.getProperty("java.io.tmpdir"), "KeyRemapBeanTest.png"));

            KeyEvent f3 = new KeyEvent(remap, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F3, KeyEvent.CHAR_UNDEFINED);
            assertEquals("B114", KeyRemap.getKeystroke(f3));
            assertEquals("[pf3]", remap.getMapping("B114"));
            // keyPressed is called directly rather than through focus, so only the bean's lookup
            // from keystroke name to function is exercised.
            remap.keyPressed(f3);
            assertEquals("[[pf3]]", sent.toString());

            remap.addMapping("B114", "[pa1]", false);
            // The new mapping is in use after apply: the same F3 press now sends [pa1], added
            // after the earlier [pf3].
            remap.apply();
            remap.keyPressed(new KeyEvent(remap, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F3, KeyEvent.CHAR_UNDEFINED));
            assertEquals("[[pf3], [pa1]]", sent.toString());

            // in the editor: pick PF1, Assign a Key, press Ctrl+1
            final java.awt.List functions = (java.awt.List) find(remap, java.awt.List.class, null);
            // pf1 holds the index of the last entry reading PF1, and stays -1 when no entry
            // matches.
            int pf1 = -1;
            for (int i = 0; i < functions.getItemCount(); i++)
                if (functions.getItem(i).equals("PF1"))
                    pf1 = i;
            final int at = pf1;
            // In AWT, List.select does not fire an ItemEvent by itself, so the event is dispatched
            // by hand for the editor to see the choice.
            EventQueue.invokeAndWait(() -> {
                functions.select(at);
                functions.dispatchEvent(new ItemEvent(functions, ItemEvent.ITEM_STATE_CHANGED, functions.getItem(at), ItemEvent.SELECTED));
            });
            final Button assign = (Button) find(remap, Button.class, "Assign a Key");
            EventQueue.invokeAndWait(() -> assign.dispatchEvent(new ActionEvent(assign, ActionEvent.ACTION_PERFORMED, "")));
            // The input label is looked up only after the Assign click has run on the event
            // thread.
            final Component input = find(remap, InputLabel.class, null);
            EventQueue.invokeAndWait(() -> input.dispatchEvent(
                new KeyEvent(input, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_MASK, KeyEvent.VK_1, '1')));
            // The Ctrl+1 press on the input label is read back under keystroke name C49 as PF1's
            // function, with no apply call in between.
            assertEquals("[pf1]", remap.getMapping("C49"));
        } finally {
            frame.dispose();
        }
    }

    /** saved properties of a 5250 remap load the 5250 layout */
    @Test
    public void setPropertiesRebuildsForTheSavedSessionType() throws Exception {
        // A fresh bean has no B107 entry. After setProperties with session type 2 and code page
        // 037, the entry reads [field+].
        KeyRemap remap = new KeyRemap();
        assertEquals(null, remap.getMapping("B107"));
        java.util.Properties p = new java.util.Properties();
        p.put("sessionType", "2");
        p.put("codePage", "037");
        remap.setProperties(p);
        assertEquals("[field+]", remap.getMapping("B107"));
    }
}
