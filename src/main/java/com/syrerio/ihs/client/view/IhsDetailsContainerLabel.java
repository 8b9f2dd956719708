package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.gui.IhsContainerLabel;
import com.syrerio.ihs.reuse.gui.IhsContainerNode;
import com.syrerio.ihs.reuse.gui.IhsDragDropUtility;
import com.syrerio.ihs.reuse.gui.IhsIDraggable;
import com.syrerio.ihs.reuse.gui.IhsIDropZone;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class IhsDetailsContainerLabel extends IhsContainerLabel implements IhsIDraggable
{
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsDetailsContainerLabel";

    // RAS method name constants
    private static final String RASmouseDown = CLASS_NAME + ":myMouseDown(event, x, y)";
    private static final String RASmouseDrag = CLASS_NAME + ":myMouseDrag(event, x, y)";
    private static final String RASmouseUp = CLASS_NAME + ":myMouseUp(event, x, y, drop)";
    private static final String RASdrawAggregation = CLASS_NAME + ":drawAggregation(g)";

    /**
     * Set through setParent. getParent returns this field rather than the AWT parent.
     */
    private Container parent_;
    private String dragName_;
    private boolean dragInProgress_ = false;
    private boolean dragEnabled_ = true;
    private Component dropTarget_;
    /**
     * Counts drag events since the last button press or release; the first one is ignored.
     */
    private int dragEventCount_ = 0;
    /**
     * Offset between the mouse point and the initial drag location, set when the drag enters a
     * target other than the parent; zero over the parent.
     */
    private int dragAdjustX_ = 0;
    private int dragAdjustY_ = 0;
    private int dragX_ = 0;
    private int dragY_ = 0;
    /**
     * Subtracted from every outline position and passed to dropAction.
     */
    private int dragSX_ = 0;
    private int dragSY_ = 0;

    public IhsDetailsContainerLabel(String message, IhsContainerNode node, boolean addKB, boolean addBorder, Color color, String family)
    {
        super(message, node, addKB, addBorder, color, family);
    }
    public void close()
    {
        parent_ = null;
        dragName_ = null;
        dropTarget_ = null;
    }

    /**
     * Draw an aggregation indication
     * 
     * @param g
     *            the graphics object to draw on
     */
    protected void drawAggregation(Graphics g)
    {
        // The node must be an IhsContainerSymbol, or the cast throws ClassCastException.
        IhsContainerSymbol symbol = (IhsContainerSymbol) getNode();
        IhsDrawingUtility.drawAggregation(g, symbol.getImageBounds(), false);
    }

    protected void drawWithResourceObject(Graphics g, Color background, Component comp)
    {
        // Paint the background color
        if (background != null)
        {
            g.setColor(background);

            Rectangle box = getBounds();
            g.fillRect(0, 0, box.width, box.height);
        }

        // Paint the image
        IhsContainerSymbol sym = (IhsContainerSymbol) getNode();
        // The status background is drawn before the image, and the aggregation mark and caption
        // after it, so each lies over the one before.
        Rectangle box = sym.getImageBounds();
        Dimension dim = sym.getImageSize();

        // Symbol type 0 is an image
        if (sym.getSymbolType() == 0)
        {
            // Draw the status background behind the image
            sym.drawImageStatus(g, box.x, box.y, dim.width, dim.height);

            // Draw symbol image
            Image img = sym.getImage();

            if (img != null)
            {
                // Centers the image vertically in the label, e.g. label height 24 and image height
                // 16 give y = 4.
                int y = (getBounds().height - dim.height) / 2;
                g.drawImage(img, box.x, y, dim.width, dim.height, background, comp);
            }
        }
        else
        {
            if (sym.getShape() != null)
                sym.getShape().draw(g, sym);
        }

        // If aggregate, handle it
        if (sym.getResource().isAggregate())
            drawAggregation(g);

        // Draw symbol caption if needed
        drawCaption(g, getForeground());
    }

    /**
     * Return the dragName (if the object supports dragging). The return value may be null, meaning NO_DRAG
     * 
     * @return String the drag name
     */
    public final String getDragName()
    {
        return dragName_;
    }

    /**
     * Gets the parent attribute of the label
     * 
     * @return The parent value
     */
    public Container getParent()
    {
        return this.parent_;
    }

    /**
     * Return the drag enabled state.
     * 
     * @return true if drag is enabled
     */
    public final boolean isDragEnabled()
    {
        return dragEnabled_;
    }

    /**
     * Returns if the label is in the process of being dragged
     * 
     * @return The dragInProgress value
     */
    public final boolean isDragInProgress()
    {
        return dragInProgress_;
    }

    /**
     * Handle mouse button down action.
     * 
     * @param e
     *            the mouse event
     * @param x
     *            the x location
     * @param y
     *            the y location
     * @return true if mouse button down has been processed
     */
    public boolean myMouseDown(MouseEvent e, int x, int y)
    {
        boolean rc = false;

        dragEventCount_ = 0;
        // A press during a drag is consumed. Otherwise the parent becomes the current drop target.
        if (isDragInProgress())
            rc = true;
        else
            dropTarget_ = getParent();

        return rc;
    }

    /**
     * Handle a mouse drag.
     * 
     * @param e
     *            the mouse event
     * @param x
     *            the x location
     * @param y
     *            the y location
     * @return true if the drag was handled
     */
    public boolean myMouseDrag(MouseEvent e, int x, int y)
    {
        boolean rc = false; // True equals drag is in progress

        // The counter starts at 0 on mouse down, so the first drag event (count 1) is skipped and
        // the drag starts at the second.
        dragEventCount_++;

        // Ignore the first button 1 drag event
        if (isDragEnabled() && IhsAWTUtility.isButton1(e) && (dragEventCount_ > 1))
        {
            rc = true; // True equals drag is in progress

            Rectangle myVisibleBounds = getBounds();

            Component newTarget = null;
            IhsIDropZone newDropZone = IhsDragDropUtility.getUtility().getDropTarget();
            if (newDropZone instanceof Component)
                newTarget = (Component) newDropZone;

            // Check to see if we have become over a different object
            // If so, then we need to keep the object the same size
            // If not, then we need to compute the adjustment
            if ((newTarget != dropTarget_) && (newTarget != null))
            {
                // We have entered the symbol, compute how far off-center
                // the current mouse point is from the old mouse point
                if (getParent() == newTarget)
                {
                    // Over the parent the label keeps its own coordinates.
                    dragAdjustX_ = 0;
                    dragAdjustY_ = 0;
                }
                else
                {
                    Point loc = IhsDragDropUtility.getUtility().getInitialDragLocation();
                    // E.g. x = 5, bounds.x = 40 and initial location x = 30 give dragAdjustX_ =
                    // 15.
                    dragAdjustX_ = x + myVisibleBounds.x - loc.x;
                    dragAdjustY_ = y + myVisibleBounds.y - loc.y;
                }
            }

            if (newTarget != null)
            {
                // Draw the drag outline on the graphics context.
                Graphics g = newTarget.getGraphics();
                if (g != null)
                {
                    if (!isDragInProgress())
                    {
                        // Starting the drag operation, so draw the initial outline
                        setDragInProgress(x, y);
                        // XOR drawing the same rectangle twice restores the background, which is
                        // how old outlines are erased; paint mode is restored afterwards. Width
                        // and height minus 1 keep the outline inside the bounds, since drawRect
                        // covers width + 1 by height + 1 pixels.
                        g.setXORMode(newTarget.getBackground());
                        g.drawRect(myVisibleBounds.x, myVisibleBounds.y, myVisibleBounds.width - 1, myVisibleBounds.height - 1);
                        g.setPaintMode();
                    }
                    else
                    {
                        g.setXORMode(newTarget.getBackground());

                        // If the same object, erase the previous outline.
                        if (newTarget == dropTarget_)
                        {
                            // The previous outline is erased only when it was drawn on this same
                            // target.
                            g.drawRect(myVisibleBounds.x + dragX_ - dragSX_ - dragAdjustX_, myVisibleBounds.y + dragY_ - dragSY_ - dragAdjustY_,
                                    myVisibleBounds.width - 1, myVisibleBounds.height - 1);
                        }

                        dragX_ = x;
                        dragY_ = y;

                        // Draw the outline using the new location
                        g.drawRect(myVisibleBounds.x + dragX_ - dragSX_ - dragAdjustX_, myVisibleBounds.y + dragY_ - dragSY_ - dragAdjustY_,
                                myVisibleBounds.width - 1, myVisibleBounds.height - 1);
                        g.setPaintMode();
                    }
                    // Releases the Graphics obtained from getGraphics.
                    g.dispose();
                }
            }
            // Save the drop zone
            dropTarget_ = newTarget;
        }

        // True for every button-1 drag event after the first while dragging is enabled, even
        // without a drop target.
        return rc;
    }

    /**
     * Handle mouse up event.
     * 
     * @param e
     *            the mouse event
     * @param x
     *            the x location
     * @param y
     *            the y location
     * @param drop
     *            true to perform the drop on the drop target
     * @return true if mouse was processed
     */
    public boolean myMouseUp(MouseEvent e, int x, int y, boolean drop)
    {
        boolean rc = false;
        dragEventCount_ = 0;

        boolean copyRequested = false;
        // Holding Control turns the drop into a copy.
        if (e.isControlDown())
            copyRequested = true;

        if (isDragInProgress()) // true equals drag is in progress
        {
            rc = true;
            Rectangle myVisibleBounds = getBounds();

            // Now cleanup the drawn object
            if (dropTarget_ != null)
            {
                Graphics g = dropTarget_.getGraphics();
                if (g != null)
                {
                    g.setXORMode(dropTarget_.getBackground());
                    // Same position as the last outline drawn, so the XOR erases it.
                    g.drawRect(myVisibleBounds.x + dragX_ - dragSX_ - dragAdjustX_, myVisibleBounds.y + dragY_ - dragSY_ - dragAdjustY_,
                            myVisibleBounds.width - 1, myVisibleBounds.height - 1);
                    g.setPaintMode();
                    g.dispose();
                }
            }

            if (drop)
            {
                // E.g. bounds.x = 40, x = 25 and dragAdjustX_ = 15 give newX = 50.
                int newX = myVisibleBounds.x + x - dragAdjustX_;
                int newY = myVisibleBounds.y + y - dragAdjustY_;

                // Drops only onto a terminal drop zone that accepts this label.
                if ((dropTarget_ instanceof IhsIDropZone) && ((IhsIDropZone) dropTarget_).isTerminalDropZone() && ((IhsIDropZone) dropTarget_).acceptDraggable(this, copyRequested, newX, newY))
                {
                    ((IhsIDropZone) dropTarget_).dropAction(this, copyRequested, newX, newY, dragSX_, dragSY_);
                }
            }

            // The drag ends whether or not a drop took place.
            setDragInProgress(false);
        }

        return rc;
    }

    /**
     * Set the drag enabled state
     * 
     * @param state
     *            true to enable dragging of symbol
     */
    public final void setDragEnabled(boolean state)
    {
        dragEnabled_ = state;
    }

    /**
     * Marks the drag as in progress
     * 
     * @param x
     *            the x location
     * @param y
     *            the y location
     */
    public final void setDragInProgress(int x, int y)
    {
        // The coordinates are ignored; only the flag is set.
        dragInProgress_ = true;
    }

    /**
     * Sets the drag state
     * 
     * @param value
     *            The new dragInProgress value
     */
    public final void setDragInProgress(boolean value)
    {
        dragInProgress_ = value;
    }

    /**
     * Set the dragName.
     * 
     * @param newDragName
     *            the drag name
     */
    public final void setDragName(String newDragName)
    {
        dragName_ = newDragName;
    }

    /**
     * Sets the parent attribute of the label
     * 
     * @param c
     *            The new parent value
     */
    public void setParent(Container c)
    {
        parent_ = c;
    }

    /**
     * Return a string representation of the class.
     * 
     * @return the string representation of the class
     */
    public String toString()
    {
        return ("  IhsDetailsContainerLabel[" + getText() + ']');
    }
}
