package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told how parsing a macro went.
 */
public interface MacroParseListener extends EventListener
{
  public void parsePassed();
  public void parseFailed(MacroParseEvent event);
}
