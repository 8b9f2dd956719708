package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.MouseEvent;

//*****************************************************************************
/**
 * This class is used to control the wait time after a mouseMove event
 * before displaying a flyover.
 **/
//*****************************************************************************

public class IhsViewTimerThread extends IhsARequestThread
{
    private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n" + "5697-GEM\n" + "(c)Sample Vendor 1997,2001\n"
            + "All rights reserved";

    private static final String CLASS_NAME = "IhsViewTimerThread";
    private static final String RASconstructor1 = CLASS_NAME + ":IhsViewTimerThread()";
    private static final String RASaddRequest = CLASS_NAME + ":addRequest(request)";
    private static final String RASexecuteRequest = CLASS_NAME + ":executeRequest(request)";

    // Class constants

    private static final int MOUSE_MOVE = 1;
    /**
     * Passed to wait, so it is 200 milliseconds.
     */
    private static final int WAIT_INTERVAL = 200;

    // Private singleton, accessed with a static method
    private static volatile IhsViewTimerThread theViewTimerThread_ = null;

    // Instance Data

    private boolean fTimerSet_ = false;
    /**
     * Set by a mouse move; tells waitOnTimer to sleep another interval.
     */
    private boolean fWait_ = true;
    private boolean fTimerCanceled_ = false;
    private MouseEvent evt_ = null;
    private int waitInterval_ = WAIT_INTERVAL;
    private int x_ = 0;
    private int y_ = 0;

    // ********************************************************
    /**
    * Thread constructor.
    */
    private IhsViewTimerThread()
    {
        if (IhsRAS.traceOn(512, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
        }
    }

    // ********************************************************
    /**
    * Add control requests to the list
    */
    public synchronized void addRequest(IhsAsynchReq request)
    {
        boolean trace = IhsRAS.traceOn(512, 2);
        long l = trace ? IhsRAS.methodEntry(RASaddRequest, IhsRAS.toString(request)) : 0;

        // A new request clears an earlier cancel so it is not dropped by executeRequest.
        fTimerCanceled_ = false;
        super.addRequest(request);

        if (trace)
            IhsRAS.methodExit(RASaddRequest, l);
    }

    // ********************************************************
    /**
    * Allocate the view timer thread if necessary.
    */
    private static synchronized void allocateViewTimerThread()
    {
        if (theViewTimerThread_ == null)
        {
            theViewTimerThread_ = new IhsViewTimerThread();
        }
    }

    /**
    This method will cancel a fly-over or pop-up that is currently running.
    */
    public final synchronized void cancelTimer()
    {
        // Drops queued requests and stops the wait loop after its current sleep. The cancel flag
        // makes waitOnTimer report true, so no flyover is shown.
        clearRequests();
        fTimerSet_ = false;
        fTimerCanceled_ = true;
        fWait_ = false;

    }

    // ********************************************************
    /**
    * Handle control requests.
    * This thread will wait on the fly over/pop up timer, sleep, and display the pop up or fly over.
    *
    * @param request IhsRequest to be processed.
    */
    public void executeRequest(IhsAsynchReq request)
    {
        boolean trace = IhsRAS.traceOn(512, 256);
        long l = trace ? IhsRAS.methodEntry(RASexecuteRequest, IhsRAS.toString(request)) : 0;
        Object responseObj = null;

        // A canceled request is skipped entirely, and the flag is cleared below so the next
        // request runs.
        if (!fTimerCanceled_)
        {

            switch (request.getRequestType())
            {
                case MOUSE_MOVE:
                {
                    // waitOnTimer returns true when canceled; the flyover is drawn only when it
                    // returns false.
                    if (!waitOnTimer())
                    {
                        // The panel can not shut off a fly over or pop up from another thread
                        // so the AView object has to do it.
                        ((IhsAView) (request.getResponseObj())).processFlyover(evt_, x_, y_);
                    }
                    break;
                }
            }
        }

        fTimerCanceled_ = false;

        if (trace)
            IhsRAS.methodExit(RASexecuteRequest, l, IhsRAS.toString(responseObj), IhsRAS.toString(request.getParmObj()));
    }

    // Public accessor for the singleton
    public static IhsViewTimerThread getViewTimerThread()
    {
        // The unsynchronized check skips locking once the instance exists; allocateViewTimerThread
        // checks again under the lock.
        if (theViewTimerThread_ == null)
        {
            allocateViewTimerThread();
        }

        return theViewTimerThread_;
    }

    // ********************************************************
    /**
     * Is the timer currently canceled?
     */
    public boolean isCanceled()
    {
        return fTimerCanceled_;
    }

    // ********************************************************
    /**
    * Is the flyover timer set?
    */
    public boolean isTimerSet()
    {
        return fTimerSet_;
    }

    // ********************************************************
    /**
    * Handle the mouse move event.
    *
    * @param p_View AView on which the last mouse event occurred.
    * @param p_Evt MouseEvent which triggered the control processing.
    * @param p_X X position in the view.
    * @param p_Y Y position in the view.
    */
    public final void myMouseMove(IhsAView p_View, MouseEvent p_Evt, int p_X, int p_Y)
    {
        // The latest event and position replace earlier ones, so the flyover uses where the mouse
        // last stopped.
        evt_ = p_Evt;
        x_ = p_X;
        y_ = p_Y;

        resetTimer();

        // A request is queued only when no timer is running, so there is one request per pause.
        // Later moves only extend the wait.
        if (!isTimerSet())
        {
            startTimer();

            addRequest(new IhsAsynchReq(MOUSE_MOVE, p_View, null));
        }
    }

    // ********************************************************
    /**
     * Reset the timer.
     */
    public void resetTimer()
    {
        fWait_ = true;
    }

    // ********************************************************
    /**
     * Set the wait time for the timer.
     */
    public void setWaitInterval(int interval)
    {
        waitInterval_ = interval;
    }

    // ********************************************************
    /**
     * Start the timer.
     */
    public void startTimer()
    {
        fTimerSet_ = true;
        fWait_ = true;
    }

    // ********************************************************
    /**
    * Object data as a String.
    */
    public final String toString()
    {
        StringBuffer retVal = new StringBuffer();

        retVal.append("IhsViewTimerThread[super=");
        retVal.append(super.toString());
        retVal.append("]");

        return retVal.toString();
    }

    // ********************************************************
    /**
     * Waits on the timer a set amount of time.
     *
     * @return true if the timer was canceled
     */
    public synchronized boolean waitOnTimer()
    {
        // Each pass clears fWait_ and then sleeps; a move during the sleep sets it again. With 200
        // ms and moves at 0, 150 and 300 ms, sleeps end at 200, 400 and 600 ms, so the flyover
        // comes 300 ms after the last move.
        while (fWait_)
        {
            fWait_ = false;
            try
            {
                wait(waitInterval_);
            }
            catch (InterruptedException p_IntEx)
            {
                // An interrupt ends the wait even if a move arrived during the sleep.
                fWait_ = false;
            }
        }

        // Clearing this lets the next mouse move queue a new request.
        fTimerSet_ = false;

        return fTimerCanceled_;
    }
}
