package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.MacroNextScreens;

/**
 * A tick of the timer while a macro waits for one of its next screens: the timeout, the time waited and the time left (ms).
 */
public class MacroTickTockEvent extends HODEvent
{
  private MacroNextScreens nextScreens;
  private int timeout;
  private int elapsed;
  private int remaining;

  public MacroTickTockEvent (Object source, MacroNextScreens nextScreens, int timeout, int elapsed, int remaining)
  {
    super(source);
    this.nextScreens = nextScreens;
    this.timeout = timeout;
    this.elapsed = elapsed;
    this.remaining = remaining;
  }

  public MacroNextScreens getNextScreens ()
  {
    return nextScreens;
  }

  public int getTimeout ()
  {
    return timeout;
  }

  public int getElapsed ()
  {
    return elapsed;
  }

  public int getRemaining ()
  {
    return remaining;
  }
}
