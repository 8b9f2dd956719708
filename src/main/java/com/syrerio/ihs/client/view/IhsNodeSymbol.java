package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsALine;
import com.syrerio.ihs.reuse.gui.IhsAShape;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsIShapeContext;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

/**
 * Represents a Node
 */
public final class IhsNodeSymbol
    extends IhsADisplayableSymbol
    implements IhsIEndPointSymbol, IhsIResourceSymbol, IhsIShapeContext {

    private static final String COPYRIGHT     =
        "Licensed Materials-Property Acme Corp\n"
            + "5697-GEM\n"
            + "(c)Acme Corp 1997,2001\n"
            + "All rights reserved";

    private static final String CLASS_NAME = "IhsNodeSymbol";
    private static final String RASconstructor0 =
        CLASS_NAME
            + ":IhsNodeSymbol"
            + "(node symbolType initSize font truncateType flyoverHandler)";

    private static final String RASconstructor1 =
        CLASS_NAME
            + ":IhsNodeSymbol"
            + "(node symbolType initSize font truncateType flyoverHandler)";

    private static final String RASconstructor2 =
        CLASS_NAME + ":IhsNodeSymbol" + "(node shape initSize font truncateType flyoverHandler)";

    private static final String RASconstructor3 =
        CLASS_NAME + ":IhsNodeSymbol" + "(node image initSize font truncateType flyoverHandler)";

    private static final String RASaddLinkSymbol =
        CLASS_NAME + ":addLinkSymbol" + "(linkSymbol)";

    private static final String RASremoveLinkSymbol =
        CLASS_NAME + ":removeLinkSymbol" + "(linkSymbol)";

    private static final String RASsetImage1 =
        CLASS_NAME + ":setImage" + "(image)";

    private static final String RASsetImage2 =
        CLASS_NAME + ":setImage" + "(local)";

    private static final String RASsetShape1 =
        CLASS_NAME + ":setShape" + "(shape)";

    private static final String RASsetShape2 =
        CLASS_NAME + ":setShape" + "()";

    private static final String RASpaint =
        CLASS_NAME + ":paint" + "(g)";

    private static final String RASimageUpdate =
        CLASS_NAME + ":imageUpdate" + "(img, infoflags, x, y, width, height)";

    private static final String RASdrawImageStatus =
        CLASS_NAME + ":drawImageStatus" + "(g, x, y, w, h)";

    private static final String RASdrawHilite =
        CLASS_NAME + ":drawHilite" + "(g, x, y, w, h)";

    private static final String RASsetStatus =
        CLASS_NAME + ":setStatus" + "(color)";

    private static final String RASfindAttachPoint =
        CLASS_NAME + ":findAttachPoint" + "(pos1, pos2)";

    private static final String RASsetFiltered =
        CLASS_NAME + ":setFiltered" + "(event)";

    private static final String RASsetFlyoverMode =
        CLASS_NAME + ":setFlyoverMode" + "(isFlyover)";

    private static final String RASselect =
        CLASS_NAME + ":select" + "(isSelected)";

    private static final String RASdrawScaledImage =
        CLASS_NAME + ":drawScaledImage" + "(g, image)";

    private static int MIN_SIZE_TO_DRAW_MODIFIER = 5;

    private static final String RASmsbd =
        CLASS_NAME + ":modifierShouldBeDrawn";
    private static final String RASdrawAggregation =
        CLASS_NAME + ":drawAggregation" + "(g)";

    private static final Color  HILITE_COLOR = Color.darkGray;
    private              boolean isFiltered_ = false;
    private              boolean isFilterMode_ = false;
    private              Image  image_ = null;
    private              IhsAShape shape_ = null;
    IhsLinkSymbolList           linkSymbols_ = new IhsLinkSymbolList(20, 10);
    private              boolean isHilited_ = false;
    private              Color  shapeColor_ = Color.gray;
    private              boolean isScalingComplete_ = false;
    private              int    symbolType_ = 0;
    private              int    iconType_ = 0;
    private              boolean isCollapsed_ = false;
    private              IhsMonitorCountSymbol countSymbol_ = null;
    private              boolean changeIconSize_ = false;
    private              int    iconWidth_ = 32;

    /**
     * Constructor
     * @param node is the node
     * @param symbolType is the type of symbol, used when neither shape nor image is given
     * @param shape is the shape
     * @param image is the image
     * @param initSize is the initial size
     * @param font is the font to use
     * @param truncateType is the label truncation type
     * @param flyoverHandler is the flyover handler to which flyover events are sent
     * @see IhsAShape
     */
    protected IhsNodeSymbol(
        
        IhsNode                node,
        int                    symbolType,
        IhsAShape              shape,
        Image                  image,
        Dimension              initSize,
        Font                   font,
        int                    truncateType,
        IhsIFlyoverHandler     flyoverHandler) {

        super(node, initSize, flyoverHandler);

        // An explicit shape takes precedence over an explicit image. With neither given,
        // symbolType selects the source: 1 loads the geometric shape from the resource type, and
        // any other value loads the image. symbolType_ is 1 for a shape and 0 for an image.
        if (shape != null) {
            shape_ = shape;
            symbolType_ = 1;
        } else if (image != null) {
            image_ = image;
            symbolType_ = 0;
        }
        else if (symbolType == 1) {
        
            setShape();
        }
        else {

            setImage(false);
        }
        // Runs after the shape or image is chosen. For an image symbol it may replace the image
        // just loaded with the model default image.
        setDefaultImage(node);
        
        IhsComponentLevel componentLevel = node.getComponentLevel();
        String nodeName = node.getName();
        
        if (componentLevel != null 
                    && componentLevel.isModelLevel() 
                    && !node.isDummyNode()) {
            
            // Model-level nodes that are not dummies get a two-line label: the node name, then the
            // component level text.
            nodeName = nodeName + "\n" + componentLevel.getText();
        }

        createLabel(nodeName,font, truncateType, node.getLabelPosition());

        // A count symbol exists only when the node supplies a monitor count. Otherwise
        // countSymbol_ stays null, and later code checks for that.
        if (node.getMonitorCount1() != null)
            countSymbol_ = new IhsMonitorCountSymbol(node.getMonitorCount1(), this, font,
                                                      truncateType, flyoverHandler);
    }
    /**
     * Constructor
     * @param node is the node
     * @param flyoverHandler is the flyover handler to which flyover events are sent
     * @param font is the font to use
     */
    public IhsNodeSymbol(
        IhsNode                node,
        int                    symbolType,
        Dimension              initSize,
        Font                   font,
        int                    truncateType,
        IhsIFlyoverHandler     flyoverHandler) {

        this(node, symbolType, null, null, initSize, font, truncateType, flyoverHandler);

        if (IhsRAS.traceOn(512, 16)) {

            IhsRAS.methodEntryExit(
                RASconstructor0,
                 IhsRAS.toString(node),
                IhsRAS.toString(symbolType),
                IhsRAS.toString(initSize),
                IhsRAS.toString(flyoverHandler));
        }
    }
    /**
     * Constructor
     * @param node is the node
     * @param flyoverHandler is the flyover handler to which flyover events are sent
     * @param font is the font to use
     */
    public IhsNodeSymbol(
        
        IhsNode                node,
        IhsAShape              shape,
        Dimension              initSize,
        Font                   font,
        int                    truncateType,
        IhsIFlyoverHandler     flyoverHandler) {

        this(node, 1, shape, null, initSize, font, truncateType, flyoverHandler);

        if (IhsRAS.traceOn(512, 16)) {

            IhsRAS.methodEntryExit(
                RASconstructor2,
                 IhsRAS.toString(node),
                IhsRAS.toString(shape),
                IhsRAS.toString(initSize),
                IhsRAS.toString(flyoverHandler));
        }
    }
    /**
     * Constructor
     * @param node is the node
     * @param flyoverHandler is the flyover handler to which flyover events are sent
     * @param font is the font to use
     */
    public IhsNodeSymbol(
        
        IhsNode                node,
        Image                  image,
        Dimension              initSize,
        Font                   font,
        int                    truncateType,
        IhsIFlyoverHandler     flyoverHandler) {

        this(node, 0, null, image, initSize, font, truncateType, flyoverHandler);

        if (IhsRAS.traceOn(512, 16)) {

            IhsRAS.methodEntryExit(
                RASconstructor3,
                 IhsRAS.toString(node),
                IhsRAS.toString(image),
                IhsRAS.toString(initSize),
                IhsRAS.toString(flyoverHandler));
        }
    }
    /**
     * Adds a link symbol to the specified node symbol.
     * @param linkSymbol is the link symbol to add.
     */
    public final void addLinkSymbol(IhsLinkSymbol linkSymbol) {

          linkSymbols_.add(linkSymbol);

        if (IhsRAS.traceOn(512, 2)) {

            IhsRAS.methodEntryExit(RASaddLinkSymbol, IhsRAS.toString(linkSymbol));
        }
    }
    /**
     * Sets whether the icon size has been changed.
     * @param changeIconSize is true if the icon size has been changed
     */
    public void changeIconSize(boolean changeIconSize) {
        changeIconSize_ = changeIconSize;
    }
    /**
     * Checks whether the icon size has been changed.
     * @return true if the icon size has been changed
     */
    public boolean changedIconSize() {
        return changeIconSize_;
    }
    /**
     * Draws aggregate symbol on graphic context.
     * @param gc is the graphic context.
     * @see Graphics
     */
    protected void drawAggregation(Graphics gc) {
        boolean isTracing = IhsRAS.traceOn(512, 256);
        long timeStart =
            isTracing
                ? IhsRAS.methodEntry(RASdrawAggregation, IhsRAS.toString(gc))
                : 0;
        
        IhsDrawingUtility.drawAggregation(gc, getBounds(), true);
        if (isTracing)
            IhsRAS.methodExit(RASdrawAggregation, timeStart);
    }
    /**
     * Draws a hilite around the specified area.
     * @param gc Graphics
     * @param x the x coordinate.
     * @param y the y coordinate.
     * @param w the width.
     * @param h the height.
     * 
     */
    public void drawHilite(Graphics gc, int x, int y, int w, int h) {
        boolean isTracing = IhsRAS.traceOn(512, 256);
        long timeStart =
            isTracing
                ? IhsRAS.methodEntry(
                    RASdrawHilite,
                    IhsRAS.toString(gc),
                    IhsRAS.toString(x),
                    IhsRAS.toString(y))
                : 0;
        if (gc != null) {
            Color save = gc.getColor();
            gc.setColor(HILITE_COLOR);
            // Fills a box 2 pixels larger on every side. For example, a 32x32 symbol at (10,10)
            // gives fillRect(8,8,36,36). paint draws the image or shape afterwards, so the hilite
            // shows as a 2-pixel border. The caller's color is restored.
            gc.fillRect(x - 2,y - 2, w + 4,h + 4);
            gc.setColor(save);
        }
        if (isTracing)
            IhsRAS.methodExit(RASdrawHilite, timeStart);
    }
    /**
     * Draws an image status on this background.
     * @param gc Graphics
     * @param x the x coordinate.
     * @param y the y coordinate.
     * @param w the width.
     * @param h the height.
     * 
     */
    public void drawImageStatus(Graphics gc, int x, int y, int w, int h) {
        
        boolean isTracing = IhsRAS.traceOn(512, 256);
        long timeStart =
            isTracing
                ? IhsRAS.methodEntry(
                    RASdrawImageStatus,
                    IhsRAS.toString(gc),
                    IhsRAS.toString(x),
                    IhsRAS.toString(y))
                : 0;

        if (gc != null) {

            boolean drawTheStatus = true;
            
            // No status fill is drawn for a null resource type. A base status of 0 is drawn only
            // when the topology setting "T147" is true.
            if (getNode().getResourceType().isNull()) {
                
                drawTheStatus = false;
            }
            if (drawTheStatus && getResource().getBaseStatus() == 0) {
                
                if (IhsTopologyInterface.getTopologyInterface().getTopologySettings()
                        .getBoolean("T147") == false) {
                    
                    drawTheStatus = false;
                }
            }
                        
            if (drawTheStatus == true) {
            
                Color save   = gc.getColor();
                gc.setColor(getShapeColor());

                // The status is a solid fill in the shape color. paint calls this before drawing
                // the image, so the image appears on top of the fill.
                gc.fillRect(x, y, w, h);

                gc.setColor(save);
            }
        }
        if (isTracing)
            IhsRAS.methodExit(RASdrawImageStatus, timeStart);
    }
    /**
     * Draws an image at the specified coordinates.
     * @param gc is the graphic context.
     * @param image is the image to draw.
     * @param x is the x coordinate.
     * @param y is the y coordinate.
     * @param width is the width.
     * @param height is the height.
     * @see Graphics
     * 
     */
    protected synchronized void drawScaledImage(
        Graphics                 gc,
        Image                    image,
        int                      x,
        int                      y,
        int                      width,
        int                      height) {
        boolean isTracing = IhsRAS.traceOn(512, 256);
        long timeStart =
            isTracing
                ? IhsRAS.methodEntry(
                    RASdrawScaledImage,
                    IhsRAS.toString(gc),
                    IhsRAS.toString(image))
                : 0;
        // drawImage returns false while the scaled image is not yet complete. The thread then
        // waits on this object's monitor until imageUpdate sees ALLBITS, ERROR or ABORT, sets isScalingComplete_
        // and calls notify. Both methods are synchronized on this symbol, so the flag check and
        // the wait cannot miss the notify. An InterruptedException is ignored, and the loop checks
        // the flag again.
        if (!gc.drawImage(image, x,y, width,height, this)) {

            while (!isScalingComplete_) {

                try {

                    wait();
                }
                catch (InterruptedException e) {

                }
            }
            gc.drawImage(image, x,y, width,height, this);
            // Reset the flag so the next incomplete draw waits for its own ALLBITS notification
            // instead of returning at once.
            isScalingComplete_ = false;
        }
        if (isTracing)
            IhsRAS.methodExit(RASdrawScaledImage, timeStart);
    }
    /**
     * Finds the closest point along the outline of the node that connects a
     * line segment between the two specified points.
     * @param fromPoint is a point away from the node.
     * @param toPoint is a point inside the node (used for the purpose of finding the node
     *                bounds).
     * @return the attach point.
     * @see IhsLinkSymbol
     */
    public final IhsPosition findAttachPoint(IhsPosition fromPoint, IhsPosition toPoint) {
        IhsAssert.notNull(fromPoint);
        IhsAssert.notNull(toPoint);
        Rectangle   nodeBounds    = getBounds();
        IhsPosition attachPoint   = new IhsPosition(0, 0 ,0);
        // For a vertical segment, the link attaches at the same x on the top edge when toPoint is
        // at or above the top of the node, and on the bottom edge otherwise. The next branch
        // handles horizontal segments the same way on the left and right edges.
        if (fromPoint.x == toPoint.x) {
            attachPoint.x = fromPoint.x;
            if (toPoint.y <= nodeBounds.y) {
                attachPoint.y = nodeBounds.y;
            } else {
                attachPoint.y = nodeBounds.y + nodeBounds.height;
            }
        } else if (fromPoint.y == toPoint.y) {
            attachPoint.y = fromPoint.y;
            if (toPoint.x <= nodeBounds.x) {
                attachPoint.x = nodeBounds.x;
            } else {
                attachPoint.x = nodeBounds.x + nodeBounds.width;
            }
        } else {
            double slope  = IhsALine.calcSlope(fromPoint, toPoint);
            double yInt   = IhsALine.calcYIntercept(slope, fromPoint);
            // orthLine is the overlap of the node bounds with the box spanned by the two points.
            // Its width and height give how far to step from fromPoint along each axis.
            Rectangle orthLine = nodeBounds.intersection(IhsALine.getBounds(fromPoint, toPoint));
            int    tempX  = 0;
            int    tempY  = 0;
            int    direction = 1;
            int    interceptX = 0;
            int    interceptY = 0;
            // With a negative slope, y moves against x, so the vertical step is reversed.
            if (slope < 0) {
                direction = -1;
            }
            if (fromPoint.x == orthLine.x) {
                tempX = fromPoint.x + orthLine.width;
                tempY = fromPoint.y + (direction * orthLine.height);
            } else {
                tempX = fromPoint.x - orthLine.width;
                tempY = fromPoint.y - (direction * orthLine.height);
            }
            // Two candidates are computed: the line's x at height tempY, and the line's y at
            // column tempX. The casts truncate toward zero.
            interceptX = (int) ((tempY - yInt) / slope);
            interceptY = (int) (slope * tempX + yInt);
            // widen the bounds slightly so points on the outline are accepted
            nodeBounds.x = nodeBounds.x - 2;
            nodeBounds.y = nodeBounds.y - 2;
            nodeBounds.width = nodeBounds.width + 4;
            nodeBounds.height = nodeBounds.height + 4;
            // The point on the horizontal line tempY is preferred when it falls within the widened
            // bounds. Otherwise the point on the vertical line tempX is used.
            if (nodeBounds.contains(interceptX, tempY)) {
                attachPoint.x = interceptX;
                attachPoint.y = tempY;
            } else {
                attachPoint.x = tempX;
                attachPoint.y = interceptY;
            }
        }
        return attachPoint;
    }
 
    public int getDefaultIconSize() {
        
        // iconType_ indexes ICON_WIDTH. setImage(boolean) derives it from the current size.
        return IhsViewCache.ICON_WIDTH[iconType_];
    }
    
    public String getFlyoverLabel() {
        
        return IhsFlyoverUtil.getFlyoverLabel(this, getResource());
    }
    /**
     * Retrieves the image of this symbol.
     * @return the image.
     */
    public final Image getImage() {
        return image_;
    }
    /**
     * Retrieves a list of link symbols that connect to this node symbol.
     * @return the list of link symbols.
     * @see IhsLinkSymbol
     * @see IhsLinkSymbolList
     */
    public final IhsLinkSymbolList getLinkSymbolList() {
        return linkSymbols_;
    }
    /**
     * Retrieves this node symbol's monitor count symbol, if any.
     * @return the monitor count symbol.
     * @see IhsMonitorCountSymbol
     */
    public final IhsMonitorCountSymbol getMonitorCountSymbol() {
        return countSymbol_;
    }
    /**
     * Retrieves this node symbol's parent node.
     * @return the parent topology node.
     * @see IhsNode
     */
    public final IhsNode getNode() {
        // getNode and getResource cast the same displayable object, so it must be both an IhsNode
        // and an IhsAResource.
        return (IhsNode) getDisplayable();
    }
    /**
     * Retrieves this node symbol's resource.
     * @return the resource.
     * @see IhsAResource
     */
    public final IhsAResource getResource() {
        return (IhsAResource) getDisplayable();
    }
    /**
     * Gets the shape to be drawn.
     * @return the shape.
     * @see IhsAShape
     */
    public final IhsAShape getShape() {

        return shape_;
    }
    /**
     * Get the shape bounds in view.
     * @return the bounding rectangle.
     * @see Rectangle
     */
    public Rectangle getShapeBounds() {
        // When flag bit 2 of the resource type is set, the shape bounds are a centered
        // quarter-size box. For example, a 40x40 symbol at (0,0) gives (15,15,10,10).
        if ((getNode().getResourceType().getFlags() & 2) != 0)
            return new Rectangle(
                x_ + 3 * width_ / 8,
                y_ + 3 * height_ / 8,
                width_ / 4,
                height_ / 4);
        else
            return new Rectangle(x_, y_, width_, height_);
    }
    /**
     * Retrieves the shape color.
     * @return the shape color.
     */
    public final Color getShapeColor() {
        return shapeColor_;
    }
    /**
     * Gets the square which contains the status symbol.
     * @return the status symbol bounds.
     */
    private Rectangle getStatusBounds() {
        Rectangle r = null;
        // A symbol whose resource type is null gets a status box inset by a fifth on each side.
        // For example, a 50x50 symbol at (0,0) gives (10,10,30,30). All other symbols use the full
        // bounds.
        if (getNode().getResourceType().isNull())
            r = new Rectangle(x_ + width_ / 5, y_ + height_ / 5, 3 * width_ / 5, 3 * height_ / 5);
        else
            r = getBounds();
        return r;
    }
    /**
     * Retrieves the type of symbol (GEOMETRIC or IMAGE).
     * @return the type of symbol.
     */
    public final int getSymbolType() {
        return symbolType_;
    }
    public int getWidth() {
        
        // Unless the icon size was marked as changed, this overwrites iconWidth_ with the table
        // width for the current icon type. A value from setIconWidth therefore lasts only while
        // changeIconSize(true) is in effect.
        if (changedIconSize() == false) {
            
            iconWidth_ = IhsViewCache.ICON_WIDTH[iconType_];
        }
        return iconWidth_;
    }
    /**
     * Updates an image.
     * @param img the image.
     * @param infoflags the information flags.
     * @param x the x position.
     * @param y the y position.
     * @param width the width.
     * @param height the height.
     * @see Image
     * 
     */
    public  synchronized boolean imageUpdate(Image img, int infoflags, 
        int x, int 
        y, 
        int width, 
        int height) {
        boolean isTracing = IhsRAS.traceOn(512, 256);
        long timeStart =
            isTracing
                ? IhsRAS.methodEntry(RASimageUpdate, IhsRAS.toString(img))
                : 0;
        boolean result = true;
        
        // Only the first ALLBITS, ERROR or ABORT report after a reset wakes the waiting painter. Returning false
        // tells the image producer that no further updates are wanted for this image; in every
        // other case it returns true so updates keep coming.
        if ((isScalingComplete_ == false) && (
            (infoflags & (ImageObserver.ALLBITS | ImageObserver.ERROR | ImageObserver.ABORT)) != 0)) {
            // scaling was earlier called and has just completed
            // need to do a notify to restart thread
            isScalingComplete_ = true;
            notify();
            result = false;
        }
        if (isTracing)
            IhsRAS.methodExit(RASimageUpdate, timeStart, IhsRAS.toString(result));
        return result;        
    }
    /**
     * Checks whether or not the node symbol is currently collapsed.
     * @return is true if the node is collapsed.
     */
    public final boolean isCollapsed() {
        return isCollapsed_;
    }
    /**
     * Gets the drawStatus flag. 
     * @return non-zero if the status flag should be drawn
     */
    public int isDrawStatusFlag() {
        
        // Get the status list to see which are drawn on this view 
          // then logically and the comps with the list of applied status to see if 
          // any are present on this view
          return (int)(IhsTopologyInterface.getTopologyInterface().getViewCache().getUserStatusList().getCompositeOnView() & getNode().getUserStatus());
    }
    /**
     * Checks whether or not the node is in filter mode.
     * @return is true if the node is in filter mode.
     */
    protected final boolean isFilterMode() {
        return isFilterMode_;
    }
    /**
     * Checks whether or not the node symbol has been filtered.
     * @return is true if the node has been filtered.
     */
    public final boolean isFiltered() {
        return isFiltered_;
    }
    /**
     * Checks whether or not the node symbol should draw an inset..
     * @return is true if the node symbol is hilited.
     */
    public final boolean isHilited() {
        return isHilited_;
    }
    /**
     * Checks whether the specified size is large enough to draw a decoration 
     * inside the node symbol.
     * @param size the size
     * @return true if the decoration should be drawn.
     */
    private final boolean modifierShouldBeDrawn(int size) {
        boolean isTracing = IhsRAS.traceOn(512, 256);
        // Decorations need a size of at least MIN_SIZE_TO_DRAW_MODIFIER, which is 5.
        boolean result = size >= MIN_SIZE_TO_DRAW_MODIFIER;
        if (isTracing)
            IhsRAS.methodEntryExit(
                RASmsbd,
                IhsRAS.toString(size),
                IhsRAS.toString(MIN_SIZE_TO_DRAW_MODIFIER),
                IhsRAS.toString(result));
        return result;
    }
    /**
     * Paints the node object.
     * @param gc Graphics
     */
    public void paint(Graphics gc) {
        boolean isTracing = IhsRAS.traceOn(512, 256);
        long timeStart = isTracing ? IhsRAS.methodEntry(RASpaint, IhsRAS.toString(gc)) : 0;
        super.paint(gc);
        // Order matters. Background fills (status, then hilite) come first, then the image or
        // shape, then the count, aggregation and flag decorations, and the label last so it is on
        // top.
        if (gc != null && isDisplayable()) {
            if (getSymbolType() == 0 && !isFilterMode()) {

                Rectangle statusBounds = getStatusBounds();
                drawImageStatus(gc, statusBounds.x, statusBounds.y, statusBounds.width, statusBounds.height);
            }
            if (isHilited()) {
                drawHilite(gc, x_, y_, width_, height_);
            }
            // In filter mode only the outline rectangle is drawn. The image, shape, count,
            // decorations and label are all skipped.
            if (isFilterMode_) {
                gc.drawRect(x_, y_, width_, height_);
            } else {
                if ((symbolType_ == 0) && (image_ != null)) {
                    int borderMargin = IhsViewCache.getSymbolBorderWidth(width_);
                    int imageWidth = IhsViewCache.ICON_WIDTH[iconType_];
                    
                    // The image is drawn as a square, offset from the symbol's corner by the
                    // border margin. Its side is the cached icon width unless the icon size was
                    // changed.
                    if (changedIconSize() == true) {
                        imageWidth = getWidth();
                    }
                    drawScaledImage(gc, image_, x_ + borderMargin, y_ + borderMargin, imageWidth, imageWidth);
                } else if (shape_ != null) {
                    
                    shape_.draw(gc, this);
                }
                if (countSymbol_ != null) {
                    countSymbol_.paint(gc);
                }
                if ((getNode().isAggregate()) && (getNode().isDisplayedAsAggregate())) {
                    drawAggregation(gc);
                }
                // The flag is drawn only when the node's user status shares at least one bit with
                // the statuses shown on this view.
                if (isDrawStatusFlag() != 0) {
                    
                    IhsDrawingUtility.drawFlag(gc, getBounds(), true, getNode().getUserStatus());
                }
                IhsLabelSymbol label = getLabel();
                // An expanded label is not painted here. setFlyoverMode expands labels only while
                // flyover is on.
                if (label != null && label.isExpanded() == false) {
                    label.paint(gc);
                }
            }
        }
        if (isTracing)
            IhsRAS.methodExit(RASpaint, timeStart);
    }
    /**
     * Removes a link symbol from the specified node symbol.
     * @param linkSymbol is the link symbol to remove.
     */
    public final void removeLinkSymbol(IhsLinkSymbol linkSymbol) {
          linkSymbols_.remove(linkSymbol);

        if (IhsRAS.traceOn(512, 2)) {

            IhsRAS.methodEntryExit(RASremoveLinkSymbol, IhsRAS.toString(linkSymbol));
        }
    }
    /**
     * Selects or deselects this node symbol.
     * @param isSelected is true, if the resource is selected; otherwise it is deselected.
     */
    public void select(boolean isSelected) {

        // A disabled symbol ignores selection completely. When selection is enabled, the count
        // symbol follows the node's selection state.
        if (isSelectEnabled()) {

            super.select(isSelected);

            if (countSymbol_ != null) {

                countSymbol_.select(isSelected);
            }
        }
    }
    /**
     * Sets the collapsed flag.
     * @param isCollapsed is true, if the resource symbol is collapsed.
     * @see IhsBackground
     */
    public final void setCollapsed(boolean isCollapsed) {
        isCollapsed_ = isCollapsed;
        
        // The collapsed state is mirrored onto the resource as its aggregate flag.
        getResource().setAggregate(isCollapsed_);
    }
    /**
     * Applies only at a model component level when the resource type still has the default
     * "node.gif" and no image was specified for it. It records the component level's default model
     * image name on the resource type, then reloads the image if this is an image symbol.
     */
    private void setDefaultImage(IhsNode node) {
        
        IhsComponentLevel componentLevel = node.getComponentLevel();
        
        if (componentLevel != null 
              && componentLevel.isModelLevel()) {
            
            IhsResourceType resourceType = node.getResourceType();
            if (resourceType != null 
                  && resourceType.getImageName().equals("node.gif")
                  && (resourceType.isImageSpecified() == false)) {
                
                String defaultModelImageName = IhsComponentLevel.getDefaultImageName(componentLevel.getValue());
                
                resourceType.setModelImageName(defaultModelImageName);
                
                if (getSymbolType() == 0) {
                    
                    // Clearing image_ first is required. setImage(false) reloads only when there
                    // is no image or the icon type has changed, so without this the new model
                    // image name would not be picked up.
                    setImage(null);
                    setImage(false);
                }
            }
        }
    }
    /**
     * Filters or Unfilter's this node symbol.
     * @param isFiltered is true, if the resource is filtered; otherwise it is unfiltered.
     * @see IhsAResource
     */
    public void setFiltered(boolean isFiltered) {

        boolean isTracing = IhsRAS.traceOn(512, 256);
        long timeStart =
            isTracing
                ? IhsRAS.methodEntry(RASsetFiltered, IhsRAS.toString(isFiltered))
                : 0;
        // Filter mode is switched only when the filtered state actually changes. This leaves any
        // flyover adjustment in place on a repeated call with the same value.
        if (isFiltered_ != isFiltered) {

            isFiltered_ = isFiltered;
            isFilterMode_ = isFiltered;
        }
        if (isTracing)
            IhsRAS.methodExit(RASsetFiltered, timeStart);
    }
    public boolean setFlyoverMode(boolean isFlyover) {
        boolean isTracing = IhsRAS.traceOn(512, 2);
        long timeStart =
            isTracing
                ? IhsRAS.methodEntry(RASsetFlyoverMode, IhsRAS.toString(isFlyover))
                : 0;
        boolean stateChanged = false;

        if (isDisplayable()) {
                   
            getNode().getComponentLevel();
                  
            IhsLabelSymbol label = getLabel();  
                        
            // While a filtered symbol is under flyover, filter mode is switched off so the full
            // symbol paints. Leaving flyover switches it back on. isFiltered_ itself never changes
            // here.
            if (isFlyover) {
                if (isFiltered_ && isFilterMode_) {

                    isFilterMode_ = false;
                    stateChanged = true;
                }
            } else {

                if (isFiltered_ && !isFilterMode_) {

                    isFilterMode_ = true;
                    stateChanged = true;
                }
            }
            // The label and the count symbol are expanded for exactly as long as flyover is on.
            // paint skips an expanded label. The method returns true when any of the filter mode,
            // label or count state changed.
            if (label != null && (label.isExpanded() != isFlyover)) {
                label.setExpanded(isFlyover);
                stateChanged = true;
            }
            if (countSymbol_ != null && (countSymbol_.isExpanded() != isFlyover)) {
                countSymbol_.setExpanded(isFlyover);
                stateChanged = true;
            }
        }
        // Runs even when the symbol is not displayable, so the label's flyover setting always
        // follows the latest call.
        if (getLabel() != null)
            getLabel().setFlyover(isFlyover);
            
            
        if (isTracing)
            IhsRAS.methodExit(RASsetFlyoverMode, timeStart, IhsRAS.toString(stateChanged));
        return stateChanged;
    }
    /**
     * Marks this node symbol as hilited.
     * @param isHilited is true to hilite the node.
     */
    public final void setHilited(boolean isHilited) {
        isHilited_ = isHilited;
    }
    public void setIconWidth(int width) {
        
        iconWidth_ = width;
    }
    /**
     * Sets the image of this symbol.
     * @param image is the image to set.
     * @see Image
     */
    public final void setImage(Image image) {
        image_ = image;
        // A null image clears image_ but leaves symbolType_ unchanged.
        if (image_ != null) {
            symbolType_ = 0;
        }
    }
    /**
     * Sets the image of this symbol from its resource type.
     * @param local is passed on when retrieving the image.
     * @see Image
     */
    public void setImage(boolean local) {
        boolean isTracing = IhsRAS.traceOn(512, 256);
        long timeStart =
            isTracing ? IhsRAS.methodEntry(RASsetImage2, IhsRAS.toString(local)) : 0;
        int newIconType = IhsViewCache.getIconType(getSize());
        
        // Reload only when there is no image yet or the size maps to a different icon type. This
        // keeps repeated calls at the same size from fetching the image again.
        if (image_ == null || (image_ != null && newIconType != iconType_)) {
            
            IhsNode node = getNode();
            IhsResourceType resourceType = node.getResourceType();
            IhsAssert.notNull(resourceType);
            iconType_ = newIconType;
            
            IhsComponentLevel componentLevel = node.getComponentLevel();
        
            // At a model component level, the model image is used unless the resource type names
            // its own image.
            if (componentLevel != null 
                      && componentLevel.isModelLevel() 
                      && !resourceType.isImageSpecified()) {
                                
                setImage(resourceType.getModelImage(iconType_, local));
            }
            else {
            
                setImage(resourceType.getImage(iconType_, local));
            }
        }               
        if (isTracing)
            IhsRAS.methodExit(RASsetImage2, timeStart);
    }
    /**
     * Sets this node's shape.
     */
    public void setShape() {
        IhsResourceType resourceType = getNode().getResourceType();
        IhsAssert.notNull(resourceType);
        setShape((IhsAShape) resourceType.getGeometric());
        if (IhsRAS.traceOn(512, 256)) {
            IhsRAS.methodEntryExit(RASsetShape2);
        }
    }
    /**
     * Sets the shape property for this object.
     * @param shape is the shape to set.
     */
    public final void setShape(IhsAShape shape) {
        shape_ = shape;
        // A null shape clears shape_ but leaves symbolType_ unchanged.
        if (shape_ != null) {
            symbolType_ = 1;
        }
        if (IhsRAS.traceOn(512, 2)) {
            IhsRAS.methodEntryExit(RASsetShape1, IhsRAS.toString(shape));
        }
    }
    /**
     * Sets the shape color.
     * @param color is the color to set.
     */
    public void setShapeColor(Color color) {
        shapeColor_ = color;
    }
    /**
     * Sets the color of the status symbol.
     * @param color is the color to set.
     */
    public final void setStatus(Color color) {
        setShapeColor(color);
        if (IhsRAS.traceOn(512, 2)) {
            IhsRAS.methodEntryExit(RASsetStatus, IhsRAS.toString(color));
        }
    }
    /**
     * Updates the monitor count.
     * @param monitoringCount is the new monitoring count.
     */
    public final void updateMonitorCount(IhsMonitorCount monitoringCount) {
        boolean symbolNeedsUpdating = false;
        // The parent must be an IhsView, because count symbols are added to and removed from it.
        IhsView view = (IhsView)getParent();
        
        // A null or deselected monitor count removes any existing count symbol from the view.
        if (monitoringCount != null && monitoringCount.isSelected()) {
            if (countSymbol_ == null) {
                symbolNeedsUpdating = true;
            } else {
                // When the name and args match the current count, only the text is updated in
                // place. Anything else replaces the symbol.
                if ((monitoringCount.getName().equals(countSymbol_.getMonitorCount().getName()))
                    && monitoringCount.getArgs().equals(countSymbol_.getMonitorCount().getArgs())) {
                    countSymbol_.setText(monitoringCount.getValue());
                } else {
                    symbolNeedsUpdating = true;
                }
            }
        } else {
            if (countSymbol_ != null) {
                
                view.remove(countSymbol_);

                countSymbol_ = null;
            }
        }
        if (symbolNeedsUpdating) {
            if (countSymbol_ != null) {
                view.remove(countSymbol_);
                countSymbol_ = null;
            }
            // A replacement is created only when the count has a value.
            if (monitoringCount.getValue() != null) {
                countSymbol_ =  
                    new IhsMonitorCountSymbol(
                        monitoringCount,this,view.getFont(),view.getViewSettings().getLabelTruncate(),getFlyoverHandler());
                view.addMonitorCount(countSymbol_);
            }
        }
    }
}
