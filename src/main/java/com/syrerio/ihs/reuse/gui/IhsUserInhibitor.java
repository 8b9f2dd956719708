package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Allows the UI to be disabled, either until explicitly re-enabled or for a
 * timed duration.  The disable code can be called by threads other than the
 * AWT event thread.  A background thread re-enables the UI once a timed
 * inhibit request has expired.
 * 
 * <p>This class is a singleton.
 */
public class IhsUserInhibitor implements Runnable
{
  private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsUserInhibitor";

  private static final String RASinhibit	 = "IhsUserInhibitor:inhibit";
  private static final String RASinhibitTimed	 = "IhsUserInhibitor:inhibitTimed";
  private static final String RASrun		 = "IhsUserInhibitor:run";
  private static final String RASenable	 = "IhsUserInhibitor:enable";
  private static final String RASdisable	 = "IhsUserInhibitor:disable";
  private static final String RASenableTimed	 = "IhsUserInhibitor:enableTimed";
  private static final String RASdisableTimed = "IhsUserInhibitor:disableTimed";

  /**
   * Lock objects
   */
  // lock for whoever is waking us up.
  private Object workNotifier_ = new Object();
  // lock for whoever is inhibiting.
  private Object inhibitor_ = new Object();

  /**
   * Time in ms of the latest timed inhibit, or NO_TIMED_WAITERS when none is pending; it is read
   * and written only under workNotifier_.
   */
  private long startTimeForWait_ = NO_TIMED_WAITERS;
  private boolean keepRunning_ = true;
  private boolean isInhibiting_ = false;
  private boolean nonTimedInhibitRequests_ = false;

  private Vector inhibitables_ = new Vector(10);
  private static volatile IhsUserInhibitor theSingleton_ = null;

  /**
   * A timed inhibit lasts this long after the latest request. For example, a request at t=1000
   * read by the worker at t=1200 leaves 300 ms, so the UI re-enables at about t=1500.
   */
  private final static long WAIT_DURATION = 500L;
  private final static long NO_TIMED_WAITERS = -1;

  //////////////////////////////////////////////////////////////////
  ////////////// Instance Methods           ///////////////////////
  ////////////////////////////////////////////////////////////////

  /**
   * Private constructor to prevent instantiation.  Starts the daemon
   * worker thread that re-enables the UI after timed inhibits.
   */
  private IhsUserInhibitor()
  {
    // The thread is a daemon, so it never keeps the JVM alive.
    Thread theThread = new Thread(this, "IhsUserInhibitor Thread");
    theThread.setDaemon(true);
    theThread.setPriority(Thread.NORM_PRIORITY);
    theThread.start();
  }

  /**
   * Duplicates are kept and each copy is inhibited; this does not take workNotifier_, so it relies
   * on the Vector's own locking.
   */
  public final void addInhibitable(IhsIInhibitable inhibitable)
  {
    inhibitables_.addElement(inhibitable);
  }

  private static synchronized void allocateSingleton()
  {
    if ( theSingleton_ == null)
    {
      theSingleton_ = new IhsUserInhibitor();
    }
  }

  public final void close()
  {
    stopRunning();
  }

  /**
   * Private method that disables the UI.  Timed and non-timed requests both
   * need to disable.
   */
  private void disable()
  {
    synchronized(workNotifier_)
    {
      Enumeration elements = inhibitables_.elements();
      while ( elements.hasMoreElements() )
      {
        IhsIInhibitable nextOne = (IhsIInhibitable)elements.nextElement();

        // Only the inhibitables not yet inhibited are touched; enable() clears them all
        // unconditionally.
        if ( !nextOne.isInhibited() )
        {
          nextOne.setInhibited(true);
        }
      }

      isInhibiting_ = true;
    }
  }
  
  /**
   * Every call restarts the window from now, so repeated requests extend it. The notify wakes a
   * worker parked in run().
   */
  private void disableTimed()
  {
    synchronized(workNotifier_)
    {
      disable();
      setStartTimeForWait();
      workNotifier_.notify();
    }
  }

