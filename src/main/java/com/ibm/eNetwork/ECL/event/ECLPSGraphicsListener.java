package com.ibm.eNetwork.ECL.event;

/**
 * Told of host graphics changes of a presentation space: graphicsEvent for cursor on/off (ids 1, 2)
 * and image set/cleared (3, 4), graphicsUpdated when part of the image was redrawn.
 */
public interface ECLPSGraphicsListener
{
  public void graphicsEvent(ECLPSGraphicsEvent event);

  public void graphicsUpdated(ECLPSGraphicsEvent event);
}
