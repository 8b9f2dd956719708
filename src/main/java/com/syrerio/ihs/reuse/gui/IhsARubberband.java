package com.syrerio.ihs.reuse.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * IhsARubberband is used to provide a rubber band selection area
 * of an applet drawing surface.
 *
 */

public abstract class IhsARubberband
{
  /**
   * The IhsARubberband constructor initializes the component and the
   * graphics used by the component.
   *
   * @param theComponent the GUI component to be used for drawing
   */

  public IhsARubberband(Component theComponent)
  {
    component_ = theComponent;
    // Component.getGraphics returns null while the component is not displayable. setAnchor
    // retries, and stretch and setEnd draw nothing while it is null.
    graphics_ = component_.getGraphics();
  }


  /**
   * drawLast is implemented by subclasses to permit
   * the drawing of the last point in a rubberband operation.
   * Typically used to erase the point, drawing over the point with
   * the color of the background, or with an XOR graphics mode.
   *
   * @param g the graphics context for drawing the point
   */

  public abstract void drawLast(Graphics g);


  /**
   * drawNext is implemented by subclasses to permit
   * the drawing of the next point in a rubberband operation.
   * Typically used to with a colored dot or other shape to
   * indicate rubberband path.
   *
   * @param g the graphics context for drawing the next point
   */

  public abstract void drawNext(Graphics g);


  /**
   * getAnchor returns the point where the rubband stretched
   * operation was first initiated, anchored, or selected.
   *
   * @return point where the rubberband starts
   */

  public final Point getAnchor()
  {
    return anchor_;
  }


  /**
   * getStretched returns the point(s) where the rubberband
   * stretch operation is currently positioned.
   *
   * @return the last point where the rubberband was stretched
   */

  public final Point getStretched()
  {
    return stretched_;
  }


  /**
   * getLast returns the point(s) where the rubband stretch
   * operation was previously stretched to.
   *
   * @return the last point drawn
   */

  public final Point getLast()
  {
    return last_;
  }


  /**
   * getEnd returns the point where the rubNand stretch
   * operation ended or was released by the user.
   *
   * @return the ending point for the rubberband drawing operation
   */

  public final Point getEnd()
  {
    return end_;
  }


  /**
   * setAnchor starts a rubberband draw operation a the specified
   * x and y coordinates.  All rubberband points are referenced from
   * this anchor point, that is, the points drawn by the drawNext
   * method start at this relative point.
   *
   * @param x the X coordinate of the anchor or starting point of the
   *   rubberband operation
   * @param y the Y coordinate of the anchor or starting point of the
   *   rubberband operation
   */

  public void setAnchor(int x, int y)
  {
    // The first stretch after an anchor has nothing on screen to erase, so drawLast is skipped
    // once.
    firstStretch_ = true;
    isSelected_ = false;

    anchor_.x = x;
    anchor_.y = y;

    // last_ and stretched_ start at the anchor, so both bounds methods give an empty rectangle
    // before any stretch.
    stretched_.x = last_.x = anchor_.x;
    stretched_.y = last_.y = anchor_.y;

    if (graphics_ == null)
    {
      graphics_ = component_.getGraphics();
    }
  }


  /**
   * stretch begins using the component drawNext and drawLast
   * methods to stretch the rubberband.
   *
   * @param x the X coordinate of the point to be stretched to
   * @param y the Y coordinate of the point to be stretched to
   */

  public void stretch(int x, int y)
  {
    // last_ is copied before stretched_ is overwritten, so getLast and lastBounds describe the
    // previous position while drawLast runs.
    last_.x = stretched_.x;
    last_.y = stretched_.y;
    stretched_.x = x;
    stretched_.y = y;

    if (graphics_ != null)
    {
      // In XOR mode, drawing the same figure twice restores the pixels. drawLast therefore runs
      // before drawNext.
      graphics_.setXORMode(Color.white);

      if (firstStretch_)
      {
        firstStretch_ = false;
      }
      else
      {
        drawLast(graphics_);
      }

      drawNext(graphics_);
    }
  }


  /**
   * setEnd ends or stretches to the specified x and y coordinates.
   *
   * @param x the X coordinate of the ending position
   * @param y the Y coordinate of the ending position
   */

  public void setEnd(int x, int y)
  {
    // last_ is set to the release point before the final drawLast.
    last_.x = end_.x = x;
    last_.y = end_.y = y;

    if (graphics_ != null)
    {
      graphics_.setXORMode(Color.white);
      drawLast(graphics_);
      // Disposed after the last draw and cleared. A new one is obtained only by the next
      // setAnchor, so stretch draws nothing until then.
      graphics_.dispose();
      graphics_ = null;
    }
  }


  /**
   * getBounds returns a rectangle bounds for the set of points
   * which constitute the rubberband stretch in progress.
   *
   * @return the bounds rectangle
   */

  public Rectangle getBounds()
  {
    // The origin is the smaller of the anchor and stretched coordinates. For example, anchor
    // (10,10) stretched to (4,15) gives (4,10,6,5).
    Rectangle bounds =
      new Rectangle((stretched_.x < anchor_.x) ? stretched_.x : anchor_.x,
                    (stretched_.y < anchor_.y) ? stretched_.y : anchor_.y,
                    Math.abs(stretched_.x - anchor_.x),
                    Math.abs(stretched_.y - anchor_.y));

    return bounds;
  }


  /**
   * lastBounds returns a rectangle bounds for the set of points
   * which constitute the previous rubberband stretch in progress.
   *
   * @return the last bounds rectangle
   */

  public Rectangle lastBounds()
  {
    Rectangle lastBounds =
      new Rectangle((last_.x < anchor_.x) ? last_.x : anchor_.x,
                    (last_.y < anchor_.y) ? last_.y : anchor_.y,
                    Math.abs(last_.x - anchor_.x),
                    Math.abs(last_.y - anchor_.y));

    return lastBounds;
  }


  /**
   * isSelectedState returns a boolean (true or false) indicating
   * if the rubberband rectangle is enclosing a selection.
   * Typically used to determine if an item was selected and a stretch
   * operation is needed.
   *
   * @return a boolean (true/false) indicating selection status
   */

  public boolean isSelectedState()
  {
    return isSelected_;
  }


  /**
   * setSelected can be set to the specified value.
   * Typically used to indicate when the correct selection has been
   * made.
   *
   * @param selected a boolean (true or false) variable to indicate
   *   selection status
   */
  public void setSelected(boolean selected)
  {
    isSelected_ = selected;
  }


  protected Point anchor_ = new Point(0, 0);
  protected Point stretched_ = new Point(0, 0);
  protected Point last_ = new Point(0, 0);
  protected Point end_ = new Point(0, 0);
  private Component component_;
  private Graphics graphics_ = null;
  private boolean firstStretch_ = true;
  private boolean isSelected_ = false;
}
