package com.ibm.eNetwork.ECL.screenreco.event;

/**
 * Decides a custom part of a screen description: DoReco returns true when the screen matches.
 */
public interface ECLCustomRecoListener
{
  public boolean DoReco(ECLCustomRecoEvent event);
}
