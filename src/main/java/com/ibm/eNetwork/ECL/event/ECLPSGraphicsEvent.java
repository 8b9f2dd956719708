package com.ibm.eNetwork.ECL.event;

import java.awt.Image;
import java.awt.Rectangle;

/**
 * A host graphics change: its id (see ECLPSGraphicsListener), the graphics image and the
 * rectangle of it that changed.
 */
public class ECLPSGraphicsEvent extends ECLEvent
{
  private int id;
  private Image image;
  private Rectangle rectangle;

  public ECLPSGraphicsEvent(Object source, int id, Image image, Rectangle rectangle)
  {
    super(source);
    this.id = id;
    this.image = image;
    this.rectangle = rectangle;
  }

  public int getID()
  {
    return id;
  }

  public Image getImage()
  {
    return image;
  }

  public Rectangle getRectangle()
  {
    return rectangle;
  }
}
