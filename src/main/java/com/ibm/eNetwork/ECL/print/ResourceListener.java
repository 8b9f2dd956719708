package com.ibm.eNetwork.ECL.print;

/**
 * Told of events on a resource locked through ResourceCtrl (2: unlocked); returning true keeps
 * the listener registered for later events.
 */
public interface ResourceListener
{
  public boolean resourceEvent(String resource, int action);
}
