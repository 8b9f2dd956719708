/*
 * Provides a panel that the user can select and drag with the mouse. While dragging, it draws an
 * XOR outline of itself on whatever drop zone the shared drag-and-drop utility reports, and on
 * release it hands itself to that zone. Mouse presses, drags and releases reach myMouseDown,
 * myMouseDrag and myMouseUp through the two nested adapters. Those methods share the drag start
 * point, current point, offset and drop target fields. A transparent instance is hidden and gets
 * no mouse listeners. It answers bounds, location, size and parent from its own fields, which are
 * set by mySetLocation, setSize and setParent.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.gui.IhsDragDropUtility;
import com.syrerio.ihs.reuse.gui.IhsIDraggable;
import com.syrerio.ihs.reuse.gui.IhsIDropZone;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class IhsJSelectDragCanvas extends IhsJPanel implements IhsIDraggable {

  private static final String COPYRIGHT = 
      "Licensed Materials-Property Sample Vendor\n" +
      "5697-GEM\n" +
      "(c)Sample Vendor 1997,2001\n" +
      "All rights reserved";

  private static final String CLASS_NAME = "IhsJSelectDragCanvas";

  public static final int DEFAULT_BORDER_THICKNESS = 2;
  public static final Color DEFAULT_BORDER_COLOR = Color.black;

  private static final String RASconstructor1 = CLASS_NAME + ":IhsJSelectDragCanvas(name, isTransparent)";
  private static final String RASconstructor2 = CLASS_NAME + ":IhsJSelectDragCanvas(name, size, isTransparent)";
  private static final String RASmyMouseDown = CLASS_NAME + ":myMouseDown(event, x, y)";
  private static final String RASmyMouseDrag = CLASS_NAME + ":myMouseDrag(event, x, y)";
  private static final String RASmyMouseUp = CLASS_NAME + ":myMouseUp(event, x, y, drop)";
  private static final String RASsetDragInProgress1 = CLASS_NAME + ":setDragInProgress(inProgress)";
  private static final String RASsetDragInProgress2 = CLASS_NAME + ":setDragInProgress(x, y)";

  private static final String RASRMouseAdapter = CLASS_NAME + ".RMouseAdapter";
  private static final String RASmousePressed = RASRMouseAdapter + ":mousePressed(MouseEvent)";
  private static final String RASmouseReleased = RASRMouseAdapter + ":mouseReleased(MouseEvent)";
  private static final String RASRMouseMotionAdapter = CLASS_NAME + ".RMouseMotionAdapter";
  private static final String RASmouseDragged = RASRMouseMotionAdapter + ":mouseDragged(MouseEvent)";

  /**
   * Used as the parent only by a transparent canvas, and only when it is non-null; set by
   * setParent.
   */
  private Container parent_ = null;
  /**
   * Position reported by getBounds and getLocation only in transparent mode.
   */
  public int x_ = 0;
  public int y_ = 0;
  /**
   * Reported as preferred and minimum size in every mode, and as size and bounds extent in
   * transparent mode; stays zero after the constructor without a size until setSize is called.
   */
  protected int width_ = 0;
  protected int height_ = 0;

  private String dragName_ = null;

  private boolean isDragEnabled_ = true;

  private boolean dragInProgress_ = false;
  /**
   * Counts drag events since the last press or release; myMouseDrag ignores the first one, so a
   * drag only starts on the second motion event.
   */
  private int dragEventCount_ = 0;
  private int dragSX_; // Horizontal position where drag was initiated
  private int dragSY_; // Vertical position where drag was initiated
  private int dragX_; // Horizontal position of drag
  private int dragY_; // Vertical position of drag

  /**
   * Offset subtracted from outline and drop positions while the outline is on a component other
   * than the parent; zero otherwise and after every drag ends.
   */
  private int dragAdjustX_ = 0;
  private int dragAdjustY_ = 0;

  /**
   * Component the last outline was drawn on, so it can be erased there; reset to the parent at a
   * press and when a drag ends, and null when the utility reports no component target.
   */
  private Component dropTarget_;

  private int borderThickness_ = DEFAULT_BORDER_THICKNESS;
  private Color borderColor_ = DEFAULT_BORDER_COLOR;

  private boolean isDisplayable_ = true;

  private boolean isSelectEnabled_ = true;
  private boolean isSelected_ = false;

  private boolean isTransparent_ = false;
  /**
   * Colour passed to setXORMode; drawing the same rectangle twice with it restores the pixels,
   * which is how each old outline is erased.
   */
  private Color xorModeColor_ = Color.white;

