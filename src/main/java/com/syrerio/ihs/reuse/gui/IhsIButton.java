/*
 * Declares the operations callers use on an image button, such as IhsFrozenButton: closing it,
 * border width, state, image, tool tip and visibility.
 */
package com.syrerio.ihs.reuse.gui;

import java.awt.Container;
import java.awt.Image;
import java.awt.Point;

/**
 * Interface to the IhsImageButton
 *
 */
public interface IhsIButton
{
  String COPYRIGHT = "Licensed Materials-Property Example Corp\n0000-000\n(c)Example Corp\nAll rights reserved";

  public void close();

  public int getBorderWidth();

  /**
   * Same signature as in java.awt.Component, so a Component subclass such as IhsFrozenButton gets
   * it by inheritance.
   */
  public Point getLocation();

  public Container getParent();

  public int getState();

  public void repaint();

  public void setBorderWidth(int borderWidth);

  public void setDirty();

  public void setImage(Image image);

  public void setState(int state);

  public void setToolTip(String toolTip);

  public void setVisible(boolean visible);
}
