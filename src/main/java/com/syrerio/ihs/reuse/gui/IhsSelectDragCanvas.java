package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Canvas;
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

/********************************************************************** <OBJECT>
 * <p>
 *  This class implements <b>IhsIDraggable</b> drag and drop objects.
 * </p>
 * 
 * <p>
 *  This class can also be used to add drag behavior to custom components.
 * </p>
 * 
 * <p>
 *  The outline of the component being dragged is drawn with an XOR
 *  painting algorithm.
 * </p>
 *
 * </OBJECT>
 **********************************************************************/
public class IhsSelectDragCanvas extends Canvas implements IhsIDraggable
{
   private static final String   COPYRIGHT            = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
   private static final String   CLASS_NAME           = "IhsSelectDragCanvas";

   public static final int       DEFAULT_BORDER_THICKNESS  = 2;
   public static final Color     DEFAULT_BORDER_COLOR      = Color.black;

   private static final String   RASconstructor1     =  CLASS_NAME + ":" +
   													    "IhsSelectDragCanvas(name, isTransparent)";
   private static final String   RASconstructor2     =  CLASS_NAME + ":" +
   													    "IhsSelectDragCanvas(name, size, isTransparent)";
   private static final String   RASmyMouseDown      =  CLASS_NAME + ":" +
   													    "myMouseDown(event, x, y)";
   private static final String   RASmyMouseDrag      =  CLASS_NAME + ":" +
   													    "myMouseDrag(event, x, y)";
   private static final String   RASmyMouseUp        =  CLASS_NAME + ":" +
   													    "myMouseUp(event, x, y, drop)";
   private static final String   RASsetDragInProgress1 =  CLASS_NAME + ":" +
   															"setDragInProgress(inProgress)";
   private static final String   RASsetDragInProgress2 =  CLASS_NAME + ":" +
   															"setDragInProgress(x, y)";
   private static final String   RASshowBorder       =  CLASS_NAME + ":" +
   													    "showBorder(g)";
   private static final String   RASpaintBorder      =  CLASS_NAME + ":" +
   													    "paintBorder(g, color, thickness, x, y, width, height)";
   private static final String   RASRMouseAdapter     =  CLASS_NAME + "." + "RMouseAdapter";
   private static final String   RASmousePressed       =  RASRMouseAdapter + ":" +
   													    "mousePressed(MouseEvent)";
   private static final String   RASmouseReleased      =  RASRMouseAdapter + ":" +
   													    "mouseReleased(MouseEvent)";
   private static final String   RASRMouseMotionAdapter =  CLASS_NAME + "." + "RMouseMotionAdapter";
   private static final String   RASmouseDragged        =  RASRMouseMotionAdapter + ":" +
   													    	"mouseDragged(MouseEvent)";

/**
 * Creates a canvas with the given drag name and transparency; the size is left at 0,0.
 */
protected IhsSelectDragCanvas(String name, boolean isTransparent)
{
    dragName_ = name;
    isTransparent_ = isTransparent;
    xorModeColor_ = Color.white;
    if (isTransparent_)
    {
        setVisible(false);
    }
    else
    {
        // Only non-transparent canvases listen for AWT mouse events. For transparent ones, the
        // owner must call myMouseDown, myMouseDrag and myMouseUp itself.
        addMouseListener(new RMouseAdapter(this));
        addMouseMotionListener(new RMouseMotionAdapter(this));
    }
	if (IhsRAS.traceOn(64,16)) IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
}

/**
 * Creates a canvas with the given drag name, size and transparency.
 */
public IhsSelectDragCanvas(String name, Dimension size, boolean isTransparent)
{
    dragName_ = name;
    isTransparent_ = isTransparent;
    xorModeColor_ = Color.white;
    if (isTransparent_)
    {
        setVisible(false);
    }
    else
    {
        addMouseListener(new RMouseAdapter(this));
        addMouseMotionListener(new RMouseMotionAdapter(this));
    }
    //
    IhsAssert.notNull(size);
    width_ = size.width;
    height_ = size.height;
	if (IhsRAS.traceOn(64,16)) IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(this));
}

/**
 * Returns true if the specified coordinates are located within this component.  Overrides
 * Canvas.contains so that x, y coordinates 0,0 are at the upper left corner of this
 * component if isTransparent; otherwise, the standard Canvas.contains behavior is used.
 */