  /**
   * Private method that enables the UI once no inhibit request remains.
   */
  private final void enable()
  {
    synchronized(workNotifier_)
    {
      // The UI is enabled only while it is inhibiting and neither a timed nor a non-timed request
      // remains.
      if ( isInhibiting() && !needToInhibit() )
      {
        Enumeration elements = inhibitables_.elements();
        while ( elements.hasMoreElements() )
        {
          IhsIInhibitable nextOne = (IhsIInhibitable)elements.nextElement();
          nextOne.setInhibited(false);
        }

        isInhibiting_ = false;
      }
    }
  }

  private final void enableTimed()
  {
    String theMethod = RASenableTimed;
    boolean debug = IhsRAS.traceOn(64, 4);
    long methodID = (debug) ? IhsRAS.methodEntry(theMethod) : 0;

    boolean wakeWorker = false;
    synchronized(workNotifier_)
    {
      // The start time is cleared on every path, before the check, so a pending timed request
      // does not block enabling. The notify on inhibitor_ cuts short the worker's timed sleep.
      setStartTimeForWait(NO_TIMED_WAITERS);
      if ( isInhibiting() && !needToInhibitTimed() )
      {
        enable();
        wakeWorker = true;
      }
    }
    // no need to wake up someone else if we are not
    // enabling the UI.
    if ( wakeWorker )
    {
      synchronized(inhibitor_)
      {
        inhibitor_.notify();
      }
    }

    if ( debug ) IhsRAS.methodExit(theMethod,methodID);
  }

  /**
   * Returns the singleton instance of this class.  There is only going to be
   * one instance of this class for a JVM.
   */
  public static IhsUserInhibitor getSingleton()
  {
    // checked again inside the synchronized allocation
    if ( theSingleton_ == null)
    {
      allocateSingleton();
    }
    return theSingleton_;
  }

  private long getStartTimeForWait()
  {
    synchronized(workNotifier_)
    {
      return startTimeForWait_;
    }
  }

  private long getWaitTime()
  {
    synchronized(workNotifier_)
    {
      long rc = NO_TIMED_WAITERS;

      if ( needToInhibit() )
      {
        // This is the remaining ms. For example, start 1000 and now 1200 gives 300. An expired
        // window gives NO_TIMED_WAITERS.
        rc = WAIT_DURATION - (System.currentTimeMillis() - startTimeForWait_ );
        if ( rc <= 0L )
        {
          rc = NO_TIMED_WAITERS;
        }
      }

      return rc;
    }
  }

  /**
   * Inhibits/enables the UI depending on how nonTimed is set.
   */
  public final void inhibit(boolean nonTimed)
  {
    String theMethod = RASinhibit;
    boolean debug = IhsRAS.traceOn(64, 2);
    long methodID = (debug) ? IhsRAS.methodEntry(theMethod,IhsRAS.toString(nonTimed)) : 0;

    synchronized(workNotifier_)
    {
      // This is a single flag, not a count. One inhibit(false) cancels any number of inhibit(true)
      // calls, although a pending timed request still blocks enabling.
      nonTimedInhibitRequests_ = nonTimed;
      if ( nonTimed )
      {
        disable(); // disables UI
      }
      else
      {
        enable(); // enables UI
      }
    }
    if ( debug ) IhsRAS.methodExit(theMethod,methodID);
  }

  /**
   * Allows any thread to disable the UI for a timed duration, or to
   * request that it be enabled again.
   */
  public final void inhibitTimed(boolean inhibit)
  {
    String theMethod = RASinhibitTimed;
    boolean debug = IhsRAS.traceOn(64, 2);
    long methodID = (debug) ? IhsRAS.methodEntry(theMethod,IhsRAS.toString(inhibit)) : 0;

    if ( inhibit )
    {
      disableTimed();
    }
    else
    {
      enableTimed();
    }

    if ( debug ) IhsRAS.methodExit(theMethod,methodID);
  }

