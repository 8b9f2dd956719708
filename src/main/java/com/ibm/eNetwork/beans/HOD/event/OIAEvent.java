package com.ibm.eNetwork.beans.HOD.event;

/**
 * A change of the operator information area: the new state bits, the mask of the bits that changed, and the data (e.g. an error code).
 */
public class OIAEvent extends HODEvent
{
  private int newState;
  private int changedMask;
  private String data;

  public OIAEvent (Object source, int newState, int changedMask, String data)
  {
    super(source);
    this.newState = newState;
    this.changedMask = changedMask;
    this.data = data;
  }

  public int getNewState ()
  {
    return newState;
  }

  public int getChangedMask ()
  {
    return changedMask;
  }

  public String getData ()
  {
    return data;
  }
}
