/*
 * Coordinates timed refreshing of the event viewer frame by owning at most one IhsRefreshTimer and
 * a small refresh state machine. The constructor registers the manager as an observer of the
 * viewer's settings. Changes to E15 or E16 call applySettings, or are deferred while a refresh is
 * running. Around each refresh, startingRefresh records whether it is manual or automatic.
 * refreshHasCompleted then restarts the countdown, restores the manual status text or reapplies
 * settings, and returns to RS_IDLE. tick and alarm are the callbacks given to the timer: tick
 * updates the next-refresh status, and alarm starts an automatic refresh unless one is already
 * running.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.nls.IhsEV;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsIRefreshObject;
import com.syrerio.ihs.client.util.IhsRefreshTimer;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Observable;
import java.util.Observer;

/**
    Manager for timed event viewer refresh timer.

 */

public class IhsRefreshTimerManager implements Observer,IhsIRefreshObject
{

    final static private String      CLASS_NAME   = "IhsRefreshTimerManager";

   final static private String      RASconstructor = CLASS_NAME + ":IhsRefreshTimerManager";
   final static private String      RASupdate          = CLASS_NAME + ":update";
   final static private String      RASapplySettings   = CLASS_NAME + ":applySettings";
   final static private String      RASshutdown        = CLASS_NAME + ":shutdown";
   final static private String      RASstopTimer       = CLASS_NAME + ":stopTimer";
   final static private String      RAScreateThread    = CLASS_NAME + ":createThread";
   final static private String      RAStick            = CLASS_NAME + ":tick";
   final static private String      RASalarm           = CLASS_NAME + ":alarm";
   final static private String      RASstartingRefresh = CLASS_NAME + ":startingRefresh";
   final static private String      RASrefreshHasCompleted = CLASS_NAME + ":refreshHasCompleted";
   
    private IhsEventViewerFrame frame_;
    private IhsRefreshTimer refreshTimer_ = null;
    /**
     * Starts idle; every value other than RS_IDLE counts as a refresh in progress.
     */
    private int refreshState_ = RS_IDLE;
    /**
     * Completed refreshes; while it is zero, the next completion is treated as the first, which
     * forces settings to be applied and so can start the timer.
     */
    private int refreshCount_ = 0;
    private final static int RS_IDLE = 1;
    private final static int RS_AUTOMATIC = 2;
    private final static int RS_MANUAL = 3;
    /**
     * A manual refresh requested while in timed mode. No case handles it in refreshHasCompleted,
     * so it reaches the default branch, and applySettings recreates the timer stopped at the
     * start.
     */
    private final static int RS_MANUAL_OVERRIDE = 4;
    /**
     * Marks that settings must be applied when the running refresh completes; also forced for the
     * first completion.
     */
    private final static int RS_APPLY_SETTINGS = 5;
    /**
     * Tick length given to the timer. The interval from settings becomes the total tick count, so
     * an interval of 15 gives 15 ticks of 60000 ms each.
     */
    private final static int TICK_INTERVAL = 60000;              // msec

    //----------------------------------------------------------------------
    public IhsRefreshTimerManager(IhsEventViewerFrame aFrame)
    {
        boolean traceOn = IhsRAS.traceOn(16, 16);
        long sTime=0;
        if(traceOn)
        {
         sTime = IhsRAS.methodEntry(RASconstructor,IhsRAS.toString(aFrame));
        }
        frame_ = aFrame;
        // From here on, settings changes reach update. getSettings walks frame, then event viewer,
        // then settings, so the frame must already give access to those.
        getSettings().addObserver(this);
        
        if(traceOn)
        {
         IhsRAS.methodExit(RASconstructor,sTime,this.toString());
        }
    }

    //----------------------------------------------------------------------
    public final boolean alarm()
    {
        // While a refresh is running, refreshTECEvents is skipped because that refresh's
        // completion handles the timer; the method returns true in both cases.
        boolean traceOn = IhsRAS.traceOn(16, 1024);
        long sTime=0;
        if(traceOn)
        {
         sTime = IhsRAS.methodEntry(RASalarm,this.toString());
        }
              
        // If refresh in process, ignore this request since it should be
        // followed by a refreshHasCompleted() notification.
        
        if (isRefreshInProgress() == false)
        {
            // Refresh events on listbox (automatic refresh).

            getFrame().refreshTECEvents(false);
        }

        if(traceOn)
        {
         IhsRAS.methodExit(RASalarm,sTime,this.toString());
        }
        return true;
    }

    //----------------------------------------------------------------------
    public final synchronized void applySettings()
    {
        // Synchronized with update, startingRefresh and refreshHasCompleted, so the timer
        // reference and the state are not changed by two of them at once.
        long sTime=0;
        boolean traceOn = IhsRAS.traceOn(16, 2);
        if(traceOn)
        {
         sTime = IhsRAS.methodEntry(RASapplySettings,this.toString());
        }
              
        // Timed mode with a live timer only changes its total ticks in place; timed mode without a
        // timer creates one; manual mode ends any timer and shows the manual status.
        if (isAutomaticRefresh())
        {
            if (isTimer())
            {
                // Use settings changes immediately.
               
                getTimer().setTotalTicks(getRefreshInterval());     
            }
            else
            {
                // Start timer since refresh option changed to TIMED
                // or this is first refresh.
                
                createThread();
            }
        }
        else
        {
            // Shutdown timer if currently running since refresh option
            // changed to MANUAL.
   
           stopTimer();
        }

       if(traceOn)
        {
         IhsRAS.methodExit(RASapplySettings,sTime);
        }
    }

