package com.ibm.eNetwork.beans.HOD.event;

/**
 * A macro's debug run starts.
 */
public class MacroDebugStartEvent extends HODEvent
{

  public MacroDebugStartEvent (Object source)
  {
    super(source);
  }
}
