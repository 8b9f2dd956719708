package com.syrerio.ihs.reuse.gui;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Rectangle in pixels that also keeps its position and size as fractions of the screen size. Each
 * mutator overridden here recomputes those fractions after changing the pixels.
 */
public class IhsRelativeRectangle extends Rectangle {

  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  /**
   * These public fractions are refreshed only by this class's constructors and the overridden
   * mutators below.
   */
  public double relativeX_;
  public double relativeY_;
  public double relativeWidth_;
  public double relativeHeight_;

  /** an IhsRelativeRectangle containing zero fractions of the screen
      */

  public IhsRelativeRectangle() {}

  /** an IhsRelativeRectangle with the given fractions of the screen
      * @param width the width of the rectangle
      * @param height the height of the rectangle
      */
  public IhsRelativeRectangle(double width, double height) {
    // The width and height are doubles, so this calls the fraction constructor, not the pixel one.
    this(0,0,width,height);
  } // double width, double height

  /** an IhsRelativeRectangle with the given fractions of the screen
      * @param x the X coordinate of the rectangle
      * @param y the Y coordinate of the rectangle
      * @param width the width of the rectangle
      * @param height the height of the rectangle
      */
  public IhsRelativeRectangle(double x, double y, double width, double height)
  {
    // The pixels are truncated from the given fractions, and the fractions are kept exactly as
    // passed. For example, 0.333 of a 1024-wide screen gives x = 340, while relativeX_ stays
    // 0.333.
    Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
    relativeX_ = x;
    relativeY_ = y;
    relativeWidth_ = width;
    relativeHeight_ = height;

    this.x = (int)(x * size.width);
    this.y = (int)(y * size.height);
    this.width = (int)(width * size.width);
    this.height = (int)(height * size.height);
  } // double x, double y, double width, double height

  /** An IhsRelativeRectangle at the origin
      * with the given width and height
      */
  public IhsRelativeRectangle(int width, int height) {
    // The int arguments select the pixel constructor, so the values are pixels, not fractions.
    this(0, 0, width, height);
  } // int width, int height

  /** an IhsRelativeRectangle with the given bounds.
      * @param x the X coordinate of the rectangle
      * @param y the Y coordinate of the rectangle
      * @param width the width of the rectangle
      * @param height the height of the rectangle
      */
  public IhsRelativeRectangle(int x, int y, int width, int height) {
    super(x,y,width,height);
    // Computed after super so the fractions describe the pixel bounds just set.
    calcRelative();
  } // int x, int y, int width, int height

  /** Create a new IhsRelativeRectangle of the given width and height
      * at the origin.
      */
  public IhsRelativeRectangle(Dimension d) {
    this(0, 0, d.width, d.height);
  } // Dimension

  /** Create a new IhsRelativeRectangle of zero width and height
      * at the given point.
      */
  public IhsRelativeRectangle(Point p) {
    this(p.x, p.y, 0, 0);
  } // Point

  /** Create a new IhsRelativeRectangle of the given width and height
      * at the given point.
      */
  public IhsRelativeRectangle(Point p, Dimension d) {
    this(p.x, p.y, d.width, d.height);
  } // Point, Dimension

  /** Create a new IhsRelativeRectangle equal to the given Rectangle
    * @param r the Rectangle to duplicate
      */
  public IhsRelativeRectangle(Rectangle r) {
    this(r.x, r.y, r.width, r.height);
  } // Rectangle

  public void add(int newx, int newy) {
    super.add(newx, newy);
    calcRelative();
  }

  /** enlarges to the union of the given objects
      * @param r the object whose union with this rectangle is to be used
      */
  public void add(Rectangle r) {
    super.add(r);
    calcRelative();
  } // Rectangle

  /** recalculates the relative values of this Rectangle
      *  this should be called once any coordinates are changed
      */
  private void calcRelative() {
    // The screen size is read on every call, so the fractions follow the current screen. For
    // example, x = 256 on a 1024-wide screen gives 0.25. A zero screen dimension gives infinity or
    // NaN, not an exception.
    Dimension scrsize = Toolkit.getDefaultToolkit().getScreenSize();
    relativeX_ = (double)x/scrsize.width;
    relativeY_ = (double)y/scrsize.height;
    relativeWidth_ = (double)width/scrsize.width;
    relativeHeight_ = (double)height/scrsize.height;
  }

  /** grows the rectangle horizontally and vertically
      * @param h the horizontal expansion
      * @param v the vertical expansion
      */
  public void grow(int h, int v) {
    super.grow(h, v);
    calcRelative();
  } // void grow(int h, int v)

  /** determines the intersection of the rectangle with the given object
      * @param r the object whose intersection with this rectangle is to be used
      * @return the intersection, empty if no intersection
      */
  public IhsRelativeRectangle intersection(IhsRelativeRectangle r) {
    // With no overlap, x2 - x1 or y2 - y1 is negative, which Rectangle treats as empty. For
    // example, spans 0..10 and 20..30 give x1 = 20, x2 = 10, width -10.
    int x1 = Math.max(x, r.x);
    int x2 = Math.min(x + width, r.x + r.width);
    int y1 = Math.max(y, r.y);
    int y2 = Math.min(y + height, r.y + r.height);
    return new IhsRelativeRectangle(x1, y1, x2 - x1, y2 - y1);
  } // IhsRelativeRectangle r

  /** sets the location of the IhsRelativeRectangle
      * @param newx the new X coordinate
      * @param newy the new Y coordinate
      */
  public void setLocation(int newx, int newy) {
    super.setLocation(newx, newy);
    calcRelative();
  } // int newx, int newy

  /** sets the size of the IhsRelativeRectangle
      * @param width the new width
      * @param height the new height
      */
  public void setSize(int width, int height) {
    super.setSize(width, height);
    calcRelative();
  } // int width, int height

  /** a string representing the rectangle
      */
  public String toString() {
    // Appends the four fractions after Rectangle's pixel text.
    return new StringBuffer(super.toString()).append("[relativeX =")
      .append(relativeX_).append(" relativeY =").append(relativeY_)
       .append(" relativeWidth =").append(relativeWidth_)
        .append(" relativeHeight =").append(relativeHeight_).append("]").toString();
  }

  /** moves the rectangle given x and y deltas
      * @param dx the delta in the X direction
      * @param dy the delta in the Y direction
      */
  public void translate(int dx, int dy) {
    super.translate(dx, dy);
    calcRelative();
  } // int dx, int dy

  /** rectangle union
      * @return a rectangle that represents the union of the two rectangles
      * @param r the second of the two rectangles
      */
  public IhsRelativeRectangle union(IhsRelativeRectangle r) {
    // Smallest box that covers both rectangles; its fractions are computed from the new pixels.
    int newx = Math.min(x, r.x);
    int x2 = Math.max(x + width, r.x + r.width);
    int newy = Math.min(y, r.y);
    int y2 = Math.max(y + height, r.y + r.height);
    return new IhsRelativeRectangle(newx, newy, x2 - newx, y2 - newy);
  } // IhsRelativeRectangle r

}
