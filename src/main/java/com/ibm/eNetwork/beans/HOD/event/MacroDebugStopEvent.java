package com.ibm.eNetwork.beans.HOD.event;

/**
 * A macro's debug run ends.
 */
public class MacroDebugStopEvent extends HODEvent
{

  public MacroDebugStopEvent (Object source)
  {
    super(source);
  }
}
