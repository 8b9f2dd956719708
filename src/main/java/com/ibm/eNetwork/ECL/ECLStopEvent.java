package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Tells an event handler that no more events come from its source; the handler passes the reason
 * to the listener's NotifyStop and ends.
 */
public class ECLStopEvent extends ECLEvent
{
  private int reasonCode;

  public ECLStopEvent(Object source, int reasonCode)
  {
    super(source);
    this.reasonCode = reasonCode;
  }

  public int getReasonCode()
  {
    return reasonCode;
  }

  public String toString()
  {
    return "ECLStopEvent: reason=" + reasonCode;
  }
}
