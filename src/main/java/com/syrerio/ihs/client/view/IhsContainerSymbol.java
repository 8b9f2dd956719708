package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.viewframe.IhsTreeNode;
import com.syrerio.ihs.reuse.gui.IhsAShape;
import com.syrerio.ihs.reuse.gui.IhsContainerNode;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverObject;
import com.syrerio.ihs.reuse.gui.IhsIShapeContext;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * Implementation of a symbol.
 * 
 */
public class IhsContainerSymbol extends IhsContainerNode implements IhsIResourceSymbol, IhsIDisplayableSymbol, IhsIFlyoverObject, IhsIShapeContext
{
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsContainerSymbol";

    // RAS method name constants
    private static final String RASconstructor1 = CLASS_NAME + ":IhsContainerSymbol(resource, symbolType, initSize, flyoverHandler)";
    private static final String RASsetStatus = CLASS_NAME + ":setStatus(color)";    
    private static final String RASsetImage1 = CLASS_NAME + ":setImage(image)";
    private static final String RASsetImage2 = CLASS_NAME + ":setImage(local)";
    private static final String RASsetShape1 = CLASS_NAME + ":setShape(shape)";
    private static final String RASsetShape2 = CLASS_NAME + ":setShape()";
    private static final String RASpaint = CLASS_NAME + ":paint(g, comp)";
    private static final String RASdrawImageStatus = CLASS_NAME + ":drawImageStatus(g, x, y, width, height)";
    private static final String RASsetFiltered = CLASS_NAME + ":setFiltered(isFiltered)";
    private static final String RASclose = CLASS_NAME + ":close()";
    private static final String RASdrawStatusFlag = CLASS_NAME + ":drawStatusFlag(g)";

    // Attributes of the symbol
    private IhsAResource resource_ = null; // The resource class object
    /**
     * Only 0 and 1 are used. 0 paints the cached image and 1 paints shape_; setImage and setShape
     * switch it only when given a non-null value.
     */
    private int symbolType_ = 0; // Image (0) or
                                 // shape (1)

    private IhsIFlyoverHandler flyoverHandler_ = null; // Flyover handler
    private boolean isFiltered_ = false;              // Does this symbol get filtered
    private IhsAShape shape_ = null; // Symbol shape

    private Color shapeColor_ = Color.gray;
    /**
     * Icon type of the image last loaded. setImage(boolean) reloads when the current size maps to
     * a different type.
     */
    private int iconType_ = 1;
    private boolean isDisplayable_ = true;

    /**
     * IhsContainerSymbol constructor comment.
     * 
     * @param resource
     *            the class resource representing the object
     * @param type
     *            either the image or shape type
     * @param size
     *            initial size in pixels
     * @param flyoverHandler
     *            the flyover handler for events
     */
    public IhsContainerSymbol(IhsAResource resource, int type, Dimension size, IhsIFlyoverHandler flyoverHandler)
    {
        // Initialize Container
        super(IhsViewLabelPlugIn.getSingleton().processViewLabel(resource.getName()), null);

        // RAS Entry
        boolean ras = IhsRAS.traceOn(512, 16);
        long start = (ras) ? IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(resource), IhsRAS.toString(type), IhsRAS.toString(size), IhsRAS.toString(flyoverHandler)) : 0;

        // Set the image size
        setImageSize(size);

        // The resource must not be null, because the super call has already read its name.
        resource_ = resource;
        symbolType_ = type;
        flyoverHandler_ = flyoverHandler;

        // Set the default image if one is specified for this resource
        setDefaultImage();

        // setDefaultImage runs first because it may set the model image name that setImage then
        // loads. With type 1 and no geometric shape, symbolType_ stays 1 and paint draws no shape.
        if (symbolType_ == 1)
            setShape();
        else
            // Set the image but do not fetch unknowns
            setImage(false);

