package com.welmeno.jct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.io.Serializable;
import java.util.Vector;

/**
 * One node of a JctPanel tree. Drawing coordinates are relative to the node's own bounds, and a
 * node counts as a leaf when it has no children.
 */
public class JctNode implements Serializable {

    // node for JctPanel component - holds all information for each tree node
    // contains - caption, icon image(s) and user data (see getUserData())
    // each node stores it references to its parent and children(ren)
    
    public static final int MODE_LARGE_ICON = 1;
    public static final int MODE_REGULAR_ICON = 2;
    public static final int MODE_TREE_ICON = 3;
    
    // Modes 
    // MODE_LARGE_ICON - Includes caption below icon  
    // MODE_REGULAR_ICON - Includes caption to right of icon, no hierachy (no connecting lines)
    // MODE_TREE_ICON - Includes caption to right of icon and handle, includes connecting lines

    private int ivMode = MODE_LARGE_ICON;
    private int ivGap = 2; // general gap to use
    private Rectangle ivBounds = new Rectangle(); // bounds of node 

    private boolean ivSelected = false;

    // tree structure    
    // each node is considered a 'leaf' if ivChildren.size() == 0
    private Vector ivChildren = new Vector();  
    private JctNode ivParent; // parent is null if node isn't attached to a tree
    private boolean ivExpanded = false; // is the node expanded? (only for MODE_TREE)

    // container supplied to dispatch and receive events, set
    private JctViewContainer ivContainer;

    // details (functional erea beyond node extents)
    private Vector ivDetails = new Vector();

    // user data
    private Object ivUserData;

    private boolean ivLayoutDirty = false;

    private int ivDepth = -1; // depth in tree (-1 if not applicable - i.e. can't calc)
    private int ivLineSpace = 16; // horizontal pixels between vertical lines
    private int ivLeadSpace = 5; // leading space in pixels before first vertical line
    private int ivHandleSize = 8; // dims of handle - width and height (handle is rectangle)
    private Insets ivHandleInsets = new Insets(2, 2, 2, 2); // insets to place interlocking lines at handle

    private Color ivTreeLineColor = Color.black; // color of tree lines
    // used for determining in what depth lines should be drawn to indicate hierarchy
    private long[] ivBackLineFlags = new long[1]; // depth is tracked by setting appropriate bits of flags
    // rects for layout determination
    private Rectangle ivHandleRect = new Rectangle(0, 0, 0, 0);
    private Rectangle ivIconRect = new Rectangle(0, 0, 0, 0);
    private Rectangle ivCaptionRect = new Rectangle(0, 0, 0, 0);
    
    private String ivCaption = "";
    private Color ivCaptionColor = Color.black;

    private Font ivCaptionFont;

    private transient Image ivImage;  // the regular image for the node; null if none
    private Dimension ivImageSize = new Dimension(16, 16);  
    private transient Image ivExpandedImage; // the image to use for the node when expanded; null if none
    private Rectangle ivCursorBBox = new Rectangle();

    int ivVPadTree = 2; // vertical padding added to the height of a tree node

    int ivIconToCaptionGap = 2; // gap between icons and captions

    /**
     * Font Object for each node - null by default 
     */
    private Font ivFont; 

    private JctWrapTextUtil ivWrapTextUtil = new JctWrapTextUtil();
    private boolean ivWrapEnable = true;
    
    /**
     * The caption goes through setCaption so a null caption becomes empty and the wrap helper
     * receives the text.
     */
    public JctNode(String caption, Image im) {
        ivImage = im;
        setCaption(caption);
        initJctNode();
    }
    public JctNode(String caption, Image regular, Image expanded) {
        ivImage = regular;
        setCaption(caption);
        ivExpandedImage = expanded;
        initJctNode();
    }
    
    /**
     * Add a new child to this node
     * @param child New child node to add
     * @return the child node added
     */
    public JctNode addChild(JctNode child)
    {
        ivChildren.addElement(child);
        child.setParent(this);
        if(isExpanded())
            expandInvalid();
        
        // Re-applies the current state without toggling it, so the layout is invalidated and, when
        // collapsed in tree mode, a selection below this node is pulled up to it.
        setExpanded(isExpanded());
        
        return child;
    }
    
    /**
     * Moves the container's node cursor to this node's parent if it is on the child about to be removed
     * @param nd Child node to be removed
     */
    private void beforeRemoveChild(JctNode nd) {
        JctViewContainer container = getContainer();

        if( container != null ){
            if( container.getNodeCursor() == nd ){
                // Only a cursor on the removed child itself is moved; a cursor on a deeper
                // descendant is left where it is.
                container.setNodeCursor( nd.getParent(), false );
            }
        }
    } 
        
