package jHelp;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * Pixels saved from the page image before a search highlight covered them; draw puts them back.
 */
class htmlOldImage
{
  Image image;
  int x, y, width, height;

  htmlOldImage (Image image, int x, int y, int width, int height)
  {
    this.image = image;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public void draw (Graphics g, ImageObserver observer)
  {
    g.drawImage(image, x, y, width, height, observer);
  }
}
