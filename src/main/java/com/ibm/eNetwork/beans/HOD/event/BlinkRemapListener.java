package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told of blink mapping changes.
 */
public interface BlinkRemapListener extends EventListener
{
  public void remapBlink(BlinkRemapEvent event);
}
