package com.ibm.eNetwork.beans.HOD;

/**
 * One colour mapping: the category, the attribute's index within it and the packed colour (-1
 * when only the place is meant).
 */
public class ColorRemapMapping
{
  private int category;
  private int attribute;
  private long color;

  public ColorRemapMapping (int category, int attribute, long color)
  {
    this.category = category;
    this.attribute = attribute;
    this.color = color;
  }

  public int getCategory ()
  {
    return category;
  }

  public int getAttribute ()
  {
    return attribute;
  }

  public long getColor ()
  {
    return color;
  }
}
