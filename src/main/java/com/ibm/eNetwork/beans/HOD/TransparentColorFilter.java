package com.ibm.eNetwork.beans.HOD;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * Makes the pixels of one colour transparent, so what lies below shows through them.
 */
public class TransparentColorFilter extends RGBImageFilter
{
  private int rgb;

  public TransparentColorFilter (Color color)
  {
    rgb = color.getRGB() & 0x00ffffff;
    canFilterIndexColorModel = true;
  }

  public int filterRGB (int x, int y, int pixel)
  {
    if ((pixel & 0x00ffffff) == rgb)
      return pixel & 0x00ffffff;
    return pixel;
  }
}
