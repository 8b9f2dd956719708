/*
 * Image filter that produces the colour negative of an image, one pixel at a time.
 */
package jHelp;

import java.awt.image.ColorModel;
import java.awt.image.RGBImageFilter;

class htmlReverseImageFilter extends RGBImageFilter
{
  public htmlReverseImageFilter()
  {
  }

  // inverts the colour channels, keeping alpha
  public int filterRGB(int x, int y, int rgb)
  {
    ColorModel cm = ColorModel.getRGBdefault();

    // XOR with a full channel mask flips only that channel, so red 0x30 becomes 0xcf.
    int red = 0xff0000 ^ ( rgb & 0xff0000 );
    int blue = 0x0000ff ^ ( rgb & 0x0000ff );
    int green =  0x00ff00 ^ ( rgb & 0x00ff00 );

    return ( rgb & 0xff000000 | red | green | blue );

  }
}
