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

/**
 * Panel that can be selected and dragged. A drag is shown as an XOR outline on the drop target's
 * Graphics, and drawing the same rectangle twice erases it. In transparent mode the panel is
 * hidden and keeps its own location, size and parent.
 */
public class IhsJSelectDragCanvas extends IhsJPanel implements IhsIDraggable
{
	private final static String COPYRIGHT = "Licensed Materials-Property of Example\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";
	private final static String CLASS_NAME = "IhsJSelectDragCanvas";

	// Constant defaults
	public final static int DEFAULT_BORDER_THICKNESS = 2;
	public final static Color DEFAULT_BORDER_COLOR = Color.black;

	private final static String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME+"(name, isTransparent)";
	private final static String RASconstructor2 = CLASS_NAME + ":" + CLASS_NAME+"(name, size, isTransparent)";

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
	 * Forwards press and release to the canvas. A release always asks for a drop, so a drop
	 * happens whenever a drag is in progress.
	 */
	static class RMouseAdapter extends MouseAdapter
	{
		private final IhsJSelectDragCanvas canvas;

		RMouseAdapter( IhsJSelectDragCanvas canvas )
		{
			this.canvas = canvas;
		}
		public void mousePressed(MouseEvent event)
		{
			boolean rasEnabled = IhsRAS.traceOn(64, 2);
			long inAt = rasEnabled ? IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(event)) : 0;
			canvas.myMouseDown(event, event.getX(), event.getY());
			if (rasEnabled)
				IhsRAS.methodExit(RASmousePressed, inAt);
		}

