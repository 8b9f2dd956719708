package com.syrerio.ihs.reuse.gui;

import java.awt.Component;
import java.awt.Graphics;

public class IhsRubberbandLine extends IhsARubberband {

  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  public IhsRubberbandLine(Component parent) {
    super(parent);
  } // Component parent

  /** after the last IRB was drawn, we must undraw it
    * @param g the graphics context depicting the last IRB
  */
  public void drawLast(Graphics g) {
    // Uses last_, not stretched_, so it traces the line drawn on the previous step.
    g.drawLine(anchor_.x, anchor_.y, last_.x, last_.y);
  } // public void drawLast(Graphics g)

  /** once the IRB is stretched, we want to draw the IRB
    * @param g the new graphics context to draw the current IRB
  */
  public void drawNext(Graphics g) {
    // Line from the fixed anchor to the current stretched point.
    g.drawLine(anchor_.x, anchor_.y, stretched_.x, stretched_.y);
  } // public void drawNext(Graphics g)

}
