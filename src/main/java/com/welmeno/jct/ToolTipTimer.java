package com.welmeno.jct;

import java.awt.Component;
import java.awt.Point;
import java.io.Serializable;

/**
 * This class implements a timer thread for the ToolTip infrastructure.
 * <p>
 * When the mouse has stopped moving long enough, the manager is notified
 * so that it can show a tool tip. To allow for tool tip text that may
 * change depending on the point that the mouse is hovering over, the timer
 * keeps a java.awt.Component and a java.awt.Point.
 * </p>
 * @see JctManager#timerNotify
 */
class ToolTipTimer extends Thread implements Serializable
{
  private boolean ivReset = false;
  private volatile boolean ivKillThread = false;
  private Component ivComponent;
  private Point   ivPosition;
  /**
   * Timer thread constructor. Will be lifeless until started by a call to
   * Thread.start().
   */
  public ToolTipTimer()
  {
  }
  /**
   * This is the life of the thread.
   * It waits in steps of 0.2 seconds until no reset or touch arrived
   * during a step, then notifies the manager unless destroyed.
   * @see  Runnable#run
   */
  public void run()
  {
    // One-shot: the manager is notified at most once, and the thread then ends.
    try
    {
      synchronized(this)
      {
        // OK, sit idle for 0.2 seconds
        wait(200);
      }
      // Each step in which reset or touch ran adds another 200 ms, so the total delay is at least
      // 200 ms.
      while(ivReset && (! ivKillThread))
      {
        // The mouse moved during the last wait; clear the flag and
        // wait again.
        ivReset = false;

        synchronized(this)
        {
          wait(200);
        }
      }
      // Checked again after the last wait, so destroy during it suppresses the notification. An
      // interrupt is caught below and sends none.
      if (!ivKillThread)
        JctManager.getManager().timerNotify();
    }
    catch(Exception e)
    {
      // Die a natural death
      e.printStackTrace(System.out);
    }
  }
  /**
   * Restarts the wait and records the component and point for the tool tip.
   */
  public synchronized void reset(Component pComponent, Point pPoint)
  {
    // Kept for the manager, which reads them through getComp and getPoint when notified.
    ivComponent = pComponent;
    ivPosition  = pPoint;
    ivReset     = true;
  }
  public synchronized void touch()
  {
    // Extends the wait like reset but leaves the stored component and point unchanged.
    ivReset = true;
  }

  public synchronized Component getComp()
  {
    return(ivComponent);
  }

  public synchronized Point getPoint()
  {
    return(ivPosition);
  }

  /**
   * Stops the timer so that no further notification is sent.
   */
  public synchronized void destroy()
  {
    ivKillThread = true;
    // Wakes the running wait so the thread ends without waiting out the step.
    notify();
  }
}
