package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 *
 * This class provides a simple mechanism to draw a triangle.
 */
public final class IhsTriangle extends IhsAShape
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\nAll rights reserved";

  public void draw(Graphics g, IhsIShapeContext shapeContext)
  {
      IhsAssert.notNull(shapeContext);

      // Nothing to draw on without a graphics context
      if( g == null ) {

         return;
      }

      Color origColor = g.getColor();          // save current color
      g.setColor(shapeContext.getShapeColor());    // switch to shape color

      Rectangle bounds = shapeContext.getShapeBounds();
      Polygon p = new Polygon();
      // The base lies along the bottom edge and the apex is at top centre. Bounds (0,0,10,6) give
      // (0,6), (5,0) and (10,6). An odd width rounds the apex toward the left.
      p.addPoint(bounds.x,                 bounds.y + bounds.height);
      p.addPoint(bounds.x + bounds.width/2, bounds.y);
      p.addPoint(bounds.x + bounds.width,  bounds.y + bounds.height);
      g.fillPolygon(p);

      // The caller's colour is restored so its later drawing is unaffected.
      g.setColor(origColor);                 // back to original color
  }
}
