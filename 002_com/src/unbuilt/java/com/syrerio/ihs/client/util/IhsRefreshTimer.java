package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.view.IhsARequestThread;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
* <p>This class manages a timer for refreshing any requested object.
* </p>
* 
*/
public class IhsRefreshTimer extends Thread
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property of IBM\n" +
    "5697-ENV\n(c)IBM Corp. 1997,2002\n" +
    "All rights reserved";

  private static final String CLASS_NAME = "IhsRefreshTimer";

  private static final String
    RASconstructor = CLASS_NAME + ":IhsRefreshTimer";
  
  /**
   ***************************************************************************
   * Conversion factor representing one second when specifying an interval.
   ***************************************************************************
   */
  public static final int A_SECOND = 1000;
  
  /**
   ***************************************************************************
   * Conversion factor representing one minute when specifying an interval.
   ***************************************************************************
   */
  public static final int A_MINUTE = 60000;
  
  private static final String
    RASrun      = CLASS_NAME + ":run";
  
  private static String
    RASresetTimer  = CLASS_NAME + ":resetTimer",
    RASsetTT  = CLASS_NAME + ":setTotalTicks";
  
  private IhsIRefreshObject refreshObject_;
  private int totalTicks_;
  private int tickInterval_;
  /**
   * state_ is only recorded for toString; nothing branches on it.
   */
  private int state_ = S_IDLE;
  /**
   * Set only when run starts. Until then, endTimer and resetTimer have no thread to notify and
   * only set the flags.
   */
  private Thread thisThread_ = null;
  private boolean interrupt_ = false;
  /**
   * Volatile because run reads it outside any lock, while endTimer writes it from another thread.
   */
  private volatile boolean endTimer_ = false;
  
  private static final int
  S_IDLE          = 1,
  S_TICK_WAIT     = 2,
  S_IN_ALARM      = 3,
  S_ALARM_WAIT    = 4;
  
  /**
   ***************************************************************************
   * Constructor.
   *
   * @param refreshObject Object invoked during the tick and the
   *  alarm.  If null is pass, the timer will count down and
   *  do nothing.
   * @param totalTicks Total number of ticks until the alarm should go off
   * @param tickInterval Number of millisecond for each tick
   ***************************************************************************
   */
  public IhsRefreshTimer(
    IhsIRefreshObject refreshObject, int totalTicks, int tickInterval)
  {
  refreshObject_ = refreshObject;
  totalTicks_ = totalTicks;
  tickInterval_ = tickInterval;

  // The checks run after the fields are assigned, so the fields hold the given values whatever the
  // check does.
  IhsAssert.isTrue(totalTicks > 0, RASconstructor+
    ": Invalid \"total ticks\" value: "+IhsRAS.toString(totalTicks));

  IhsAssert.isTrue(tickInterval > 0, RASconstructor+
    ": Invalid \"tick interval' value: "+IhsRAS.toString(tickInterval));
  // change the thread name so that it is clear what object is being refreshed
  String refObjClassName =
    refreshObject == null ? "null" : refreshObject.getClass().toString();
  // getClass().toString() yields "class a.b.Foo". Cutting after the last dot leaves "Foo", giving
  // a thread name like "IhsRefreshTimer-7_Foo". A null object gives the suffix "_null".
  int lastPeriod = refObjClassName.lastIndexOf(".");
  if(lastPeriod != -1)
    {
    refObjClassName = refObjClassName.substring(lastPeriod + 1);
    }
  String myThreadName = new String(CLASS_NAME);
  
  myThreadName = myThreadName.concat("-"+IhsARequestThread.nextThreadNum());
    
  myThreadName = myThreadName.concat("_"+refObjClassName);
  
  this.setName(myThreadName);  
  
  if (IhsRAS.traceOn(256, 16))
    {
    IhsRAS.methodEntryExit(RASconstructor, toString());
    } // if
  } // end of constructor
  
  /**
   ***************************************************************************
   * Terminates the timer loop.
   ***************************************************************************
   */
  synchronized public void endTimer()
  {
  // endTimer_ is set before the wake-up so the woken loop sees it and exits. The interrupt flag
  // ends the tick loop even if the notify lands between waits.
  endTimer_ = true;
  setInterrupt(true);
  if (thisThread_ != null)
    {
    // notify must be called while holding the monitor of the object waited on, or
    // IllegalMonitorStateException is thrown. run waits on thisThread_, so that is the object
    // locked here.
    synchronized(thisThread_)
      {
      thisThread_.notify();
      } // synchronized
    } // if
  } // method end
  
  /**
   ***************************************************************************
   * Gets the current state of the timer.
   *
   * @return State
   ***************************************************************************
   */
  synchronized private int getState_2()
  {
  return state_;
  }
  
  /**
   ***************************************************************************
   * Gets the current tick interval for the timer.
   *
   * @return tick interval in millisecond
   ***************************************************************************
   */
  final synchronized public int getTickInterval()
  {
  return tickInterval_;
  }
  
  /**
   ***************************************************************************
   * Gets the number of total ticks which the timer is set up for, which
   * may not be the current count of the timer.
   *
   * @return total ticks
   ***************************************************************************
   */
  final synchronized public int getTotalTicks()
  {
  return totalTicks_;
  }
  
  /**
   ***************************************************************************
   * Queries the interrupt indicator.
   *
   * @return true if the count should be populated from the total; false
   * if waiting for next tick
   ***************************************************************************
   */
  synchronized private boolean isInterrupt()
  {
  return interrupt_;
  }
  
  /**
   ***************************************************************************
   * Resets the count-down timer back to the total ticks value and
   * waits for the next tick.
   ***************************************************************************
   */
  final synchronized public void resetTimer()
  {
  boolean rasEnabled = IhsRAS.traceOn(256, 2);
  
  long inAt = rasEnabled ? IhsRAS.methodEntry(RASresetTimer, toString()) : 0;
  
  // Interrupt the wait(xyz) and reset the counter
  if (thisThread_ != null)
    {
    synchronized(thisThread_)
      {
      // The flag is set while holding the monitor run waits on. run checks it after leaving its
      // wait block, so the count restarts from the total. The same notify also releases a run
      // thread waiting after alarm() returned true.
      setInterrupt(true);
      thisThread_.notify();
      } // synchronized
    } // if
  
  // Tell the client that we've been reset to the total available
  if (refreshObject_ != null)
    {
    // The client sees the full count right away, before run reaches its next tick.
    refreshObject_.tick(getTotalTicks());
    } // if
  
  if (rasEnabled)
    {
    IhsRAS.methodExit(RASresetTimer, inAt);
    } // if
  } // method end
  
  /* (non-Javadoc)
  * @see java.lang.Runnable#run()
  */
  public void run()
  {
  boolean rasEnabled = IhsRAS.traceOn(256, 2);
  
  boolean timerInterrupted = false;
  int ticksRemaining; // ticks remaining to alarm
  
  thisThread_ = Thread.currentThread();
  
  long inAt = rasEnabled ? IhsRAS.methodEntry(RASrun, toString()) : 0;
  
  // Continue time until user requested a stop
  while (! endTimer_)
  {
  setState(S_IDLE);
  // The total is reread at every cycle, so a value from setTotalTicks is picked up when the loop
  // restarts.
  ticksRemaining = getTotalTicks();
  timerInterrupted = false;
  setInterrupt(false);
  
  // Loop until we've timed out or we've been shutdown or interrupted
  while ((ticksRemaining > 0) && (! timerInterrupted) && (! endTimer_))
    {
    if ( ! endTimer_)
      {
      // Anyone care to see our remaining ticks left?
      if (refreshObject_ != null)
        {
        // tick is called before each wait, so with totalTicks 3 and interval 1000 the client sees
        // 3, 2, 1, and then alarm about 3 seconds later. run never reports 0.
        refreshObject_.tick(ticksRemaining);
        } // if
      
      // Wait for a bit, then loop back
      synchronized(thisThread_)
        {
        try
          {
          setState(S_TICK_WAIT);
          // wait(ms) returns on timeout or on notify, and both count as a tick here. A notify from
          // resetTimer or endTimer is then turned into a restart or stop by the checks below.
          thisThread_.wait(getTickInterval());
          ticksRemaining--;// another tick gone by
          } // try
        catch (InterruptedException e)
          {
          // The wait was interrupted externally (probably by a reset)
          ticksRemaining = getTotalTicks();
          timerInterrupted = true;
          } // caught
        setState(S_IDLE);
        } // sync
      
      if (isInterrupt())
        {
        ticksRemaining = getTotalTicks();
        timerInterrupted = true;
        } // if
      
      if (IhsRAS.traceOn(256, 32))
        {
        IhsRAS.trace(RASrun,
          "Tick elapsed", IhsRAS.toString(ticksRemaining), toString());
        } // if
      } // if
    } // while
  
  // Did the timer complete its duration?
  if ( ( ! endTimer_) && ( ! timerInterrupted))
    {
    // Let the client know we have landed
    setState(S_IN_ALARM);
    if (IhsRAS.traceOn(256, 32))
      {
      IhsRAS.trace(RASrun,"Calling alarm()", toString());
      } // if
    
    // alarm() returning true means the client finishes asynchronously and will notify this thread.
    // false, or no refresh object, starts the next cycle at once.
    if ((refreshObject_ != null) && refreshObject_.alarm())
      {
      setState(S_ALARM_WAIT);
      if (IhsRAS.traceOn(256, 32))
        {
        IhsRAS.trace(RASrun,
          "Starting async alarm() re-sync", toString());
        } // if
      
      // The client is performing asynchronous get and will notify us
      // when it is done. We will not start anything up until this
      // is received.
      synchronized(thisThread_)
        {
        try
          {
          // No timeout. Only a notify on this thread object, from the client, resetTimer or
          // endTimer, or a Thread.interrupt releases this wait.
          thisThread_.wait();
          } // try
        catch (InterruptedException e)
          {
          //Got an external notification, probably from the client
          } // caught
        } // sync
      
      if (IhsRAS.traceOn(256, 32))
        {
        IhsRAS.trace(RASrun,
          "Completed async alarm() re-sync", toString());
        } // if
      } // if
    
    setState(S_IDLE);
    
    if (IhsRAS.traceOn(256, 32))
      {
      IhsRAS.trace(RASrun, "Cycle complete", toString());
      } // if
    } // if
  } // while
  
  if (IhsRAS.traceOn(256, 2))
    {
    IhsRAS.methodExit(RASrun, inAt);
    } // if
  
  } // method end
  
  /**
   ***************************************************************************
   * Method which updates the interrupt_ variable in a synchronized
   * (thread-safe) manner.
   *
   * @param interrupt new value for interrupt_
   ***************************************************************************
   */
  synchronized private void setInterrupt(boolean interrupt)
  {
  interrupt_ = interrupt;
  } // method end
  
  /**
   ***************************************************************************
   * Method which updates the state_ variable in a synchronized (thread-safe)
   * manner.
   *
   * @param state new value for state_
   ***************************************************************************
   */
  synchronized private void setState(int state)
  {
  state_ = state;
  } // method end
  
  /**
   ***************************************************************************
   * Sets the value for the number of total ticks for the timer and
   * resets the timer to wait for the next tick.
   *
   * @param totalTicks  number of total ticks
   ***************************************************************************
   */
  final synchronized public void setTotalTicks(int totalTicks)
  {
  boolean rasEnabled = IhsRAS.traceOn(256, 2);
  long inAt = rasEnabled ?
  IhsRAS.methodEntry(RASsetTT,
    IhsRAS.toString(totalTicks),
    toString()) : 0;
    
    IhsAssert.isTrue(totalTicks > 0, RASsetTT+
      ": Invalid \"total ticks\" value: "+IhsRAS.toString(totalTicks));
    
    totalTicks_ = totalTicks;
    // The total is stored before resetTimer so the client's tick and the restarted count both use
    // the new value.
    resetTimer();
    if (rasEnabled)
      {
      IhsRAS.methodExit(RASsetTT, inAt, toString());
      } // if
    } // method end
    
    /**
     ***************************************************************************
     * Returns a descriptive string for this object.
     *
     * @return String text
     ***************************************************************************
     */
    public final String toString()
    {
    // 200 chars is an estimate. It won't cause any problems for a StringBuffer
    // when the size is exceeded; therefore, don't sweat over it.
    StringBuffer s = new StringBuffer(200);
    
    s.
    append(CLASS_NAME).append("[").
    append("state=").append(state_).
    append(" ").
    append("totTicks=").append(getTotalTicks()).
    append(" ").
    append("tickInt=").append(getTickInterval()).
    append(" ").
    append("thread=").
    append(thisThread_ == null ? "null" : super.toString()).
    append(" ").
    append("interrupt?=").append(interrupt_).
    append(" ").
    append("endTimer?=").append(endTimer_).
    append("]");
    
    return new String(s);
    } // method end
} // class end
