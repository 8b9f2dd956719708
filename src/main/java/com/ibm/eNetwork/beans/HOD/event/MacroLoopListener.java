package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told when a macro repeats a screen.
 */
public interface MacroLoopListener extends EventListener
{
  public void macroLoopEvent(MacroLoopEvent event);
}
