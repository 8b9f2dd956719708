package com.ibm.eNetwork.HOD.awt;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class ImagePanel extends Panel {
  transient Image image;

  /**
   * Build a Panel that will automatically resize itself to fit the image
   * <p>
   * You must call Applet.setBackground before invoking
   * ImagePanel(Image), so the GIF has the maximum
   * ability to make use of its transparency
   * characteristics.
   * <p>
   * If you need to have this component maintain a fixed size regardless of
   * the size requirements of the image being placed in it, use the setSize method.
   * <p>
   * @param image java.awt.Image object
   */

  public ImagePanel(Image image) {
    // The size comes from the image at construction; Image.getWidth returns -1 while the width is
    // not yet known.
    if (image != null)
     setSize(image.getWidth(null), image.getHeight(null));
    this.image = image;
  }

  /**
   * @exclude
   */
  public void paint(Graphics g) {
    if (image!=null) {
      // Centred. A larger image gets negative offsets and is cropped equally on both sides: panel
      // 100, image 140 gives x -20.
      g.drawImage(image,
          (getSize().width-image.getWidth(null))/2,
          (getSize().height-image.getHeight(null))/2,
          this);
    }
    // Runs after the image, so child components draw over it.
    super.paint(g);
  }


  /**
   * @exclude
   */
 public boolean isFocusTraversable() {
   return true;
 }
}
