/*
 * Event object carrying one flag, set at construction and never changed, that tells listeners
 * whether its source connection is now communicating.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * A connection started (true) or stopped (false) communicating.
 */
public class ECLCommEvent extends ECLEvent
{
  private boolean connected;

  public ECLCommEvent(Object source, boolean connected)
  {
    super(source);
    this.connected = connected;
  }

  public boolean isConnected()
  {
    return connected;
  }

  /**
   * Shows only the flag, not the source.
   */
  public String toString()
  {
    return "ECLCommEvent: connected=" + connected;
  }
}
