package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * IhsOval draws an oval filling the bounds of the shape context
 * passed to it.  The color attribute of the IhsIShapeContext is used.
 */
public final class IhsOval extends IhsAShape {

  /**
   * The view cache keeps its shapes by id, so the oval carries IhsAGeometric.OVAL.
   */
  public IhsOval()
  {
    super(OVAL);
  }

  /***********************************************************************************************
   * Draws an oval.
   *
   * @param       g         the graphics context
   * @param       context   the shape context.
   **********************************************************************************************/
  @Override
  public void draw(Graphics g, IhsIShapeContext context)
  {
    // context is required, but a null Graphics simply draws nothing.
    IhsAssert.notNull(context);

    if (g != null)
    {
      Color savedColor = g.getColor();
      g.setColor(context.getShapeColor());
      Rectangle bounds = context.getShapeBounds();

      g.fillOval(bounds.x, bounds.y, bounds.width, bounds.height);

      // Restores the caller's colour.
      g.setColor(savedColor);
    }
  }
}
