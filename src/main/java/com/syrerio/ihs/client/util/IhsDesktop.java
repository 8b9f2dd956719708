package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * This class provides utilities for working with the desktop.
 */
public class IhsDesktop
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

  /**
   * Valid percentages run from MIN to MAX inclusive on each axis; IhsHelpWindowData checks against
   * the same bounds.
   */
  public static final int MIN_PERCENT_WIDTH  = 10;
  public static final int MAX_PERCENT_WIDTH  = 100;
  private static final int DEF_PERCENT_WIDTH = 50;
  public static final int MIN_PERCENT_HEIGHT  = 10;
  public static final int MAX_PERCENT_HEIGHT  = 100;
  private static final int DEF_PERCENT_HEIGHT = 50;
  /**
   * Screens at most this many pixels wide count as low resolution, so a screen exactly 800 wide
   * selects the low-resolution percentages.
   */
  private static final int LOW_RES_WIDTH = 800;

  /**
   * Screen size is read once, when the class loads, so width(), height() and everything derived
   * from them never see a later change of resolution.
   */
  private static final Toolkit      toolkit_   = Toolkit.getDefaultToolkit();
  private static final Dimension             dimension_ = toolkit_.getScreenSize();


  private IhsDesktop()
  {
    // Do nothing. This class has all static methods
  }


  /**
   * Make the desktop beep.
   */
  public static final void beep()
  {
    toolkit_.beep();
  }


  /**
   * Center the given window on the desktop.
   *
   * @param window   the window to center
   * @return the centered window
   */
  public static final Window center(Window window)
  {
    // Uses the window's current size, so size or pack it first; a 0x0 window lands with its corner
    // at the screen midpoint.
    Point point = centerPosition(window.getSize());
    window.setLocation(point.x, point.y);
    return window;
  }


  /**
   * Resize the given window as a percentage of the desktop size and center the resized window on the desktop.
   * An out-of-range size parameter is replaced by the default percentage.
   *
   * @param window   the window to resize and center
   * @param percentWidth   the percentage to make the width
   * @param percentHeight   the percentage to make the height
   * @return the resized, centered window
   */
  public static final Window center(Window window, int percentWidth, int percentHeight)
  {
    return center(window, percentageSize(percentWidth, percentHeight));
  }


  /**
   * Resize the given window as a percentage of the desktop size and center the resized window on the desktop.
   * An out-of-range size parameter is replaced by the default percentage.
   *
   * @param window   the window to resize and center
   * @param lowResPercentWidth   the percentage to make the width on a low resolution screen
   * @param lowResPercentHeight   the percentage to make the height on a low resolution screen
   * @param percentWidth   the percentage to make the width on a high resolution screen
   * @param percentHeight   the percentage to make the height on a high resolution screen
   * @return the resized, centered window
   */
  public static final Window center(Window window, int lowResPercentWidth, int lowResPercentHeight, int percentWidth, int percentHeight)
  {
    return center(window, percentageSize(lowResPercentWidth, lowResPercentHeight, percentWidth, percentHeight));
  }


  /**
   * Resize the given window as a percentage of the desktop size and center the resized window on the desktop.
   *
   * @param window   the window to resize and center
   * @param textBundle   the text bundle containing percentage sizes
   * @param lowResPercentWidthKey   the text bundle key of the percentage to make the width on a low resolution screen
   * @param lowResPercentHeightKey   the text bundle key of the percentage to make the height on a low resolution screen
   * @param percentWidthKey   the text bundle key of the percentage to make the width on a high resolution screen
   * @param percentHeightKey   the text bundle key of the percentage to make the height on a high resolution screen
   * @return the resized, centered window
   */
  public static final Window center(Window window, IhsTextBundle textBundle, String lowResPercentWidthKey, String lowResPercentHeightKey, String percentWidthKey, String percentHeightKey)
  {
    // Each bundle value is parsed with the matching default as its fallback; a parsed value
    // outside 10..100 is still replaced by 50 in percentageSize.
    return center(window,
                  IhsNumeric.parse(textBundle.getText(lowResPercentWidthKey), DEF_PERCENT_WIDTH),
                  IhsNumeric.parse(textBundle.getText(lowResPercentHeightKey), DEF_PERCENT_HEIGHT),
                  IhsNumeric.parse(textBundle.getText(percentWidthKey), DEF_PERCENT_WIDTH),
                  IhsNumeric.parse(textBundle.getText(percentHeightKey), DEF_PERCENT_HEIGHT));
  }


  /**
   * Resize the given window and center the resized window on the desktop.
   *
   * @param window   the window to resize and center
   * @param dimension   the size for the center window
   * @return the resized, centered window
   */
  public static final Window center(Window window, Dimension dimension)
  {
    Point point = centerPosition(dimension);
    // Size and location are applied together here, unlike center(Window), which keeps the window's
    // current size.
    window.setBounds(point.x, point.y, dimension.width, dimension.height);
    return window;
  }


  /**
   * Return the centered position that a window with the given size should have.
   *
   * @param centerWindowSize   the size of the window to center
   * @return the point at which the window should be placed
   */
  public static final Point centerPosition(Dimension centerWindowSize)
  {
    // what's the left edge of the centered box?
    int x = centerWindowSize.width > width() ? 0 :
            (width()-centerWindowSize.width)/2;

    // what's the top edge of the centered box?
    int y = centerWindowSize.height > height() ? 0 :
            (height()-centerWindowSize.height)/2;

    // On an axis where the box is larger than the screen, the edge is pinned to 0 instead of going
    // negative. Integer division truncates: a 1024-wide screen and a 601-wide window give x = 211.
    return new Point(x, y);
  }


  /**
   * Return the height of the desktop.
   *
   * @return the height of the desktop in pixels
   */
  public static final int height()
  {
    return dimension_.height;
  }


  /**
   * Returns true if this is a low resolution screen (at most 800 pixels wide).
   *
   * @return true if a low resolution screen
   */
  public static final boolean isLowResolution()
  {
    return width() <= LOW_RES_WIDTH;
  }


  /**
   * Return a percentage of the desktop size.
   * An out-of-range size parameter is replaced by the default percentage.
   *
   * @param percentWidth   the percentage of the width to return the size for
   * @param percentHeight   the percentage of the height to return the size for
   * @return a size that is the given percentage of the desktop size
   */
  public static final Dimension percentageSize(int percentWidth, int percentHeight)
  {
    // Out-of-range percentages are reset to the default.
    if(percentWidth < MIN_PERCENT_WIDTH || percentWidth > MAX_PERCENT_WIDTH)   percentWidth = DEF_PERCENT_WIDTH;
    if(percentHeight < MIN_PERCENT_HEIGHT || percentHeight > MAX_PERCENT_HEIGHT) percentHeight = DEF_PERCENT_HEIGHT;
    // Multiplication comes before division so small percentages are not lost to truncation. For
    // example, 50% of a 1023-pixel width gives 511.
    return new Dimension(width() * percentWidth / 100,
                         height() * percentHeight / 100);
  }


  /**
   * Return a percentage of the desktop size.
   * An out-of-range size parameter is replaced by the default percentage.
   *
   * @param lowResPercentWidth   the percentage of the width to return the size for a low resolution screen
   * @param lowResPercentHeight   the percentage of the height to return the size for a low resolution screen
   * @param percentWidth   the percentage of the width to return the size for a high resolution screen
   * @param percentHeight   the percentage of the height to return the size for a high resolution screen
   * @return a size that is the given percentage of the desktop size
   */
  public static final Dimension percentageSize(int lowResPercentWidth, int lowResPercentHeight, int percentWidth, int percentHeight)
  {
    // The pair is chosen by screen width alone, and only the chosen pair is range-checked.
    return isLowResolution() ? percentageSize(lowResPercentWidth, lowResPercentHeight) : percentageSize(percentWidth, percentHeight);
  }


  /**
   * Return the width of the desktop.
   *
   * @return the width of the desktop in pixels
   */
  public static final int width()
  {
    return dimension_.width;
  }
}
