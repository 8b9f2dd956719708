package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.view.IhsARequestThread;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * IhsRefreshTimer implements a tick/alarm sync pattern for timing events.
 * Each tick is reported to the refresh object; when all ticks have
 * elapsed, the refresh object's alarm() is called.
 */

public class IhsRefreshTimer extends Thread
{

   /*-----------------------------------------------------------------------------*/
   private static final String copyright =
      "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   /*-----------------------------------------------------------------------------*/
   private static final String CLASS_NAME = "IhsRefreshTimer";

   private static final String RASconstructor =
      "IhsRefreshTimer:IhsRefreshTimer";

   private static final String RASrun =
      "IhsRefreshTimer:run";

   private static String RASresetTimer =
      "IhsRefreshTimer:resetTimer";

   private static String RASsetTT =
      "IhsRefreshTimer:setTotalTicks";

   // Milliseconds in a second and in a minute
   public static final int
      A_SECOND    = 1000,
      A_MINUTE    = 60000;

   private IhsIRefreshObject
      refreshObject_;

   private int
      totalTicks_,
      tickInterval_;

   private int
      state_    = S_IDLE;

   /**
    * Null until run() starts. Before that, endTimer and resetTimer only set flags and notify
    * nothing.
    */
   private Thread
      thisThread_ = null;

   /** Controls whether a reset (interrupt) has occurred during the endless loop */
   private boolean
      interrupt_ = false;

   /** Signals whether we should shut "down" the refresh timer */
   private volatile boolean
      endTimer_ = false;

   // The running state of the timer
   private static final int
      S_IDLE        = 1,
      S_TICK_WAIT   = 2,
      S_IN_ALARM    = 3,
      S_ALARM_WAIT  = 4;

   /*-----------------------------------------------------------------------------*/

   /**
    * Create a new timer object. The timer is (re)set by invoking
    * resetTimer or setTotalTicks.
    *
    * @param aRefreshObj            An object that implements the refresh
    *                               event methods for this timer
	 * @param aTotalTicks            How many times we should tick before the alarm event occurs() 
	 *                               (reset value)
	 * @param aTickInterval          How "long" is a tick in milliseconds
	 *
	 */
	public IhsRefreshTimer(IhsIRefreshObject aRefreshObj,
		                   int aTotalTicks,
								 int aTickInterval)
	{
		refreshObject_   = aRefreshObj;
		totalTicks_      = aTotalTicks;
		tickInterval_    = aTickInterval;

		IhsAssert.isTrue(totalTicks_ > 0,
			RASconstructor + ": Invalid \"total ticks\" value: " + IhsRAS.toString(aTotalTicks));

		IhsAssert.isTrue(tickInterval_ > 0,
			RASconstructor + ": Invalid \"tick interval' value: " + IhsRAS.toString(aTickInterval));

		// Class.toString() yields "class pkg.Name", so the text after the last dot is the simple
		// name. The thread is then named like "IhsRefreshTimer-<n>_Name".
		String
         objName = aRefreshObj.getClass().toString();

		final int
         l = objName.lastIndexOf(".");

		if (l != -1)
		{
			objName = objName.substring(l + 1);
		};

		setName(
			CLASS_NAME + "-" + IhsARequestThread.nextThreadNum() + "_" + objName);

		if (IhsRAS.traceOn(256, 16))
		{
			IhsRAS.methodEntryExit(RASconstructor, toString());
		};
	}

   /**
    * Stops the refresh cycle and ends the thread.
    * The waiting thread is notified so that it resumes and
    * terminates the run() loop.
    *
    */
   public synchronized void endTimer()
   {
		// Setting interrupt_ as well makes a wait that is cut short count as a reset rather than a
		// tick.
		endTimer_ = true;
		setInterrupt(true);
		if (thisThread_ != null)
		{
			// notify() requires the thread object's monitor. The same notify also ends an
			// indefinite wait after alarm().
			synchronized (thisThread_)
			{
				thisThread_.notify();
			};
		};
	}

   /**
    * Returns the Current timer state
    *
    * @return int
    */
   private synchronized int getTimerState()
   {
		return(state_);
	}
   /**
    * Returns the rate that ticks are generated in milliseconds
    *
    * @return int The number of milliseconds per tick
    */
   public final synchronized int getTickInterval()
   {
		return(tickInterval_);
	}

   /**
	 * @return int The number of ticks an alarm() will occur after
	 */
	public final synchronized int getTotalTicks()
   {
		return(totalTicks_);
	}

   /**
	 * @return boolean Whether a reset has been requested
	 */
	private synchronized boolean isInterrupt()
   {
		return(interrupt_);
	}

   /**
    * The timer is interrupted so that the countdown restarts
    * from the total tick count.
    */
   public final synchronized void resetTimer()
   {
		final boolean
         debug = IhsRAS.traceOn(256, 2);

		final long
         startTime = debug
		                ? IhsRAS.methodEntry(RASresetTimer, this.toString())
						    : 0;

		if (thisThread_ != null)
		{
			// interrupt_ is set inside the monitor, so the flag is visible before the woken run()
			// loop checks isInterrupt().
			synchronized (thisThread_)
			{
				setInterrupt(true);
				thisThread_.notify();
			};
		};

		// Update the tick counter (and perform initial paint)
		if (refreshObject_ != null)
		{
			// Called on the caller's thread with the full count, so the display restarts before
			// the timer thread reloads its counter.
			refreshObject_.tick(getTotalTicks());
		}

		if (debug)
		{
			IhsRAS.methodExit(RASresetTimer, startTime);
		};
	}

