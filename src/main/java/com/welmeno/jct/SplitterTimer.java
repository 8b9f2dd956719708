/*
 * Calls ping on its splitter panel roughly every 100 ms, split into two 50 ms sleeps, until
 * terminate sets a volatile flag.
 */
package com.welmeno.jct;

import java.io.Serializable;

/**
 * SplitterTimer periodically pings its splitter panel.
 */
class SplitterTimer extends Thread implements Serializable
{
  JctSplitterPanel ivPanel;

  public SplitterTimer (JctSplitterPanel thePanel){ivPanel = thePanel;}
  public void terminate (){ivDone = true;}
  public void run ()
  {
    while (! ivDone)
    {
      try
      {
        sleep (50);
        // The flag is rechecked after the first sleep, so no ping follows a terminate that arrives
        // during that sleep.
        if (! ivDone) ivPanel.ping();
        sleep (50);
      }
      catch (Exception e)
      {
        e.printStackTrace(System.out);
      }
    }
  }
  //Vars
  private volatile boolean ivDone = false;
}
