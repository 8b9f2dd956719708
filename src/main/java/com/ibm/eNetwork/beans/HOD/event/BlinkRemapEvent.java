/*
 * Carries a changed blink mapping from its source to each BlinkRemapListener, which reads the
 * mapping through getBlinkRemapData.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.BlinkRemapData;

/**
 * A changed blink mapping.
 */
public class BlinkRemapEvent extends HODEvent
{
  private BlinkRemapData blinkRemapData;

  public BlinkRemapEvent (Object source, BlinkRemapData blinkRemapData)
  {
    super(source);
    this.blinkRemapData = blinkRemapData;
  }

  public BlinkRemapData getBlinkRemapData ()
  {
    return blinkRemapData;
  }
}
