/*
 * Drives automatic refreshing of the session data frame. It observes the settings, keeps a refresh
 * timer while the refresh option is timed, and uses a small state machine to track refreshes. tick
 * shows the countdown, and alarm asks the frame to refresh unless a refresh is already in
 * progress. The frame's startingRefresh and refreshHasCompleted calls move the state machine; a
 * settings change that arrives during a refresh is deferred until the refresh completes.
 * suspendTimer drops the timer and unsuspendTimer rebuilds it through applySettings. Every status
 * message is shown through the frame's refresh message.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsSD;
import com.syrerio.ihs.client.util.IhsIRefreshObject;
import com.syrerio.ihs.client.util.IhsRefreshTimer;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Observable;
import java.util.Observer;

public class IhsSDRefreshTimerManager implements
   Observer,
   IhsIRefreshObject
{
   private static final String COPYRIGHT = com.syrerio.ihs.client.IhsCopyRight.COPYRIGHT;

   private final static String CLASS_NAME = "IhsSDRefreshTimerManager";
   private final static String RASconstructor =
      CLASS_NAME + ":IhsSDRefreshTimerManager";
   private static final String RASupdate =
      CLASS_NAME + ":update";
   private static final String RASapplySettings =
      CLASS_NAME + ":applySettings";
   private static final String RASshutdown =
      CLASS_NAME + ":shutdown";
   private static final String RASstopTimer =
      CLASS_NAME + ":stopTimer";
   private static final String RASsuspendTimer =
      CLASS_NAME + ":suspendTimer";
   private static final String RASunsuspendTimer =
      CLASS_NAME + ":unsuspendTimer";
   private static final String RAScreateThread =
      CLASS_NAME + ":createThread";
   private static final String RAStick =
      CLASS_NAME + ":tick";
   private static final String RASalarm =
      CLASS_NAME + ":alarm";
   private static final String RASstartingRefresh =
      CLASS_NAME + ":startingRefresh";
   private static final String RASrefreshHasCompleted =
      CLASS_NAME + ":refreshHasCompleted";

   private IhsSDSessionDataFrame frame_;

   //
   // instance variables
   //
   private IhsRefreshTimer refreshTimer_ = null;
   /**
    * Holds one of the RS_ constants. Every value other than RS_IDLE counts as a refresh in
    * progress, including RS_SUSPEND_TIMER and RS_APPLY_SETTINGS.
    */
   private int refreshState_ = RS_IDLE;
   /**
    * Counts completed refreshes; while it is zero, the next completion forces the settings to be
    * applied.
    */
   private int refreshCount_ = 0;

   // constants
   private static final int RS_IDLE = 1;
   private static final int RS_AUTOMATIC = 2;
   private static final int RS_MANUAL = 3;
   private static final int RS_MANUAL_OVERRIDE = 4;
   private static final int RS_APPLY_SETTINGS = 5; // apply settings following a refresh
   private static final int RS_SUSPEND_TIMER = 6;

   /**
    * Tick length passed to the timer: 60000 milliseconds, one minute, to match the interval in
    * minutes that is taken from the settings.
    */
   private static final int TICK_INTERVAL = 60000;

   /**
    * Constructor
    */
   public IhsSDRefreshTimerManager(IhsSDSessionDataFrame frame)
   {
      super();

      boolean trace = IhsRAS.traceOn(16, 16);
      long trace_sequence = 0;
      if (trace)
         trace_sequence = IhsRAS.methodEntry(RASconstructor, IhsRAS.toString(frame));

      frame_ = frame;

      // Registering here makes update run on each settings change; getSettings goes through the
      // frame, so the frame must already have its session data.
      getSettings().addObserver(this);

      if (trace)
         IhsRAS.methodExit(RASconstructor, trace_sequence, toString());
   }

   /**
    * Alarm routine
    */
   public final boolean alarm()
   {
      boolean trace = IhsRAS.traceOn(16, 1024);
      long trace_sequence = 0;
      if (trace)
         trace_sequence = IhsRAS.methodEntry(RASalarm, toString());

      // The alarm is skipped in any non-idle state, including while suspended. It returns true
      // either way.
      if (isRefreshInProgress() == false)
         getFrame().refreshSessionData(false, false);

      if (trace)
         IhsRAS.methodExit(RASalarm, trace_sequence, toString());

      return true;
   }

   /**
    * Apply Settings
    */
   public final synchronized void applySettings()
   {
      boolean trace = IhsRAS.traceOn(16, 2);
      long trace_sequence = 0;
      if (trace)
         trace_sequence = IhsRAS.methodEntry(RASapplySettings, toString());

      // With timed refresh, an existing timer only gets a new total tick count, so the countdown
      // is not restarted; otherwise a timer is created. Manual refresh removes any timer and shows
      // the manual status.
      if (isAutomaticRefresh())
      {
         if (isTimer())
            getTimer().setTotalTicks(getRefreshInterval());
         else
            createThread();
      } else
         stopTimer();

      if (trace)
         IhsRAS.methodExit(RASapplySettings, trace_sequence);
   }

   /**
    * Create Thread
    * 
    * Creates and starts a refresh timer if none exists and the
    * session is up. Called from applySettings.
    */
   private final void createThread()
   {
      boolean trace = IhsRAS.traceOn(16, 4);
      long trace_sequence = 0;
      if (trace)
         trace_sequence = IhsRAS.methodEntry(RAScreateThread, toString());

      if (IhsRAS.traceOn(16, 32))
         IhsRAS.trace(RAScreateThread, "Creating a new refresh timer...");

      // Nothing is created while a timer exists or while the session is down, so applySettings
      // with the session down leaves timed mode without a timer.
      if (isTimer() == false)
      {
         if (getFrame().isSessionUp())
         {
            // The interval in minutes becomes the total tick count; for example, an interval of 15
            // with 60000 ms ticks counts down 15 one-minute ticks.
            refreshTimer_ = new IhsRefreshTimer(
               this,
               getSettings().getRefreshInterval(),
               TICK_INTERVAL);
            refreshTimer_.start();
         }
      }

      if (trace)
         IhsRAS.methodExit(RAScreateThread, trace_sequence, toString());
   }

   /**
    * Get Frame
    */
   private final IhsSDSessionDataFrame getFrame()
   {
      return frame_;
   }

   /**
    * Get Refresh Interval
    */
   private final int getRefreshInterval()
   {
      return getSettings().getRefreshInterval();
   }

   /**
    * Get Settings
    */
   private final IhsSDSettings getSettings()
   {
      return getFrame().getSessionData().getSettings();
   }

   /**
    * Get State
    */
   private final int getState()
   {
      return refreshState_;
   }

   /**
    * Get Timer
    */
   private final IhsRefreshTimer getTimer()
   {
      return refreshTimer_;
   }

   /**
    * Increment Refresh Count
    */
   private final void incrementRefreshCount()
   {
      refreshCount_++;
   }

   /**
    * Is Automatic Refresh?
    */
   private final boolean isAutomaticRefresh()
   {
      return getSettings().getRefreshOption().equals("TIMED");
   }

   /**
    * Is First Refresh?
    */
   private final boolean isFirstRefresh()
   {
      return (refreshCount_ == 0);
   }

   /**
    * Is Refresh in Progress?
    */
   public final boolean isRefreshInProgress()
   {
      return (getState() == RS_IDLE) ? false : true;
   }

   /**
    * Is Suspended?
    */
   private final boolean isSuspended()
   {
      return (getState() == RS_SUSPEND_TIMER);
   }

   /**
    * Is Timer running?
    */
   private final boolean isTimer()
   {
      return (getTimer() != null);
   }

   /**
    * Refresh has completed.
    */
   public final synchronized void refreshHasCompleted()
   {
      boolean trace = IhsRAS.traceOn(16, 2);
      long trace_sequence = 0;
      if (trace)
         trace_sequence = IhsRAS.methodEntry(RASrefreshHasCompleted, toString());

      // the first completed refresh always applies the settings
      if (isFirstRefresh())
         setState(RS_APPLY_SETTINGS);

      //
      // STATE MACHINE
      //
      switch (getState())
      {
         case RS_AUTOMATIC: // Running automatically.
         {
            if (isTimer() == true)
               getTimer().resetTimer();
            break;
         }

         case RS_MANUAL: // Running in manual mode.
         {
            updateRefreshStatus(IhsNLSText.getNLSText("ManualRefresh"));
            break;
         }
         // Covers RS_MANUAL_OVERRIDE and RS_APPLY_SETTINGS, and also any completion that arrives
         // while idle or suspended. After an override, applySettings rebuilds the timer that
         // startingRefresh removed.
         default: // manual override or apply settings following a refresh
            applySettings();
            break;
      }

      // In all cases we drop to this code for processing.
      setState(RS_IDLE);
      incrementRefreshCount();

      if (trace)
         IhsRAS.methodExit(RASrefreshHasCompleted, trace_sequence, toString());
   }

   /**
    * Set State
    */
   private final void setState(int state)
   {
      refreshState_ = state;
   }

   /**
    * Shutdown
    */
   public final void shutdown()
   {
      boolean trace = IhsRAS.traceOn(16, 2);
      long trace_sequence = 0;
      if (trace)
         trace_sequence = IhsRAS.methodEntry(RASshutdown);

      stopTimer();

      if (trace)
         IhsRAS.methodExit(RASshutdown, trace_sequence, toString());
   }

   /**
    * Starting a refresh
    */
   public final synchronized void startingRefresh(boolean manualOverride)
   {
      boolean trace = IhsRAS.traceOn(16, 2);
      long trace_sequence = 0;
      if (trace)
         trace_sequence = IhsRAS.methodEntry(RASstartingRefresh, IhsRAS.toString(manualOverride), toString());

      // A manual refresh in timed mode removes the timer and marks an override, so completion
      // rebuilds it with a fresh countdown. In manual mode, completion only restores the manual
      // status text.
      if (manualOverride)
      {
         if (isAutomaticRefresh())
         {
            stopTimer();
            setState(RS_MANUAL_OVERRIDE);
         } else
            setState(RS_MANUAL);
      } else
         setState(RS_AUTOMATIC);

      updateRefreshStatus(IhsSD.get().getText("RefreshingSessDataRecords"));

      if (trace)
         IhsRAS.methodExit(RASstartingRefresh, trace_sequence, toString());
   }

   /**
    * Stop Timer
    */
   private final void stopTimer()
   {
      boolean trace = IhsRAS.traceOn(16, 4);
      long trace_sequence = 0;
      if (trace)
         trace_sequence = IhsRAS.methodEntry(RASstopTimer, toString());

      if (isTimer())
      {
         getTimer().endTimer();
         // Clearing the reference makes isTimer false, so createThread can build a new timer
         // later.
         refreshTimer_ = null;
      }

      // The manual status is shown even when no timer existed.
      updateRefreshStatus(IhsNLSText.getNLSText("ManualRefresh"));

      if (trace)
         IhsRAS.methodExit(RASstopTimer, trace_sequence, toString());
   }

   /**
    * Suspend Timer
    */
   public final void suspendTimer()
   {
      boolean trace = IhsRAS.traceOn(16, 2);
      long trace_sequence = 0;
      if (trace)
         trace_sequence = IhsRAS.methodEntry(RASsuspendTimer, toString());

      // Without a timer, neither the state nor the status changes, and a later unsuspendTimer does
      // nothing.
      if (isTimer())
      {
         getTimer().endTimer();
         refreshTimer_ = null;
         setState(RS_SUSPEND_TIMER);
         updateRefreshStatus(IhsSD.get().getText("SuspendRefresh"));
      }

      if (trace)
         IhsRAS.methodExit(RASsuspendTimer, trace_sequence, toString());
   }

   /**
    * TICK routine
    */
   public final void tick(int currentTick)
   {
      if (IhsRAS.traceOn(16, 1024))
         IhsRAS.methodEntryExit(RAStick, IhsRAS.toString(currentTick), toString());

      // The countdown is shown only when idle, so it does not overwrite the refreshing message.
      if (isRefreshInProgress() == false)
         updateRefreshStatus(IhsSD.get().getText("NextRefresh", Integer.toString(currentTick)));
   }

   /**
    * To String
    */
   public final String toString()
   {
      StringBuffer s = new StringBuffer(200);
      // Used as the trace text for entry and exit in this class.
      s.append(CLASS_NAME).append("[state=").append(getState()).append(" count=").append(refreshCount_).append(" timer=").append(IhsRAS.toString(getTimer())).append("]");
      return new String(s);
   }

   /**
    * Unsuspend Timer
    */
   public final void unsuspendTimer()
   {
      boolean trace = IhsRAS.traceOn(16, 2);
      long trace_sequence = 0;
      if (trace)
         trace_sequence = IhsRAS.methodEntry(RASunsuspendTimer, toString());

      // The state is reset to idle before applySettings, which rebuilds the timer if the option is
      // timed and the session is up.
      if (isSuspended())
      {
         setState(RS_IDLE);
         applySettings();
      }

      if (trace)
         IhsRAS.methodExit(RASunsuspendTimer, trace_sequence, toString());
   }

   /**
    * Update Method
    * Called when the observed settings change
    */
   public final void update(Observable o, Object arg)
   {
      // The cast requires an IhsSDSettingsUpdate argument; any other object throws
      // ClassCastException.
      IhsSDSettingsUpdate settingsUpdate = (IhsSDSettingsUpdate) arg;

      boolean trace = IhsRAS.traceOn(16, 2);
      long trace_sequence = 0;
      if (trace)
         trace_sequence = IhsRAS.methodEntry(RASupdate, toString());

      // Only changes to G3 or G4 are acted on. During a refresh they are deferred; while
      // suspended, the suspension is kept, so unsuspendTimer applies them later.
      if (settingsUpdate.isPropertyChanged("G3") || settingsUpdate.isPropertyChanged("G4"))
         if (isRefreshInProgress())
            setState(isSuspended() ? RS_SUSPEND_TIMER : RS_APPLY_SETTINGS); // applied after the refresh, or by unsuspendTimer
         else
            applySettings();

      if (trace)
         IhsRAS.methodExit(RASupdate, trace_sequence, toString());
   }

   /**
    * Update Refresh Status
    */
   private final void updateRefreshStatus(String status)
   {
      getFrame().setRefreshMsg(status);
   }

}
