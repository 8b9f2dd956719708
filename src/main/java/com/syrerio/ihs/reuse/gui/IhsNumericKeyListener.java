package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
* Class that will be added to the keyListener array of textFields and lists which
* require numeric input.  Lets digits and control keys through; any other key beeps and is consumed.
**/
public class IhsNumericKeyListener extends KeyAdapter {

    private static final String CLASS_NAME =
            "IhsNumericKeyListener";
    private static final String rasKT = CLASS_NAME + ":keyTyped";


    //-------------------------------------------------------------------------------------------------------------------------
    /** This overrides the superclass KeyAdapter.
        This is called when a key has been pressed, and then released.
        Checks first that the key released is a digit or a control key  **/
    public void keyTyped(KeyEvent te) {
        // Entry and exit are logged in one call, before any filtering.
        boolean rasEnabled = IhsRAS.traceOn(64, 1024);
        if (rasEnabled) {
            IhsRAS.methodEntryExit(rasKT, IhsRAS.toString(te));
        }

        // Control characters such as backspace pass through. Character.isDigit also accepts
        // non-ASCII digits. Signs and decimal points are rejected.
        if (Character.isDigit(te.getKeyChar()) || Character.isISOControl(te.getKeyChar())) {
            super.keyTyped(te);
        } else {
            // The listener must be attached to a Component, otherwise this cast throws.
            Component source = (Component)te.getSource();
            source.getToolkit().beep();
            // Consuming the event keeps the character out of the field.
            te.consume();
            return;
        }
    }
    //-------------------------------------------------------------------------------------------------------------------------
}
