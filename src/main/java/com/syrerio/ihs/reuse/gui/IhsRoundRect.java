package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
  * IhsRoundRect.java<p>
  *
  * <pre> IhsRoundRect
  *  - class representing round rectangle
  *
  *  Public Methods
  *    void draw( Graphics g, IhsIShapeContext ishapecontext)
  * </pre>
  *
 **/
public final class IhsRoundRect extends IhsAShape {

  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  /**
   * Corner arcs are a fixed number of pixels, whatever the shape's size.
   */
  private static final int ARCWIDTH = 5;
  private static final int ARCHEIGHT = 5;

  /** Gets called to draw the graphic
      * @param g the graphics context to use for drawing
      * @param isc the object containing information about the object to be drawn
      */
  public void draw(Graphics g, IhsIShapeContext isc) {
    // isc must be non-null even when g is null; a null g draws nothing.
    IhsAssert.notNull(isc);
    if (g != null) {
      // The caller's color is saved here and restored below, so the shape color does not affect
      // later drawing.
      Color c = g.getColor();
      g.setColor(isc.getShapeColor());
      Rectangle r = isc.getShapeBounds();
      if (r.width > r.height) {
        g.fillRoundRect(r.x, r.y, r.width, r.height, ARCWIDTH, ARCHEIGHT);
        }
        else {
         g.fillRoundRect(r.x, r.y, r.width, r.height, ARCWIDTH, ARCHEIGHT);
        }
      g.setColor(c);
    }
  }

}