//-----------------------------------------------------------------------
public IhsJSelectDragCanvas(String Name, Dimension size, boolean isTransparent) {
  super();

  dragName_ = Name;

  isTransparent_ = isTransparent;
  xorModeColor_ = Color.white;

  // A transparent canvas is hidden and gets no mouse listeners, so only outside calls to the
  // myMouse methods can drive its drag.
  if (isTransparent_) {
    super.setVisible(false);
  } else {
    addMouseListener(new RMouseAdapter(this));
    addMouseMotionListener(new RMouseMotionAdapter(this));
  }

  IhsAssert.notNull(size);

  // The stored size feeds getPreferredSize and getMinimumSize in every mode.
  width_ = size.width;
  height_ = size.height;

  if (IhsRAS.traceOn(64, 16)) {
    IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(this));
  }
}

//----------------------------------------------------------------------
protected IhsJSelectDragCanvas(String Name, boolean isTransparent) {
  super();

  dragName_ = Name;

  isTransparent_ = isTransparent;
  xorModeColor_ = Color.white;

  // Set up like the sized constructor, but width_ and height_ stay zero until setSize is called.
  if (isTransparent_) {
    super.setVisible(false);
  } else {
    addMouseListener(new RMouseAdapter(this));
    addMouseMotionListener(new RMouseMotionAdapter(this));
  }

  if (IhsRAS.traceOn(64, 16)) {
    IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
  }
}

//-------------------------------------------------------------------------
/**
 * @return boolean
 * @param x int
 * @param y int
 */
public final boolean contains(int x, int y) {

  // Always false while not displayable. A transparent canvas tests its stored extent in local
  // coordinates with inclusive ends, so with width_ 10 both x = 0 and x = 10 count as inside.
  boolean result = false;

  if (isDisplayable_) {

    if (!isTransparent_) {

      result = super.contains(x, y);

    } else {

      result = (x >= 0 && x <= width_ && y >= 0 && y <= height_);
    }
  }
  return result;
}

//-----------------------------------------------------------------------
public final Color getBorderColor() {

  return (borderColor_);
}

//-----------------------------------------------------------------------
public final int getBorderThickness() {

  return (borderThickness_);
}

//-----------------------------------------------------------------------
public final java.awt.Rectangle getBounds() {
  // A transparent canvas reports x_ and y_ from mySetLocation and width_ and height_ from setSize
  // or the constructor instead of its AWT bounds.
  java.awt.Rectangle result = null;

  if (!isTransparent_) {

    result = super.getBounds();

  } else {

    result = new Rectangle(x_, y_, width_, height_);
  }
  return result;
}

//-----------------------------------------------------------------------
public final String getDragName() {
  return (dragName_);
}

//----------------------------------------------------------------------
/**
 * @return java.awt.Point
 */
public final Point getLocation() {

  Point result = null;

  // Transparent canvases report the position stored by mySetLocation.
  if (!isTransparent_) {

    result = super.getLocation();

  } else {

    result = new Point(x_, y_);
  }
  return result;
}

//----------------------------------------------------------------------
public final Dimension getMinimumSize() {

  // Minimum equals preferred, which is the stored width_ and height_.
  return (getPreferredSize());
}

//-----------------------------------------------------------------------
public final Container getParent() {
  Container result = null;

  // Transparent canvases prefer the container given to setParent and fall back to the AWT parent
  // when none was set.
  if (!isTransparent_) {

    result = super.getParent();

  } else if (parent_ != null) {

    result = parent_;

  } else {

    result = super.getParent();
  }
  return result;
}

//-----------------------------------------------------------------------
public final Dimension getPreferredSize() {

  return (new Dimension(width_, height_));
}

//-----------------------------------------------------------------------
public Dimension getSize() {
  Dimension result = null;

  // Transparent canvases report the stored width_ and height_.
  if (!isTransparent_) {

    result = super.getSize();

  } else {

    result = new Dimension(width_, height_);
  }
  return result;
}

//----------------------------------------------------------------------
public boolean isDisplayable() {
  // Returns the flag set by setDisplayable without consulting the AWT component state; contains
  // also returns false while it is false.
  return isDisplayable_;
}

//-----------------------------------------------------------------------
public final boolean isDragEnabled() {
  return (isDragEnabled_);
}

//-----------------------------------------------------------------------
public final boolean isDragInProgress() {
  return (dragInProgress_);
}

//-----------------------------------------------------------------------
public final boolean isSelectEnabled() {

  return (isSelectEnabled_);
}

//-----------------------------------------------------------------------
/**
 * @return boolean
 */
public boolean isSelectedState() {
  return isSelected_;
}