public final boolean contains(int x, int y)
{
	// Always false while not displayable. In the transparent case both edges are inclusive, so
	// with width_ 20 every x from 0 through 20 counts.
	boolean result = false;
	//
	if (isDisplayable_)
	{
    	if (!isTransparent_)
            result = super.contains(x, y);
        else
	 	    result = ((x >= 0) && (x <= width_) &&
				      (y >= 0) && (y <= height_));
    }
	//
	return result;
}

/**
 * Returns the border color.
 */
public final Color getBorderColor()
{
	return borderColor_;
}

/**
 * Returns the border thickness.
 */
public final int getBorderThickness()
{
	return borderThickness_;
}

/**
 * Returns this component's bounding rectangle.  Overrides the Canvas.bounds
 * so that the returned bounds may be based on the x,y coordinates defined by this
 * class if this is a transparent canvas; otherwise, the standard Canvas.bounds
 * method is used.
 */
public final Rectangle getBounds()
{
	// For transparent canvases the bounds come from x_, y_ (set by mySetLocation) and width_,
	// height_, not from AWT layout.
	Rectangle r = null;
	//
	if (!isTransparent_)
		r = super.getBounds();
	else
		r = new Rectangle(x_, y_, width_, height_);
	//
	return r;
}

/**
 * Returns the <b>name</b> assigned to the component.
 */
public final String getDragName()
{
	return dragName_;
}

/**
 * Returns the <b>current location</b> of this component's upper left corner.
 */
public final Point getLocation()
{
	Point p = null;
	//
	if (!isTransparent_)
		p = super.getLocation();
	else
		p = new Point(x_, y_);
	//
	return p;
}

/**
 * Returns the minimum size for this component.
 */
public final Dimension getMinimumSize()
{
    // The minimum size is always the preferred size, that is width_ by height_.
    return getPreferredSize();
}

/**
 * Returns the <b>parent</b> of this component.
 */
public final Container getParent()
{
	// A transparent canvas reports parent_ when one was set and otherwise falls back to its AWT
	// parent.
	Container c = null;
	//
	if (!isTransparent_)
		c = super.getParent();
	else
		if (parent_ != null)
			c = parent_;
		else
			c = super.getParent();
	//
	return c;
}

/**
 * Returns the <b>height</b> and <b>width</b> of this component.
 */
public final Dimension getPreferredSize()
{
	return new Dimension(width_, height_);
}

/**
 * Returns this component's current size.
 */
public Dimension getSize()
{
	Dimension d = null;
	//
	if (!isTransparent_)
		d = super.getSize();
	else
		d = new Dimension(width_, height_);
	//
	return d;
}

/**
 * Returns true if this component is displayable.
 */
public boolean isDisplayable()
{
	return isDisplayable_;
}

/**
 * Returns true if this component is enabled for drag.
 */
public final boolean isDragEnabled()
{
	return isDragEnabled_;
}

/**
 * Returns true if a <b>drag</b> is currently in progress.
 */
public final boolean isDragInProgress()
{
	return dragInProgress_;
}

/**
 * Returns true if this component is enabled for select.
 */
public final boolean isSelectEnabled()
{
	return isSelectEnabled_;
}

/**
 * Returns true if this component is currently <b>selected.</b>
 */
public boolean isSelectedState()
{
	return isSelected_;
}

/**
 * Returns true if this is transparent.
 */
public final boolean isTransparent()
{
	return isTransparent_;
}

/**
 * Processes a <b>press</b> action as a result of a mouse press.
 * Returns true if a drag is already in progress.
 */
public boolean myMouseDown(MouseEvent e, int x, int y)
{
	boolean	   ras         = IhsRAS.traceOn(64, 2);
	long	   rasEntryTime = ras ? IhsRAS.methodEntry(RASmyMouseDown, IhsRAS.toString(e), 
                                                       IhsRAS.toString(x), IhsRAS.toString(y)) : 0;
    boolean result = false;
	//
    dragEventCount_ = 0;
    // A press during a drag returns true and leaves the current drop target untouched.
    if (isDragInProgress())
    {
    	result = true;
    }
    else
    {
        //
        // *** The drop target starts out as the parent of this component.
        //
        dropTarget_ = getParent();
    }
    //
    if (ras) IhsRAS.methodExit(RASmyMouseDown, rasEntryTime, IhsRAS.toString(result));
	//
	return result;
}

/**
 * Processes a <b>drag</b> action by drawing the component's outline on the
 * current drop target.
 */
