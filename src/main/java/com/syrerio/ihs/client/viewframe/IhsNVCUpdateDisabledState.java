/*
 * Sets up the first controller state for a view, in which updates from the engine are held back,
 * and switches the view to a steady monitoring state. The constructor only writes a trace record.
 * transitionToSteadyState builds a new IhsNVCMonitorSteadyState, installs it as the view's
 * controller while holding the lock of the controller that was in place, and then wakes one thread
 * waiting on the controller.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsVCUpdateDisabledState;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/** This is a subclass of <CODE>IhsVCUpdateDisabledState</CODE>.
*
* @see          IhsVCUpdateDisabledState
*/

public class IhsNVCUpdateDisabledState extends IhsVCUpdateDisabledState {
    private static final String COPYRIGHT =
            "Licensed Materials-Property Tivoli Systems" +
            "\n" + "5697-GEM" +
            "\n" + "(c)Tivoli Systems 1997,2001" +
            "\n" + "All rights reserved";

    private static final String CLASS_NAME = "IhsNVCUpdateDisabledState";

// RAS vars

    private static final String RASconstructor1             =
                                CLASS_NAME + ":" + "IhsNVCUpdateDisabledState()";

    private static final String RAStransToSteadyState       =
                                CLASS_NAME + ":" + "transitionToSteadyState";

/**
* Creates the update disabled state for the given view.
* 
* @param view The view.
*/
public IhsNVCUpdateDisabledState(IhsAView view)
{
    super(view);

    // A single combined entry/exit record is written, and only when IhsRAS.traceOn reports this
    // trace setting enabled.
    if (IhsRAS.traceOn(1024, 16))
    {
    IhsRAS.methodEntryExit(RASconstructor1,
                           IhsRAS.toString(view));
    }
}
/**
* toString()
*
* @return       The state of this update disabled state.
*/
public String toString()
{
    // The result has the form IhsNVCUpdateDisabledState[super=<superclass text>].
    StringBuffer strBuff = new StringBuffer(CLASS_NAME);

    strBuff.append('[');
    strBuff.append("super=");
    strBuff.append(super.toString());
    strBuff.append(']');

    return strBuff.toString();
}
/**
* This method transitions from not allowing updates from the
* Engine to allowing updates from the Engine.
*/
protected void transitionToSteadyState()
{
    long entryTimestamp = 0;

    // The flag is read once so that the entry and exit records are written as a pair or not at
    // all.
    boolean traceOn = IhsRAS.traceOn(1024, 2);

    if (traceOn == true)
    {
        entryTimestamp = IhsRAS.methodEntry(RAStransToSteadyState,
                                            IhsRAS.toString(view_));
    }

    // The new state is built before the lock is taken, which keeps the locked section to the swap
    // and the wake-up.
    IhsNVCMonitorSteadyState newState = new IhsNVCMonitorSteadyState(view_);

    // The lock is taken on the controller returned before setController runs, because the
    // expression is evaluated on entry.
    synchronized (view_.getController())
    {
        view_.setController(newState);

        try
        {
            // notify is called on whatever getController returns after the swap, and it wakes at
            // most one waiting thread.
            view_.getController().notify();
        }
        catch (java.lang.IllegalMonitorStateException ex)
        {
            // The exception is logged and printed but not rethrown, so the exit trace record is
            // still written.
            IhsRAS.error(RAStransToSteadyState,
                         "Caught and suppressed IllegalMonitorStateException",
                         IhsRAS.toString(ex));

            ex.printStackTrace();
        }
    }

    if (traceOn == true)
    {
        IhsRAS.methodExit(RAStransToSteadyState,
                          entryTimestamp);
    }
}
}
