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
    while(! ivDone)
    {
      try
      {
        // Set before sleeping; a resetTimer call during the sleep clears it and buys another 100
        // ms.
        ivDone = true;
        sleep(ivDelay);
      }
      catch (Exception e)
      {
        e.printStackTrace(System.out);
      }
    }
    // Marked complete before the scrollbar is told, so isDone is already true inside oneShotDone.
    ivComplete = true;
    ivScroll.oneShotDone();
  }
  public boolean isDone(){return(ivComplete);}
  public synchronized void resetTimer()
  {
    ivDone = false;
  }
  //Vars...
  private int ivDelay = 100;
  private boolean ivDone = false;
  private boolean ivComplete = false;
  private JctScrollbar ivScroll;
}
