package com.syrerio.ihs.reuse.jgui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A Swing button that is also clicked when the Space or Enter
 * key is pressed while it has the focus.
 */
public class IhsJButton extends JButton {

    /**
     * Creates a button with no set text or icon.
     */
    public IhsJButton() {
        super();
        // Each instance gets its own key adapter, registered in every constructor, so Enter works
        // however the button is created.
        this.addKeyListener(new IKeyAdapter(this));
    }

    /**
     * Creates a button with an icon.
     */
    public IhsJButton(Icon icon) {
        super(icon);
        this.addKeyListener(new IKeyAdapter(this));
    }

    /**
     * Creates a button with text.
     */
    public IhsJButton(String text) {
        super(text);
        this.addKeyListener(new IKeyAdapter(this));
    }

    /**
     * Creates a button with initial text and an icon.
     */
    public IhsJButton(String text, Icon icon) {
        super(text, icon);
        this.addKeyListener(new IKeyAdapter(this));
    }

    void
    keyPressedStub(KeyEvent event) {
        // Space is left to Swing's own button binding, which already clicks on release.
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            // doClick fires the same action events as a mouse click on the button.
            doClick();
        }
    }

    /**
     * Static and Serializable so that serializing the button can keep this listener with it.
     */
    static class IKeyAdapter extends KeyAdapter implements Serializable {
        private final IhsJButton button;
        public IKeyAdapter(IhsJButton button) {
            this.button = button;
        }

        public void
        keyPressed(KeyEvent event) {
            button.keyPressedStub(event);
        }
    }
}