    /**
     * Get the bounding rectangle of this node 
     * @return copy of bounding Rectangle of node
     */
    public Rectangle bounds()
    {
        return new Rectangle(ivBounds.x, ivBounds.y, ivBounds.width, ivBounds.height);
    } 
    
    /**
     * Show the display as invalid so that it will be redraw sometime in the future
     */
    private void displayInvalid()
    {
        // inform the container (tree)
        JctViewContainer container = getContainer();
        if(container != null)
            container.nodeDisplayInvalid(this);
    }
    
    private void drawCaption(Graphics g, Component owner, boolean supressSelectHighlight)
    {
        // either use the font metrics from the textFormatter or the font metrics for the
        // font setting for this node
        if( ivWrapEnable && ivWrapTextUtil.getFontMetrics() == null ){
            // Metrics are cached in the wrap helper on first use; setFont clears them so the next
            // paint re-measures.
            FontMetrics fm = getFontMetricsToUse( owner );
            ivWrapTextUtil.setFontMetrics( fm );
        }
        
        // only use the wrap text feature of the caption is set to be wrapped and
        // the container mode is a large icon
        if( ivMode == MODE_LARGE_ICON && ivWrapEnable ){
            // The wrapped text is painted relative to the caption origin; the translate is undone
            // so later drawing uses node coordinates again.
            g.translate( ivCaptionRect.x, ivCaptionRect.y );
            ivWrapTextUtil.paint( g );
            g.translate( -ivCaptionRect.x, -ivCaptionRect.y );

        } else {
        
            String caption;
            caption = ivCaption;
                            
            Font oldFont = g.getFont();
                            
            // The node font applies only to this caption; the caller's font is restored below.
            if (ivFont != null && oldFont != ivFont) {
                g.setFont(ivFont);
            }
                            
            FontMetrics metrics = owner.getFontMetrics(g.getFont());
            
            g.setColor(ivCaptionColor);
            // The baseline sits max descent above the caption rectangle's bottom, so descenders
            // stay inside it.
            g.drawString(caption,
                ivCaptionRect.x,
                ivCaptionRect.y + ivCaptionRect.height - metrics.getMaxDescent());
            // The colour is reset to black, not to the colour the Graphics had on entry.
            g.setColor(Color.black);
                        
            // restore original font
            if (ivFont != null && g.getFont() != oldFont) {
                g.setFont(oldFont);
            }
        }
    } 

