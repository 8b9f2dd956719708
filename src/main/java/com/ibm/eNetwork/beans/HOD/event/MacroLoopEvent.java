/*
 * Names the macro screen that a macro played again, for a MacroLoopListener to read through
 * getScreen.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.MacroScreen;

/**
 * A macro screen played again.
 */
public class MacroLoopEvent extends HODEvent
{
  private MacroScreen screen;

  public MacroLoopEvent (Object source, MacroScreen screen)
  {
    super(source);
    this.screen = screen;
  }

  public MacroScreen getScreen ()
  {
    return screen;
  }
}
