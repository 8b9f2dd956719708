package com.ibm.eNetwork.beans.HOD.trace;

import java.beans.PropertyVetoException;

/**
 * A component that writes trace events, with a trace level a trace tool can read and set.
 */
public interface TraceProducer extends TraceProvider
{
  public int getTraceLevel ();

  public void setTraceLevel (int level) throws PropertyVetoException;
}