    private void drawHandle(Graphics g)
    {
        int treeLineSpacing = 2; // pixels between lines
        Rectangle thisSize = bounds();

        // determine placement HANDLE as rectangle on a connecting line to the node
        int leftCenter = (ivDepth * ivLineSpace + ivLeadSpace); // line to the left of handle 
        // Same geometry as layoutTreeIcon, rebuilt here from depth and height rather than read
        // from ivHandleRect.
        Rectangle handleRect = new Rectangle(leftCenter - ivHandleSize / 2,
            thisSize.height / 2 - ivHandleSize / 2,
            ivHandleSize, ivHandleSize);

        // actual handle - create an L shape intersecting the line to the left of the handle
        boolean lastChild = false;
        JctNode parent = getParent();
        if (parent != null) {
            // Only the last child stops its vertical line at the handle; earlier siblings carry it
            // to the bottom of the row to reach the next sibling.
            if (parent.getChildAt(parent.getNumChildren() - 1) == this)
                 lastChild = true;
        }

        if (getNumChildren() > 0) {
            g.drawRect(handleRect.x, handleRect.y, handleRect.width, handleRect.height);
            g.drawLine(handleRect.x + ivHandleInsets.left,
                handleRect.y + handleRect.height / 2,
                handleRect.x + handleRect.width - ivHandleInsets.right,
                handleRect.y + handleRect.height / 2);
            // Collapsed nodes get the vertical bar too, turning the minus into a plus.
            if (! isExpanded())
                g.drawLine(handleRect.x + handleRect.width / 2,
                    handleRect.y + ivHandleInsets.top,
                    handleRect.x + handleRect.width / 2,
                    handleRect.y + handleRect.height - ivHandleInsets.bottom);

            Color col = g.getColor();
            g.setColor(ivTreeLineColor);
            JctDrawUtil.drawDashedLine(g,
                handleRect.x + handleRect.width + 1,
                thisSize.height / 2,
                handleRect.x + handleRect.width * 3 / 2,
                thisSize.height / 2,
                treeLineSpacing);

            // connection to the previous lines not to the parent
            if ((getParent() != null) &&
                (getParent().getParent() != null)) {
                // An odd start row is rounded up to even, e.g. 5 becomes 6, so dashes at spacing 2
                // stay in step with the pass-through lines and the rows above and below.
                int t0 = handleRect.y;
                if ((t0 & 0x01) > 0) t0 += 1;
                int t1 = 0;
                JctDrawUtil.drawDashedLine(g,
                    handleRect.x + handleRect.width / 2,
                    t0,
                    handleRect.x + handleRect.width / 2,
                    t1,
                    treeLineSpacing);
                if (! lastChild) {
                    t0 = handleRect.y + handleRect.height;
                    if ((t0 & 0x01) > 0) t0 += 1;
                    // Clearing bit 0 rounds an odd height down, e.g. 19 becomes 18, so this
                    // segment ends on the same dash phase as the next row's segment starting at 0.
                    t1 = thisSize.height & 0x0fffffffe; // make sure it's even - otherwise line connection will fail
                    JctDrawUtil.drawDashedLine(g,
                        handleRect.x + handleRect.width / 2,
                        t0,
                        handleRect.x + handleRect.width / 2,
                        t1,
                        treeLineSpacing);
                    }
            }

            g.setColor(col);

        } else {
            Color col = g.getColor();
            g.setColor(ivTreeLineColor);

            // A leaf has no box, so its stub starts at the handle centre instead of the box's
            // right edge.
            JctDrawUtil.drawDashedLine(g,
                handleRect.x + handleRect.width / 2,
                thisSize.height / 2,
                handleRect.x + handleRect.width * 3 / 2,
                thisSize.height / 2,
                treeLineSpacing);

            if ((getParent() != null) && 
                (getParent().getParent() != null)) {
                int t0 = handleRect.y + handleRect.height / 2;
                if ((t0 & 0x01) > 0) t0 += 1;
                int t1 = 0;
                JctDrawUtil.drawDashedLine(g,
                    handleRect.x + handleRect.width / 2,
                    t0,
                    handleRect.x + handleRect.width / 2,
                    t1,
                    treeLineSpacing);

                if (! lastChild) {
                    t0 = handleRect.y + handleRect.height / 2;
                    if ((t0 & 0x01) > 0) t0 += 1;
                    t1 = thisSize.height;
                    JctDrawUtil.drawDashedLine(g,
                        handleRect.x + handleRect.width / 2,
                        t0,
                        handleRect.x + handleRect.width / 2,
                        t1,
                        treeLineSpacing);
                }
            }

            g.setColor(col);
        }
    }
       
    private void drawImage(Graphics g, Component owner)
    {
        // The regular image is the fallback while expanded if no expanded image is set; with no
        // regular image a collapsed node draws no icon.
        if ((ivImage != null) && 
            ((!ivExpanded) || (ivExpanded && (ivExpandedImage == null)))) {
            g.drawImage(ivImage, ivIconRect.x, ivIconRect.y,
                ivIconRect.width, ivIconRect.height, owner);

        } else if ((ivExpandedImage != null) && (ivExpanded)) {
            g.drawImage(ivExpandedImage, ivIconRect.x, ivIconRect.y,
                ivIconRect.width, ivIconRect.height, owner);
        }
    } 
    
