package com.ibm.eNetwork.beans.HOD;

import java.awt.Font;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * This class is an AWT TextField object which is used as an Input buffer for
 * the terminal display area when no DBCS IME is installed.
 */
class DBCSInput extends TextField implements KeyListener, FocusListener {
    // The Dialog font name is very special to Java and indicates that the
    // Java2D Font engine will automatically choose the correct "Dialog" font
    // Name for each platform.

    private String dbtxt1, dbtxt2;

    /**
     * When bKorea is set, keyReleased copies the field text here so that Enter can still send it
     * if the field has since become shorter.
     */
    private int txtlen1, txtlen2;

    private boolean bKorea = false;

    private int pointSize = 12;

    private Screen screen;

    private boolean bDBCSInputOn;

    /**
     * Creates a new DBCSInput object and add the KeyListener and
     * FocusListener.
     * 
     */
    public DBCSInput(Screen screen) {
        // Wide enough for 80 columns but sized 0x0 at first; it only gets a real size through
        // setSize(int).
        super("", 80);
        this.screen = screen;
        setFont(new Font("Dialog", Font.PLAIN, pointSize));
        setSize(0, 0);
        addKeyListener(this);
        setFocusTraversalKeysEnabled(false);   // keyPressed hands Tab on to the screen
        // Listens for focus on the screen, not on itself, so that focusGained can hand focus over
        // to this field.
        screen.addFocusListener(this);
    }

    /**
     * Resize the DBCSInput to the given width and reset to the new font size
     * if necessary.
     */
    public void setSize(int w) {
        // Uses the raster font height if there is one, otherwise the screen font size. For
        // example, a height of 16 rebuilds the Dialog font at 16 points; an unchanged height keeps
        // the current font.
        int height = 0;

        if (screen.getRasterFont() == null)
            height = screen.getFont().getSize();
        else
            height = screen.getRasterFont().getHeight();

        if (height != pointSize) {
            pointSize = height;
            setFont(new Font("Dialog", Font.PLAIN, pointSize));
        }

        // The caller sets the width; the height follows the preferred size of the current font.
        super.setSize(w, getPreferredSize().height);
    }

    /**
     * This allow the screen to set the focus to the DBCSInput. We need this so
     * other input device can indicate that we want the DBCSInput to get the
     * focus. Set bDBCSInputOn to true so we will get the focusGained event.
     */
    public void setFocus() {
        this.requestFocus();
        // The flag lets the next focusGained on the screen send focus back here, once.
        this.bDBCSInputOn = true;
    }

    /* 
       The KEY_PRESSED is used to catch commond keys which affect the 
       terminal display. If these keys are called in a DBCS environment, 
       we let Screen process the event. If no DBCS support, pass those 
       events to Screen when no text string inputs to the DBCSInput.
     */
    public void keyPressed(KeyEvent ke) {
        int mod = 0;
        int i;

        // Enter commits the text. An empty field forwards Enter itself. Otherwise each character
        // goes to the screen as a KEY_TYPED event with no key code or modifiers, Enter is not
        // forwarded, and the field is cleared.
        if (ke.getKeyChar() == '\n') {
            String text = this.getText();
            int len = text.length();

            if (len == 0) {
                screen.processKeyEvent(ke);
                return;
            }

            if (bKorea && len < txtlen2) {
                text = dbtxt2;
                len = txtlen2;
            }

            for (i = 0; i < len; i++)
                screen.processKeyEvent(new KeyEvent(screen,
                        KeyEvent.KEY_TYPED, 0, mod, (int) 0, text.charAt(i)));

            this.setText("");
            return;
        }

        // Tab, paging, lock and function keys always go to the screen. Cursor and editing keys go
        // to the screen only when the field is empty, so they edit pending text otherwise. All
        // other keys stay in the field.
        switch (ke.getKeyCode()) {
            case KeyEvent.VK_TAB:
            case KeyEvent.VK_PAGE_UP:
            case KeyEvent.VK_PAGE_DOWN:
            case KeyEvent.VK_PAUSE:
            case KeyEvent.VK_SCROLL_LOCK:
            case KeyEvent.VK_NUM_LOCK:
            case KeyEvent.VK_CAPS_LOCK:
            case KeyEvent.VK_ESCAPE:
            case KeyEvent.VK_INSERT:
            case KeyEvent.VK_F1:
            case KeyEvent.VK_F2:
            case KeyEvent.VK_F3:
            case KeyEvent.VK_F4:
            case KeyEvent.VK_F5:
            case KeyEvent.VK_F6:
            case KeyEvent.VK_F7:
            case KeyEvent.VK_F8:
            case KeyEvent.VK_F9:
            case KeyEvent.VK_F10:
            case KeyEvent.VK_F11:
            case KeyEvent.VK_F12:
                screen.processKeyEvent(ke);
                return;

            case KeyEvent.VK_UP:
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_BACK_SPACE:
            case KeyEvent.VK_DELETE:
            case KeyEvent.VK_HOME:
            case KeyEvent.VK_END:
                if (this.getText().length() != 0) {
                    return;
                }
                screen.processKeyEvent(ke);
                return;

            default:
                return;
        }
    }

    public void keyTyped(KeyEvent ke) {
    }

    public void keyReleased(KeyEvent ke) {
        if (bKorea) {
            dbtxt2 = this.getText();
            txtlen2 = dbtxt2.length();
        }
    }

    /**
     * We receive this event if no DBCS IME is installed and the user selects
     * the Screen.
     */
    public void focusGained(FocusEvent e) {
        // Reacts only to focus events from the screen.
        if (e.getSource() != screen)
            return;
        // One-shot redirect: the flag is cleared, so later screen focus stays on the screen.
        if (bDBCSInputOn) {
            this.requestFocus();
            bDBCSInputOn = false;
        }
    }

    /**
     * Nothing to do about this event in DBCSInput.
     */
    public void focusLost(FocusEvent e) {
    }
}