    //----------------------------------------------------------------------
    private final void createThread()
    {
        boolean traceOn = IhsRAS.traceOn(16, 4);
        long sTime=0;
        if(traceOn)
        {
         sTime = IhsRAS.methodEntry(RAScreateThread,this.toString());
        }
         
        // Does nothing when a timer already exists or the session is down, so applySettings can
        // leave timed mode without a timer until a later call.
        if (IhsRAS.traceOn(16, 32))
        {
           IhsRAS.trace(RAScreateThread,"Creating a new refresh timer...");
        }
   
        // Nothing to do if timer is alive.

        if (!isTimer())
        {
            // Nothing to do if not connected to a session.
    
            if (getFrame().isSessionUp() == true)
            {
                // Create and start a new refresh timer.
    
                refreshTimer_ = new IhsRefreshTimer(this, getSettings()
                                .getRefreshInterval(),TICK_INTERVAL);
                // The timer gets this manager as its callback target, the settings interval as
                // total ticks and TICK_INTERVAL as tick length; the reference is stored before
                // start, so isTimer is already true.
                refreshTimer_.start();
            } 
        } 
        if(traceOn)
        {
         IhsRAS.methodExit(RAScreateThread,sTime,this.toString());
        }
    }

    //----------------------------------------------------------------------
    private final IhsEventViewerFrame getFrame()
    {
        return (frame_);
    }

    //----------------------------------------------------------------------
    private final int getRefreshInterval()
    {
        return getSettings().getRefreshInterval();
    }

    //----------------------------------------------------------------------
    private final IhsEVSettings getSettings()
    {
        return getFrame().getEventViewer().getSettings();
    }

    //----------------------------------------------------------------------
    private final int getState()
    {
        return refreshState_;
    }

    //----------------------------------------------------------------------
    private final IhsRefreshTimer getTimer()
    {
        return refreshTimer_;
    }

    //----------------------------------------------------------------------
    private final void incrementRefreshCount()
    {
        refreshCount_++;
    }

    //----------------------------------------------------------------------
    private final boolean isAutomaticRefresh()
    {
        // Only the exact string TIMED counts as automatic; any other option is treated as manual.
        return getSettings().getRefreshOption().equals("TIMED")
        ?true:false;
    }

    //----------------------------------------------------------------------
    private final boolean isFirstRefresh()
    {
        return refreshCount_ == 0?true:false;
    }

    //----------------------------------------------------------------------
    public final boolean isRefreshInProgress()
    {
        // Read by alarm and update to avoid starting a refresh or applying settings in the middle
        // of one.
        return getState() != RS_IDLE?true:false;
    }

    //----------------------------------------------------------------------
    private final boolean isTimer()
    {
        // A null reference means no countdown; stopTimer clears it after ending the timer.
        return getTimer() != null?true:false;
    }

    //----------------------------------------------------------------------
    public final synchronized void refreshHasCompleted()
    {
        long sTime=0;
        boolean traceOn = IhsRAS.traceOn(16, 2);
        if(traceOn)
        {
         sTime = IhsRAS.methodEntry(RASrefreshHasCompleted,this.toString());
        }

        // The first refresh applies the settings so that automatic
        // refreshing is started with the configured interval.
        
        if (isFirstRefresh() == true)
        {
           // Overrides the state set by startingRefresh, so the first completion always goes
           // through applySettings, which creates the timer when the option is TIMED.
           setState(RS_APPLY_SETTINGS);
        }
   
        // Example: a later timed refresh is RS_AUTOMATIC and only resets the timer. A manual
        // refresh in timed mode is RS_MANUAL_OVERRIDE, reaches the default branch and restarts the
        // timer through applySettings.
        switch (getState())
        {
            case RS_AUTOMATIC :
                // Restart the countdown.
   
                if (isTimer())
                {
                    getTimer().resetTimer();
                }
                break;
   
            case RS_MANUAL :
                // Manual refresh mode: show the manual refresh status again.
    
                updateRefreshStatus(IhsNLSText.getNLSText("ManualRefresh"));
                break;
   
            default :
                // Apply the settings; used for the first refresh, changed
                // settings and a manual refresh in automatic mode.
                 
                applySettings();
                break;
         }
   
        // Reestablish idle state and increment active refresh count.
        
        setState(RS_IDLE);
        // Returning to idle after the switch means a settings change deferred during the refresh
        // has already been applied; the count grows by one per completion.
        incrementRefreshCount();
        
        if(traceOn)
        {
         IhsRAS.methodExit(RASrefreshHasCompleted,sTime,this.toString());
        }
    }

