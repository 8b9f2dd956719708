package com.syrerio.ihs.reuse.gui;

import java.awt.event.MouseEvent;

/**
 * Defines the method-signatures for one object to support drag-able
 */
public interface IhsIDraggable
{
  String COPYRIGHT = "Licensed Materials-Property Example Corp\n0000-000\n(c)Example Corp\nAll rights reserved";

  /**
   * AWT gives META_MASK the same value as BUTTON3_MASK, so this bit marks the right button in
   * event modifiers.
   */
  public final static int RIGHT_BUTTON = MouseEvent.META_MASK;
  public final static int LEFT_BUTTON  = 0;
  /**
   * BUTTON2_MASK equals ALT_MASK in AWT, so a held Alt key reads as the middle button.
   */
  public final static int MIDDLE_BUTTON = MouseEvent.BUTTON2_MASK;
  public final static int ALL_MASKS = 15;

  /**
   *  Name or label of item being dragged
   *
   * @return the drag name
   */
  String getDragName();

  /**
   *  Is this item being dragged
   *
   * @return is someone already dragging this
   */
  boolean isDragInProgress();

  /**
   *  Set the item as being dragged
   *
   * @param x the x-coordinate of the drop
   * @param y the y-coordinate of the drop
   */
  void setDragInProgress(int x, int y);

  /**
   *  Set the item as being dragged
   *
   * @param state the state of dragging
   */
  void setDragInProgress(boolean state);

  /**
   *  Set drag name
   *
   * @param name label to be dragged
   */
  void setDragName(String name);
}
