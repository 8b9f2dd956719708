package com.syrerio.ihs.reuse.gui;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * IHS GUI definition of a relative dimension
 */
public class IhsRelativeDimension extends Dimension
{
   private static final String COPYRIGHT =
         "Licensed Materials-Property Example Vendor\n" +
                                                        "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";


   public double relativeWidth_;        // relative width
   public double relativeHeight_;        // relative height

   /**
    * Construct a relative dimension of 0,0.
    */
   public IhsRelativeDimension()
   {
      // The int literals pick the absolute constructor, giving relative values of 0.0.
      this(0, 0);
   }

   /**
    * Constructs a relative dimensions with the given fractions of the current screen's resolution.
    *
    * @param relativeWidth   the relative width (fraction of total horizontal screen resolution)
    * @param relativeHeight   the relative height (fraction of total vertical screen resolution)
    */
   public IhsRelativeDimension(double relativeWidth, double relativeHeight)
   {
      Dimension resolution = Toolkit.getDefaultToolkit().getScreenSize();

      relativeWidth_    = relativeWidth;
      relativeHeight_      = relativeHeight;
      // Truncated to int: 0.5 of a 1024-pixel-wide screen is 512, and 0.333 gives 340.
      width             = (int)(relativeWidth * resolution.width);
      height         = (int)(relativeHeight * resolution.height);
   }

   /**
    * Constructs a relative dimension from an absolute width and height.
    *
    * @param width    the width
    * @param height   the height
    */
   public IhsRelativeDimension(int width, int height)
   {
      super(width, height);
      // Fractions are taken against the screen size at construction. Only the constructors set
      // them, so later changes through setSize or the public width and height fields leave them as
      // they were.
      calcRelative();
   }

   /**
    * Constructs a relative dimension from an absolute dimension.
    *
    * @param dim  another dimension
    */
   public IhsRelativeDimension(Dimension dim)
   {
      this(dim.width, dim.height);
   }

   /**
    * Calculates the relative percentage for the given width / height
    */
   private void calcRelative()
   {
      Dimension resolution = Toolkit.getDefaultToolkit().getScreenSize();

      // 512 wide on a 1024 screen gives 0.5.
      relativeWidth_    = (double)width/resolution.width;
      relativeHeight_      = (double)height/resolution.height;
   }
}
