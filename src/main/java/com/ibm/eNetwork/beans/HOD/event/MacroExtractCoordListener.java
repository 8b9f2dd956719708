package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told of a macro's extract areas.
 */
public interface MacroExtractCoordListener extends EventListener
{
  public void macroExtractCoordEvent(MacroExtractCoordEvent event);
}
