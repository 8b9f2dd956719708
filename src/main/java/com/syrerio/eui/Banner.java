package com.syrerio.eui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
  * This class provides a horizontal banner that contains an image
  * with a separate repeating image filling all the horizontal area
  */
public class Banner extends JComponent {

  private Image leftImage;
  private Image rightImage;
  private Image fillImage;

  /**
    * Create an instance of this class using the supplied images.
    */
  public
  Banner(Image leftImage, Image fillImage, Image rightImage) {
    this.leftImage = leftImage;
    this.fillImage = fillImage;
    this.rightImage = rightImage;
    // Wraps the component's existing border in a pink line border, so the existing border still
    // shows inside it.
    setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createLineBorder(Color.pink), getBorder()));
  }

  /**
    * Never let the height change, but the width may need to change
    */
  public Dimension
  getMaximumSize() {
    // Height stays at the preferred height, which is the left image's height. Width is left to the
    // superclass.
    Dimension preferredSize = getPreferredSize();
    Dimension maximumSize = super.getMaximumSize();
    return new Dimension(maximumSize.width, preferredSize.height);
  }

  /**
    * In this case, the height is the height of the left image
    * and the width is the total of the left and right images
    */
  public Dimension
  getPreferredSize() {
    // All three images must be non-null and already loaded. Until loading finishes, getWidth and
    // getHeight report -1.
    return new Dimension(
      leftImage.getWidth(this)+rightImage.getWidth(this),
      leftImage.getHeight(this)
    );
  }

  /**
    * Paint the two corners and the filled in region
    */
  public void
  paint(Graphics g) {
    int leftedge;
    Rectangle bounds;

    // Get the bounds of this component to know how to paint
    bounds = new Rectangle(getSize());
    // The fill image needs a positive width, or leftedge never advances and the loop below never
    // ends.
    int fillsize = fillImage.getWidth(this);
    leftedge = bounds.x;
    g.drawImage(leftImage, leftedge, bounds.y, this);
    leftedge += leftImage.getWidth(this);

    // Now we fill in the middle region
    while (leftedge < (bounds.width-rightImage.getWidth(this))) {
      g.drawImage(fillImage, leftedge, bounds.y, this);
      leftedge += fillsize;
    }
    // Now we paint the right image
    g.drawImage(rightImage, bounds.x+bounds.width-rightImage.getWidth(this),
      bounds.y, this);
  }

}
