/*
 * Builds a toolbar panel whose children flow in a layout chosen by its orientation, with an
 * optional two-bar grip. When handle mode is on, insets() reserves room for the grip and paintG
 * draws it; both read ivOrientation and ivHandleMode, so the reserved space and the drawn grip
 * always agree. setOrientation installs the flow layout, and setDragLookEnable turns the grip on
 * or off and asks for a new layout and a repaint.
 */
package com.welmeno.jct;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

public class JctToolBar extends Jct3DPanel
{
  public static final int ORIENTATION_VERTICAL = 1;
  public static final int ORIENTATION_HORIZONTAL = 2;

  private boolean ivDragEnable = false;
  private int ivOrientation = ORIENTATION_HORIZONTAL;

  private boolean ivHandleMode = true;
  private JctDockingArea ivPotentialDock;

/**
 * Constructor.
 */
public JctToolBar()
{
  super(2, 1, 2, 0, 0, "");

  // Installs the horizontal flow layout; setLayout ignores null, so this layout cannot be cleared
  // that way.
  setOrientation(ivOrientation);
  setDragMode(true);
  setFloatMode(true);

}

  /**
   * Outlines the box: top and left edges in highlight, bottom and right in shadow when bevel is
   * true, colours swapped otherwise.
   */
  public static void draw3DRect(Graphics g,
                                int x, int y, int width, int height,
                                Color highlight, Color shadow, boolean bevel)
  {
    if (bevel)
      g.setColor(highlight);
    else
      g.setColor(shadow);
    g.drawLine(x, y, x + width, y);
    g.drawLine(x, y, x, y + height);
    if (bevel)
      g.setColor(shadow);
    else
      g.setColor(highlight);
    g.drawLine(x + 1, y + height, x + width, y + height);
    g.drawLine(x + width, y, x + width, y + height);
  }


/**
 * @return boolean
 */
public boolean getDragLookEnable()
{
    return ivHandleMode;
}


/**
 * @return int
 */
public int getOrientation()
{
  return ivOrientation;
}

  public Insets insets()
  {
    Insets inset = super.insets();
    // One extra pixel at the bottom, then room for the grip: 6 px on the left when horizontal, 8
    // px on top when vertical.
    inset.bottom ++;
    // leave room for the drag handle
    if (ivHandleMode)
    if (ivOrientation == ORIENTATION_HORIZONTAL)
      inset.left += 6;
    else if (ivOrientation == ORIENTATION_VERTICAL)
      inset.top += 8;
    return inset;

  }

    public void paintG(Graphics g)
  {
    super.paintG(g);

    // paint the handle
    if (ivHandleMode)
    {
      // Bars 2 px thick at offsets 4 and 7, inset 4 px at both ends; a horizontal toolbar 30 px
      // high gets bars at x=4 and x=7, y=4, height 22.
      int wStart   = 4;
      int bWidth   = 2;
      int bHspace  = 4;
      Rectangle rect1 = new Rectangle();
      Rectangle rect2 = new Rectangle();
      Dimension thisSize = getSize();

      if (ivOrientation == ORIENTATION_HORIZONTAL)
      {
        rect1.reshape(wStart, bHspace, bWidth, thisSize.height-2*bHspace);
        rect2.reshape(bWidth+wStart+1, bHspace, bWidth, thisSize.height-2*bHspace);
      }
      else if (ivOrientation == ORIENTATION_VERTICAL)
      {
        rect1.reshape(bHspace, wStart, thisSize.width-2*bHspace, bWidth);
        rect2.reshape(bHspace, bWidth+wStart+1, thisSize.width-2*bHspace, bWidth);
      }
      draw3DRect(g, rect1.x, rect1.y, rect1.width, rect1.height,
                 getHighlightColor(), getShadowColor(), true);
      draw3DRect(g, rect2.x, rect2.y, rect2.width, rect2.height,
                 getHighlightColor(), getShadowColor(), true);

    }
  }


/**
 * @param val boolean
 */
public void setDragLookEnable(boolean val)
{
  ivHandleMode = val;
  // Invalidating makes the layout read the changed grip space from insets() again.
  invalidate(); // force a repaint
  repaint(10);
}


  /**
 * @param layout java.awt.LayoutManager
 */
public void setLayout(LayoutManager layout)
{
  // allow setting a different layout only if not null
  if (layout != null)
    super.setLayout(layout);
}

  /**
 * @param orientation int
 */
public void setOrientation(int orientation)
{
  ivOrientation = orientation;
  // Any other value is stored, but the current layout is kept and insets() adds no grip room.
  if (orientation == ORIENTATION_VERTICAL)
    super.setLayout(new JctFlowLayout(42,5, 2, 2));
  else if (orientation == ORIENTATION_HORIZONTAL)
    super.setLayout(new JctFlowLayout(0,5, 2, 2));
}
}
