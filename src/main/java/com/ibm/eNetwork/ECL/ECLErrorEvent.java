package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Carries an {@link ECLErr} to the NotifyError method of a listener.
 */
public class ECLErrorEvent extends ECLEvent
{
  private ECLErr error;

  public ECLErrorEvent(Object source, ECLErr error)
  {
    super(source);
    this.error = error;
  }

  public ECLErr errorEvent()
  {
    return error;
  }

  public String toString()
  {
    return "ECLErrorEvent: " + error;
  }
}
