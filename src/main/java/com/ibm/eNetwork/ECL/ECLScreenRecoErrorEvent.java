package com.ibm.eNetwork.ECL;

/**
 * Recognising a screen description (the source) on a presentation space failed with an error.
 */
public class ECLScreenRecoErrorEvent extends ECLErrorEvent
{
  ECLPS ps;

  public ECLScreenRecoErrorEvent(ECLScreenDesc sd, ECLPS ps, ECLErr error)
  {
    super(sd, error);
    this.ps = ps;
  }

  public ECLPS GetPS()
  {
    return ps;
  }
}