   public void run()
	{
		boolean
         debug = IhsRAS.traceOn(256, 2);

		int
         tTicks = 0;

		// wait and notify use whichever thread executes run().
		thisThread_ = Thread.currentThread();

		final long
         startTime = debug
		                ? IhsRAS.methodEntry(RASrun, this.toString())
						    : 0;

		while (!endTimer_)
		{
			boolean
            resetHappened = false;

			setState(S_IDLE);

			// Save the current "total ticks" value as our local (and working)
			// value for this run
			tTicks   = getTotalTicks();

			// Clear the reset flag before we can be interrupted!
			setInterrupt(false);

			// Tick, tock, tick, tock, tick, tock
			while (tTicks > 0
				&& !resetHappened
				&& !endTimer_)
			{
				if (!endTimer_)
				{
					if (refreshObject_ != null)
					{
						refreshObject_.tick(tTicks);
					};

					// The tick wait can be interrupted by an endTimer method call
					// or by a resetTimer method call
					synchronized (thisThread_)
					{
						try
						{
							setState(S_TICK_WAIT);
							// A timeout and a notify both decrement the count. The isInterrupt
							// check below tells a reset apart from an elapsed tick.
							thisThread_.wait(getTickInterval());
							tTicks--;
						}
						catch (InterruptedException ie)
						{
							// Thread.interrupt() restarts the countdown in the same way as
							// resetTimer.
							tTicks = getTotalTicks();
							resetHappened = true;
						};
						setState(S_IDLE);
					};

					// A reset during the wait restarts the countdown
					if (isInterrupt())
					{
						// The next outer pass reloads the count from totalTicks_. With 5 ticks the
						// refresh object sees tick(5) down to tick(1), and alarm() follows only if
						// no reset came in between.
						tTicks = getTotalTicks();
						resetHappened = true;
					};
					if (IhsRAS.traceOn(256, 32))
					{
						IhsRAS.trace(RASrun, "Tick elapsed", IhsRAS.toString(tTicks), this.toString());
					};
				};
			};

			if (!endTimer_
				&& !resetHappened)
			{
				setState(S_IN_ALARM);

				if (IhsRAS.traceOn(256, 32))
				{
					IhsRAS.trace(RASrun, "Calling alarm()", this.toString());
				};

				// Note that alarm() is not required to return true (denoting that we
				// need to wait for a refresh() to occur)
				if (refreshObject_ != null)
				{
					// When alarm() returns true, the thread waits without a timeout until a notify
					// on it, from endTimer, resetTimer or the refresh side.
					if (refreshObject_.alarm())
					{
						setState(S_ALARM_WAIT);

						// Signal that we need to sync with async refresh() completion
						if (IhsRAS.traceOn(256, 32))
						{
							IhsRAS.trace(RASrun, "Starting async alarm() re-sync", this.toString());
						};

						// Wait for the alarm process to complete
						synchronized (thisThread_)
						{
							try
							{
								// Re-sync with alarm() processing
								thisThread_.wait();
							}
							catch (InterruptedException ie)
							{
							}
						};
						if (IhsRAS.traceOn(256, 32))
						{
							IhsRAS.trace(RASrun, "Completed async alarm() re-sync", this.toString());
						};
					};
				};
				setState(S_IDLE);
				if (IhsRAS.traceOn(256, 32))
				{
					IhsRAS.trace(RASrun, "Cycle complete", this.toString());
				};
			}
		};

		if (IhsRAS.traceOn(256, 2))
		{
			IhsRAS.methodExit(RASrun, startTime);
		};
	}

	/*----------------------------------------------------------------------------*/
	private synchronized void setInterrupt(boolean value)
	{
		interrupt_ = value;
		return;
	}
	/*__________________________________________________________________________*/
	private synchronized void setState(int aState)
	{
		state_ = aState;
	}
   /*-----------------------------------------------------------------------------*/ 
   /**
    * Set the total tick count, which is the number of ticks
    * that elapse before the alarm occurs, and reset the timer.
    *
    * @param int A new value for total ticks
    */
   public final synchronized void setTotalTicks(int aTotalTicks)
   {
      final boolean
         debug = IhsRAS.traceOn(256, 2);

      final long
         startTime = debug ? IhsRAS.methodEntry(RASsetTT, IhsRAS.toString(aTotalTicks), this.toString())
                           : 0;

      IhsAssert.isTrue(aTotalTicks > 0,
         RASsetTT + ": Invalid \"total ticks\" value: " + IhsRAS.toString(aTotalTicks));

      // The running loop picks up the new value when it reloads the count after the reset below.
      totalTicks_    = aTotalTicks;
      resetTimer();
      if (debug)
      {
         IhsRAS.methodExit(RASsetTT, startTime, this.toString());
      }
   }
   /*-----------------------------------------------------------------------------*/
	public final String toString()
	{
		final StringBuffer
			result = new StringBuffer(200);

		result.append(
		   CLASS_NAME + "[" +
		   "state=" + state_ + " " +
		   "totTicks=" + getTotalTicks() + " " +
		   "tickInt=" + getTickInterval() + " " +
		   "thread=" + (thisThread_ == null ? "null" : super.toString()) + " " +
			"interrupt?=" + interrupt_ + " " +
			"endTimer?=" + endTimer_ +
			"]");

		return(new String(result));
	}
   /*-----------------------------------------------------------------------------*/
} // End of public class IhsRefreshTimer
