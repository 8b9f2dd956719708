package com.welmeno.jct;

import java.io.Serializable;

/**
 * Timer for a scrollbar
 */
class ScrollbarOneShotTimer extends Thread implements Serializable
{
  public ScrollbarOneShotTimer (JctScrollbar theScrollbar)
  {
    ivScroll = theScrollbar;
  }
  /**
   * This is the life of the thread.
   * @see Runnable#run
   */
  public void run()
  {
    // The flag is set before each sleep; a resetTimer call during the sleep clears it and buys
    // another 100 ms.
    while(! finishOrRearm())
    {
      try
      {
        sleep(ivDelay);
      }
      catch (Exception e)
      {
        e.printStackTrace(System.out);
      }
    }
    // Marked complete (in finishOrRearm) before the scrollbar is told, so isDone is already true
    // inside oneShotDone.
    ivScroll.oneShotDone();
  }
  private synchronized boolean finishOrRearm()
  {
    if (ivDone)
    {
      ivComplete = true;
      return true;
    }
    ivDone = true;
    return false;
  }
  public boolean isDone(){return(ivComplete);}
  public synchronized void resetTimer()
  {
    ivDone = false;
  }
  //Vars...
  private int ivDelay = 100;
  private boolean ivDone = false;
  private volatile boolean ivComplete = false;
  private JctScrollbar ivScroll;
}
