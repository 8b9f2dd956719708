package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 *
 * This class provides a simple mechanism to draw a trapezoid.
 */
public final class IhsTrapezoid extends IhsAShape
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\nAll rights reserved";
  /**
   * The top edge is inset by width/RATIO on each side. With x=0 and width 80, the top runs from 10
   * to 70 and the bottom from 0 to 80.
   */
  private static final int RATIO = 8;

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
      p.addPoint(bounds.x + bounds.width/RATIO,      bounds.y);
      // Multiplying before dividing truncates only once. Width 20 gives 17, whereas dividing first
      // would give 14.
      p.addPoint(bounds.x + (bounds.width*(RATIO-1))/RATIO, bounds.y);
      p.addPoint(bounds.x + bounds.width,  bounds.y + bounds.height);
      p.addPoint(bounds.x, bounds.y + bounds.height);
      g.fillPolygon(p);

      // The caller's colour is restored so its later drawing is unaffected.
      g.setColor(origColor);                 // back to original color
  }
}