    //----------------------------------------------------------------------
    private final void setState(int aState)
    {
        refreshState_ = aState;
    }

    //----------------------------------------------------------------------
    public final void shutdown()
    {
        long sTime=0;
        boolean traceOn = IhsRAS.traceOn(16, 2);
        if(traceOn)
        {
         sTime = IhsRAS.methodEntry(RASshutdown);
        }
              
        // Ends the countdown through stopTimer, which also sets the manual refresh status even
        // when no timer exists.
        stopTimer();

       if(traceOn)
        {
         IhsRAS.methodExit(RASshutdown,sTime,this.toString());
        }
    }

    //----------------------------------------------------------------------
    public final synchronized void startingRefresh(boolean aManual)
    {
        long sTime=0;
        boolean traceOn = IhsRAS.traceOn(16, 2);
        if(traceOn)
        {
         sTime = IhsRAS.methodEntry(RASstartingRefresh,IhsRAS.toString(aManual),this.toString());
        }
              
        // A manual request in timed mode stops the timer so no alarm fires during the refresh; the
        // completion later reapplies settings to start a fresh timer.
        if (aManual == true)
        {
            if (isAutomaticRefresh())
            {
               // Countdown must stop during user initiated (manual) refresh.
     
               stopTimer();
               setState(RS_MANUAL_OVERRIDE);
            }         
            else
            {
               setState(RS_MANUAL);
            }
        }
        else
        {
            // Automatic (timed) refresh.

            setState(RS_AUTOMATIC);
        }

        // Show the refreshing status message.
        
        updateRefreshStatus(IhsEV.get().getText("RefreshingEvents"));
                                                          
       if(traceOn)
        {
         IhsRAS.methodExit(RASstartingRefresh,sTime,this.toString());
        }
    }

    //----------------------------------------------------------------------
    private final void stopTimer()
    {
        boolean traceOn = IhsRAS.traceOn(16, 4);
        long sTime=0;
        if(traceOn)
        {
         sTime = IhsRAS.methodEntry(RASstopTimer,this.toString());
        }

        if (isTimer())
        {
            // Ends the timer, then drops the reference so a later createThread builds a new one
            // instead of reusing it.
            getTimer().endTimer();
            refreshTimer_ = null;
        }
        // Set even when there was no timer, so the status always reflects manual refreshing after
        // a stop.
        updateRefreshStatus(IhsNLSText.getNLSText("ManualRefresh"));

       if(traceOn)
        {
         IhsRAS.methodExit(RASstopTimer,sTime,this.toString());
        }
    }

    //----------------------------------------------------------------------
    public final void tick(int aCount)
    {
        if (IhsRAS.traceOn(16, 1024))
        {
         IhsRAS.methodEntryExit(RAStick,IhsRAS.toString(aCount),this.toString());
        }
              
        // The count passed by the timer is inserted as text into the NextRefresh message.
        updateRefreshStatus(IhsEV.get().getText("NextRefresh",Integer
                .toString(aCount)));
    }

    //----------------------------------------------------------------------
    public final String toString()
    {
        // Used as the trace argument by most methods here; shows the state number, the completed
        // count and the timer.
        StringBuffer buf = new StringBuffer(200);
        buf.append(CLASS_NAME).
        append("[state=").append(getState()).
        append(" count=").append(refreshCount_).
        append(" timer=").append(IhsRAS.toString(getTimer())).
        append("]");

        return (new String(buf));
    }

    //----------------------------------------------------------------------
    /**
       Registered with IhsEVSettings so that it is notified when update occurs.

       @param  aObservable    Object performing notification (unknown to observer).
       @param  aArg           Argument that can be used by observer (IhsEVSettingsUpdate).
    */
    public final synchronized void update(Observable aObservable, Object aArg)
    {
        // The notification argument is cast directly, so it must be an IhsEVSettingsUpdate; any
        // other object throws ClassCastException before tracing starts.
        IhsEVSettingsUpdate update = (IhsEVSettingsUpdate)aArg;
        boolean traceOn = IhsRAS.traceOn(16, 2);
        long sTime=0;
        if(traceOn)
        {
         sTime = IhsRAS.methodEntry(RASupdate,this.toString());
        }
              
        // Only changes to E15 or E16 are acted on; other property updates are ignored.
        if (update.isPropertyChanged("E15") == true ||
            update.isPropertyChanged("E16") == true)
        {
            if (isRefreshInProgress())
            {
                // Deferring while busy lets the default branch of refreshHasCompleted apply the
                // settings. Overwriting the state also means that completion skips its automatic
                // or manual branch.
                setState(RS_APPLY_SETTINGS);
            }
            else
            {
                applySettings();
            }
        }
        
        if(traceOn)
        {
         IhsRAS.methodExit(RASupdate,sTime,this.toString());
        }
     }

    //----------------------------------------------------------------------
    /**
       Shows a refresh status message in the frame.

       @param  aString        Status message.
    */
    private final void updateRefreshStatus(String aString)
    {
        // All status text from this manager goes through the frame's refresh message.
        getFrame().setRefreshMsg(aString);
    }
}
