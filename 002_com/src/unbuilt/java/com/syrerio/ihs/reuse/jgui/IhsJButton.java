/*
 * Adds Enter-key activation to JButton: every constructor attaches a key listener that passes key
 * presses to keyPressedStub.
 */
package com.syrerio.ihs.reuse.jgui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JButton;

public class IhsJButton extends JButton {
    public IhsJButton() {
        super();
        addKeyListener(new IKeyAdapter(this));
    }

    public IhsJButton(String text) {
        super(text);
        addKeyListener(new IKeyAdapter(this));
    }

    public IhsJButton(String text, Icon icon) {
        super(text, icon);
        addKeyListener(new IKeyAdapter(this));
    }

    public IhsJButton(Icon icon) {
        super(icon);
        addKeyListener(new IKeyAdapter(this));
    }

    /**
     * Pressing Enter while the button has key focus fires it through doClick; Space is handled by
     * Swing's own button binding.
     */
    void keyPressedStub(KeyEvent e) {

        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            doClick();
        }
    }

    /**
     * Passes each key press to the button it was built for; it is Serializable, like that button.
     */
    static class IKeyAdapter extends KeyAdapter implements Serializable {
        private final IhsJButton button;

        public IKeyAdapter(IhsJButton button) {
            this.button = button;
        }

        public void keyPressed(KeyEvent e) {
            button.keyPressedStub(e);
        }
    }
}
