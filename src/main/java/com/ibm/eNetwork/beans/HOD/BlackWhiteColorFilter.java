package com.ibm.eNetwork.beans.HOD;

import java.awt.image.RGBImageFilter;

/**
 * Makes a screen image printable: the black screen background becomes white paper and every
 * other colour black ink. Transparency is kept.
 */
public class BlackWhiteColorFilter extends RGBImageFilter
{
  public BlackWhiteColorFilter ()
  {
    canFilterIndexColorModel = true;
  }

  public int filterRGB (int x, int y, int rgb)
  {
    int alpha = rgb & 0xff000000;
    if ((rgb & 0x00ffffff) == 0)
      return alpha | 0x00ffffff;
    return alpha;
  }
}
