package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroScreen;

/**
 * The screen and extract action whose area a macro is about to read.
 */
public class MacroExtractCoordEvent extends HODEvent
{
  private MacroScreen screen;
  private MacroActionExtract extract;

  public MacroExtractCoordEvent (Object source, MacroScreen screen, MacroActionExtract extract)
  {
    super(source);
    this.screen = screen;
    this.extract = extract;
  }

  public MacroScreen getScreen ()
  {
    return screen;
  }

  public MacroActionExtract getExtract ()
  {
    return extract;
  }
}