public boolean myMouseDrag(MouseEvent e, int x, int y)
{
	boolean	   ras         = IhsRAS.traceOn(64, 256);
	long	   rasEntryTime = ras ? IhsRAS.methodEntry(RASmyMouseDrag, IhsRAS.toString(e), 
                                                       IhsRAS.toString(x), IhsRAS.toString(y)) : 0;
    boolean result = false;
	//
    dragEventCount_++;
    //
	if (!isDragEnabled() || !IhsAWTUtility.isButton1(e))
	{
		result = false;
	}
	else
	{
        //
        // *** The drag is handled only from the second drag event on.
        //
        if (dragEventCount_ > 1)
        {
	        //
            result = true;
	   		// Reached only from the second drag event after a press, because myMouseDown and
	   		// myMouseUp reset dragEventCount_ to 0. A single stray motion event therefore never
	   		// starts a drag or draws an outline.
	   		Rectangle bounds = getBounds();

            //
            // *** Get the current drop target.
            // *** drop target == null if not pointing to a drop zone component.
            //
	   		Component dropTarget = null;
	   		IhsIDropZone dropZone = IhsDragDropUtility.getUtility().getDropTarget();
	   		if (dropZone instanceof Component) dropTarget = (Component)dropZone;
            // dropTarget_ starts as the parent, set on press, so the first switch to another zone
            // is seen here.
            if (dropTarget != dropTarget_)
            {
                //
                // *** Erase the box of the existing component before drawing the
			    // *** box at a new location.
                //
                if (dropTarget_ != null && isDragInProgress())
                {
					Graphics g = dropTarget_.getGraphics();
					if (g != null)
					{
						g.setXORMode(xorModeColor_);
						g.drawRect((bounds.x + dragX_ - dragSX_) - dragAdjustX_, 
							(bounds.y + dragY_ - dragSY_) - dragAdjustY_, 
							(bounds.width - 1), (bounds.height - 1));
						g.setPaintMode();
						g.dispose();
					}
                }
                //
                // *** Recalculate offset each time the drop target is changed.
                //
                if (dropTarget != null)
                {
                    // Over its own parent the outline uses the component's own coordinates, so no
                    // adjustment is needed.
                    if (getParent() == dropTarget)
                    {
                        dragAdjustX_ = 0;
                        dragAdjustY_ = 0;
                    }
                    else
                    {
                    	Point p = IhsDragDropUtility.getUtility().getInitialDragLocation();
        		        // Offset of the pointer, in component terms, from the location where the
        		        // drag began. For example, x 10, bounds.x 50 and an initial drag location
        		        // of 40 give dragAdjustX_ 20. It is recomputed only when the drop target
        		        // changes.
        		        dragAdjustX_ = (x + bounds.x) - p.x;
         		        dragAdjustY_ = (y + bounds.y) - p.y;
                    }
                }
            }
            //
            if (dropTarget != null)
            {
				// Each Graphics obtained from a target is disposed after the outline is drawn.
				Graphics g = dropTarget.getGraphics();
				if (g != null)
				{
					if (!isDragInProgress())
					{
						//
						// *** Draw the box the first time.
						//
						setDragInProgress(x, y);
						g.setXORMode(xorModeColor_);
						g.drawRect(bounds.x, bounds.y, (bounds.width - 1), (bounds.height - 1));
						g.setPaintMode();
					}
					else
					{
						//
						// *** Erase first, then draw at new location.
						//
						g.setXORMode(xorModeColor_);
						// XOR drawing the same rectangle twice restores the pixels underneath.
						// This erase must use the same coordinates as the previous draw on this
						// target, so it runs before dragX_ and dragY_ move.
						if (dropTarget == dropTarget_)
							g.drawRect((bounds.x + dragX_ - dragSX_) - dragAdjustX_, 
								(bounds.y + dragY_ - dragSY_) - dragAdjustY_, 
								(bounds.width - 1), (bounds.height - 1));
						// The position is updated only between the erase and the new draw. Moving
						// it earlier would erase at the wrong place and leave a trail of boxes.
						dragX_ = x;
						dragY_ = y;
						// With bounds.x 50, drag start dragSX_ 10, current dragX_ 25 and
						// dragAdjustX_ 0, the outline is drawn at x 65.
						g.drawRect((bounds.x + dragX_ - dragSX_) - dragAdjustX_, 
							(bounds.y + dragY_ - dragSY_) - dragAdjustY_, 
							(bounds.width - 1), (bounds.height - 1));
						g.setPaintMode();
					}
					//
					g.dispose();
				}
           }
            //
            dropTarget_ = dropTarget;
        }
    }
	//
	if (ras) IhsRAS.methodExit(RASmyMouseDrag, rasEntryTime, IhsRAS.toString(result));
	//
	return result;
}

