package com.syrerio.ihs.reuse.gui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

public class IhsRubberbandRectangle extends IhsARubberband {

  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  public IhsRubberbandRectangle(Component parent) {
    super(parent);
  } // Component parent

  /** after the last IRB was drawn, we must undraw it
    * @param g the graphics context depicting the last IRB
  */
  public void drawLast(Graphics g) {
    // Uses the earlier bounds, so the outline traced is the one drawn before, not the current one.
    Rectangle r = lastBounds();
    g.drawRect(r.x, r.y, r.width, r.height);
  } // public void drawLast(Graphics g)

  /** once the IRB is stretched, we want to draw the IRB
    * @param g the new graphics context to draw the current IRB
  */
  public void drawNext(Graphics g) {
    Rectangle r = getBounds();
    // drawRect covers width + 1 by height + 1 pixels, the same as in drawLast.
    g.drawRect(r.x, r.y, r.width, r.height);
  } // public void drawNext(Graphics g)

}
