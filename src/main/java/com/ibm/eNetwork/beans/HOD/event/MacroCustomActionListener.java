package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Carries out a macro's custom actions.
 */
public interface MacroCustomActionListener extends EventListener
{
  public void execute(MacroCustomActionEvent event);
  public void halt(MacroCustomActionEvent event);
}
