package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.MouseEvent;

/**
 * This abstract base class passes tab switches on to the current controller.
 */
public abstract class IhsANVControllerManager extends IhsAViewControllerManager {
    private static final String COPYRIGHT =
        "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME =
        "IhsANVControllerManager";
    private static final String RAStabSwitched =
        CLASS_NAME + ":tabSwitched(anEvent, x, y)";

    /**
     * Forwards a tab switch to the current controller.
     * @param event The mouse event of the tab switch.
     * @param x The x position of the event.
     * @param y The y position of the event.
     */
    public synchronized void tabSwitched(MouseEvent event, int x, int y) {
        // The current controller must be set before a tab switch arrives, or this call throws;
        // holding the lock keeps the controller from being swapped during the call.
        currentController_.tabSwitched(event, x, y);

        // The trace is written only after forwarding returns normally.
        if (IhsRAS.traceOn(512, 2)) {
            IhsRAS.methodEntryExit(RAStabSwitched, IhsRAS.toString(event));
        }
    }
}
