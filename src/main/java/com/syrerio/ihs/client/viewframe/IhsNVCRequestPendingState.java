package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctMsgBoxActionEvent;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsVCRequestPendingState;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Observable;

import javax.swing.SwingUtilities;

/** A subclass of <CODE>IhsVCRequestPendingState</CODE>. 
*/

public class IhsNVCRequestPendingState extends IhsVCRequestPendingState {
    /**
     * This state handles the reply to an action request. It then moves the owning view's
     * controller to a steady state so that updates waiting on that controller can go through.
     */
    private static final String COPYRIGHT =
            "Licensed Materials-Property Tivoli Systems" +
            "\n" + "5697-GEM" +
            "\n" + "(c)Tivoli Systems 1997,2001" +
            "\n" + "All rights reserved";

    private static final String CLASS_NAME = "IhsNVCRequestPendingState";

// RAS vars

    private static final String RASconstructor1             =
                CLASS_NAME + ":" + "IhsNVCRequestPendingState()";
    private static final String RASexecuteActionCompleted   =
                CLASS_NAME + ":" + "executeActionCompleted";
    private static final String RASupdate                   =
                CLASS_NAME + ":" + "update";

    /**
     * This is the view whose controller gets swapped and waited on. It may be the same object as
     * view_. It must not be null, because transitionToSteadyState and update dereference it
     * without a check.
     */
    IhsAView                            owningView_                 = null;

// RAS vars

