package com.ibm.eNetwork.beans.HOD.event;

/**
 * A trace record written by a macro: the trace type and its text.
 */
public class MacroTraceEvent extends HODEvent
{
  private int traceType;
  private String data;

  public MacroTraceEvent (Object source, int traceType, String data)
  {
    super(source);
    this.traceType = traceType;
    this.data = data;
  }

  public int getTraceType ()
  {
    return traceType;
  }

  public String getData ()
  {
    return data;
  }
}
