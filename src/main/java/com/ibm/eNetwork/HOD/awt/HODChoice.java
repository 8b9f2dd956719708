package com.ibm.eNetwork.HOD.awt;

import java.awt.Choice;
import java.awt.Dimension;

/**
 * A Choice that can be given a preferred width in pixels; with growToFit false the width stays
 * at that value whatever the items, otherwise it is the larger of the two.
 */
public class HODChoice extends Choice
{
  private int preferredWidth = -1;
  private boolean growToFit = true;

  public HODChoice()
  {
    super();
  }

  public HODChoice(int preferredWidth, boolean growToFit)
  {
    super();
    this.preferredWidth = preferredWidth;
    this.growToFit = growToFit;
  }

  public Dimension getPreferredSize()
  {
    Dimension d = super.getPreferredSize();
    if (preferredWidth > 0)
      d = new Dimension(growToFit ? Math.max(d.width, preferredWidth) : preferredWidth, d.height);
    return d;
  }
}
