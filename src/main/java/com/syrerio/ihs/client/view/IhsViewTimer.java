package com.syrerio.ihs.client.view;

import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.ras.IhsPerformance;

//*****************************************************************************************
/**
 * Controls timing for the Graphical User Interface
 */
//*****************************************************************************************
public class IhsViewTimer implements JctMsgBoxActionListener
{
    private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n" + "5697-GEM\n" + "(c)Sample Vendor 1997,2001\n" + "All rights reserved";

    /**
     * The threshold is compared directly with the value endMeasurement returns. Exceeding it has
     * an effect only when the slow-machine check is enabled.
     */
    private static final int MINIMUM_ACCEPTABLE_STARTUP_TIME = 25000;

    private static IhsViewTimer theTimer_ = null;
    /**
     * Zero means no measurement is running. The same field serves both client initialization and
     * view requests.
     */
    private long startTime_ = 0;
    private String resourceId_ = null;

    /**
    This method is called to signal that initialization has begun.
    */
    public void clientInitializing()
    {
        startTime_ = IhsPerformance.startMeasurement();
    }

    /**
    This method is called to signal that initialization has completed.
    */
    public final void clientReady()
    {
        // Clearing startTime_ afterwards makes a second call to clientReady do nothing.
        if (startTime_ != 0)
        {
            long endTime = IhsPerformance.endMeasurement(startTime_, "Client initialization", true);
            if (endTime > MINIMUM_ACCEPTABLE_STARTUP_TIME)
            {
                if (IhsClient.getEUClient().isSlowMachineCheckEnabled())
                {
                    // must bring down client if this happens
                    JctMsgBox m = IhsMessageBox.okMessage(IhsMB.get().getText("ClientCantStart"), "clientReady", true);
                    // Registering this object routes the box's buttons to jctMsgBoxAction, where
                    // Ok ends the process.
                    m.addJctMsgBoxActionListener(this);
                }
            }
        }

        startTime_ = 0;
    }

    /**
    This method is used to signal that a view request has completed.
    **/
    public final void endViewRequest()
    {
        if (startTime_ != 0)
        {
            // Both measurements share one start time, so they report the same interval under two
            // labels.
            IhsPerformance.endMeasurement(startTime_, "ExecuteDefaultAction against " + resourceId_, false);
            IhsPerformance.endMeasurement(startTime_, "All view requests", false);
        }

        startTime_ = 0;
    }

    /**
     * Singleton operations
     */
    public static IhsViewTimer getTimer()
    {
        if (theTimer_ == null)
        {
            theTimer_ = new IhsViewTimer();
        }
        return (theTimer_);
    }

    /**
     * Only subtype 1 is handled. The button's literal text is compared, so Ok exits the JVM with
     * status 0 and Help only prints a line.
     */
    public void jctMsgBoxAction(JctMsgBoxActionEvent evt)
    {
        int subType = evt.getSubType();
        if (subType == 1)
        {
            String buttonName = ((IhsJButton) evt.getTopic()).getText();
            if (buttonName.equals("Help"))
            {
                System.out.println("Display help");
            }

            if (buttonName.equals("Ok"))
            {
                System.exit(0);
            }
        }
    }

    /**
    This method is used to signal that a view request has started.
    @param resourceId the resource for the view being built
    **/
    public void startViewRequest(String resourceId)
    {
        // Overwrites any measurement still running, including client initialization, so that one
        // is never reported.
        startTime_ = IhsPerformance.startMeasurement();
        resourceId_ = resourceId;
    }
}
