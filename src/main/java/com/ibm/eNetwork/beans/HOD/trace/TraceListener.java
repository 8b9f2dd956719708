package com.ibm.eNetwork.beans.HOD.trace;

import java.util.EventListener;

/**
 * Receives the trace and log events of the beans.
 */
public interface TraceListener extends EventListener
{
  public void traceEvent (TraceEvent event);
}
