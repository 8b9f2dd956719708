package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told of colour mapping changes.
 */
public interface ColorRemapListener extends EventListener
{
  public void remapColor(ColorRemapEvent event);
}
