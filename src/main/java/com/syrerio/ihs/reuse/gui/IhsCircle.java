package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * IhsCircle draws a circle within the bounds of the shape context
 * passed to it.  The color attribute of the IhsIShapeContext is used.
 */
public final class IhsCircle extends IhsAShape {


  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n" + "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";

  private static final int RATIO = 5;


  /***********************************************************************************************
   * Draws a circle.
   *
   * @param       g         the graphics context
   * @param       context   the shape context.
   **********************************************************************************************/
  @Override
  public void draw(Graphics g, IhsIShapeContext context)
  {
    // context is required, but a null Graphics simply draws nothing.
    IhsAssert.notNull(context);
    int largest;

    if (g != null)
    {
      Color savedColor = g.getColor();
      g.setColor(context.getShapeColor());
      Rectangle bounds = context.getShapeBounds();

      // The diameter is the smaller side so the circle fits, and the offsets centre it. Bounds at
      // (0,0) sized 40x20 give a 20-pixel circle at (10,0).
      if (bounds.width < bounds.height)
      {
        largest = bounds.width;
      }
      else
      {
        largest = bounds.height;
      }

      g.fillOval(bounds.x + (bounds.width - largest) / 2, bounds.y + (bounds.height - largest) / 2, largest, largest);

      // Restores the caller's colour.
      g.setColor(savedColor);
    }
  }
}