		public void mouseReleased(MouseEvent event)
		{
			boolean rasEnabled = IhsRAS.traceOn(64, 2);
			long inAt = rasEnabled ? IhsRAS.methodEntry( RASmouseReleased, IhsRAS.toString(event)) : 0;
			canvas.myMouseUp(event, event.getX(), event.getY(), true);
			if (rasEnabled)
				IhsRAS.methodExit( RASmouseReleased, inAt);
		}
	}

	static class RMouseMotionAdapter extends MouseMotionAdapter
	{
		private final IhsJSelectDragCanvas canvas;

		RMouseMotionAdapter( IhsJSelectDragCanvas canvas )
		{
			this.canvas = canvas;
		}

		public void mouseDragged(MouseEvent event)
		{
			boolean rasEnabled = IhsRAS.traceOn(64, 256);
			long inAt = rasEnabled ? IhsRAS.methodEntry( RASmouseDragged, IhsRAS.toString(event)) : 0;
			canvas.myMouseDrag(event, event.getX(), event.getY());
			if (rasEnabled)
				IhsRAS.methodExit( RASmouseDragged, inAt);
		}
	}

	/**
	 * Read by getParent only in transparent mode, and only when non-null.
	 */
	private Container parent_ = null;
	/**
	 * Location and size fields are used by getBounds, getLocation and getSize only when
	 * transparent; the size fields always feed getPreferredSize.
	 */
	public int x_ = 0;				// Implement our own XY location.
	public int y_ = 0;
	protected int width_ = 0;
	protected int height_ = 0;

	// Drag and Drop vars
	private String dragName_ = null;
	private boolean isDragEnabled_ = true;

	private boolean dragInProgress_ = false;
	/**
	 * Reset on every press and release, so the first drag event after a press is always ignored.
	 */
	private int dragEventCount_ = 0;
	private int dragSX_;	// Starting point
	private int dragSY_;

	private int dragX_;
	private int dragY_;

	// Element under cursor tracking variables
	private int dragAdjustX_ = 0;
	/**
	 * Offset subtracted from outline and drop positions while hovering over a target other than
	 * the parent; zero over the parent.
	 */
	private int dragAdjustY_ = 0;
	private Component dropTarget_;

	private int borderThickness_ = DEFAULT_BORDER_THICKNESS;
	private Color borderColor_ = DEFAULT_BORDER_COLOR;

	private boolean isDisplayable_ = true;
	private boolean isSelectEnabled_ = true;
	private boolean isSelected_ = false;	// note:  make sure color contrasts with highlight

	private boolean isTransparent_ = false;
	/**
	 * Outlines are XORed with this color, so the same color must be used to draw and to erase an
	 * outline.
	 */
	private Color xorModeColor_ = Color.white;	// Choose color for dragging graphics here.

	/**
	 * Transparent canvases get no mouse listeners, so the mouse methods must be called from
	 * outside. Size stays 0x0 until setSize is called.
	 */
	protected IhsJSelectDragCanvas(String name, boolean isTransparent)
	{
		dragName_ = name;
		isTransparent_ = isTransparent;
		xorModeColor_ = Color.white;	// Choose color for dragging graphics here.

		if(isTransparent_)
		{
			setVisible(false);
		} else {
			addMouseListener(new RMouseAdapter(this));
			addMouseMotionListener(new RMouseMotionAdapter(this));
		}

		if (IhsRAS.traceOn(64, 16))
			IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
	}

	public IhsJSelectDragCanvas(String name, Dimension size, boolean isTransparent)
	{
		dragName_ = name;

		isTransparent_ = isTransparent;
		xorModeColor_ = Color.white;	// Choose color for dragging graphics here.

		if(isTransparent_)
		{
			setVisible( false );
		} else {
			addMouseListener( new RMouseAdapter(this) );
			addMouseMotionListener( new RMouseMotionAdapter(this) );
		}

		// A null size fails the assertion before any field is read.
		IhsAssert.notNull(size);
		width_ = size.width;
		height_ = size.height;

		if (IhsRAS.traceOn(64, 16))
			IhsRAS.methodEntryExit( RASconstructor2, IhsRAS.toString(this));
	}

	/**
	 * Never inside while not displayable. The transparent test includes the far edges, so a width
	 * of 10 accepts x from 0 to 10.
	 */
	public final boolean contains( int x, int y )
	{
		boolean isInside = false;
		if(isDisplayable_)
		{
			if( !isTransparent_ )
				isInside = super.contains(x, y);
			else
				isInside = x >= 0 && x <= width_ &&	y >= 0 && y <= height_;
		}
		return isInside;
	}

	/**
	 * Gets the border color.
     *
	 * @return Color The border color.
	**/
	public final Color getBorderColor()
	{
		return borderColor_;
	}

	/**
	 * Gets the border thickness.
     *
	 * @return int The border thickness.
	**/
	public final int getBorderThickness()
	{
		return borderThickness_;
	}

	public final Rectangle getBounds()
	{
		Rectangle rectangle = null;
		if( !isTransparent_ )
			rectangle = super.getBounds();
		else
			rectangle = new Rectangle( x_, y_, width_, height_ );

		return rectangle;
	}

	/**
	 * Gets the DragName.
     *
	 * @return String The DragName.
	**/
	public final String getDragName()
	{
		return dragName_;
	}

 	public final Point getLocation()
 	{
 		Point point = null;
 		if( !isTransparent_ )
 			point = super.getLocation();
 		else
 			point = new Point( x_, y_ );

 		return point;
 	}

	/**
	 * Minimum and preferred size come from the width and height fields even when opaque.
	 */
	public final Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	/**
	 * A transparent canvas reports the parent set by setParent, falling back to its real parent
	 * when none was set.
	 */
	public final Container getParent()
	{
		Container parent = null;

		if( !isTransparent_ )
			parent = super.getParent();
		else if( parent_ != null )
			parent = parent_;
		else
			parent = super.getParent();

		return parent;
	}

	public final Dimension getPreferredSize()
	{
		return new Dimension( width_, height_ );
	}

	public Dimension getSize()
	{
		Dimension size = null;

		if( !isTransparent_ )
			size = super.getSize();
		else
			size = new Dimension( width_, height_ );

		return size;
	}

	/**
	 * Gets the displayable state of the canvas.
	 *
	 * @return boolean True/False
	**/
	public boolean isDisplayable()
	{
		return isDisplayable_;
	}

	/**
	 * Gets the dragOn state of the canvas.
	 *
	 * @return boolean True/False
	**/
	public final boolean isDragEnabled()
	{
		return isDragEnabled_;
	}

	/**
	 * Returns true if drag is in-progress
	 * @return boolean
	 */
	public final boolean isDragInProgress()
	{
		return dragInProgress_;
	}

	/**
	 * Gets the selectable value.
     *
	 * @return boolean True/False
	**/
	public final boolean isSelectEnabled()
	{
		return isSelectEnabled_;
	}

	/**
	 * Gets the selected state.
     *
	 * @return boolean True/False
	**/
	public boolean isSelectedState()
	{
		return isSelected_;
	}

	/**
	 * Gets the transparent state.
     *
	 * @return boolean True/False for transparent.
	**/
	public final boolean isTransparent()
	{
		return isTransparent_;
	}

	/**
	* Calculates an initial position in case a drag starts with this component.  
	* Should be called first by the drag handling code.
	* 
	* @return boolean True if this function has handled the event.
	**/
	public boolean myMouseDown( MouseEvent event, int x, int y )
	{
		boolean rasEnabled = IhsRAS.traceOn( 64, 2 );
		long methodEntry = rasEnabled ? IhsRAS.methodEntry( RASmyMouseDown, IhsRAS.toString(event), IhsRAS.toString(x), IhsRAS.toString(y)) : 0L;

		boolean eventHandled = false;	// Must init!  Preset this default value must match "if()g" path below!

		// When no drag is running, the drop target starts as the parent. The first drag then
		// compares against the parent and adds no offset when the cursor is still over it.
		dragEventCount_ = 0;	// Reset event counter on each down press.

		if( isDragInProgress() )
			eventHandled = true;
		else
			dropTarget_ = getParent();

		if( rasEnabled ) IhsRAS.methodExit( RASmyMouseDown, methodEntry, IhsRAS.toString(eventHandled));
		return eventHandled;
	}

	/**
	 * Processes a Java mouse drag event and updates the internal drag in progress variables.
	 * @param event MouseEvent
	 * @param x int The visible canvas XY location of the click.
	 * @param y int The visible canvas XY location of the click.
	 * @return boolean True if this function has handled the event.
	 */
	public boolean myMouseDrag(MouseEvent event, int x, int y)
	{
		boolean rasEnabled = IhsRAS.traceOn( 64, 256 );
		long methodEntry = rasEnabled ? IhsRAS.methodEntry( RASmyMouseDrag, IhsRAS.toString(event), IhsRAS.toString(x), IhsRAS.toString(y)) : 0L;

		boolean eventHandled = false;	// Must init!  Preset this default value must match correct "if()g" path below.

		dragEventCount_ ++;		// Simple Filter of mouse bounce events.
		// A count above 1 skips the first drag event after each press.
		if( isDragEnabled() && IhsAWTUtility.isButton1(event) && dragEventCount_ > 1 )	// drag filter count param
		{
			eventHandled = true;
			Rectangle myloc = getBounds();
			Component newDropTarget = null;

			// A drop zone that is not a Component counts as no target.
			IhsIDropZone dropZone = IhsDragDropUtility.getUtility().getDropTarget();
			if( dropZone instanceof Component ) 
			{
				newDropTarget = (Component)dropZone;
			}

			// BEGIN  TRACK CURRENT ELEMENTS UNDER THE CURSOR SECTION
			if( newDropTarget != dropTarget_ )
			{
				// The old outline is erased with the old offsets, so this must run before the
				// offsets below are replaced.
				if (dropTarget_!=null && isDragInProgress())
				{	// Running off of a previously hovered over tall object clean it up.
					Graphics g = dropTarget_.getGraphics();
					if(g!=null)
					{	// Clean up floster
						g.setXORMode(xorModeColor_);
						// Outline position is bounds plus movement minus offset, e.g. bounds x 50,
						// start 10, current 30, offset 0 gives 70. One is subtracted from width
						// and height because drawRect covers width+1 pixels.
						g.drawRect( myloc.x+dragX_-dragSX_-dragAdjustX_, myloc.y+dragY_-dragSY_-dragAdjustY_, myloc.width-1, myloc.height-1 );
						g.setPaintMode();	// Must cleanup!  Since it is a shared object!
						g.dispose();	// Must cleanup!  Since it is a shared object!
					}
				}

				if( newDropTarget != null )
				{
					if( getParent() == newDropTarget )
					{	// No adjustment found needed if its a return to parent.
						dragAdjustX_ = 0;
						dragAdjustY_ = 0;
					} else {
						Point initLoc = IhsDragDropUtility.getUtility().getInitialDragLocation();
						// For example, x 5, bounds x 100 and initial drag x 40 give an offset of
						// 65.
						dragAdjustX_ = x + myloc.x - initLoc.x;
						dragAdjustY_ = y + myloc.y - initLoc.y;
					}
				}
			}
			// END TRACK CURRENT ELEMENTS

			if( newDropTarget != null )
			{
				Graphics g = newDropTarget.getGraphics();
				if(g!=null)
				{
					if( !isDragInProgress() )
					{	// START DRAGGING!
						// Start and current points are set equal here, so the first outline has
						// zero movement.
						setDragInProgress( x, y );

						g.setXORMode(xorModeColor_);		// Set XORMode
						g.drawRect( myloc.x, myloc.y, myloc.width-1, myloc.height-1 );
						g.setPaintMode();	// Must cleanup!  Since it is a shared object!
					} else {
						g.setXORMode(xorModeColor_);		// Set XORMode

						// After a target change, the old outline was already erased on the
						// previous target; erasing again here would draw it back.
						if( newDropTarget == dropTarget_ )
						{	// Don't show old location if comp has been moved to a new target window.
							g.drawRect( myloc.x+dragX_-dragSX_-dragAdjustX_, myloc.y+dragY_-dragSY_-dragAdjustY_, myloc.width-1, myloc.height-1 );	// Cleanup old floster.
						}
						// Update after erasing and before drawing, so the erase uses the previous
						// point.
						dragX_ = x;
						dragY_ = y;
		
						// Draw current instance.
						g.drawRect( myloc.x+dragX_-dragSX_-dragAdjustX_, myloc.y+dragY_-dragSY_-dragAdjustY_, myloc.width-1, myloc.height-1 );	// New floster.
						g.setPaintMode();	// Must cleanup!  Since it is a shared object!
					}
					g.dispose();	// Must cleanup!  Since it is a shared object!
				}
			}

			// BEGIN  TRACK CURRENT ELEMENTS UNDER THE CURSOR SECTION
			dropTarget_ = newDropTarget;		// Log last drop target location.
			// END TRACK CURRENT ELEMENTS
		}

		if( rasEnabled ) IhsRAS.methodExit( RASmyMouseDrag, methodEntry, IhsRAS.toString(eventHandled));
		return eventHandled;
	}

	/**
	* Note about the variables below:  Please do not cleanup this junk
	* anywhere but in the MOUSE-UP here.  You'll loose the target component.
	* These are set on each mouse drag event.
	* 
	* @return boolean True if the event was handled otherwise (if it wasn't us) false.
	**/
	public boolean myMouseUp( MouseEvent event, int x, int y, boolean performDrop )
	{
		boolean rasEnabled = IhsRAS.traceOn( 64, 2 );
		long methodEntry = rasEnabled ? IhsRAS.methodEntry( RASmyMouseUp, IhsRAS.toString(event), IhsRAS.toString(x), IhsRAS.toString(y), IhsRAS.toString(performDrop)) : 0L;
		boolean eventHandled = false;	// Must init!  Preset this default value must match "if()g" path below!
		dragEventCount_ = 0;	// Reset event counter on each up press.

		// Holding the control key makes the drop a copy.
		boolean isCopy = false;
		// Holding Control turns the drop into a copy.
		if( event.isControlDown() )
			isCopy = true;

		// Without a running drag, nothing is drawn or dropped and the event is reported as
		// unhandled.
		if( isDragInProgress() )
		{
			eventHandled = true;
			Rectangle myloc = getBounds();
			// Removes the last outline; the same offsets as in myMouseDrag must be used or a stray
			// rectangle stays drawn.
			if( dropTarget_ != null )
			{
				Graphics g = dropTarget_.getGraphics();
				if(g!=null)
				{
					g.setXORMode(xorModeColor_);		// Set XORMode
					g.drawRect( myloc.x+dragX_-dragSX_-dragAdjustX_, myloc.y+dragY_-dragSY_-dragAdjustY_, myloc.width-1, myloc.height-1 );	// Cleanup old floster.
					g.setPaintMode();	// Must cleanup!  Since it is a shared object!
					g.dispose();	// Must cleanup!  Since it is a shared object!
				}
			}

			if( performDrop ) 	// normal mouse click can be a drop too so we let user defer by specifying
			{
				// For example, bounds x 50, x 30 and offset 0 give a drop at 80.
				int newX = (myloc.x + x) - dragAdjustX_;	// internal point is absolute, so we must not mod it here.
				int newY = (myloc.y + y) - dragAdjustY_;

				// Drops only on a terminal zone that accepts this canvas. Otherwise nothing moves,
				// but the drag state is still reset.
				if( dropTarget_ instanceof IhsIDropZone && ((IhsIDropZone)dropTarget_).isTerminalDropZone() && ((IhsIDropZone)dropTarget_).acceptDraggable(this, isCopy, newX, newY) )
				{
					((IhsIDropZone)dropTarget_).dropAction(this, isCopy, newX, newY, dragSX_, dragSY_);
				}
			}
			
			x = 0;
			y = 0;

			// Reset the drag state.
			setDragInProgress( false );
		}

		if( rasEnabled ) IhsRAS.methodExit( RASmyMouseUp, methodEntry, IhsRAS.toString(eventHandled));
		return eventHandled;
	}

 	/**
 	 * Sets the location internally.
     *
	 * @param x int
	 * @param y int
	**/
	public final void mySetLocation(int x, int y)
	{
		x_ = x;
		y_ = y;
	}

	/**
	 * Sets the select "switch" on the component.
	**/
	public void select()
	{
		select( true );
	}

	/**
	 * Sets the select "switch" on the component.
	 *
	 * @param isSelected boolean Set to true or false...
	**/
	public void select( boolean isSelected )
	{
		// Does nothing while selection is disabled, even when unselecting. A selected canvas stays
		// selected after selection is turned off.
		if( isSelectEnabled_ && isSelected_ != isSelected )
		{
			isSelected_ = isSelected;
			if( !isTransparent_ )
				repaint();
		}
	}

	/**
	 * Sets the border color
     *
	 * @param color Color
	**/
	public final void setBorderColor(Color color)
	{
		borderColor_ = color;
	}

	/**
	 * Sets the border thickness
     *
	 * @param thickness int
	**/
	public final void setBorderThickness(int thickness)
	{
		borderThickness_ = thickness;
	}

	/**
	 * Sets the displayable state of the canvas.
	 *
	 * @param isDisplayable boolean True/False
	**/
	public void setDisplayable(boolean isDisplayable)
	{
		isDisplayable_ = isDisplayable;
	}

	/**
	 * Sets the DragOn value.
     *
	 * @param isDragEnabled boolean DragOn
	**/
	public final void setDragEnabled(boolean isDragEnabled)
	{
		isDragEnabled_ = isDragEnabled;
	}

	/**
	 * This indicates that a drag and drop operation was just started.
	 * 
	 * @param x int The visible canvas XY location of the click.
	 * @param y int The visible canvas XY location of the click.
	**/
	public final void setDragInProgress( int x, int y )
	{
		// Neither the offsets nor the drop target are touched here.
		dragInProgress_ = true;
		dragSX_ = x;	// Starting point
		dragSY_ = y;

		dragX_ = x;
		dragY_ = y;

		if (IhsRAS.traceOn(64, 2))
			IhsRAS.methodEntryExit( RASsetDragInProgress2, IhsRAS.toString(x), IhsRAS.toString(y) );
	}
	/**
	 * This indicates that a drag and drop operation was just finished.
	 * 
	 * @param inProgress boolean True means a drag operation is just starting.  False, means the operation
	 * has been completed, is aborted, or is not in-progress.
	**/
	public final void setDragInProgress(boolean inProgress)
	{
		boolean rasEnabled = IhsRAS.traceOn(64, 2);
		long methodEntry = rasEnabled ? IhsRAS.methodEntry( RASsetDragInProgress1, IhsRAS.toString(inProgress) ) : 0L;

		// Both calls clear the start and current points. Only false also clears the offsets and
		// resets the drop target to the parent, which matches myMouseDown.
		dragInProgress_ = inProgress;
		dragSX_ = 0;
		dragSY_ = 0;
		dragX_ = 0;
		dragY_ = 0;
		if( !inProgress )
		{
			dragAdjustX_ = 0;
			dragAdjustY_ = 0;
			dropTarget_ = getParent();
		}

		if (rasEnabled)
			IhsRAS.methodExit(RASsetDragInProgress1, methodEntry);
	}

	/**
	 * For drag and drop operations this must be set correctly!
	 * 
	 * @param n String - name of the canvas.
	**/
	public final void setDragName(String n)
	{
		dragName_ = n;
	}

	/**
	 * Note:  For now, make sure to set the correct "anticipated parent" which is where this element should live.
	 * @param parent Container
	 */
	public final void setParent( Container parent )
	{
		parent_ = parent;
	}

	/**
	 * Sets the selectable value.  If selectable is set off then if selected is set on we keep that value for now.
     *
	 * @param allowit boolean Allow select.
	**/
	public final void setSelectEnabled(boolean allowit)
	{
		isSelectEnabled_ = allowit;
	}

	/**
	 * Sets the size
     *
	 * @param size Dimension
	**/
	public final void setSize( Dimension size )
	{
		// Only the stored size changes; Component.setSize is not called, so an opaque canvas's
		// real size is left to its layout. A null size throws NullPointerException.
		width_ = size.width;	// Support the transparent implementation of size.
		height_ = size.height;
	}

	/**
	 * Sets the Drawing color of the floster.
     *
	 * @param aColor Color
	**/
	protected final void setXORModeColor(Color aColor)
	{
		xorModeColor_ = aColor;
	}

	/**
	 * Clears the select "switch" on the component (opposite of select()).
	**/
	public void unselect()
	{
		select( false );
	}
}
