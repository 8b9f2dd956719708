/*
 * Builds a DefaultKeyboardRemap for a session type, rebuilds and applies its data, then feeds it
 * key events directly and collects the key string of each SendKeyEvent it sends. One test checks
 * default functions, plain characters and a user override. The other reads entries from the
 * default maps of session types 1 to 4.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.KeyPad;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.Button;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The key remap engine of the KeyRemap bean and the Screen: a key press mapped to a function
 * becomes a SendKeyEvent with the function; the default maps are found by session type.
 */
public class DefaultKeyboardRemapTest {

    /**
     * The button is the source of the key events. sent collects key strings from every remap built
     * in the same test.
     */
    private final Button src = new Button();
    private final List<String> sent = new ArrayList<String>();

    private DefaultKeyboardRemap remap(String sessionType) {
        DefaultKeyboardRemap r = new DefaultKeyboardRemap(Environment.createEnvironment(), new KeyPad());
        r.setSessionType(sessionType);
        // rebuild loads the map for the session type, and data.apply makes it current before the
        // listener is added.
        r.rebuild();
        r.data.apply();
        r.addSendKeyListener(new SendKeyListener() {
            public void sendKeys(SendKeyEvent e) { sent.add(e.getKeys()); }
        });
        return r;
    }

    /**
     * Mirrors a keyboard: pressed, then typed only for keys with a character, then released.
     */
    private void press(DefaultKeyboardRemap r, int modifiers, int code, char ch) {
        r.keyPressed(new KeyEvent(src, KeyEvent.KEY_PRESSED, 0, modifiers, code, ch));
        if (ch != KeyEvent.CHAR_UNDEFINED)
            r.keyTyped(new KeyEvent(src, KeyEvent.KEY_TYPED, 0, modifiers, KeyEvent.VK_UNDEFINED, ch));
        r.keyReleased(new KeyEvent(src, KeyEvent.KEY_RELEASED, 0, modifiers, code, ch));
    }

    @Test
    public void aRemappedKeySendsItsFunction() {
        DefaultKeyboardRemap r = remap("1");
        assertEquals("[pf3]", r.data.getMapping("B114"));
        press(r, 0, KeyEvent.VK_F3, KeyEvent.CHAR_UNDEFINED);
        press(r, KeyEvent.SHIFT_MASK, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED);
        press(r, 0, KeyEvent.VK_ENTER, '\n');
        press(r, 0, KeyEvent.VK_A, 'a');
        // Mapped keys send bracketed functions, Shift+F1 reads as [pf13], and the unmapped letter
        // goes out as the plain character a.
        assertEquals("[[pf3], [pf13], [enter], a]", sent.toString());

        // the user maps F3 to PA1
        sent.clear();
        // The edit is added at layer 0 and takes effect only after apply.
        r.data.addMapping("B114", "[pa1]", 0);
        r.data.apply();
        press(r, 0, KeyEvent.VK_F3, KeyEvent.CHAR_UNDEFINED);
        assertEquals("[[pa1]]", sent.toString());
    }

    @Test
    public void eachSessionTypeHasItsOwnMap() {
        assertEquals("[field+]", remap("2").data.getMapping("B107"));
        assertNull(remap("1").data.getMapping("B107"));
        assertEquals("[enter]", remap("3").data.getMapping("B10"));
        // VT keeps Ctrl+C for the host
        assertNull(remap("3").data.getMapping("C67"));
        assertEquals("[copy]", remap("1").data.getMapping("C67"));
        assertEquals("[pf12]", remap("4").data.getMapping("B123"));
    }
}