//-----------------------------------------------------------------------
public final boolean isTransparent() {
  return (isTransparent_);
}

//-----------------------------------------------------------------------
public boolean myMouseDown(MouseEvent event, int x, int y) {

  boolean traceOn = IhsRAS.traceOn(64, 2);
  long tracer = -1;
  if (traceOn) {
    tracer = IhsRAS.methodEntry(RASmyMouseDown, IhsRAS.toString(event), IhsRAS.toString(x), IhsRAS.toString(y));
  }

  boolean result = false;

  // Restarting the count makes myMouseDrag skip the first motion event after this press.
  dragEventCount_ = 0;

  if (this.isDragInProgress()) { // A drag is already in progress, so do nothing!

    // A true result marks the press as part of a drag already under way, and the current target is
    // kept.
    result = true;

  } else {

    // The parent becomes the current target, so a change of target in myMouseDrag is measured
    // against it.
    dropTarget_ = getParent();
  }

  if (traceOn) {
    IhsRAS.methodExit(RASmyMouseDown, tracer, IhsRAS.toString(result));
  }

  return (result);
}

//---------------------------------------------------------------------
public boolean myMouseDrag(MouseEvent event, int x, int y) {

  boolean traceOn = IhsRAS.traceOn(64, 256);
  long tracer = -1;
  if (traceOn) {
    tracer = IhsRAS.methodEntry(RASmyMouseDrag, IhsRAS.toString(event), IhsRAS.toString(x), IhsRAS.toString(y));
  }

  boolean result = false;
  dragEventCount_++;

  // A drag needs dragging enabled, button 1 and at least a second motion event since the press;
  // other events only raise the counter and return false.
  if (isDragEnabled() && IhsAWTUtility.isButton1(event) && dragEventCount_ > 1) {

    result = true;

    Rectangle bounds = getBounds();

    Component newTarget = null;

    // The target comes from the shared drag-and-drop utility, not from this event; a zone that is
    // not a Component counts as no target.
    IhsIDropZone target = IhsDragDropUtility.getUtility().getDropTarget();
    if (target instanceof Component) {
      newTarget = (Component)target;
    }

    // Check to see if the drop target has changed
    if (newTarget != dropTarget_) {

      // XOR the last rectangle on the previous target
      if (dropTarget_ != null && isDragInProgress()) {
        // Redrawing the last outline in XOR mode at its old coordinates erases it from the old
        // target before anything is drawn elsewhere.
        Graphics graphics = dropTarget_.getGraphics();
        if (graphics != null) {
          graphics.setXORMode(xorModeColor_);

          // The outline is the bounds shifted by how far the pointer moved since the drag began,
          // minus the offset: bounds.x 10, dragSX_ 5, dragX_ 25 and dragAdjustX_ 0 give x 30.
          // Width and height less one keep the outline within the component's pixels.
          graphics.drawRect(
            bounds.x + dragX_ - dragSX_ - dragAdjustX_,
            bounds.y + dragY_ - dragSY_ - dragAdjustY_,
            bounds.width - 1,
            bounds.height - 1);

          graphics.setPaintMode();
          // Each Graphics from getGraphics is disposed after use; when getGraphics returns null
          // the outline is simply skipped.
          graphics.dispose();
        }
      }

      // If new target equals our parent, reset adjustments to zero
      if (newTarget != null) {

        if (getParent() == newTarget) {

          dragAdjustX_ = 0;
          dragAdjustY_ = 0;

        } else {

          Point point = IhsDragDropUtility.getUtility().getInitialDragLocation();

          // For a foreign target the offset is the pointer plus the bounds minus the drag location
          // the utility recorded: x 40, bounds.x 10 and an initial x of 15 give dragAdjustX_ 35.
          dragAdjustX_ = x + bounds.x - point.x;
          dragAdjustY_ = y + bounds.y - point.y;

        }
      }
    }

    // Draw the outline at the new position on the current target
    if (newTarget != null) {

      Graphics graphics = newTarget.getGraphics();

      if (graphics != null) {

        if (!this.isDragInProgress()) {

          // The first accepted drag event starts the drag at the pointer and draws the outline
          // over the current bounds, without the offset.
          this.setDragInProgress(x, y);

          graphics.setXORMode(xorModeColor_);
          graphics.drawRect(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);
          graphics.setPaintMode();

        } else {

          graphics.setXORMode(xorModeColor_);

          // The old outline is erased here only when it is on this same target; after a change of
          // target it was already erased above.
          if (newTarget == dropTarget_) {

            graphics.drawRect(
              bounds.x + dragX_ - dragSX_ - dragAdjustX_,
              bounds.y + dragY_ - dragSY_ - dragAdjustY_,
              bounds.width - 1,
              bounds.height - 1);
          }

          // The current point changes between erase and redraw, so the erase hits the old outline
          // and the redraw places the new one.
          dragX_ = x;
          dragY_ = y;

          graphics.drawRect(
            bounds.x + dragX_ - dragSX_ - dragAdjustX_,
            bounds.y + dragY_ - dragSY_ - dragAdjustY_,
            bounds.width - 1,
            bounds.height - 1);

          graphics.setPaintMode();

        }
        graphics.dispose();
      }
    }

    // The target is recorded even when null, so a release with no target erases nothing and drops
    // nothing.
    dropTarget_ = newTarget;

  }
  if (traceOn) {
    IhsRAS.methodExit(RASmyMouseDrag, tracer, IhsRAS.toString(result));
  }
  return (result);
}

