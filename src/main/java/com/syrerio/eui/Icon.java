/*
 * A transparent panel that draws its image at the top-left corner and keeps its image's width and
 * height as its minimum and preferred size.
 */
package com.syrerio.eui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Simple icon for display in a footer
 */
public class Icon extends JPanel {

  Image image;

  public Icon(Image imagein) {
    setOpaque(false);
    setImage(imagein);
  }

  public Image getImage() {
    return (image);
  }

  public Dimension getMinimumSize() {
    return (getSize());
  }

  public Dimension getPreferredSize() {
    return (getMinimumSize());
  }

  public void paint(Graphics g) {
    g.drawImage(image, 0, 0, this);
    super.paint(g);
  }

  public void setImage(Image newimage) {
    image = newimage;
    // Image.getWidth and getHeight return -1 while those dimensions are still unknown.
    setSize(image.getWidth(this), image.getHeight(this));
  }

}