/**
 * Processes a <b>release</b> action as a result of a drag operation.  If drop is
 * true and the drop target accepts this component, the drop target is informed
 * of the drop.
 */
public boolean myMouseUp(MouseEvent e, int x, int y, boolean drop)
{
	boolean	   ras         = IhsRAS.traceOn(64, 2);
	long	   rasEntryTime = ras ? IhsRAS.methodEntry(RASmyMouseUp, IhsRAS.toString(e), 
                                                       IhsRAS.toString(x), IhsRAS.toString(y),
													   IhsRAS.toString(drop)) : 0;
    boolean result = false;
	//
    dragEventCount_ = 0;
    boolean isCtrlKey = false;
    // The Ctrl state is passed to both acceptDraggable and dropAction.
    if (e.isControlDown()) isCtrlKey = true;
	// A release without a drag in progress erases nothing and never calls the drop zone.
	if (!isDragInProgress())
	{
		result = false;
	}
	else
	{
		result = true;
		Rectangle bounds = getBounds();
		//
        // *** Erase drop target's existing drag rectangle.
        //
        if (dropTarget_ != null)
        {
			Graphics g = dropTarget_.getGraphics();
			if (g != null)
			{
				g.setXORMode(xorModeColor_);
				g.drawRect((bounds.x + dragX_ - dragSX_) - dragAdjustX_, 
					(bounds.y + dragY_ - dragSY_) - dragAdjustY_, 
					(bounds.width - 1), (bounds.height - 1));
				g.setPaintMode();
				g.dispose();
			}
        }
        //
        // *** Inform the drop target of the drop action only if the "drop" 
        // *** has not been cancelled.
	    //
        if (drop)
        {
            // Drop point in the target's terms. For example, bounds.x 50, release x 30 and
            // dragAdjustX_ 20 give a targetX of 60.
            int targetX = (bounds.x + x) - dragAdjustX_;
            int targetY = (bounds.y + y) - dragAdjustY_;
            //
            if ((dropTarget_ instanceof IhsIDropZone) && 
            	(((IhsIDropZone)dropTarget_).isTerminalDropZone()) &&
            	(((IhsIDropZone)dropTarget_).acceptDraggable(this, isCtrlKey, targetX, targetY))
	           )
            {
                //
        	    ((IhsIDropZone)dropTarget_).dropAction(this,
        	    									   isCtrlKey,
        	    									   targetX, 
        	    									   targetY, 
        	    									   dragSX_,
		        								       dragSY_
						          			      );
            }
        }
        //
		int targetX = 0;
		int targetY = 0;
        // Ends the drag. It clears the start, current and adjust offsets and points dropTarget_
        // back at the parent for the next press.
        setDragInProgress(false);
	}
	//
	if (ras) IhsRAS.methodExit(RASmyMouseUp, rasEntryTime, IhsRAS.toString(result));
	//
	return result;
}

/**
 * Sets the location of this component.
 */
public final void mySetLocation(int x, int y)
{
	x_ = x;
	y_ = y;
}

/**
 * Override paint so that x, y coordinates 0,0 are at the upper left corner of this
 * component if isTransparent.
 */
public void paint(Graphics g)
{
	// Nothing is painted while not displayable. The selection border is drawn after the normal
	// paint so that it stays on top.
	if ((g != null) && (isDisplayable_))
	{
		if (!isTransparent_)
			super.paint(g);
		//
		if (isSelected_)
			showBorder(g);
	}
}

/**
 * Paints the border of a selectable canvas.
 */