    private void ensureLoaded(Component drawComponent)
    {
        if (ivImage == null)
            return;
            
        // Only the regular image is tracked; painting blocks until it has fully loaded, so it is
        // not drawn partially.
        int status = drawComponent.checkImage(getImage(), drawComponent);
            
        if ((status & ImageObserver.ALLBITS) == 0) {
            MediaTracker tracker = new MediaTracker(drawComponent);
            tracker.addImage(getImage(), 1);
            
            int timeout = 0;
                
            try {
                // If the wait fails the trace is printed and painting goes on with whatever has
                // loaded.
                tracker.waitForAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * invalidate the expansion (hierachy) of the current tree display
     */
    private void expandInvalid() {
    
        JctViewContainer container = getContainer();
        
        if(container != null)
            container.expandInvalid(this);
    }
    private long[] getBackLineFlags()
    {
        return ivBackLineFlags;
    } 
 
    public String getCaption()
    {
        return ivCaption;
    }
    /**
     * Return the bounding rectangle for the node's caption text, as set by the last layout.
     * Use for display repaints.  
     * @return bounding rect of the caption
     */
    protected Rectangle getCaptionBounds()
    {
        return ivCaptionRect;
    }
    
    public Color getCaptionColor()
    {
        return ivCaptionColor;
    }

    /**
     * Get the child node at the specified index in the tree
     * @param index Index of node to return
     * @return JctNode at the index
     */
    public JctNode getChildAt(int index)
    {
        return (JctNode)ivChildren.elementAt(index);
    }
    
    /**
     * get the node's container/painter (generally the same as its parents)
     * @return the container of the root node, or null if none
     */
    public JctViewContainer getContainer()
    {
        // Recurses to the root, so only the root's ivContainer is ever consulted; a container set
        // on an attached child is ignored until it is detached.
        if(getParent() != null)
            return getParent().getContainer();
        else
            return ivContainer; // root node's container may be external
    }

    /**
     * Return the bounding box for the node used to position the cursor so it shows
     * appears as if it's around the icon for the node.
     * (delta from bounds).
     */
    public Rectangle getCursorBBox()
    {
        if(ivMode == MODE_TREE_ICON) {
            // The x is measured from the node's own origin, skipping lines and handle: depth 2
            // gives 37 + 12 = 49 and a width of bounds width minus 49.
            ivCursorBBox.x = ivDepth * ivLineSpace + ivLeadSpace + 
                             ivHandleSize * 3 / 2;
            ivCursorBBox.y = ivBounds.y;
            ivCursorBBox.width = ivBounds.width - ivCursorBBox.x;
            ivCursorBBox.height = ivBounds.height;

        } else {
            ivCursorBBox.x = ivBounds.x;
            ivCursorBBox.y = ivBounds.y;
            ivCursorBBox.width = ivBounds.width;
            ivCursorBBox.height = ivBounds.height;
        }
        
        return ivCursorBBox;
    }

    int getDepth()
    {
        return ivDepth;
    }

    /**
     * Method to obtain the "detail" component associated with a node
     *
     * @param index Index of the detail to obtain
     * @return Detail component stored at the index
     */
    public Component getDetailAt(int index)
    {
        return (Component)ivDetails.elementAt(index);
    }
    public Image getExpandedImage() {
        return ivExpandedImage;
    }

    private String getFlags( long val ){
        
        String res = "";
        for( int index = 0; index < 32; index ++ ){
            
            if( ( val & ( 0x0001 << index ) ) > 0 )
                res = res + "1";
            else
                res = res + "0";
        }
        
        return res;
    }

    public Font getFont()
    {
        return ivFont;
    } 

    /**
     * Return the FontMetrics set for this node (using either the 
     * font set for this node, or the drawArea for this node)
     */
    private FontMetrics getFontMetricsToUse( Component drawArea ){
        FontMetrics fm;
        Font font = drawArea.getFont();
        
        // above line can return null if font not receieved yet
        if( font == null )
            font = new Font( "Helvetica", Font.PLAIN, 12 );
            
        if( ivFont == null )
            fm = drawArea.getFontMetrics( font );
        else
            fm = drawArea.getFontMetrics( ivFont );
        
        return fm;
    } 

    public Image getImage() 
    {
        return ivImage;
    }

    protected Rectangle getImageBounds()
    {
        return ivIconRect;
    }
    public Dimension getImageSize() {
        return ivImageSize;
    }

    public int getIndexOfChild( JctNode nd )
    {
        return ivChildren.indexOf( nd );
    }

    public int getMode()
    {
        return ivMode;
    }
    /**
     * Get the bounding rectangle to use for scrolling node(s) into view
     * For MODE_LARGE_ICON and MODE_REGULAR_ICON modes, the node bounds
     * For MODE_TREE_ICON mode, the handle + icon + caption rectangle
     * @return bounding rectangle of the node
     */
    public Rectangle getNodeBBox()
    {
        Rectangle bbox = new Rectangle();
        
        if(ivMode == MODE_TREE_ICON) {
            bbox.x = ivHandleRect.x;
            bbox.y = ivBounds.y;
            // Sums only handle, icon and caption widths, ignoring the gaps between them.
            bbox.width = ivHandleRect.width + ivIconRect.width + ivCaptionRect.width;
            bbox.height = ivBounds.height;
        
        } else {
            bbox.x = ivBounds.x;
            bbox.y = ivBounds.y;
            bbox.width = ivBounds.width;
            bbox.height = ivBounds.height;
        }

        return bbox;
    }
    /**
     * Get the number of child nodes for this this node object
     * @return number of child nodes (0 for leaf nodes) 
     */
    public int getNumChildren()
    {
        return ivChildren.size();
    }
    /**
     * Get the number of details available for this detail
     * @return Integer number of details for this node
     */
    public int getNumDetails()
    {
        return ivDetails.size();
    }

    /**
     * Get the parent node for this node
     * @return Parent JctNode for this node or null if not added to the tree
     */
    public JctNode getParent()
    {
        return ivParent;
    }
    public boolean getSelected()
    {
        return ivSelected;
    }
    /**
     * Return the user defined data object for this data object
     * @return Object that was used as the user data
     */
    public Object getUserData()
    {
        return ivUserData;
    }
    
    private void initJctNode()
    {
        setExpanded(ivExpanded);
        
        // Wrapped captions in large-icon mode are held to 100 px wide, which also sets the width
        // reported for layout.
        ivWrapTextUtil.setForcedWidth(new Integer(100));
        ivWrapTextUtil.setWidth(100);
    }

    public JctNode insertChildAt(JctNode child, int index)
    {
        ivChildren.insertElementAt(child, index);
        child.setParent(this);
        if (isExpanded())
            expandInvalid();
            
        setExpanded(isExpanded());
            
        return child;
    } 

    public void invalidate()
    {
        ivLayoutDirty = true;
    }

    public boolean isExpanded()
    {
        return ivExpanded;
    }
    boolean isHitHandle(int x, int y)
    {
        return ivHandleRect.inside(x, y);
    } 

    void layout( Component drawArea )
    {
        if( ivMode == MODE_LARGE_ICON )
            layoutLargeIcon( drawArea );
        else if( ivMode == MODE_REGULAR_ICON )
            layoutRegularIcon( drawArea );
        else // MODE_TREE_ICON
            layoutTreeIcon( drawArea );
    } 
    
    /**
     * Show the layout as invalid so that it will be redraw sometime in the future
     */
    private void layoutInvalid(){
        // inform the container (tree)
        JctViewContainer container = getContainer();
        if( container != null )
            container.layoutDirty();
    }
    
    // lay out icon and caption rectangles with the caption centered below the icon
    private void layoutLargeIcon( Component drawArea )
    {
        Rectangle thisSize = bounds();

        FontMetrics fm = getFontMetricsToUse( drawArea );

        ivWrapTextUtil.setAlignment( ivWrapTextUtil.ALIGN_CENTER );

        int textWidth, textHeight;
        if( ivWrapEnable ){
        
            if( ivWrapTextUtil.getFontMetrics() == null )
                ivWrapTextUtil.setFontMetrics( fm );

            textWidth = ivWrapTextUtil.getWidth();
            textHeight = ivWrapTextUtil.getHeight();
        
        } else {

            textWidth = fm.stringWidth(ivCaption);
            textHeight = fm.getHeight();
        }

        // Icon centred at the top, e.g. a 60 px wide node with a 16 px icon places it at x 22.
        ivIconRect.x = thisSize.width/2 - ivImageSize.width/2;
        ivIconRect.y = 0;
        ivIconRect.height = ivImageSize.height;
        ivIconRect.width = ivImageSize.width;
        
        ivCaptionRect.x = thisSize.width/2 - textWidth/2;
        // The caption is aligned to the bottom of the bounds and centred horizontally, e.g. 60
        // wide with 40 px of text gives x 10.
        ivCaptionRect.y = thisSize.height - textHeight;
        ivCaptionRect.width = textWidth;
        ivCaptionRect.height = textHeight;
    } 
    private void layoutRegularIcon( Component drawArea )
    {
        Rectangle thisSize = bounds();
        
        FontMetrics fm = getFontMetricsToUse( drawArea );
            
        int textWidth = fm.stringWidth( ivCaption );
        int textHeight = fm.getHeight();
            
        ivIconRect.x = 0;
        ivIconRect.y = thisSize.height / 2 - ivImageSize.height / 2;
        ivIconRect.height = ivImageSize.height;
        ivIconRect.width = ivImageSize.width;
        
        // Icon at the left edge, caption after it; both are centred vertically in the node height.
        ivCaptionRect.x = ivIconRect.width + ivIconToCaptionGap;
        ivCaptionRect.y = thisSize.height / 2 - textHeight / 2;
        ivCaptionRect.width = textWidth;
        ivCaptionRect.height = textHeight;
    } 
    /** 
     * Lay out the handle, icon and caption rectangles of this node in tree mode
     * @param drawArea The client drawArea used to obtain the font metrics
     */
    private void layoutTreeIcon( Component drawArea )
    {
        Rectangle thisSize = bounds();
        
        // first layout the handle
        FontMetrics fm = getFontMetricsToUse( drawArea );

        int textWidth = fm.stringWidth( ivCaption );
        int textHeight = fm.getHeight();
            
        // Worked example at depth 1 and height 18: leftCenter 21, handle at (17, 5) size 8, icon
        // at x 17 + 16 = 33, caption at 33 + 16 + 2 = 51.
        int leftCenter = (ivDepth * ivLineSpace + ivLeadSpace); // line to the left of handle

        // handle rect
        ivHandleRect.x = leftCenter - ivHandleSize / 2;
        ivHandleRect.y = thisSize.height / 2 - ivHandleSize / 2;

        ivHandleRect.width = ivHandleSize;
        ivHandleRect.height = ivHandleSize;
        
        // icon rect
        ivIconRect.x = ivHandleRect.x + ivHandleSize * 2;
        ivIconRect.y = thisSize.height / 2 - ivImageSize.height / 2;
        ivIconRect.height = ivImageSize.height;
        ivIconRect.width = ivImageSize.width;

        // caption rect
        ivCaptionRect.x = ivIconRect.x + ivIconRect.width + ivIconToCaptionGap;
        ivCaptionRect.y = thisSize.height / 2 - textHeight / 2;
        ivCaptionRect.width = textWidth;
        ivCaptionRect.height = textHeight;
    } 

    public void paint(Graphics g, Component drawComponent, boolean supressSelectHighlight)
    {
        ensureLoaded(drawComponent);
        validate(drawComponent);

        if (ivMode == MODE_TREE_ICON)
            paintTreeNode(g, drawComponent, supressSelectHighlight);
        else
            paintRegularNode(g, drawComponent, supressSelectHighlight);
    }

    public void paintHighlight( Graphics g, Color color )
    {
        if (ivSelected) {
            Color org = g.getColor();
            g.setColor(Color.white);
            // XOR painting: drawing the same highlight a second time restores the caption
            // underneath.
            g.setXORMode(color);
            g.fillRect(ivCaptionRect.x,
                ivCaptionRect.y,
                ivCaptionRect.width,
                ivCaptionRect.height);
            g.setPaintMode();
            g.setColor(org);
        }
    }

    public void paintRegularNode(Graphics g, Component drawComponent, boolean supressSelectHighlight)
    {
        drawImage(g, drawComponent);
        drawCaption(g, drawComponent, supressSelectHighlight);
    }

    public void paintTreeNode(Graphics g, Component drawComponent, boolean supressSelectHighlight)
    {
        Rectangle dim = bounds();

        // tree mode - levels
        if (ivDepth >= 0) {
            Color col = g.getColor();
            g.setColor(ivTreeLineColor);

            // draw pass through lines
            for (int index = 0; index < ivDepth; index ++) {
                // Bit n of word 0 says a vertical line passes through depth n in this row. Its x
                // uses the same formula as a handle's centre (5 + 16 * n, e.g. n = 1 gives 21), so
                // it meets the ancestor's handle line.
                if ((ivBackLineFlags[0] & ((long)(0x00000001) << index)) > 0) {
                    int xPos = ivLeadSpace + ivLineSpace * index;
                    JctDrawUtil.drawDashedLine(g, xPos, 0, xPos, dim.height - 1, 2);
                }
            }
            g.setColor(col);

            // draw handle and icon and image
            drawHandle(g);
            drawImage(g, drawComponent);
            drawCaption(g, drawComponent, supressSelectHighlight);
        }
    } 

    /**
     * Get the preferred space to lay out this node.  MODE-specific
     * @param drawArea Component that will paint the node; this is needed to get
     * accurate metrics when working with the font directly, as opposed to just implied
     * by the Awt Peer.
     * @return The Dimension requested to lay out this node
     */
    public Dimension preferredSize( Component drawArea )
    {
        if( ivMode == MODE_LARGE_ICON )
            return preferredSizeLargeIcon( drawArea );

        else if( ivMode == MODE_REGULAR_ICON )
                return preferredSizeSmallIcon( drawArea );

        else
            return preferredSizeTreeIcon( drawArea );
    } 

    private Dimension preferredSizeLargeIcon( Component drawArea )
    {
        Dimension prefSize = new Dimension( 0, 0 );

        Dimension prefText = preferredSizeText( drawArea );

        prefSize.width = Math.max( prefText.width, ivImageSize.width );
        prefSize.height = prefText.height + ivImageSize.height + ivIconToCaptionGap;
        
        return prefSize;
    } 
    private Dimension preferredSizeSmallIcon( Component drawArea )
    {
        Dimension prefSize = new Dimension( 0, 0 );

        Dimension prefText = preferredSizeText( drawArea );

        prefSize.width = prefText.width + ivImageSize.width + ivIconToCaptionGap;
        prefSize.height = Math.max( prefText.height, ivImageSize.height );
        
        return prefSize;
    } 

    private Dimension preferredSizeText( Component drawArea )
    {
        Dimension textSize = new Dimension( 0, 0 );
        
        if( ivCaption != null ){
        
            FontMetrics fm = getFontMetricsToUse( drawArea );
        
            if( ivWrapEnable && ivMode == MODE_LARGE_ICON ){
                
                if( ivWrapTextUtil.getFontMetrics() == null )
                    ivWrapTextUtil.setFontMetrics( fm );
                
                textSize.width = ivWrapTextUtil.getWidth();
                textSize.height = ivWrapTextUtil.getHeight();
            
            } else {
                
                textSize.width = fm.stringWidth( ivCaption );
                textSize.height = fm.getHeight();
            }
        }
        
        return textSize;
    }
    
    private Dimension preferredSizeTreeIcon( Component drawArea )
    {
        Dimension prefSize = new Dimension( 0, 0 );

        Dimension textSize = preferredSizeText( drawArea );

            int leftCenter = (ivDepth * ivLineSpace + ivLeadSpace); // line to the left of handle
            // Must match layoutTreeIcon. E.g. depth 2 gives leftCenter 2*16+5 = 37, plus handle
            // 8*3/2 = 12, reaches the icon at x 49; with a 16 px icon, gap 2 and a 40 px caption
            // the width is 107.
            prefSize.width = textSize.width + ivImageSize.width + leftCenter +
                (ivHandleSize * 3 / 2) + ivIconToCaptionGap;
            prefSize.height = Math.max( textSize.height, ivImageSize.height ) + ivVPadTree;

            // Odd heights round down, e.g. 16 + 2 + 1 = 19 becomes 18. Even row heights keep the
            // dashed lines of stacked rows joined, which drawHandle relies on.
            prefSize.height &= ~0x1; // make the height an even number

        return prefSize;
    } 

    public void removeAllChildren()
    {
        // Children are detached without moving the container's cursor, unlike removeChild and
        // removeChildAt.
        for (int index = 0; index < ivChildren.size(); index ++)
            ((JctNode)ivChildren.elementAt(index)).setParent(null);
            
        ivChildren.removeAllElements();
        layoutInvalid();
        
        if (isExpanded())
            expandInvalid();
    } 

    public void removeChild(JctNode child)
    {
        // Must run before setParent(null): the cursor moves to nd.getParent(), which is this node
        // only while the child is still attached.
        beforeRemoveChild(child);
        child.setParent(null);
        ivChildren.removeElement(child);
        layoutInvalid();
        
        if (isExpanded())
            expandInvalid();
    }
    public void removeChildAt(int index)
    {
    
        JctNode child = (JctNode)ivChildren.elementAt(index);
        beforeRemoveChild(child);
        child.setParent(null);
        ivChildren.removeElementAt(index);
        layoutInvalid();
        
        if (isExpanded())
            expandInvalid();
    } 

    /** 
     * Reset the position of the node 
     * @param x The x position to reset
     * @param y The y position to reset
     */
    public void reshape(int x, int y)
    {
        // reshape the callers view
        if (x != ivBounds.x || y != ivBounds.y)
            invalidate();

        // Width and height are kept; only a change of position marks the layout dirty.
        ivBounds.x = x;
        ivBounds.y = y;
    }

    /**
     * Reset the size/position of the node
     * @param x The x position to reset
     * @param y The y position to reset
     * @param width The new width of the node
     * @param height The new height of the node
     */
    public void reshape(int x, int y, int width, int height) {
        if (x != ivBounds.x || y != ivBounds.y || width != ivBounds.width || height != ivBounds.height)
            invalidate();
            
        ivBounds.x = x;
        ivBounds.y = y;
        ivBounds.width = width;
        ivBounds.height = height;
    } 
    void setBackLineFlags(long[] flags) {
        // allocate enough for flags;
        if (ivBackLineFlags.length != flags.length)
            ivBackLineFlags = new long[flags.length];

        for (int index = 0; index < flags.length; index ++)
            ivBackLineFlags[index] = flags[index];
    } 

    /**
     * Show the display and layout as invalid so that look and layout will be redraw 
     * sometime in the future if the caption has changed.
     */
    public void setCaption(String cap) {
        if (cap == null) cap = "";
            ivCaption = cap;
            
        if( ivWrapEnable )
            ivWrapTextUtil.setText( cap );
        
        layoutInvalid();
    }

    public void setCaptionColor(Color color) {
        ivCaptionColor = color;
        displayInvalid();
    } 

    public JctNode setChildAt(JctNode child, int index)
    {
        JctNode prevChild = (JctNode)ivChildren.elementAt(index);

        // replace the view with a new one
        ivChildren.setElementAt(child, index);
        child.setParent(this);

        JctViewContainer container = getContainer();

        if (container != null) {
            // The cursor follows the replacement when it was on the replaced child.
            if (container.getNodeCursor() == prevChild)
                container.setNodeCursor(child, false);
        }

        if (isExpanded())
            expandInvalid();

        setExpanded(isExpanded());
            
        return child;
    } 
    void setContainer(JctViewContainer container)
    {
        ivContainer = container;
    } 
    void setDepth(int depth)
    {
        ivDepth = depth;
    } 

    /**
     * Set the detail component associated with a node
     *
     * @param index Index of detail into detail vector
     * @param comp Component to save as detail of this node
     */
    public void setDetailAt(int index, Component comp)
    {
        // Grows the vector so the index exists, e.g. size 1 and index 3 give size 4 with slots 1
        // and 2 left null.
        if (ivDetails.size() <= index)
            ivDetails.setSize(index + 1);
            
        ivDetails.setElementAt(comp, index);
    }
    public void setExpanded(boolean val)
    {
        // Only a real change of state invalidates the expansion; layoutInvalid below always runs.
        if (ivExpanded != val) 
            expandInvalid();

        ivExpanded = val;
        
        if (ivExpanded == false && ivMode == MODE_TREE_ICON) {
            JctNode nd;
            JctViewContainer container = getContainer();

            if (container != null) {
                // walk up from the selected node to see if it lies below this node
                for (nd = container.getSelectedNode(); (nd != null && nd != this); nd = nd.getParent());

                // Collapsing in tree mode hides a selected descendant, so single selection moves
                // up to this node; in multi-select mode the selection is left alone.
                if (nd == this && container.getMultiSelect() == false) {
                    setSelected(true);
                }
            }
        }
        
        layoutInvalid();
    }

    public void setExpandedImage(Image image)
    {
        ivExpandedImage = image;
        layoutInvalid();
    } 
    public void setFont( Font font ){
        
        ivFont = font;
        // Clearing the cached metrics forces the wrapped caption to be measured again with the new
        // font.
        ivWrapTextUtil.setFontMetrics( null );
        layoutInvalid();
        invalidate();
        displayInvalid();
    } 
    void setHandleSize(int val)
    {
        ivHandleSize = val;
    }

    public void setImage(Image im) 
    {
        ivImage = im;
        layoutInvalid();
    }

    public void setImageSize(Dimension size)
    {
        // Values are copied into the existing Dimension; the caller's object is not kept.
        if (ivImageSize.width != size.width || ivImageSize.height != size.height) {
            ivImageSize.width = size.width;
            ivImageSize.height = size.height;
            layoutInvalid();
        }
    }

    /**
     * Sets the display mode of the node (MODE_LARGE_ICON, MODE_REGULAR_ICON or MODE_TREE_ICON)
     * @param MODE_Val the new mode
     */
    public void setMode(int MODE_Val)
    {
        // Only the node's layout flag is set; the container is not told about the mode change.
        if (ivMode != MODE_Val)
            invalidate();

        ivMode = MODE_Val;
    }
    void setParent(JctNode parent)
    {
        ivParent = parent;
    }

    public void setSelected( boolean val )
    {
        ivSelected = val;
        
        // select as 'the selected' node for the view
        if (val) {
            JctViewContainer container = getContainer();

            if (container != null)
                container.setSelectedNode(this);
        }

        displayInvalid();
    }

    void setTreeLineColor(Color col)
    {
        ivTreeLineColor = col;
    }

    public void setUserData( Object obj )
    {
        ivUserData = obj;
    }

    void setWrapMode( int wrap ){
    
        if( wrap != ivWrapTextUtil.getWrapMode() ){
            invalidate();
            ivWrapTextUtil.setWrapMode( wrap );
        }
    } 
    public String toString(){
        return "JctNode:" + getCaption();
    }
    
    /**
     * Validates layout for the node using the owner to obtain the font, font metrics, etc.
     * @param owner Component used to obtain painting objects
     */
    public void validate( Component owner ){
        // Layout runs whenever the flag is set when this is reached, recomputing the handle, icon
        // and caption rectangles from the current bounds and font.
        ivLayoutDirty |= true;
        if( ivLayoutDirty != false ){
            ivLayoutDirty = false;
            layout( owner );
        }
    } 
}
