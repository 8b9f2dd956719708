/*
 * One callback per kind of macro event, so a listener can follow state, prompts, extracts,
 * messages, trace records and errors separately.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told what a playing or recording macro does.
 */
public interface MacroRuntimeListener extends EventListener
{
  /**
   * The state event may also carry the line, macro screen and ECL error behind an error state.
   */
  public void macroStateEvent(MacroStateEvent event);
  public void macroPromptEvent(MacroPromptEvent event);
  public void macroExtractEvent(MacroExtractEvent event);
  public void macroMessageEvent(MacroMessageEvent event);
  public void macroTraceEvent(MacroTraceEvent event);
  public void macroErrorEvent(MacroErrorEvent event);
}