public static void paintBorder(Graphics g,
							   Color color,
							   int thickness,
							   int x, 
							   int y, 
							   int width, 
							   int height
							  )
{
	boolean	   ras         = IhsRAS.traceOn(64, 256);
	long	   rasEntryTime = ras ? IhsRAS.methodEntry(RASpaintBorder, IhsRAS.toString(g), 
		IhsRAS.toString(color), IhsRAS.toString(thickness), IhsRAS.toString(x), IhsRAS.toString(y)) : 0;
	//
	if (g != null)
	{
		g.setColor(color);
		for (int i=0; i<thickness; i++)
		{
			// Each ring is inset by i on every side. drawRect covers width+1 pixels, hence the -1.
			// For x 0, width 10 and thickness 2, it draws rectangles at x 0 with width 9 and at x
			// 1 with width 7. A thickness of 0 or less draws nothing.
			g.drawRect((x+i), (y+i), (width-(i*2))-1, (height-(i*2))-1);
		}
	}
	//
	if (ras) IhsRAS.methodExit(RASpaintBorder, rasEntryTime);
}

/**
 * Selects the component.
 */
public void select()
{
    select(true);
}

/**
 * Sets the selected state of the component.
 */
public void select(boolean select)
{
    // This is a no-op when selection is disabled or the state is unchanged. Transparent canvases
    // are not repainted here, so whoever paints them must do so.
    if (isSelectEnabled_)
    {
	    if (isSelected_ != select)
	    {
	        isSelected_ = select;
			if (!isTransparent_)
				repaint();
		}
    }
}

/**
 * Sets the border color.
 */
public final void setBorderColor(Color color)
{
	borderColor_ = color;
}

/**
 * Sets the border thickness.
 */
public final void setBorderThickness(int thickness)
{
	borderThickness_ = thickness;
}

/**
 * Hides and restores to display.
 */
public void setDisplayable(boolean isDisplayable)
{
	isDisplayable_ = isDisplayable;
}

/**
 * Controls whether this component may be dragged.
 */
public final void setDragEnabled(boolean enabled)
{
	isDragEnabled_ = enabled;
}

/**
 * Starts a drag at the given location.
 */
public final void setDragInProgress(int x, int y)
{
    dragInProgress_ = true;
    dragX_ = dragSX_ = x;
    dragY_ = dragSY_ = y;
	if (IhsRAS.traceOn(64, 2))
		IhsRAS.methodEntryExit(RASsetDragInProgress2, IhsRAS.toString(x), IhsRAS.toString(y));
}

/**
 * Sets the drag status
 */
public final void setDragInProgress(boolean inProgress)
{
	boolean	   ras         = IhsRAS.traceOn(64, 2);
	long	   rasEntryTime = ras ? IhsRAS.methodEntry(RASsetDragInProgress1, IhsRAS.toString(inProgress)) : 0;
    //
    dragInProgress_ = inProgress;
    // Start and current positions are zeroed even when inProgress is true. Only
    // setDragInProgress(x, y) records a real start point.
    dragX_ = dragSX_ = 0;
    dragY_ = dragSY_ = 0;
    if (!inProgress)
    {
        dragAdjustX_ = dragAdjustY_ = 0;
        dropTarget_ = getParent();
    }
	//
	if (ras) IhsRAS.methodExit(RASsetDragInProgress1, rasEntryTime);
}

/**
 * Sets a <b>new</b> drag name.
 */
public final void setDragName(String dragName)
{
	dragName_ = dragName;
}

/**
 * Sets the parent of this component.  It is used only by transparent components.
 */
public final void setParent(Container parent)
{
	parent_ = parent;
}

/**
 * Controls whether or not this is <b>selectable</b>.
 */
public final void setSelectEnabled(boolean enabled)
{
	isSelectEnabled_ = enabled;
}

/**
 * Sets the <b>height</b> and <b>width</b> of this component.
 */
public final void setSize(Dimension newSize)
{
	// Only width_ and height_ change. The AWT size of a non-transparent canvas is not touched
	// here.
	width_ = newSize.width;
	height_ = newSize.height;
}

/**
 * Sets the visibility of this component.  This is ignored for transparent components.
 */
public final void setVisible(boolean visible)
{
	// For transparent canvases the visibility call is ignored, so they stay as created.
	if (!isTransparent_)
		super.setVisible(visible);
}

/**
 * Sets the XOR mode color to be used for rubber banding/box outline drawing.
 */
protected final void setXORModeColor(Color color)
{
	xorModeColor_ = color;
}

/**
 * Highlights the component by displaying a small border around it.
 */
