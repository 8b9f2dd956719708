/*
 * Drives auto-scroll from a background thread: after an initial 500 ms pause it wakes every 50 ms
 * and, unless constructed with MODE_GUI, calls pingEvents on the scrollbar. terminate clears a
 * volatile flag, and the loop exits after the current sleep.
 */
package com.welmeno.jct;

import java.io.Serializable;

/**
 * ScrollbarTimer simulates autoscroll.
 */
class ScrollbarTimer extends Thread implements Serializable
{
  public final static int MODE_GUI = 1;
  public final static int MODE_EVENTS = 2;

  ScrollbarTimer(JctScrollbar theScrollbar, int pMode)
  {
    ivScrollbar = theScrollbar;
    ivMode = pMode;
  }
  public void run()
  {
    while (ivEnable)
    {
      try
      {
        // The longer first sleep takes effect once, because the flag is cleared before sleeping.
        if (ivDelay){ivDelay = false; sleep(500);}
        else sleep(50);
        if (ivMode != MODE_GUI) ivScrollbar.pingEvents();
      }
      catch (Exception e)
      {
        e.printStackTrace(System.out);
      }
    }
  }
  public void terminate ()
  {
    ivEnable = false;
  }
  public synchronized void hold()
  {
    ivHold = true;
  }
  //Vars...
  private int ivMode = MODE_GUI;
  private boolean ivHold = false;
  private JctScrollbar ivScrollbar;
  private boolean ivDelay = true;
  private volatile boolean ivEnable = true;
}
