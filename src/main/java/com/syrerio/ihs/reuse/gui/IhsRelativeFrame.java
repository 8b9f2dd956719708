package com.syrerio.ihs.reuse.gui;

import java.awt.Dimension;
import java.awt.Toolkit;

public class IhsRelativeFrame
    extends IhsManagedFrame {
  private static final String COPYRIGHT =
      "Licensed Materials-Property of Example Corp\n" +
      "5697-B83\n" +
      "(C)Copyright Example Corp 1997\n" +
      "(C)Copyright Sample Labs,an Example Corp Co 1997\n" +
      "All rights reserved\n" +
      "US Government Users Restricted Rights-Use,duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Example Corp";

  public IhsRelativeFrame()
  {
    // Created a frame with no title
    this("");
  }

  public IhsRelativeFrame(String title)
  {
    // Created a frame with a title
    super(title);
  }

  // The following methods return relative versions of the bounds, size
  // and location of the frame.
  public IhsRelativeRectangle relativeBounds()
  {
    // Each call builds a new object from the current bounds; later moves of the frame do not
    // update it.
    return new IhsRelativeRectangle(this.bounds());
  }

  public IhsRelativeDimension relativeSize()
  {
    return new IhsRelativeDimension(this.size());
  }

  public IhsRelativePoint relativeLocation()
  {
    return new IhsRelativePoint(this.location());
  }

  public void centerFrame()
  {
    // Get the dimension of the screen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    // Re-place the frame to the center and leave it at its current size
    this.reshape((screenSize.width - this.size().width) / 2,
                 (screenSize.height - this.size().height) / 2,
                 this.size().width, this.size().height);
  }
}
