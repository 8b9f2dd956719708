package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLPS;
import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * A mouse event on the screen. type is 1 for a button event and 2 for motion; component tells
 * where it happened: 3 the screen text, 4 the OIA, 5 the screen itself. On the screen text, whose
 * size is a whole number of character cells, the row and column (1-based) of the pointer are
 * worked out from the presentation space's size; elsewhere they are 0.
 */
public class ScreenMouseEvent extends HODEvent
{
  public static final int MOUSE = 1,
                          MOTION = 2;
  public static final int SCREEN_TEXT = 3,
                          SCREEN_OIA = 4,
                          SCREEN = 5;

  private ECLPS ps;
  private int type;
  private int component;
  private MouseEvent mouseEvent;
  private int row, col;

  public ScreenMouseEvent (Object source, ECLPS ps, int type, int component, MouseEvent mouseEvent)
  {
    super(source);
    this.ps = ps;
    this.type = type;
    this.component = component;
    this.mouseEvent = mouseEvent;
    Component c = mouseEvent.getComponent();
    if (component == SCREEN_TEXT && ps != null && c != null && ps.getRows() > 0 && ps.getColumns() > 0)
    {
      int cellWidth = c.getSize().width / ps.getColumns();
      int cellHeight = c.getSize().height / ps.getRows();
      if (cellWidth > 0 && cellHeight > 0)
      {
        col = Math.max(1, Math.min(ps.getColumns(), mouseEvent.getX() / cellWidth + 1));
        row = Math.max(1, Math.min(ps.getRows(), mouseEvent.getY() / cellHeight + 1));
      }
    }
  }

  public MouseEvent getMouseEvent ()
  {
    return mouseEvent;
  }

  public int getComponent ()
  {
    return component;
  }

  public int getType ()
  {
    return type;
  }

  public ECLPS getPS ()
  {
    return ps;
  }

  public int getRow ()
  {
    return row;
  }

  public int getCol ()
  {
    return col;
  }

  public int getX ()
  {
    return mouseEvent.getX();
  }

  public int getY ()
  {
    return mouseEvent.getY();
  }

  public int getClickCount ()
  {
    return mouseEvent.getClickCount();
  }
}
