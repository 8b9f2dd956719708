package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * Draw a Hexagon.
 */

public final class IhsHexagon extends IhsAShape
{
  private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n0000-000\n(c)Example Corp\nAll rights reserved";

  /**
   * Integer math: RATIO/4 is 6, so the side corners sit at 6/25 and 19/25 of the height, not at a
   * quarter and three quarters.
   */
  private final static int RATIO = 25;

  /**
   * Draw the shape.
   *
   * <p>
   * First save the current color of the graphics and set the color
   * of this shape.  Then calculate what the hexagon will look like, draw it
   * and restore the old color.
   * @param g Graphics structure from the canvas that we'll draw on.
   * @param context of where we are drawing this (includes the bounds).
   *
   */
  public void draw(Graphics g, IhsIShapeContext context)
  {
    IhsAssert.notNull(context);
    // A null Graphics draws nothing; otherwise the previous color is restored after filling.
    if (g != null) {
        Color oldColor = g.getColor();
        g.setColor(context.getShapeColor());
        Rectangle bounds1 = context.getShapeBounds();
        Polygon polygon1 = new Polygon();
        polygon1.addPoint(
              bounds1.x + bounds1.width / 2,
              bounds1.y);
        // Multiplying before dividing keeps the fraction. For height 100 the offsets are 100*6/25
        // = 24 and 100*19/25 = 76.
        polygon1.addPoint(
              bounds1.x + bounds1.width,
              bounds1.y + bounds1.height * (RATIO/4) / RATIO);
        polygon1.addPoint(
              (bounds1.x + bounds1.width),
              bounds1.y + bounds1.height * (RATIO - RATIO/4) / RATIO);
        polygon1.addPoint(
              bounds1.x + bounds1.width / 2,
              bounds1.y + bounds1.height );
        polygon1.addPoint(
              bounds1.x,
              bounds1.y + bounds1.height * (RATIO - RATIO/4) / RATIO);
        polygon1.addPoint(
              bounds1.x,
              bounds1.y + bounds1.height * (RATIO - RATIO + RATIO/4) / RATIO);
        g.fillPolygon(polygon1);
        g.setColor(oldColor);
      }
  }
}
