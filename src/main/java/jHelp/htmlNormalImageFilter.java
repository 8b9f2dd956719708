/*
 * Image filter that passes every pixel through unchanged: masking out alpha, red, green and blue
 * and OR-ing them back rebuilds the same value.
 */
package jHelp;

import java.awt.image.ColorModel;
import java.awt.image.RGBImageFilter;

class htmlNormalImageFilter extends RGBImageFilter
{
  public htmlNormalImageFilter()
  {
  }

  public int filterRGB(int x, int y, int rgb)
  {
    ColorModel cm = ColorModel.getRGBdefault();

    int red = ( rgb & 0xff0000 );
    int blue = ( rgb & 0x0000ff );
    int green =  ( rgb & 0x00ff00 );

    return ( rgb & 0xff000000 | red | green | blue );

  }
}
