package com.ibm.eNetwork.beans.HOD;

/**
 * A blink mapping request for BlinkRemapModel.remap: the mapped type (ignore, default or mapped)
 * and, for a mapped one, the blink state, the packed colour used when blinking is off, and whether
 * the cursor blinks.
 */
public class BlinkRemapData
{
  private BlinkRemapModel model;
  private long mappedType;
  private int state;
  private long color = -1L;
  private boolean cursorState;

  public BlinkRemapData (BlinkRemapModel model, long mappedType)
  {
    this.model = model;
    this.mappedType = mappedType;
  }

  public BlinkRemapData (BlinkRemapModel model, long mappedType, int state, long color, boolean cursorState)
  {
    this(model, mappedType);
    this.state = state;
    this.color = color;
    this.cursorState = cursorState;
  }

  public BlinkRemapModel getModel ()
  {
    return model;
  }

  public long getMappedType ()
  {
    return mappedType;
  }

  public int getState ()
  {
    return state;
  }

  public long getColor ()
  {
    return color;
  }

  public boolean getCursorState ()
  {
    return cursorState;
  }
}
