package com.ibm.eNetwork.ECL.screenreco.event;

/**
 * Told of every comparison ECLScreenReco makes between a screen description and a presentation
 * space, matched or not.
 */
public interface ECLRecoDebugListener
{
  public void Compared(ECLRecoDebugEvent event);
}
