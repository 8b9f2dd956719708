package com.syrerio.ihs.reuse.gui;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * IHS GUI definition of a relative point.  Relative points are ones whose location
 * is calculated by a certain (x,y) fraction of the current resolution of the user's
 * screen.
 */
public class IhsRelativePoint extends Point
{
   private static final String COPYRIGHT =
         "Licensed Materials-Property Example Vendor\n" +
                                                        "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";


   public double relativeX_;     // relative x as a fraction of screen width
   public double relativeY_;     // relative y as a fraction of screen height

   /**
    * Constructs a relative Point with the given fractions of the current screen's resolution.
    *
    * @param relativeX   the relative x (fraction of total horizontal screen resolution)
    * @param relativeY   the relative y (fraction of total vertical screen resolution)
    */
   public IhsRelativePoint(double relativeX, double relativeY)
   {
      // x and y are set directly below rather than through setLocation. Its override would
      // recompute the fractions from the truncated ints and lose the exact values passed in.
      super(0, 0);

      Dimension resolution = Toolkit.getDefaultToolkit().getScreenSize();

      relativeX_     = relativeX;
      relativeY_     = relativeY;
      // Truncated to int: 0.25 of a 1280-wide screen is 320.
      x          = (int)(relativeX * resolution.width);
      y        = (int)(relativeY * resolution.height);
   }

   /**
    * Constructs a relative point from absolute coordinates.
    *
    * @param x    the x coordinate
    * @param y    the y coordinate
    */
   public IhsRelativePoint(int x, int y)
   {
      super(x,y);
      calcRelative();
   }

   /**
    * Constructs a relative point from an absolute point.
    *
    * @param newPoint  another point
    */
   public IhsRelativePoint(Point newPoint)
   {
      this(newPoint.x, newPoint.y);
   }

   /**
    * Calculates the relative percentage for the given x / y position
    */
   private void calcRelative()
   {
      Dimension resolution = Toolkit.getDefaultToolkit().getScreenSize();

      // The screen size is read on each call, so the fractions follow the resolution in effect at
      // that moment.
      relativeX_     = (double)this.x/resolution.width;
      relativeY_     = (double)this.y/resolution.height;
   }

   /**
    * Moves this point to the specified location in the (x,y) coordinate space.
    *
    * @param  newX  the x coordinate of the new location
    * @param  newY  the y coordinate of the new location
    */
   public void setLocation(int newX, int newY)
   {
      super.setLocation(newX, newY);
      // Keeps the fractions in step with the new position; writing the public x or y fields
      // directly does not.
      calcRelative();
   }

   /**
    * Translate the point by the given values.
    */
   public void translate(int deltaX, int deltaY)
   {
      super.translate(deltaX, deltaY);
      // Example: translating from 320 by 64 on a 1280-wide screen gives x = 384 and relativeX_ =
      // 0.3.
      calcRelative();
   }
}
