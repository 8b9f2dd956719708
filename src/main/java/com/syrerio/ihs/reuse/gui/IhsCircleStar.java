/*
 * Fills a ten-vertex star polygon in the context's shape color, then draws an oval outline over
 * the same bounds, and finally restores the color the caller had set. Each vertex is a fixed
 * fraction of the bounds, so wide or tall bounds stretch both the star and the oval.
 */
package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * IhsCircleStar draws a star inside a circle outline within the bounds of the shape context
 * passed to it.  The color attribute of the IhsIShapeContext is used.
 */
public final class IhsCircleStar extends IhsAShape {


  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n" + "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";
  /***********************************************************************************************
   * Draws a star inside a circle.
   *
   * @param       g         the graphics context
   * @param       context   the shape context.
   **********************************************************************************************/
  @Override
  public void draw(Graphics g, IhsIShapeContext context)
  {
    // The context must be non-null even when there is no graphics context to draw on.
    IhsAssert.notNull(context);

    if (g != null)
    {
      Color savedColor = g.getColor();
      g.setColor(context.getShapeColor());
      Rectangle bounds = context.getShapeBounds();
      Polygon star = new Polygon();
      int centeredX = bounds.x + (bounds.width) / 2;
      int centeredY = bounds.y + (bounds.height) / 2;
      int starHeight = 0;
      int starWidth = (bounds.width / 2);

      // Points run clockwise from the top tip, alternating outer tips and inner corners.
      // Multiplying before dividing keeps integer precision. For bounds 0,0,100,100 the points are
      // (50,0), (62,40), (100,40), (74,62), (80,100), (50,71), (20,100), (26,62), (0,40) and
      // (38,40).
      star.addPoint(bounds.x + bounds.width / 2, bounds.y);
      star.addPoint(bounds.x + bounds.width / 2 + bounds.width * 3 / 25, bounds.y + bounds.height * 2 / 5);
      star.addPoint(bounds.x + bounds.width, bounds.y + bounds.height * 2 / 5);
      star.addPoint(bounds.x + (bounds.width / 2 + bounds.width * 6 / 25), bounds.y + bounds.height * 2 / 5 + bounds.height * 9 / 40);
      star.addPoint(bounds.x + (bounds.width * 4 / 5), bounds.y + bounds.height);
      star.addPoint(bounds.x + bounds.width / 2, bounds.y + bounds.height * 5 / 7);
      star.addPoint(bounds.x + (bounds.width / 5), bounds.y + bounds.height);
      star.addPoint(bounds.x + (bounds.width / 2 - bounds.width * 6 / 25), bounds.y + bounds.height * 2 / 5 + bounds.height * 9 / 40);
      star.addPoint(bounds.x, bounds.height * 2 / 5 + bounds.y);
      star.addPoint(bounds.x + bounds.width / 2 - bounds.width * 3 / 25, bounds.y + bounds.height * 2 / 5);
      g.fillPolygon(star);

      // The outline uses the shape color too, and is drawn after the fill so it sits on top of the
      // star.
      g.drawOval(bounds.x, bounds.y, bounds.width, bounds.height);
      g.setColor(savedColor);
    }
  }
}
