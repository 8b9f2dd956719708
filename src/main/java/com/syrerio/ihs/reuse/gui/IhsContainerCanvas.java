/*
 * Shows an image in a grid cell, centered at its preferred size. The sort string is a name that
 * stays null until setSortString is called, and cells are never editable.
 */
package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctGridComponent;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/*
  Class to contain an image of a container for display in a grid.
  */

public class IhsContainerCanvas
  extends IhsImageCanvas
  implements JctGridComponent {
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n" + "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";
  private String name_ = null;
  public IhsContainerCanvas(Image image) {
    super(image);
  }

  public IhsContainerCanvas(Image image, Dimension size) {
    super(image, size);
  }

  public String getSortString() {
    return name_;
  }

  public boolean isEditable() {
    return false;
  }

  public void paintOnSurface(Graphics g, Component c, int columnWidth) {

    // center image

    Rectangle r = getBounds();
    Dimension scaledSize = getPreferredSize();

    // Offsets are relative to the graphics origin, not to r.x and r.y. Bounds of 100x60 with a
    // preferred size of 40x20 give x 30 and y 20.
    int x = (r.width - scaledSize.width) / 2;
    int y = (r.height - scaledSize.height) / 2;

    drawScaledImage(g, getImage(), x, y, scaledSize.width, scaledSize.height);
  }

  /**
   * The component argument is ignored.
   */
  public Dimension preferredSize(Component c) {
    return super.getPreferredSize();
  }

  public void setSortString(String name) {
    name_ = name;
  }
}
