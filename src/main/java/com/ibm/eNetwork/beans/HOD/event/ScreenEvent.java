package com.ibm.eNetwork.beans.HOD.event;

import java.awt.Insets;
import java.net.URL;

/**
 * A selection on the screen: type 0 a box was selected (its rows and columns as Insets: top row, left column, bottom row, right column), 1 the selection was removed, 2 a URL was clicked.
 */
public class ScreenEvent extends HODEvent
{
  public static final int BOX_SELECTED = 0,
                          BOX_UNSELECTED = 1,
                          URL_SELECTED = 2;

  private int type;
  private Insets box;
  private URL url;

  public ScreenEvent (Object source, int type)
  {
    super(source);
    this.type = type;
  }

  public ScreenEvent (Object source, int type, Insets box)
  {
    super(source);
    this.type = type;
    this.box = box;
  }

  public ScreenEvent (Object source, int type, URL url)
  {
    super(source);
    this.type = type;
    this.url = url;
  }

  public int getType ()
  {
    return type;
  }

  public Insets getBox ()
  {
    return box;
  }

  public URL getURL ()
  {
    return url;
  }
}