    private static final String RAStransToSteadyState             =
                CLASS_NAME + ":" + "transitionToSteadyState";
/**
* Creates the request pending state for a view owned by the given view.
*/
public IhsNVCRequestPendingState(IhsAView view,
                                 IhsAView owningView,
                                 IhsAAction action,
                                 IhsResourceList resourceList)
{
    super(view, action, resourceList);

    String traceName = null;

    // view_ may be null here, and the trace then shows a null name.
    if(view_ != null)
    {
               traceName = view_.getName();
    }

    this.owningView_ = owningView;

    if (IhsRAS.traceOn(1024, 16))
    {
    IhsRAS.methodEntryExit(RASconstructor1,
                           IhsRAS.toString(traceName),
                           IhsRAS.toString(action_));
    }
}
/**
* This method is called with the result of a previous request
* to execute an Action.
* <P>
* The response is handled according to the type of message
* received back.
*/
public void executeActionCompleted(Object contxt,
                                   Object parm)
{
    long entryTimestamp = 0;

    String traceName    = null;

    IhsActionResponse               resp     = null;
    IhsMessageBoxData               data     = null;
    IhsMessageBoxWithHelp           mb       = null;

    boolean traceOn = IhsRAS.traceOn(1024, 2);

    //
    // Handling data now that the request has returned...
    //

    if (traceOn == true)
    {
        // traceName is never assigned in this method, so the entry trace carries no view name.
        entryTimestamp = IhsRAS.methodEntry(RASexecuteActionCompleted,
                                            traceName,
                                            IhsRAS.toString(view_),
                                            IhsRAS.toString(owningView_),
                                            IhsRAS.toString(action_));
    }

    // The message is cleared and the state changed before the context is examined. So this happens
    // for a success, an exception, or any other context type alike.
    if (view_ != null)
    {
        view_.getViewManager().clearMessage();
    }

    // done here since this is where the real response comes back

    transitionToSteadyState();

    //
    // Process the action response.
    //

    if (contxt instanceof IhsActionResponse)
    {
        resp = (IhsActionResponse)contxt;

        // If the action did not start, nothing further is done.
        if (resp.actionStartedOK())
        {
            // A separate view_ gets the resulting action itself. When view_ is null or is the
            // owning view, the action goes to the notebook's current page area instead, so
            // owningView_ must then be an IhsViewNotebook.
            if((view_ != null) &&
               (view_ != owningView_) )
            {
                resp.processResultingAction(action_, resourceList_, view_, true);
            }
            else if(owningView_ != null)
            {
                resp.processResultingAction(action_, resourceList_,
                                            ((IhsViewNotebook)owningView_).getCurrentViewPageArea());
            }
        }
    }
    else if (contxt instanceof IhsASerializableException)
    {
        // jctMsgBoxAction matches on the id "ViewNotFound". The box is non-modal, so this method
        // returns while it is still shown.
        data = new IhsMessageBoxData();
        data.setId("ViewNotFound").setListener(this).setModal(false);
        IhsMessageBox.getMessageForEx(data, (IhsASerializableException)contxt,
                                      RASexecuteActionCompleted);

        // use the client frame as the parent

        mb = new IhsMessageBoxWithHelp(IhsClient.getEUClient().getClientFrame(), data);

        mb.addJctMsgBoxActionListener(this);

        // Close the window on failure to load view.

        IhsViewNotebook ihsNVObj = (IhsViewNotebook)view_;

        // view_ must be an IhsViewNotebook here. With at most one tab, the failed view is the only
        // page, so the whole notebook closes. With more tabs the notebook stays open, and the
        // box's handler restores the previous tab.
        if (ihsNVObj.numOfTabs() <= 1)
        {
            ihsNVObj.close();
        }
    }

    if (traceOn == true)
    {
        IhsRAS.methodExit(RASexecuteActionCompleted,
                          entryTimestamp);
    }
}
/**
 * Respond to button presses from message box
 *
 * Calls:
 *    super.jctMsgBoxAction
 *
 * @param theEvent the event (JctMsgBoxActionEvent)
 */

public void jctMsgBoxAction(JctMsgBoxActionEvent theEvent)
{
    Object source       = null;

    source = theEvent.getSource();

    // Set previous tab that is valid on the notebook view.

    if ((source instanceof IhsMessageBoxWithHelp) &&
        ((IhsMessageBoxWithHelp)source).getMBData().idEquals("ViewNotFound") &&
        (theEvent.getSubType() == 1) &&
        (((IhsMessageBox.doesButtonLabelMapToID(((IhsJButton)theEvent.getTopic()).getText(), 3)))))
    {
        // This runs only for the ViewNotFound box, event subtype 1, and the button whose label
        // maps to ID 3.
        IhsViewNotebook viewNotebook = (IhsViewNotebook)view_;

        // With one tab there is no previous tab to go back to.
        if (viewNotebook.numOfTabs() > 1)
            viewNotebook.setCurrentTab(viewNotebook.getPreviousTab());
    }

    // Every event reaches the superclass, whether it matched above or not.
    super.jctMsgBoxAction(theEvent);
}
/**
* toString()
*
* @return       The state of this view model state.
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
/**
* This method transitions from not allowing updates from the
* Engine to allowing updates from the Engine.
*/
protected synchronized void transitionToSteadyState()
{
    long entryTimestamp = 0;

    boolean traceOn = IhsRAS.traceOn(1024, 2);

    if (traceOn == true)
    {
        entryTimestamp = IhsRAS.methodEntry(RAStransToSteadyState,
                                            IhsRAS.toString(view_),
                                            IhsRAS.toString(owningView_));
    }

    // The steady state is built for the owning view, not for view_.
    IhsNVCMonitorSteadyState newState = new IhsNVCMonitorSteadyState(owningView_);

    // The lock is on the controller that is current before the swap. notifyAll goes to whatever
    // getController returns after setController. If that is another object whose monitor is not
    // held, Java throws IllegalMonitorStateException, which is logged and suppressed, and the new
    // controller stays set.
    synchronized (owningView_.getController())
    {
        owningView_.setController(newState);

        try
        {
            owningView_.getController().notifyAll();
        }
        catch (java.lang.IllegalMonitorStateException ex)
        {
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
/**
* Waits on the owning view's controller, then passes the update
* on to the owning view on the event thread.
*/
public void update(final Observable observable, final Object oData)
{
    String traceName = null;

    if(view_ != null)
    {
        traceName = view_.getName();
    }

    boolean traceOn = IhsRAS.traceOn(1024, 2);

    long entryTimestamp = 0;

    if (traceOn)
    {
        entryTimestamp = IhsRAS.methodEntry(RASupdate,
                                            traceName,
                                            IhsRAS.toString(observable),
                                            IhsRAS.toString(oData));
    }

    // Wait on the owning view's controller before passing the update on.

    try
    {
        // If this wait is interrupted, the update is not forwarded at all.
        owningView_.getController().wait();

            // The owning view receives the update on the Swing event thread, not on the caller's
            // thread.
            SwingUtilities.invokeLater( new Runnable()
            {
                public final void run()
                {
                    // This is checked when the queued task runs, so an update is dropped if the
                    // view model is gone by then.
                    if(owningView_.getViewModel() != null)
                    {
                        owningView_.update(observable, oData);
                    }
                }
            });
    }
    catch (InterruptedException ex)
    {
    }

    if (traceOn)
    {
        IhsRAS.methodExit(RASupdate,
                          entryTimestamp);
    }
}
}
