/*
 * Follows a macro's debug run: its start and stop, the action about to run, and the result of each
 * screen comparison.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Follows a macro's debug run.
 */
public interface MacroDebugListener extends EventListener
{
  public void macroDebugStart(MacroDebugStartEvent event);
  public void macroDebugStop(MacroDebugStopEvent event);
  public void executeAction(MacroDebugActionEvent event);
  public void screensCompared(MacroRecoDebugEvent event);
}
