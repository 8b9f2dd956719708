/*
 * Supplies the starting controller state for notebook views. setInitialController holds the
 * manager's own lock while it checks that the view is not null. It creates an
 * IhsNVCUpdateDisabledState only when no controller has been set yet. toString wraps the
 * superclass text.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsANVControllerManager;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsNVControllerManager extends IhsANVControllerManager {
    private static final String COPYRIGHT =
            "Licensed Materials-Property Tivoli Systems" +
            "\n" + "5697-GEM" +
            "\n" + "(c)Tivoli Systems 1997,2001" +
            "\n" + "All rights reserved";

    private static final String CLASS_NAME = "IhsNVControllerManager";

// RAS var

    private static final String RASsetInitialCtrl           =
                CLASS_NAME + ":" + "IhsNVControllerManager()";
/**
 * Set the initial controller to IhsNVCUpdateDisabledState
 *
 * @param view -- A view.  
 */

public void setInitialController(IhsAView view)
{
    synchronized(this)
    {
        IhsAssert.notNull(view);

        // The controller is only set when it is still null, so later calls keep the first
        // controller even if they pass a different view.
        if (currentController_ == null)
        {
            currentController_ = new IhsNVCUpdateDisabledState(view);
        }

        // The trace record shows the controller that ends up current, whether it was just created
        // or already there.
        if (IhsRAS.traceOn(1024, 2) == true)
        {
            IhsRAS.methodEntryExit(RASsetInitialCtrl,
                                   this.toString(),
                                   IhsRAS.toString(view),
                                   IhsRAS.toString(currentController_));
        }
    }
}
/**
 * ToString.
 *
 * @return A String.
 */
public String toString()
{
    StringBuffer strBuff = new StringBuffer(CLASS_NAME);

    strBuff.append('[');
    strBuff.append("super=");
    strBuff.append(super.toString());
    strBuff.append(']');

    return strBuff.toString();
}
}
