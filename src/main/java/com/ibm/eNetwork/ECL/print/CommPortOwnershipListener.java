package com.ibm.eNetwork.ECL.print;

/**
 * Told when the ownership of a port changes (2: the owner closed it).
 */
public interface CommPortOwnershipListener
{
  public void ownershipChange(int type);
}