  public final boolean isInhibiting()
  {
    return isInhibiting_;
  }

  private boolean needToInhibit()
  {
    boolean rc = false;

    synchronized(workNotifier_)
    {
      rc = needToInhibitTimed() || nonTimedInhibitRequests_;
    }

    return rc;
  }

  private boolean needToInhibitTimed()
  {
    boolean rc = false;

    synchronized(workNotifier_)
    {
      rc = startTimeForWait_ != NO_TIMED_WAITERS;
    }

    return rc;
  }

  /**
   * Clean up all the instance references. 
   */
  private void nullAttributes()
  {
    // This is the same monitor as the static synchronized allocateSingleton, since the private
    // constructor rules out subclasses. A later getSingleton() then builds a fresh instance.
    synchronized (this.getClass())
    {
      theSingleton_ = null;
    }
    synchronized(workNotifier_)
    {
      inhibitables_.removeAllElements();
      inhibitables_ = null;
      // After this, any call on this instance that locks workNotifier_ throws
      // NullPointerException, so callers must fetch the singleton again.
      workNotifier_ = null;
      inhibitor_ = null;
      startTimeForWait_ = NO_TIMED_WAITERS;
      nonTimedInhibitRequests_= false;
      keepRunning_ = false;
      isInhibiting_ = false;
    }
  }

  public final void removeInhibitable(IhsIInhibitable inhibitable)
  {
    inhibitables_.removeElement(inhibitable);
  }

  /**
   * Waits for timed inhibit requests to expire, then re-enables the UI.
   */
  public void run()
  {
    // The flag is checked only between cycles. stopRunning() does not notify, so a worker parked
    // in the wait below stays there until the next timed request.
    while ( keepRunning_ )
    {
      long originalStartTime = 0L;
      long waitDuration = 0L;
      long endTimeOfWait = 0L;

      synchronized(workNotifier_)
      {
        // The loop re-checks after every wakeup, because wait() can return without a pending timed
        // request.
        while ( !needToInhibitTimed() )
        {
          try
          {
            workNotifier_.wait();
          }
          catch ( InterruptedException ie )
          {
            // ignore
          }
        }

        waitDuration = getWaitTime();
        originalStartTime = getStartTimeForWait();
        endTimeOfWait = originalStartTime + WAIT_DURATION;
      }

      // NO_TIMED_WAITERS here means the window had already expired, so there is no sleep.
      if (waitDuration!=NO_TIMED_WAITERS)
      {
        // someone is waiting to inhibit and they have not been notified
        synchronized(inhibitor_)
        {
          // The loop re-sleeps because wait() may return early. It ends at the deadline or once
          // enableTimed() clears the start time.
          while ( needToInhibitTimed() && (System.currentTimeMillis()<endTimeOfWait) )
          {
            try
            {
              long timeMillis=0;
              if ( (timeMillis=(endTimeOfWait-System.currentTimeMillis())) > 0 )
              {
                inhibitor_.wait(timeMillis);
              }
            }
            catch ( InterruptedException ie )
            {
              // ignore
            }
          }
        }
      }

      synchronized(workNotifier_)
      {
        // if the orginal start time did not change while we were waiting for someone
        // to wake us up then we must be the last person waiting.
        if ( originalStartTime == startTimeForWait_ )
        {
          // The start time is cleared first so that needToInhibitTimed() is false and
          // enableTimed() actually enables. A changed start time means a newer request owns the
          // next cycle.
          startTimeForWait_ = NO_TIMED_WAITERS;
          enableTimed();
        }
      }

    } // while not done
    
    // Shared state is released only after the worker leaves its loop.
    nullAttributes();
  }

  private void setStartTimeForWait()
  {
    setStartTimeForWait(System.currentTimeMillis());
  }

  private void setStartTimeForWait(long l)
  {
    synchronized(workNotifier_)
    {
      startTimeForWait_ = l;
    }
  }

  /**
   * Lets the worker thread leave its loop.
   */
  private void stopRunning()
  {
    keepRunning_ = false;
  }

}
