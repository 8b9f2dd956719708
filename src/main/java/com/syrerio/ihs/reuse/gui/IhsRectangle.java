/*
 * Fills the rectangle given by the shared shape context's bounds with that context's shape color;
 * when the Graphics is null, nothing is drawn.
 */
package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public final class IhsRectangle extends IhsAShape
{
   private static final String COPYRIGHT =
         "Licensed Materials-Property Example Vendor\n" +
                                                        "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";


   /**
    * Constructor.
    */
   public IhsRectangle()
   {
      super("IhsRectangle");
   }

   /**
    * draw the shape
    */
   public void draw(Graphics g, IhsIShapeContext sharedState)
   {
      IhsAssert.notNull(sharedState);

      if (g != null)
      {
         // The caller's color is saved here and restored after the fill, so later drawing on the
         // same Graphics does not pick up the shape color.
         Color saveColor = g.getColor();

         g.setColor(sharedState.getShapeColor());
         Rectangle bounds = sharedState.getShapeBounds();

         g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
         g.setColor(saveColor);
      }
   }
}
