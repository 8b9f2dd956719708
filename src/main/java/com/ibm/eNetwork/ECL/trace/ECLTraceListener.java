package com.ibm.eNetwork.ECL.trace;

/**
 * Receives the trace events of the correlators it is registered for with
 * {@link ECLTrace#RegisterTraceEvent}.
 */
public interface ECLTraceListener
{
    public void TraceNotifyEvent(ECLTraceEvent event);
}
