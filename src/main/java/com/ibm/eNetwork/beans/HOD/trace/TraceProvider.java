package com.ibm.eNetwork.beans.HOD.trace;

/**
 * Names what a trace comes from: its component and the function (product part) it belongs to.
 */
public interface TraceProvider
{
  public String getComponent ();

  public String getFunction ();
}
