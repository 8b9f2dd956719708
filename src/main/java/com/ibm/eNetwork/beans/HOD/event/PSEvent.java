package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;

/**
 * An update of a presentation space, carrying the ECL event's range and cursor state.
 */
public class PSEvent extends HODEvent
{
  private ECLPSEvent event;

  public PSEvent (Object source, ECLPSEvent event)
  {
    super(source);
    this.event = event;
  }

  public ECLPS getPS ()
  {
    return event.GetPS();
  }

  /**
   * First changed position (1-based).
   */
  public int getStart ()
  {
    return event.GetStart();
  }

  /**
   * Last changed position (1-based).
   */
  public int getEnd ()
  {
    return event.GetEnd();
  }

  public boolean getCursorVisible ()
  {
    return event.GetCursorVisible();
  }
}
