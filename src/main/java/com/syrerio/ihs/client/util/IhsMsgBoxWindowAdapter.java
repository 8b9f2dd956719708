package com.syrerio.ihs.client.util;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Keeps a message box window in front when it loses activation.
 */
class IhsMsgBoxWindowAdapter extends WindowAdapter
{

    public void windowDeactivated(WindowEvent ff)
    {
        Window w = (Window) ff.getSource();

        // Only a window still on screen is raised again; a hidden or disposed one is left alone.
        if (w.isShowing())
        {
            w.toFront();
        }
    }

}
