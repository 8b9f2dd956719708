package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * A screen description (the source) was recognised on a presentation space.
 */
public class ECLScreenRecoEvent extends ECLEvent
{
  ECLPS ps;

  public ECLScreenRecoEvent(ECLScreenDesc sd, ECLPS ps)
  {
    super(sd);
    this.ps = ps;
  }

  public ECLPS GetPS()
  {
    return ps;
  }
}