        // RAS Exit
        if (ras)
            IhsRAS.methodExit(RASconstructor1, start, IhsRAS.toString(this));
    }
    /**
     * Clean-up
     */
    public void close()
    {
        // Afterwards getResource returns null, which drawImageStatus treats as good status.
        resource_ = null;
        flyoverHandler_ = null;
        shape_ = null;
        shapeColor_ = null;
        removeAllChildren();

        if (IhsRAS.traceOn(512, 256))
            // RAS Entry
            IhsRAS.methodEntryExit(RASclose);
    }

    /**
     * Draw the image border using the status color of the resource.
     * 
     * @param g
     *            the graphics context
     * @param x
     *            x coordinate of start of rectangle
     * @param y
     *            y coordinate of start of rectangle
     * @param width
     *            width of rectangle to draw
     * @param height
     *            height of rectangle to draw
     */
    public void drawImageStatus(Graphics g, int x, int y, int width, int height)
    {
        // RAS
        boolean ras = IhsRAS.traceOn(512, 256);
        long start = (ras) ? IhsRAS.methodEntry(RASdrawImageStatus, IhsRAS.toString(g), IhsRAS.toString(x), IhsRAS.toString(y)) : 0;

        if (g != null)
        {
            IhsTopologySettings tops = IhsTopologyInterface.getTopologyInterface().getTopologySettings();
            // A missing resource counts as good status, so nothing is drawn.
            boolean isGood = (getResource() != null ? tops.isStatusGood(getResource().getBaseStatus()) : true);
            if (!isGood)
            {
                Color status = getShapeColor();

                Color oldColor = g.getColor();
                // Fills the whole rectangle in the status color, then restores the previous color
                // so later drawing is unaffected.
                g.setColor(status);
                g.drawRect(x, y, width, height);
                g.fillRect(x, y, width, height);
                g.setColor(oldColor);
            }
        }

        // RAS
        if (ras)
            IhsRAS.methodExit(RASdrawImageStatus, start);
    }
    /**
     * Draw a status flag on the image bounds.
     * 
     * @param g
     *            the graphics object to draw on
     */
    protected void drawStatusFlag(Graphics g)
    {
        // RAS
        boolean ras = IhsRAS.traceOn(512, 256);
        long start = (ras) ? IhsRAS.methodEntry(RASdrawStatusFlag, IhsRAS.toString(g)) : 0;

        if (g != null)
        {
            IhsDrawingUtility.drawFlag(g, getImageBounds(), false, getResource().getUserStatus());
        }

        // RAS
        if (ras)
            IhsRAS.methodExit(RASdrawStatusFlag, start);
    }

    /**
     * Return the displayable.
     * 
     * @ return the capabilities of the displayable (display label, flyover
     * label, resource object)
     */
    public final IhsIDisplayable getDisplayable()
    {
        return resource_;
    }

    /**
     * Return a flyover label.
     * 
     * @return the label
     */
    public final String getFlyoverLabel()
    {
        return IhsFlyoverUtil.getFlyoverLabel(getResource());
    }

    /**
     * Return the resource.
     */
    public final IhsAResource getResource()
    {
        return resource_;
    }

    /**
     * Return the shape.
     * 
     * @return the shape class object
     */
    public final IhsAShape getShape()
    {
        return shape_;
    }

    /**
     * Return the bounds of the shape.
     * 
     * @return the bounds of the shape
     */
    public Rectangle getShapeBounds()
    {
        // Insets 1 pixel on the left and top and 3 on the right and bottom, e.g. image bounds (10,
        // 20, 32, 32) give (11, 21, 28, 28).
        Rectangle contained = getImageBounds();
        return new Rectangle(contained.x + 1, contained.y + 1, contained.width - 4, contained.height - 4);
    }
    public Color getShapeColor()
    {
        return shapeColor_;
    }

    /**
     * Return the size of the symbol bounds.
     */
    public final Dimension getSize()
    {
        Rectangle rect = bounds();
        return rect.getSize();
    }

    /**
     * Return the type (shape or image)
     * 
     * @return the type
     */
    public final int getSymbolType()
    {
        return symbolType_;
    }

    public boolean isDisplayable()
    {
        return isDisplayable_;
    }

    public int isDrawStatusFlag()
    {
        IhsTopologyInterface tops = IhsTopologyInterface.getTopologyInterface();
        // Nonzero when the resource's user status shares at least one bit with the composite mask
        // shown on the view.
        return (int) (tops.getViewCache().getUserStatusList().getCompositeOnView() & getResource().getUserStatus());
    }

    /**
     * Return the filtered state of the symbol.
     * 
     * @return true if symbol is filtered
     */
    public final boolean isFiltered()
    {
        return isFiltered_;
    }

    /**
     * Is the given point over this symbol.
     * 
     * @param x
     *            x coordinate of point to be checked
     * @param y
     *            y coordinate of point to be checked
     * @return true if the point is contained in the symbol, located at x and y
     */
    public final boolean isOver(int x, int y)
    {
        Rectangle rect = bounds();

        return rect.contains(x, y);
    }

    /**
     * @return true if this object's selected state is true and false if it is not.
     */
    public final boolean isSelectedState()
    {
        return getSelected();
    }

    /**
     * Does nothing; the symbol is drawn by paint(Graphics, Component, boolean).
     * 
     * @param g
     *            the graphics object to draw on
     */
    public void paint(Graphics g)
    {
    }

    /**
     * Draw the symbol at the position of its box.
     * 
     * @param g
     *            the graphics object to draw on
     */
    public void paint(Graphics g, Component comp, boolean tooSmall)
    {
        // RAS
        boolean ras = IhsRAS.traceOn(512, 256);
        long start = (ras) ? IhsRAS.methodEntry(RASpaint, IhsRAS.toString(g), IhsRAS.toString(comp)) : 0;

        if (g != null)
        {
            // Update portion of the view that contains this symbol
            Rectangle box = getImageBounds();

            if (symbolType_ == 0)
            {
                // The status is filled before super.paint draws the image, so the image sits on
                // the colored background. The flag is drawn last so it stays on top.
                validate(comp);
                drawImageStatus(g, box.x, box.y, box.width, box.height);
                super.paint(g, comp, tooSmall);
                int drawFlag = isDrawStatusFlag();
                if (drawFlag != 0)
                    drawStatusFlag(g);
            }
            else if (shape_ != null)
            {
                // Reached only when shape_ is set; a shape symbol without a shape draws nothing.
                super.paint(g, comp, tooSmall);
                shape_.draw(g, this);
                int drawFlag = isDrawStatusFlag();
                if (drawFlag != 0)
                    drawStatusFlag(g);
            }
        }

        // RAS
        if (ras)
            IhsRAS.methodExit(RASpaint, start);
    }

    /**
     * Select the symbol.
     * 
     * @param set
     *            true to select and false for not
     */
    public void select(boolean set)
    {
        setSelected(set);
    }
    private void setDefaultImage()
    {
        if (getResource() instanceof IhsTreeNode)
        {
            IhsTreeNode resource = (IhsTreeNode) getResource();
            IhsComponentLevel componentLevel = resource.getComponentLevel();
            if ((componentLevel != null) && (componentLevel.isModelLevel() == true))
            {
                IhsResourceType resourceType = resource.getResourceType();
                // Replaces only the generic "node.gif" and only when no image was specified, so
                // explicit images win. The level is a model level (1 to 7), so getDefaultImageName
                // stays in range.
                if ((resourceType != null) && (resourceType.getImageName().equals("node.gif") == true) && (resourceType.isImageSpecified() == false))
                {
                    resourceType.setModelImageName(IhsComponentLevel.getDefaultImageName(componentLevel.getValue()));
                }
            }
        }
    }

    public void setDisplayable(boolean isDisplayable)
    {
        isDisplayable_ = isDisplayable;
    }
    /**
     * Set the filtered state of the symbol.
     * 
     * @param isFiltered
     *            set to true if symbol is filtered
     */
    public void setFiltered(boolean isFiltered)
    {
        if (isFiltered_ != isFiltered)
        {
            isFiltered_ = isFiltered;
        }

        // RAS
        if (IhsRAS.traceOn(512, 256))
        {
            IhsRAS.methodEntryExit(RASsetFiltered, IhsRAS.toString(isFiltered));
        }

    }
    /**
     * Cache the given image as the symbol image.
     * 
     * @param newImage
     *            the image to set
     */
    public final void setImage(Image newImage)
    {
        super.setImage(newImage);
        // A null image leaves the symbol type unchanged.
        if (newImage != null)
            symbolType_ = 0;

        // RAS
        if (IhsRAS.traceOn(512, 2))
        {
            IhsRAS.methodEntryExit(RASsetImage1, IhsRAS.toString(newImage));
        }    
    }

    /**
     * Cache an image for this symbol based on type.
     * 
     * @param fetchUnknown
     *            fetch images that are unknown or not yet attempted
     */
    public void setImage(boolean fetchUnknown)
    {
        // RAS
        boolean ras = IhsRAS.traceOn(512, 256);
        long start = (ras) ? IhsRAS.methodEntry(RASsetImage2, IhsRAS.toString(fetchUnknown)) : 0;
        int localIconType = IhsViewCache.getIconType(getImageSize().width);
        Image image = getImage();
        
        // Reloads when nothing is cached, or when the current image width maps to a different icon
        // type than the one loaded, e.g. after a resize.
        if ((image == null) || ((image != null) && (localIconType != iconType_)))
        {
            IhsResourceType rtype = resource_.getResourceType();
            // The resource type must exist because both image lookups below need it.
            IhsAssert.notNull(rtype);

            // Recorded before loading so the next call compares against this type.
            iconType_ = localIconType;

            // check to see if this node is part of a model
            IhsComponentLevel componentLevel = null;
            if (getResource() instanceof IhsTreeNode)
            {
                componentLevel = ((IhsTreeNode) getResource()).getComponentLevel();
            }

            // check to see if the resource is part of a model
            if ((componentLevel != null) && (componentLevel.isModelLevel() == true) && (rtype.isImageSpecified() == false))
            {
                // Model nodes without an explicit image use the model image for their level.
                setImage(rtype.getModelImage(iconType_, fetchUnknown));
            }
            else
            {
                setImage(rtype.getImage(iconType_, fetchUnknown));
            }
        }

        // RAS
        if (ras)
        {
            IhsRAS.methodExit(RASsetImage2, start);
        }          
    }
    /**
     * Set the shape based on the resource
     */
    public void setShape()
    {
        IhsResourceType rtype = resource_.getResourceType();
        IhsAssert.notNull(rtype);
        setShape((IhsAShape) rtype.getGeometric());
        
        if (IhsRAS.traceOn(512, 256))
            // RAS Entry
            IhsRAS.methodEntryExit(RASsetShape2);
    }

    /**
     * Set the shape. Overrides any defaults.
     * 
     * @param shape
     *            the shape to set for the symbol
     */
    public final void setShape(IhsAShape shape)
    {
        shape_ = shape;
        // A null shape leaves the symbol type unchanged.
        if (shape_ != null)
            symbolType_ = 1;
            
        // RAS
        if (IhsRAS.traceOn(512, 2))
            // RAS Entry
            IhsRAS.methodEntryExit(RASsetShape1, IhsRAS.toString(shape));
    }

    public void setShapeColor(Color shapeColor)
    {
        shapeColor_ = shapeColor;
    }

    /**
     * Set the symbol status
     * 
     * @param status
     *            the symbol status
     */
    public void setStatus(Color status)
    {
        // The status is kept only as the shape color that drawImageStatus fills with.
        setShapeColor(status);

        // RAS
        if (IhsRAS.traceOn(512, 2))
        {
            // RAS Entry
            IhsRAS.methodEntryExit(RASsetStatus, IhsRAS.toString(status));
        }
    }
}