//---------------------------------------------------------------------
public boolean myMouseUp(MouseEvent event, int x, int y, boolean drop) {

  boolean traceOn = IhsRAS.traceOn(64, 2);
  long tracer = -1;
  if (traceOn) {
    tracer = IhsRAS.methodEntry(RASmyMouseUp, IhsRAS.toString(event), IhsRAS.toString(x), IhsRAS.toString(y), IhsRAS.toString(drop));
  }

  boolean result = false;

  dragEventCount_ = 0;

  boolean isProtected = false;

  // Holding Control marks the drop as protected; the flag goes to both acceptDraggable and
  // dropAction.
  if (event.isControlDown()) {
    isProtected = true;
  }

  // Only an active drag yields true, an erase and a possible drop; a press and release without a
  // drag returns false.
  if (this.isDragInProgress()) {

    result = true;

    Rectangle bounds = getBounds();

    // Remove the last drawn rectangle if necessary
    if (dropTarget_ != null) {
      // Erases the outline last drawn by myMouseDrag by repeating the same XOR rectangle.
      Graphics graphics = dropTarget_.getGraphics();
      if (graphics != null) {
        graphics.setXORMode(xorModeColor_);

        graphics.drawRect(
          bounds.x + dragX_ - dragSX_ - dragAdjustX_,
          bounds.y + dragY_ - dragSY_ - dragAdjustY_,
          bounds.width - 1,
          bounds.height - 1);

        graphics.setPaintMode();
        graphics.dispose();
      }
    }

    if (drop) {

      // With the parent as target the offset is zero and this is the pointer in parent
      // coordinates: bounds.x 10 and x 40 give 50. A foreign target subtracts dragAdjustX_ as
      // well.
      int dropLocX = bounds.x + x - dragAdjustX_;
      int dropLocY = bounds.y + y - dragAdjustY_;

      // The drop happens only on a terminal zone that accepts this canvas; dropAction also
      // receives the drag start point.
      if (dropTarget_ instanceof IhsIDropZone &&
        ((IhsIDropZone)dropTarget_).isTerminalDropZone() &&
        ((IhsIDropZone)dropTarget_).acceptDraggable(this, isProtected, dropLocX, dropLocY)) {

        ((IhsIDropZone)dropTarget_).dropAction(this,
          isProtected,
          dropLocX,
          dropLocY,
          dragSX_,
          dragSY_);
      }
    }

    // Ending the drag clears the start point, current point and offset and restores the parent as
    // target, whether or not a drop took place.
    this.setDragInProgress(false);
  }
  if (traceOn) {
    IhsRAS.methodExit(RASmyMouseUp, tracer, IhsRAS.toString(result));
  }
  return (result);
}

//-----------------------------------------------------------------------
public final void mySetLocation(int x, int y) {

  // Only stores the position used by transparent canvases; the AWT location is not moved.
  x_ = x;
  y_ = y;
}

//-----------------------------------------------------------------------
public void select() {

  select(true);
}

//-----------------------------------------------------------------------
/**
 * @param changeState boolean
 */
public void select(boolean changeState) {

  // Acts only when selection is enabled and the state actually changes, so repeated calls do
  // nothing; a transparent canvas is not repainted.
  if (isSelectEnabled_ && ((isSelected_ && !changeState) || (!isSelected_ && changeState))) {

    isSelected_ = changeState;

    if (!isTransparent_) {
      repaint();
    }
  }
}

//-----------------------------------------------------------------------
public void unselect() {

  select(false);
}

//-----------------------------------------------------------------------
public final void setBorderColor(Color color) {

  borderColor_ = color;
}

//-----------------------------------------------------------------------
public final void setBorderThickness(int borderThickness) {

  borderThickness_ = borderThickness;
}

