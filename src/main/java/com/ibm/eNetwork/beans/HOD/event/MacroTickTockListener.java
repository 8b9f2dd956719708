package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told of the timer while a macro waits.
 */
public interface MacroTickTockListener extends EventListener
{
  public void macroTickTockEvent(MacroTickTockEvent event);
}