public void showBorder(Graphics g)
{
	boolean	   ras         = IhsRAS.traceOn(64, 256);
	long	   rasEntryTime = ras ? IhsRAS.methodEntry(RASshowBorder, IhsRAS.toString(g)) : 0;
	//
	if (g != null)
	{
	    //
        int sx = x_;
        int sy = y_;
        int sw = width_;
        int sh = height_;
        //
        // *** Transparent components draw the border around their x,y location.
        //
        if (isTransparent_)
        {
            // A transparent border grows outward around x_, y_. For x_ 100, thickness 2 and width
            // 40, it starts at 98 and is 44 wide.
            sx = sx - borderThickness_;
            sy = sy - borderThickness_;
            sw = sw + (borderThickness_*2);
            sh = sh + (borderThickness_*2);
        }
        else
        {
            //
            // *** Non transparent components paint in their own coordinates.
            //
            sx = 0;
            // A non-transparent canvas paints in its own coordinate space, so x_ and y_ are not
            // used.
            sy = 0;
        }
        //
		paintBorder(g, borderColor_, borderThickness_, sx, sy, sw, sh);
	}
	//
	if (ras) IhsRAS.methodExit(RASshowBorder, rasEntryTime);
}

/**
 * Unselects the component.
 */
public void unselect()
{
    select(false);
}

/**
 * Overrides canvas.update(...) so that the update/repaint of the Canvas
 * is not processed if it is a transparent canvas.
 */
public final void update(Graphics g)
{
	// For transparent canvases the AWT clear-and-paint cycle is skipped entirely.
	if (!isTransparent_)
		super.update(g);
}

/**
 * Forwards mouse presses and releases to the canvas.
 */
static class RMouseAdapter extends MouseAdapter
{
	private final IhsSelectDragCanvas canvas;
	//
	RMouseAdapter(IhsSelectDragCanvas canvas)
	{
		this.canvas = canvas;
	}
	//
	public void mousePressed(MouseEvent e)
	{
		boolean ras = IhsRAS.traceOn(64, 2);
		long	rasEntryTime = ras ? IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(e)) : 0;
		//
		canvas.myMouseDown(e, e.getX(), e.getY());
		//
		if (ras) IhsRAS.methodExit(RASmousePressed, rasEntryTime);
	}
	//
	public void mouseReleased(MouseEvent e)
	{
		boolean ras = IhsRAS.traceOn(64, 2);
		long	rasEntryTime = ras ? IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(e)) : 0;
		//
		canvas.myMouseUp(e, e.getX(), e.getY(), true); // assume drop
		//
		if (ras) IhsRAS.methodExit(RASmouseReleased, rasEntryTime);
	}
}

/**
 * Forwards mouse drags to the canvas.
 */
static class RMouseMotionAdapter extends MouseMotionAdapter
{
	private final IhsSelectDragCanvas canvas;
	//
	RMouseMotionAdapter(IhsSelectDragCanvas canvas)
	{
		this.canvas = canvas;
	}
	//
	public void mouseDragged(MouseEvent e)
	{
		boolean ras = IhsRAS.traceOn(64, 256);
		long	rasEntryTime = ras ? IhsRAS.methodEntry(RASmouseDragged, IhsRAS.toString(e)) : 0;
		//
		canvas.myMouseDrag(e, e.getX(), e.getY());
		//
		if (ras) IhsRAS.methodExit(RASmouseDragged, rasEntryTime);
	}
}

/**
 * Used only by getParent, and only for transparent canvases.
 */
private Container   parent_          = null;
/**
 * The location of a transparent canvas within its parent. It is read by getBounds, getLocation and
 * showBorder.
 */
public int     x_               = 0;
public int     y_               = 0;
protected int       width_           = 0;
protected int	    height_          = 0;
//
private String		dragName_        = null;
private boolean		isDragEnabled_   = true;
private boolean		dragInProgress_ = false;
	//
private int         dragEventCount_  = 0;
/**
 * Pointer position where the drag started, in component coordinates. dragX_ and dragY_ hold the
 * position last drawn.
 */
private int			dragSX_;
private int			dragSY_;
private int			dragX_;
private int			dragY_;
	//
private int			dragAdjustX_	 = 0;
private int			dragAdjustY_	 = 0;
//
private Component   dropTarget_;
//
private int		    borderThickness_ = DEFAULT_BORDER_THICKNESS;
private Color	    borderColor_     = DEFAULT_BORDER_COLOR;
//
private boolean     isDisplayable_   = true;
private boolean		isSelectEnabled_ = true;
private boolean		isSelected_      = false;
//
private boolean		isTransparent_   = false; // x,y defined relative to parent
//							 		   		  // width, height is with respect to x,y
private Color		xorModeColor_    = Color.white;

}