//----------------------------------------------------------------------
/**
 * @param displayable boolean
 */
public void setDisplayable(boolean displayable) {

  // Affects only contains and isDisplayable.
  isDisplayable_ = displayable;
}

//-----------------------------------------------------------------------
public final void setDragEnabled(boolean value) {

  isDragEnabled_ = value;
}

//-----------------------------------------------------------------------
public final void setDragInProgress(int x, int y) {

  // Starts a drag with the start and current points both at the pointer; the offset and target are
  // left unchanged.
  dragInProgress_ = true;

  dragSX_ = x;
  dragSY_ = y;
  dragX_ = x;
  dragY_ = y;

  if (IhsRAS.traceOn(64, 2)) {
    IhsRAS.methodEntryExit(RASsetDragInProgress2, IhsRAS.toString(x), IhsRAS.toString(y));
  }
}

//-----------------------------------------------------------------------
public final void setDragInProgress(boolean value) {

  boolean traceOn = IhsRAS.traceOn(64, 2);
  long tracer = -1;
  if (traceOn) {
    tracer = IhsRAS.methodEntry(RASsetDragInProgress1, IhsRAS.toString(value));
  }

  // Both values clear the start and current points; only false also clears the offset and restores
  // the parent as target.
  dragInProgress_ = value;

  dragSX_ = 0;
  dragSY_ = 0;
  dragX_ = 0;
  dragY_ = 0;

  if (dragInProgress_ == false) {

    dragAdjustX_ = 0;
    dragAdjustY_ = 0;
    dropTarget_ = getParent();
  }
  if (traceOn) {
    IhsRAS.methodExit(RASsetDragInProgress1, tracer);
  }
}

//-----------------------------------------------------------------------
public final void setDragName(String name) {

  dragName_ = name;
}

//-----------------------------------------------------------------------
public final void setParent(Container container) {

  // Consulted by getParent only for transparent canvases.
  parent_ = container;
}

//-----------------------------------------------------------------------
public final void setSelectEnabled(boolean value) {

  isSelectEnabled_ = value;
}

//-----------------------------------------------------------------------
public final void setSize(Dimension size) {

  // Stores the size without resizing the AWT component, so a non-transparent canvas sees it only
  // through its preferred and minimum size.
  width_ = size.width;
  height_ = size.height;
}

//-----------------------------------------------------------------------
/**
 * XOR Mode Color
 */
protected final void setXORModeColor(Color color) {

  // Takes effect on the next outline drawn; a change during a drag means the erase XOR no longer
  // cancels the outline drawn with the old colour.
  xorModeColor_ = color;
}

/**
 * Forwards presses and releases to the canvas with the event's own coordinates.
 */
static class RMouseAdapter
  extends java.awt.event.MouseAdapter {

  private final IhsJSelectDragCanvas canvas;

  RMouseAdapter(IhsJSelectDragCanvas canvas) {

    this.canvas = canvas;
  }

  public void mousePressed(MouseEvent event) {

    boolean traceOn = IhsRAS.traceOn(64, 2);
    long tracer = -1;
    if (traceOn) {
      tracer = IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(event));
    }

    canvas.myMouseDown(event, event.getX(), event.getY());

    if (traceOn) {
      IhsRAS.methodExit(RASmousePressed, tracer);
    }
  }

  public void mouseReleased(MouseEvent event) {

    boolean traceOn = IhsRAS.traceOn(64, 2);
    long tracer = -1;
    if (traceOn) {
      tracer = IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(event));
    }

    // Every release is passed as a drop; myMouseUp still drops only when a drag was in progress.
    canvas.myMouseUp(event, event.getX(), event.getY(), true);

    if (traceOn) {
      IhsRAS.methodExit(RASmouseReleased, tracer);
    }
  }
}

/**
 * Forwards each drag motion event to myMouseDrag with the event's own coordinates.
 */
static class RMouseMotionAdapter
  extends java.awt.event.MouseMotionAdapter {

  private final IhsJSelectDragCanvas canvas;

  RMouseMotionAdapter(IhsJSelectDragCanvas canvas) {

    this.canvas = canvas;
  }

  public void mouseDragged(MouseEvent event) {

    boolean traceOn = IhsRAS.traceOn(64, 256);
    long tracer = -1;
    if (traceOn) {
      tracer = IhsRAS.methodEntry(RASmouseDragged, IhsRAS.toString(event));
    }

    canvas.myMouseDrag(event, event.getX(), event.getY());

    if (traceOn) {
      IhsRAS.methodExit(RASmouseDragged, tracer);
    }
  }
}

} //eof
