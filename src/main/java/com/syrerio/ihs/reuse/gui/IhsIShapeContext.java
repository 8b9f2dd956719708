package com.syrerio.ihs.reuse.gui;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * Interface for classes that represent shape context (i.e. shape color, shape bounds)
 **/
public interface IhsIShapeContext
{
   /**
    * Bounds can only be read here; the color is the only thing that can be set. Whether the
    * rectangle is in device coordinates depends on the container.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Gets the Shape's bounds, its container determines whether this is to be expressed in device coordinates.
    */
   public Rectangle getShapeBounds();
   /**
    * Gets the Shape's color.
    */
   public Color getShapeColor();
   /**
    * Sets the Shape's color.
    */
   public void setShapeColor(Color newColor);
}
