package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.nls.IhsIPSD;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsIRefreshObject;
import com.syrerio.ihs.client.util.IhsRefreshTimer;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Observable;
import java.util.Observer;

/**
 * This class interacts with the refresh timer, and manages the state of
 * this refresh timer.
 *
 */
public class IhsIPSDRefreshTimerManager
implements Observer, IhsIRefreshObject
{
    /**
     * Drives timed refresh of session data through a state machine. Refresh start and end are
     * reported through startingRefresh and refreshHasCompleted. Timer events arrive through alarm
     * and tick, and settings changes arrive through update.
     */
    private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

    private static final String  CLASS_NAME = "IhsIPSDRefreshTimerManager";
    private static final String  RASconstructor = CLASS_NAME + ":" + "IhsIPSDRefreshTimerManager";
    private static final String  RASupdate = CLASS_NAME + ":" + "update";
    private static final String  RASapplySettings = CLASS_NAME + ":" + "applySettings";
    private static final String  RASshutdown = CLASS_NAME + ":" + "shutdown";
    private static final String  RASstopTimer = CLASS_NAME + ":" + "stopTimer";
    private static final String  RASsuspendTimer = CLASS_NAME + ":" + "suspendTimer";
    private static final String  RASunsuspendTimer = CLASS_NAME + ":" + "unsuspendTimer";
    private static final String  RAScreateThread = CLASS_NAME + ":" + "createThread";
    private static final String  RAStick = CLASS_NAME + ":" + "tick";
    private static final String  RASalarm = CLASS_NAME + ":" + "alarm";
    private static final String  RASstartingRefresh = CLASS_NAME + ":" + "startingRefresh";
    private static final String  RASrefreshHasCompleted = CLASS_NAME + ":" + "refreshHasCompleted";


    /** the current state of the Refresh Timer */
    private int refreshState_ = RS_IDLE;

      /** the current refresh count */
      private int refreshCount_ = 0;

      /** the refresh timer object */
      private IhsRefreshTimer refreshTimer_ = null;

    /**
     * Remember the session data frame we're attached to.
     */
     private IhsIPSDSessDataFrame frame_;

     // constants for the refreshState_ state variable
     private static final int RS_IDLE = 1;
     /**
      * Every state except RS_IDLE counts as "refresh in progress" in isRefreshInProgress,
      * including RS_SUSPEND_TIMER and RS_APPLY_SETTINGS. While in those states, alarms are
      * dropped, the countdown message is not shown, and settings changes are deferred.
      */
     private static final int RS_AUTOMATIC = 2;
     private static final int RS_MANUAL = 3;
     private static final int RS_MANUAL_OVERRIDE = 4;
     private static final int RS_APPLY_SETTINGS = 5;
     private static final int RS_SUSPEND_TIMER = 6;

      /**
       * Tick length handed to IhsRefreshTimer: 60 * 1000 = 60000. The refresh interval from the
       * settings is a count of these ticks, and tick() shows the remaining count.
       */
      private static final int TICK_INTERVAL = 60 * 1000;




   /**
    * Constructor.
    *
    * Create a refresh timer manager.
    *
    * @param frame The frame to use for creating the timer manager.
    */
   public IhsIPSDRefreshTimerManager(IhsIPSDSessDataFrame frame)
   {
   // getSettings() goes through the frame's session data, so the frame must already have session
   // data when this manager is created.
   long    id  = 0;
   boolean trc = IhsRAS.traceOn( 16, 16 );

      if( trc ) id = IhsRAS.methodEntry( RASconstructor, IhsRAS.toString(frame)         );

         // Remember the frame we're working on.
         frame_ = frame;

         // Observe the session data settings.
         getSettings().addObserver(this);

      if( trc ) IhsRAS.methodExit( RASconstructor, id, toString() );

   } // end constructor



   //########################################################################
   // Public methods
   //########################################################################



   /**
    * Alarm.
    *
    * The timer has gone off; refresh the session data unless a refresh
    * is already in progress.
    *
    * @return Always true.
    *
    */
    public final boolean alarm()
    {
    boolean trc = IhsRAS.traceOn( 16, 1024 );
    long    id  = trc ? IhsRAS.methodEntry( RASalarm, toString()                         ) : 0;

       // An alarm that arrives while not idle is dropped, not queued, so a refresh that is running
       // or a suspension swallows it.
       if( ! isRefreshInProgress() )
       {
           getFrame().refreshSessData( false );
       }

       if( trc ) IhsRAS.methodExit( RASalarm, id, toString());

       return true;

    } // end alarm



   /**
    * Apply settings changes.
    *
    * Apply the refresh settings to the refresh timer manager: with timed
    * refresh the running timer gets the new interval (or a new timer is
    * started), otherwise the timer is stopped.
    *
    */
   public final synchronized void applySettings()
   {
   // synchronized, like startingRefresh and refreshHasCompleted, so state changes made in these
   // three methods do not interleave.
   boolean trc = IhsRAS.traceOn( 16, 2 );
   long    id  = trc ? IhsRAS.methodEntry( RASapplySettings, toString()                   ) : 0;

        if( isAutomaticRefresh() )
        {
              // A running timer is kept and only gets the new total. A new timer is created only
              // when none exists.
              if( isTimer() )
              {
                 // Apply the interval to the old running timer.
                 getTimer().setTotalTicks( getRefreshInterval() );
              }
              else
              {
               // This may create nothing if the session is down. In that case no timer runs until
               // applySettings is called again.
               createThread();
            }

        }
        else
        {
           // Not timed: stop any running timer.
           stopTimer();
        }

      if( trc ) IhsRAS.methodExit( RASapplySettings, id );

    } // end applySettings



   /**
   *
    * Create and run a new thread for refresh timer, if there is none yet
    * and the session is up.
    *
    */
   private final void createThread()
   {
   boolean trc = IhsRAS.traceOn( 16, 4 );
   long    id  = trc ? IhsRAS.methodEntry( RAScreateThread, toString()                   ) : 0;

      if( IhsRAS.traceOn( 16, 32 ) )
         IhsRAS.trace (RAScreateThread, "Creating a new refresh timer...");

         // The null check keeps a second call from starting a second timer. No timer is started
         // while the session is down.
         if( ! isTimer() && getFrame().isSessionUp() )
              {
              refreshTimer_ = new IhsRefreshTimer( this,
                                                   getSettings().getRefreshInterval(),
                                                   TICK_INTERVAL  );

              refreshTimer_.start();
           }

      if( trc ) IhsRAS.methodExit( RAScreateThread, id, toString() );


    } // end createThread



   /**
    * Private access to system components.
    */
    private final IhsIPSDSessDataFrame getFrame()
    {
        return this.frame_;
    } // end getFrame



   /**
    * Get the time interval from the settings file.
    *
    * @return The time interval, in ticks, to refresh the session data
    *     records.
    */
    private final int getRefreshInterval()
    {
        return getSettings().getRefreshInterval();
    } // end getRefreshInterval



   /**
    * Private access to system components.
    */
    private final IhsIPSDSessDataSettings getSettings()
    {
        return getFrame().getSessionData().getSessDataSettings();
    } // end getSettings



   /**
    * Get the state of the state machine.
    */
    private final int getState()
   {
      return refreshState_;
   }


   /**
    * Get the contents of the refresh timer.
    */
    private final IhsRefreshTimer getTimer()
   {
      return refreshTimer_;
   }


   /**
    * Increment the number of refreshes that have occurred so far.
    */
    private final void incrementRefreshCount()
   {
      refreshCount_++;
   }

   /**
    * Returns a flag indicating if the refresh option is set to timed.
    */
    private final boolean isAutomaticRefresh()
   {
      // Exact, case-sensitive match. Any other option value counts as not timed.
      return getSettings().getRefreshOption().equals( "TIMED" );
   }


   /**
    * Indicate that this is the first refresh that has occured.
    */
    private final boolean isFirstRefresh()
   {
      return (refreshCount_ == 0);
   }



   /**
    * Get an indication of whether we're in the middle of a refresh.
    */
    public final boolean isRefreshInProgress()
   {
      return ( (getState() != RS_IDLE) );
   }


   /**
    * Tell whether this manager is suspended or not.
    */
    private final boolean isSuspended()
    {
        return (getState() == RS_SUSPEND_TIMER);
    } // end isSuspended



   /**
    * Indicate whether we're timer based or not.
    */
    private final boolean isTimer()
   {
      return ( getTimer() != null );
   }



   /**
    * Refresh has completed.
    *
    *
    */
   public final synchronized void refreshHasCompleted()
   {
   boolean trc = IhsRAS.traceOn( 16, 2 );
   long    id  = trc ? IhsRAS.methodEntry( RASrefreshHasCompleted, toString()             ) : 0;

      // The first completed refresh (count 0) always goes through applySettings, whatever state
      // startingRefresh set. This is what creates the timer after the first load when timed
      // refresh is set.
      if( isFirstRefresh() )
      {
         setState( RS_APPLY_SETTINGS );
      }

      // RS_AUTOMATIC restarts the countdown of the timer that fired. RS_MANUAL only restores the
      // status text. RS_MANUAL_OVERRIDE and RS_APPLY_SETTINGS reach applySettings, which recreates
      // the timer stopped for a manual override or picks up the new interval.
      switch( getState() )
      {
         // (RS_AUTOMATIC is the state we're in if a refresh just finished
         //  while the timer was running)
         case RS_AUTOMATIC:
            if( isTimer() ) getTimer().resetTimer();
            break;

         case RS_MANUAL:
            updateRefreshStatus( IhsNLSText.getNLSText("ManualRefresh"     ) );
            break;

         case RS_SUSPEND_TIMER:
            // Stay suspended; unsuspendTimer restarts the timer.
            updateRefreshStatus(IhsIPSD.get().getText("SuspendRefresh"     ) );
            break;

         default:
            // If the settings have been updated, do so again now -- The
            // timer has just finished a refresh but it hasn't been reset
            applySettings();
            break;
      }

      // Set after applySettings, so the manager is idle again whichever branch ran, unless it is
      // suspended. The count grows only here, so isFirstRefresh stays true until a refresh
      // completes.
      if( ! isSuspended() ) setState( RS_IDLE );
      incrementRefreshCount();

      if( trc ) IhsRAS.methodExit( RASrefreshHasCompleted, id, toString()   );

   } // end refreshHasCompleted


   /**
    * Set the current state.
    */
    private final void setState(int theState)
   {
      refreshState_ = theState;
   }


   /**
    * shutdown.
    *
    * End this timer.
    *
    */
   public final void shutdown()
   {
   boolean trc = IhsRAS.traceOn( 16, 2 );
   long    id  = trc ? IhsRAS.methodEntry( RASshutdown                              ) : 0;

         // Kill the timer, if active
        stopTimer();

      if( trc ) IhsRAS.methodExit (RASshutdown, id, toString() );

    } // end shutdown



   /**
    * Starting refresh.
    *
    *
    * @param bManualRequest True if the refresh was requested manually,
    *            false if it was started by the timer.
    */
   public final synchronized void startingRefresh(boolean bManualRequest)
   {
   boolean trc = IhsRAS.traceOn( 16, 2 );
   long    id  = trc ? IhsRAS.methodEntry( RASstartingRefresh, IhsRAS.toString(bManualRequest), toString() ) : 0;

      // The state set here replaces any earlier state, including RS_APPLY_SETTINGS or
      // RS_SUSPEND_TIMER.
      if( bManualRequest )
      {

            // if a manual request comes in while timed refresh is set,
            // stop the timer and set the status so that after this refresh
            // the timer can be restarted with the latest settings.
            if( isAutomaticRefresh() )
            {

                  // stopTimer sets the status to the manual-refresh text. The "refreshing" message
                  // below then replaces it.
                  stopTimer();
                  setState( RS_MANUAL_OVERRIDE );
            }
            else
            {
               setState( RS_MANUAL);
         }

      }
      else
      {
            // Any request not marked manual is treated as started by the timer.
            setState( RS_AUTOMATIC);
         }

        updateRefreshStatus(IhsIPSD.get().getText(
                    "RefreshingSessDataRecords"         ) );


      if( trc ) IhsRAS.methodExit ( RASstartingRefresh, id, toString()    );

    } // end startingRefresh



   /**
    * Stop the timer.
    */
    private final void stopTimer()
   {
   boolean trc = IhsRAS.traceOn( 16, 4 );
   long    id  = trc ? IhsRAS.methodEntry( RASstopTimer, toString()                      ) : 0;

        // The reference is cleared after ending the timer so isTimer() turns false and
        // createThread can build a fresh one.
        if( isTimer() )
        {
            getTimer().endTimer();
            refreshTimer_ = null;
        }

        // The status text is reset even when no timer was running.
        updateRefreshStatus(IhsNLSText.getNLSText("ManualRefresh"));

        if( trc ) IhsRAS.methodExit (RASstopTimer, id, toString() );

    } // end stopTimer



   /**
    * Suspend this timer.
    *
    * If a timer is running, end it until unsuspendTimer is called.
    *
    */
   public final void suspendTimer()
   {
   boolean trc = IhsRAS.traceOn( 16, 2 );
   long    id  = trc ? IhsRAS.methodEntry( RASsuspendTimer, toString()                  ) : 0;

        // Without a running timer nothing changes. The state stays as it was, and unsuspendTimer
        // will then do nothing.
        if( isTimer() )
        {
            getTimer().endTimer();
            refreshTimer_ = null;
            // While suspended, alarm and tick leave the status message alone, and update() defers
            // settings changes.
            setState( RS_SUSPEND_TIMER );
            updateRefreshStatus(IhsIPSD.get().getText("SuspendRefresh"     ) );
        }

      if( trc ) IhsRAS.methodExit( RASsuspendTimer, id, toString() );

    } // end suspendTimer



   /**
    * The timer has ticked.
    * Show the time left until the next refresh, unless a refresh is
    * in progress.
    */
    public final void tick(int theRemainingTicks)
   {
   boolean trc = IhsRAS.traceOn( 16, 1024 );

    if( trc ) IhsRAS.methodEntryExit( RAStick, IhsRAS.toString(theRemainingTicks),
                                 toString()  );

         // The countdown is shown only when idle, so it does not overwrite the "refreshing" or
         // "suspended" message.
         if( ! isRefreshInProgress() )
             updateRefreshStatus(IhsIPSD.get().getText(
                 "NextRefresh", Integer.toString(theRemainingTicks)));

    } // end tick



   /**
    * Print this object.
    */
    public final String toString()
   {
      StringBuffer out = new StringBuffer( 200                                 );

      out.append( CLASS_NAME                                                    )
         .append( "[state="                                                        )
         .append( getState(                                                     ) )
             .append( " count="                                                     )
             .append( refreshCount_                                                  )
         .append( " timer="                                                     )
         .append( IhsRAS.toString(getTimer()                      ) )
         .append( "]"                                                              );

      return new String( out                                                    );
   }



    /**
    * Resume the timer if it has been suspended.
    */
    public final void unsuspendTimer()
   {
   boolean trc = IhsRAS.traceOn( 16, 2 );
   long    id  = trc ? IhsRAS.methodEntry( RASunsuspendTimer, toString()                 ) : 0;

        // Only do this if we have been suspended.
        if( isSuspended() )
        {
               // The state goes back to idle first, so the manager is idle again after resuming.
               // applySettings then recreates the timer with the current interval if timed refresh
               // is still set.
               setState( RS_IDLE );
               applySettings();
        }

      if( trc ) IhsRAS.methodExit( RASunsuspendTimer, id, toString() );

    } // end unsuspendTimer



    /**
    * We've been apprised of changes to the settings.
    */
    public final void update(Observable observ, Object attrib)
    {
    // Every notification from the observed settings must carry an IhsIPSDSettingsUpdate, or this
    // cast throws ClassCastException.
    IhsIPSDSettingsUpdate pSettings = (IhsIPSDSettingsUpdate)attrib;
    boolean               trc       = IhsRAS.traceOn( 16, 2 );
    long                  id  = trc ? IhsRAS.methodEntry( RASupdate, toString()                         ) : 0;

        // The timed refresh option or interval only matters if they
        // have changed.
        if( pSettings.isPropertyChanged( "G4_REF_OPT"                ) ||
            pSettings.isPropertyChanged( "G5_REF_INT"            ) )
        {
                // During a refresh the change is only recorded. refreshHasCompleted then reaches
                // applySettings through its default branch.
                if( isRefreshInProgress() )
                {
                   // Apply the new settings once the refresh completes. When suspended,
                   // unsuspendTimer applies them.
                   if( ! isSuspended() ) setState( RS_APPLY_SETTINGS );
                }
                else
                {
                   // If not refresh in progress, then refresh manager
                   // is idle; and apply the new settings immediately.
                    applySettings();
                }

        } // end if timed is set or interval

      if( trc ) IhsRAS.methodExit( RASupdate, id, toString() );

    } // end update


    /**
    * Update the refresh status.
    */
   private final void updateRefreshStatus(String theMessage)
   {
      getFrame().setRefreshMsg( theMessage );
   }

} // end class IhsIPSDRefreshTimerManager
