/*
 * Carries a changed colour mapping from its source to each ColorRemapListener, which reads the
 * mapping through getColorRemapData.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.ColorRemapData;

/**
 * A changed colour mapping.
 */
public class ColorRemapEvent extends HODEvent
{
  private ColorRemapData colorRemapData;

  public ColorRemapEvent (Object source, ColorRemapData colorRemapData)
  {
    super(source);
    this.colorRemapData = colorRemapData;
  }

  public ColorRemapData getColorRemapData ()
  {
    return colorRemapData;
  }
}
