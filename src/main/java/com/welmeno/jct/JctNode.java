/*
 * Represents one item in a view that can show icons in large-icon, regular-icon or tree mode,
 * holding its caption, images, child nodes and per-mode layout rectangles. A caller sets the mode
 * and bounds, asks preferredSize for the space it needs, and then calls paint. paint loads the
 * image, runs layout to place the handle, icon and caption rectangles in the node's own
 * coordinates, and draws them. Changes to the tree or to how the node looks are reported to the
 * JctViewContainer found at the root of the parent chain, so each node only reaches the container
 * through its topmost ancestor.
 */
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

public class JctNode implements Serializable
{
	/**
	 * Mode values used by ivMode; any value other than 1 or 2 is laid out, sized and painted as a
	 * tree node.
	 */
	public static final int MODE_LARGE_ICON = 1;
    public static final int MODE_REGULAR_ICON = 2;
	public static final int MODE_TREE_ICON = 3;

	/**
     * Constructor for JctNode.
     */
	public JctNode(String aCaption, Image aImage)
	{
		// The image is assigned before setCaption so the node is complete before layoutInvalid
		// runs; for a node without a parent or container that call does nothing.
		ivImage = aImage;
		setCaption(aCaption);
		initJctNode();
	}
	
	public JctNode(String aCaption, Image aImage, Image aExpandedImage)
	{
		ivImage = aImage;
		setCaption(aCaption);
		ivExpandedImage = aExpandedImage;
		initJctNode();
	}

	/**
	 * initJctNode.
	 * initializes expand state and caption wrapping width.
	 */	
	private void initJctNode()
	{
		// Passing the current value means expandInvalid is not triggered, and since a new node has
		// no container the selection check is skipped too.
		setExpanded(ivExpanded);

		// Captions in large-icon mode wrap at 100 pixels.
		ivWrapTextUtil.setForcedWidth(new Integer(100));
		ivWrapTextUtil.setWidth(100);
	}

	/**
	 * setMode.
	 * @param int aMode
	 */
	public void setMode(int aMode)
	{
		// Only a real change of mode clears the existing layout, because each mode places the
		// rectangles differently.
		if (ivMode != aMode)
			invalidate();
			
		ivMode= aMode;
	}
	
	/**
	 * getNodeBBox.
	 * @return Rectangle
	 */
	public Rectangle getNodeBBox()
	{
		Rectangle rect= new Rectangle();
		
		// In tree mode the box starts at the handle and its width adds the handle, icon and
		// caption widths. For example, with widths 8, 16 and 40 the width is 64, and the gaps
		// between the parts are not counted. Other modes return a copy of the full bounds.
		if (ivMode == MODE_TREE_ICON) {
			rect.x= ivHandleRect.x;
			rect.y= ivBounds.y;
			rect.width= ivHandleRect.width + ivIconRect.width + ivCaptionRect.width;
			rect.height= ivBounds.height;
		} else {
			rect.x= ivBounds.x;
			rect.y= ivBounds.y;
			rect.width= ivBounds.width;
			rect.height= ivBounds.height;
		}
		
		return rect;
	}

	/**
	 * getCursorBBox.
	 * @return Rectangle
	 */
	public Rectangle getCursorBBox()
	{
		// Returns the same ivCursorBBox instance on every call, overwritten each time. In tree
		// mode it starts where layoutTreeIcon puts the icon: at depth 1 that is 1*16 + 5 + 8*3/2 =
		// 33.
		if (ivMode == MODE_TREE_ICON) {
			ivCursorBBox.x= ivDepth * ivLineSpace + ivLeadSpace + ivHandleSize * 3/2;		
			ivCursorBBox.y= ivBounds.y;
			ivCursorBBox.width= ivBounds.width - ivCursorBBox.x;
			ivCursorBBox.height= ivBounds.height;
		} else {
			ivCursorBBox.x= ivBounds.x;
			ivCursorBBox.y= ivBounds.y;
			ivCursorBBox.width= ivBounds.width;
			ivCursorBBox.height= ivBounds.height;
		}	

		return ivCursorBBox;
	}

	/**
	 * invalidate.
	 */
	public void invalidate()
	{
		ivLayoutDirty= true;		
	}

	/**
	 * validate.
	 * @param Component aComp
	 */
	public void validate(Component aComp)
	{
		// Lays the node out for aComp on every call and leaves the flag false; paint depends on
		// this to have current rectangles before drawing.
		ivLayoutDirty= true;		

		if (ivLayoutDirty == true) {
			ivLayoutDirty= false;
			layout(aComp);
		}
	}

	/**
	 * getMode.
	 * @return int
	 */
	public int getMode()
	{
		return ivMode;
	}

	/**
	 * setImageSize.
	 * @param Dimension aSize
	 */
	public void setImageSize(Dimension aSize)
	{
		// The values are copied into the node's own Dimension, and the container is told only when
		// width or height actually changes.
		if (ivImageSize.width != aSize.width || ivImageSize.height != aSize.height) {
			ivImageSize.width = aSize.width;
			ivImageSize.height= aSize.height;

			layoutInvalid();
		}
	}
	
	/**
	 * getImageSize.
	 * @return Dimension
	 */
	public Dimension getImageSize()
	{
		return ivImageSize;
	}

	/**
	 * getImage.
	 * @return Image
	 */
	public Image getImage()
	{
		return ivImage;
	}

	/**
	 * setImage.
	 * @param Image aImage
	 */
	public void setImage(Image aImage)
	{
		ivImage= aImage;
		layoutInvalid();
	}

	/**
	 * setExpandedImage.
	 * @param Image aImage
	 */
	public void setExpandedImage(Image aImage)
	{
		ivExpandedImage= aImage;
		layoutInvalid();
	}

	/**
	 * getExpandedImage.
	 * @return Image
	 */
	public Image getExpandedImage()
	{
		return ivExpandedImage;
	}

	/**
	 * getCaption.
	 * @return String
	 */
	public String getCaption()
	{
		return ivCaption;
	}

	/**
	 * setCaption.
	 * @param String
	 */
	public void setCaption(String aCaption)
	{
		// A null caption is stored as an empty string, so later stringWidth calls always get a
		// string.
		if (aCaption == null)
			aCaption = "";
			
		ivCaption= aCaption;
		// The wrap helper only gets the new text while wrapping is on; its measured size feeds the
		// large-icon size and layout.
		if (ivWrapEnable)
			ivWrapTextUtil.setText(ivCaption);
		layoutInvalid();
	}

	/**
	 * setSelected.
     * @param boolean true if JctNode is currently selected.
	 */
	public void setSelected(boolean selected)
	{
		ivSelected= selected;
		
		// Only selecting a node is pushed to the container; deselecting changes just the flag and
		// asks for a repaint.
		if (ivSelected == true) {
			JctViewContainer con = getContainer();
			if (con != null) {
				con.setSelectedNode(this);
			}
		}
		
		this.displayInvalid();
	}

	/**
	 * getSelected.
     * @return boolean true if JctNode is currently selected, false otherwise.
	 */
	public boolean getSelected()
	{
		return ivSelected;
	}

	/**
     * setExpanded.
     * @param boolean is JctNode expanded
     */
	public void setExpanded(boolean expanded)
	{
		// The container is told about the expand change before the field changes.
		if (ivExpanded != expanded)
			expandInvalid();

		ivExpanded= expanded;
		
		// When a tree node collapses, the code walks up from the container's selected node. If
		// that node is this node or one of its descendants, and multi-select is off, this node
		// becomes the selected one.
		if (ivExpanded == false && ivMode == MODE_TREE_ICON) {
			JctViewContainer con = getContainer();
			if (con != null) {
				JctNode sNode= con.getSelectedNode();
				while (sNode != null && sNode != this) {
					sNode= sNode.getParent();
				}
					
				if (sNode == this && con.getMultiSelect() == false)
					setSelected(true);
			}
		}

		layoutInvalid();
	}
	
	/**
     * isExpanded.
     * @return boolean true if JctNode is currently expanded, false otherwise.
     */
	public boolean isExpanded()
	{
		return ivExpanded;
	}

	/**
	 * Tests a point against the handle rectangle, which only layoutTreeIcon sets and which is in
	 * node-local coordinates, so x and y must be relative to the node's top-left.
	 */
	boolean isHitHandle(int x, int y)
	{
		return ivHandleRect.inside(x,y);
	}

	/**
	 * getNumChildren.
     * @return int numbers of children for this JctNode.
	 */
	public int getNumChildren()
	{
		return ivChildren.size();
	}

	/**
     * addChild.
     * @param JctNode
     * @return JctNode the added child
     */
	public JctNode addChild(JctNode node)
	{
		ivChildren.addElement(node);
		node.setParent(this);
		// The expand notice is only needed when the new child is visible. setExpanded with the
		// unchanged value then reports the layout change and repeats the collapse-selection check.
		if (this.isExpanded())
			this.expandInvalid();
		this.setExpanded(this.isExpanded());
		return node;
	}

	/**
     * setChildAt.
     * @param JctNode child
     * @param int index
     */
	public JctNode setChildAt(JctNode child, int index)
	{
		// elementAt throws for an index outside the current children, so only existing positions
		// can be replaced.
		JctNode oldChild = (JctNode)ivChildren.elementAt(index);
		ivChildren.setElementAt(child, index);
		child.setParent(this);
		
		// if the cursor node was replaced, update the cursor to refer to the new object.
		JctViewContainer con = getContainer();
		if (con != null) {
			if (con.getNodeCursor() == oldChild)
				con.setNodeCursor(child, false);
		}
		
		if (this.isExpanded())
			this.expandInvalid();
		this.setExpanded(this.isExpanded());
		
		return child;
	}

	/**
     * insertChildAt.
     * @param JctNode child
     * @param int index
     */
	public JctNode insertChildAt(JctNode child, int index)
	{
		// Unlike setChildAt, index may equal the child count, which appends.
		ivChildren.insertElementAt(child, index);
		child.setParent(this);
		if (this.isExpanded())
			this.expandInvalid();
		this.setExpanded(this.isExpanded());
		return child;
	}

	/**
     * removeChild.
     * @param JctNode
     */
	public void removeChild(JctNode node)
	{
		// The cursor is moved to node's parent before the node is detached, because after
		// setParent(null) getParent would return null and the cursor would be cleared instead.
		beforeRemoveChild(node);
		
		node.setParent(null);
		
		ivChildren.removeElement(node);
		
		layoutInvalid();
		if (this.isExpanded())
			this.expandInvalid();
	}

	/**
     * removeChildAt.
     * @param int
     */
	public void removeChildAt(int aIndex)
	{
		// Throws for an index that is out of range before any state changes.
		JctNode node= (JctNode)ivChildren.elementAt(aIndex);

		beforeRemoveChild(node);

		node.setParent(null);

		ivChildren.removeElementAt(aIndex);

		layoutInvalid();
		if (this.isExpanded())
			this.expandInvalid();
	}

	/**
	 * beforeRemoveChild.
	 * @param JctNode node
	 */
	private void beforeRemoveChild(JctNode node)
	{
		JctViewContainer con = getContainer();
		if (con != null) {
			// Only a cursor on the removed node itself is moved, to that node's parent; a cursor
			// on a deeper descendant is not checked here.
			if (con.getNodeCursor() == node)
				con.setNodeCursor(node.getParent(), false);
		}
	}
		
	/**
     * removeAllChildren.
     */
	public void removeAllChildren()
	{
		// Each child is passed to beforeRemoveChild while it is still attached, so a cursor on any
		// direct child ends up on this node before the vector is emptied.
		for (int i = 0; i < ivChildren.size(); i++) {
			JctNode aNode = (JctNode) ivChildren.elementAt(i);
			beforeRemoveChild(aNode);
			aNode.setParent(null);
		}

		ivChildren.removeAllElements();

		layoutInvalid();
		if (this.isExpanded())
			this.expandInvalid();
	}

	/**
     * getChildAt.
     * @param int
     * @return JctNode
     */
	public JctNode getChildAt(int aIndex)
	{
		return (JctNode) ivChildren.elementAt(aIndex);	
	}
	
	/**
     * getIndexOfChild.
     * @param JctNode
     * @return int
     */
	public int getIndexOfChild(JctNode aChild)
	{
		return (ivChildren.indexOf(aChild));
	}

	/**
     * getParent.
     * @return JctNode
     */
	public JctNode getParent()
	{
		return ivParent;
	}
	
	/**
	 * setDetailAt.
	 * @param int i 		- component index
	 * @param Component cp 	- component reference
	 */
	public void setDetailAt(int i, Component cp)
	{
		// Grows the vector so index i exists, with nulls in between. For example, at size 2, i = 4
		// gives size 5, and slots 2 and 3 are null for getDetailAt to return.
		if (ivDetails.size() <= i) {
			ivDetails.setSize(i + 1);
		}

		ivDetails.setElementAt(cp, i);
	}
	
	/**
	 * getDetailAt.
	 * @param int i - component index
	 * @return Component
	 */
	public Component getDetailAt(int i)
	{
		return (Component) ivDetails.elementAt(i);
	}
	
	/**
	 * getNumDetails.
	 * @return int - num of components for this node.
	 */
	public int getNumDetails()
	{
		return ivDetails.size();
	}

	/**
     * setUserData.
     * @param Object userData
     */
	public void setUserData(Object userData)
	{
		ivUserData = userData;
	}

	/**
     * getUserData.
     * @return Object
     */
	public Object getUserData()
	{
		return ivUserData;
	}

	/**
	 * setParent.
	 * @param JctNode
	 */
	void setParent(JctNode parent)
	{
		ivParent = parent;
	}

	/**
	 * setTreeLineColor.
	 * @param Color c
	 */
	void setTreeLineColor(Color c)
	{
		ivTreeLineColor = c;
	}
	
	/**
	 * reshape.
	 * @param int aX
	 * @param int aY
	 */
	public void reshape(int aX, int aY)
	{
		// Only a real move sets ivLayoutDirty; the width and height stay as they are.
		if (aX != ivBounds.x || aY != ivBounds.y)
			invalidate();
			
		ivBounds.x= aX;
		ivBounds.y= aY;
	}

	/**
	 * setFont.
	 * @param Font font
	 */
	public void setFont(Font font)
	{
		ivFont = font;
		// Clearing the wrap helper's metrics makes the next layout, size or paint call measure
		// with metrics for the new font.
		ivWrapTextUtil.setFontMetrics(null);
		
		layoutInvalid();
		invalidate();
		displayInvalid();
	}
	
	/**
	 * getFont.
	 * @return Font
	 */
	public Font getFont()
	{
		return ivFont;	
	}
	
	/**
	 * reshape.
	 * @param int aX
	 * @param int aY
	 * @param int aW
	 * @param int aH
	 */
	public void reshape(int aX, int aY, int aW, int aH)
	{
		// The layout flag is only set when one of the four values changes.
		if (aX != ivBounds.x || aY != ivBounds.y || aW != ivBounds.width || aH != ivBounds.height)
			invalidate();

		ivBounds.x= aX;
		ivBounds.y= aY;
		ivBounds.width= aW;
		ivBounds.height= aH;
	}

	/**
	 * Method layout.
	 * @param Component aComp
	 */
	void layout(Component aComp)
	{
		// Every mode's layout places rectangles relative to the node's top-left (0,0), not to
		// ivBounds.x and ivBounds.y, and uses only the current bounds height and width.
		if (ivMode == MODE_LARGE_ICON)
			layoutLargeIcon(aComp);
		else if (ivMode == MODE_REGULAR_ICON)
			layoutRegularIcon(aComp);
		else
			layoutTreeIcon(aComp);
	}

	private FontMetrics getFontMetricsToUse(Component aComp)
	{
		FontMetrics fm = null;

		// ivFont wins when set. Otherwise the component's font is used, or a 12-point Helvetica
		// when the component has none.
		Font fontToUse = aComp.getFont();
		if (fontToUse == null)
			fontToUse = new Font("Helvetica", Font.PLAIN , 12);

		if (ivFont == null) 
			fm = aComp.getFontMetrics(fontToUse);
		else 
			fm = aComp.getFontMetrics(ivFont);

		return fm;
	}

	/**
	 * Method layoutTreeIcon.
	 * @param aComp - Component
	 */
	private void layoutTreeIcon(Component aComp)
	{
		Rectangle rect= bounds();

		FontMetrics fm= getFontMetricsToUse(aComp);
		int strWidth= fm.stringWidth(ivCaption);
		int fontHeight= fm.getHeight();

		// Example at depth 1: x = 16 + 5 = 21, so the handle spans 17 to 25, the icon starts at 17
		// + 16 = 33, and the caption starts at 33 + 16 + 2 = 51. Each part is centred vertically
		// in the bounds height.
		int x= ivDepth * ivLineSpace + ivLeadSpace;
		ivHandleRect.x= x - ivHandleSize / 2;
		ivHandleRect.y= rect.height / 2 - ivHandleSize / 2;
		ivHandleRect.width= ivHandleSize;
		ivHandleRect.height= ivHandleSize;				

		ivIconRect.x= ivHandleRect.x + ivHandleSize * 2;
		ivIconRect.y= rect.height / 2 - ivImageSize.height / 2;
		ivIconRect.height= ivImageSize.height;
		ivIconRect.width= ivImageSize.width;

		ivCaptionRect.x= ivIconRect.x + ivIconRect.width + ivIconToCaptionGap;
		ivCaptionRect.y= rect.height / 2 - fontHeight / 2;
		ivCaptionRect.width= strWidth;
		ivCaptionRect.height= fontHeight;
	}

	/**
	 * Method layoutRegularIcon.
	 * 
	 * regular layout consist of Icon and Caption text.
	 * 
	 * @param aComp - component containing the node.
	 */
	private void layoutRegularIcon(Component aComp)
	{
		Rectangle rect= bounds();

		FontMetrics fm= getFontMetricsToUse(aComp);
		int strWidth= fm.stringWidth(ivCaption);
		int fontHeight= fm.getHeight();

		// The icon sits at the left edge and the caption follows after the gap, with both centred
		// vertically.
		ivIconRect.x= 0;
		ivIconRect.y= rect.height / 2 - ivImageSize.height / 2;
		ivIconRect.height= ivImageSize.height;
		ivIconRect.width= ivImageSize.width;

		ivCaptionRect.x= ivIconRect.width + ivIconToCaptionGap;
		ivCaptionRect.y= rect.height / 2 - fontHeight / 2;
		ivCaptionRect.width= strWidth;
		ivCaptionRect.height= fontHeight;
	}
	
	/**
	 * Method layoutLargeIcon.
	 * @param aComp
	 */
	private void layoutLargeIcon(Component aComp)
	{
		Rectangle rect= bounds();

		FontMetrics fm = getFontMetricsToUse(aComp);

		// In large-icon mode, wrapped text is centred, and its width and height come from the wrap
		// helper, which gets metrics lazily the first time.
		ivWrapTextUtil.setAlignment(JctWrapTextUtil.ALIGN_CENTER);
		
		int strWidth, fontHeight;
		if (ivWrapEnable) {
			if (ivWrapTextUtil.getFontMetrics() == null) {
				ivWrapTextUtil.setFontMetrics(fm);
			}
			strWidth= ivWrapTextUtil.getWidth();
			fontHeight= ivWrapTextUtil.getHeight();
		} else {
			strWidth= fm.stringWidth(ivCaption);
			fontHeight= fm.getHeight();
		}
		
		// The icon is centred horizontally at the top. The caption is centred horizontally using
		// the same text width that preferredSizeText reports.
		ivIconRect.x= rect.width / 2 - ivImageSize.width / 2;
		ivIconRect.y= 0;
		ivIconRect.height= ivImageSize.height;
		ivIconRect.width= ivImageSize.width;

		ivCaptionRect.x= rect.width / 2 - strWidth / 2;
		// Aligned to the bottom; at the preferred height (text + image + gap) this gives image
		// height + gap, e.g. 32 + 2 = 34.
		ivCaptionRect.y= (rect.height - fontHeight);
		ivCaptionRect.width= strWidth;
		ivCaptionRect.height= fontHeight;
	}

	/**
     * preferredSizeText.
     * @param Component
     * @return Dimension
     */
	private Dimension preferredSizeText(Component aComp)
	{
		Dimension dResult= new Dimension(0 ,0);
		
		// ivCaption is never null when set through setCaption, so this check only guards other
		// paths; a null caption gives 0 by 0.
		if (ivCaption != null) {
			FontMetrics fm= getFontMetricsToUse(aComp);
			
			// Wrapped measuring applies only in large-icon mode; in regular and tree modes the
			// caption is measured as a single line, even though wrapping is enabled.
			if (ivWrapEnable && ivMode == MODE_LARGE_ICON) {
				if (ivWrapTextUtil.getFontMetrics() == null) {
					ivWrapTextUtil.setFontMetrics(fm);
				}
				dResult.width= ivWrapTextUtil.getWidth();
				dResult.height= ivWrapTextUtil.getHeight();
			} else {
				dResult.width= fm.stringWidth(ivCaption);
				dResult.height= fm.getHeight();
			}
		}

		return dResult;
	}
	
	/**
     * preferredSizeLargeIcon.
     * @param Component
     * @return Dimension
     */
	private Dimension preferredSizeLargeIcon(Component aComp)
	{
		Dimension psize= new Dimension(0, 0);

		Dimension dtext= preferredSizeText(aComp);

		// Stacks the image over the text. For example, text 60x15 with a 32x32 image gives width
		// max(60, 32) = 60 and height 15 + 32 + 2 = 49.
		psize.width= Math.max(dtext.width, ivImageSize.width);
		psize.height= dtext.height + ivImageSize.height + ivIconToCaptionGap;

		return psize;
	}
		
	/**
     * preferredSizeSmallIcon.
     * @param Component
     * @return Dimension
     */
	private Dimension preferredSizeSmallIcon(Component aComp)
	{
		Dimension psize= new Dimension(0, 0);

		Dimension dtext= preferredSizeText(aComp);

		// Places the image beside the text. For example, text 60x15 with a 16x16 image gives width
		// 60 + 16 + 2 = 78 and height max(15, 16) = 16.
		psize.width= dtext.width + ivImageSize.width + ivIconToCaptionGap;
		psize.height= Math.max(dtext.height, ivImageSize.height);

		return psize;
	}

	/**
     * preferredSizeTreeIcon.
     * @param Component
     * @return Dimension
     */
	private Dimension preferredSizeTreeIcon(Component aComp)
	{
		Dimension psize= new Dimension(0, 0);

		Dimension dtext= preferredSizeText(aComp);

		
		// The width matches layoutTreeIcon: the indent x, 1.5 handles up to the icon, the image,
		// the gap and the text.
		int x = ivDepth * ivLineSpace + ivLeadSpace;

		psize.width= dtext.width + ivImageSize.width + 
					 x + ivHandleSize * 3/2 + ivIconToCaptionGap;
			
		psize.height= Math.max(dtext.height, ivImageSize.height);
		// Adding ivVPadTree and then clearing the low bit rounds the height down to even. For
		// example, max(15, 16) + 2 = 18 stays 18, while 17 + 2 = 19 becomes 18.
		psize.height += ivVPadTree;								 
		psize.height = psize.height & 0xfffffffe;
		
		return psize;
	}
	
	/**
     * preferredSize.
     * @param Component aComp
     * @return Dimension
     */
	public Dimension preferredSize(Component aComp)
	{
		if (ivMode == MODE_LARGE_ICON)
			return preferredSizeLargeIcon(aComp);
		else if (ivMode == MODE_REGULAR_ICON)
			return preferredSizeSmallIcon(aComp);
		else
			return preferredSizeTreeIcon(aComp);
	}
	
	/**
     * bounds.
     * @return Rectangle
     */
	public Rectangle bounds()
	{
		// Returns a new copy, so callers can change it without moving the node.
		return new Rectangle(ivBounds.x, ivBounds.y, ivBounds.width, ivBounds.height);
	}

	/**
	 * Method getFlags.
	 * @param long flags
	 * @return String
	 */
	private String getFlags(long flags) {
		String result = "";
		
		for (int i = 0; i < 32; i++) {
			if ((flags & (1 << i)) > 0)
				result += "1";
			else
				result += "0";
		}
		
		return result;
	}
	
	private void ensureLoaded(Component aComp)
	{
		// A node without an image has nothing to wait for.
		if (ivImage == null)
			return;

		// When checkImage does not report every bit loaded, the paint thread blocks until the
		// MediaTracker finishes. An interruption is printed and painting goes on. Only the regular
		// image is waited for, not the expanded one.
		if ((aComp.checkImage(getImage(), aComp) & ImageObserver.ALLBITS) == 0) {
			MediaTracker mt= new MediaTracker(aComp);
			mt.addImage(getImage(), 1);
			try {
				mt.waitForAll();
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		
	}
		
	/**
	 * Method paint.
	 * @param Graphics g
	 * @param Component aComp
	 * @param boolean aSelected
	 */
	public void paint(Graphics g, Component aComp, boolean aSelected)
	{
		// The image loads before validate because drawing needs the pixels; layout itself uses
		// ivImageSize, not the image's own size.
		ensureLoaded(aComp);
		
		validate(aComp);
		
		if (ivMode == MODE_TREE_ICON)
			paintTreeNode(g, aComp, aSelected);
		else
			paintRegularNode(g, aComp, aSelected);
	}

	/**
	 * paintRegularNode.
	 * @param Graphics g
	 * @param Component aComp
	 */
	public void paintRegularNode(Graphics g, Component aComp, boolean aSelected)
	{
		drawImage(g, aComp);
		drawCaption(g, aComp, aSelected);
	}

	/**
	 * paintTreeNode
	 * @param Graphics g
	 * @param Component aComp
	 */
	public void paintTreeNode(Graphics g, Component aComp, boolean aSelected)
	{
		Rectangle rect= bounds();

		// A node whose depth was never set (-1) paints nothing in tree mode.
		if (ivDepth >= 0) {
			Color color= g.getColor();
			g.setColor(ivTreeLineColor);

			for (int i= 0; i < ivDepth; i++) {
				// Bit i of the first flags word asks for a vertical dashed line at x = ivLeadSpace
				// + ivLineSpace * i. This is the handle-centre column of the ancestor at depth i,
				// which draws the continuing lines of ancestors across this row.
				if ((ivBackLineFlags[0] & (1L << i)) > 0) {
					int bx= ivLeadSpace + ivLineSpace * i;
					JctDrawUtil.drawDashedLine(g, bx, 0, bx, rect.height - 1, 2);
				}
			}
			g.setColor(color);

			drawHandle(g);
			drawImage(g, aComp);
			drawCaption(g, aComp, aSelected);
		}
	}

	/**
	 * paintHighlight.
	 * 
	 * XOR-fills the caption area when the node is selected.
	 *  
	 * @param Graphics g
	 * @param Color previousBackColor
	 */
	public void paintHighlight(Graphics g, Color previousBackColor)
	{
		// XOR mode swaps the colour previousBackColor with white inside the caption rectangle.
		// Painting it a second time restores the pixels, and paint mode and colour are put back
		// afterwards.
		if (ivSelected == true) {
			Color color= g.getColor();
			
			g.setColor(Color.white);
			g.setXORMode(previousBackColor);
			g.fillRect(ivCaptionRect.x, ivCaptionRect.y, 
						ivCaptionRect.width, ivCaptionRect.height);
						
			g.setPaintMode();
			g.setColor(color);
		}
	}
	
	/**
	 * drawCaption.
	 * @param Graphics g
	 * @param Component aComp
	 */
	private void drawCaption(Graphics g, Component aComp, boolean aSelected)
	{
		// The wrap helper is given metrics here too, in case paint runs before any size or layout
		// call has set them.
		if (ivWrapEnable) {
			FontMetrics fm= ivWrapTextUtil.getFontMetrics();
			if (fm == null) {
				fm= getFontMetricsToUse(aComp);
				ivWrapTextUtil.setFontMetrics(fm);
			}
		}
		
		// The wrapped text is painted in caption-local coordinates by translating the Graphics in
		// and back out again.
		if (ivMode == MODE_LARGE_ICON && ivWrapEnable == true) {
			g.translate(ivCaptionRect.x, ivCaptionRect.y);
			ivWrapTextUtil.paint(g);
			g.translate(-ivCaptionRect.x, -ivCaptionRect.y);
		} else {
			String cStr = ivCaption;

			Font curFont = g.getFont();
			
			// The node's font is applied only for this draw, and the caller's font is restored
			// afterwards.
			if (ivFont != null && g.getFont() != ivFont)
				g.setFont(ivFont);

			FontMetrics fm= aComp.getFontMetrics(g.getFont());
			g.setColor(ivCaptionColor);
			// The baseline is the caption bottom minus the maximum descent, so descenders stay
			// inside the caption rectangle. The colour is left set to black afterwards, not
			// restored.
			g.drawString(cStr, 
				ivCaptionRect.x,
				ivCaptionRect.y + ivCaptionRect.height - fm.getMaxDescent()
				);
			g.setColor(Color.black);

			if (ivFont != null && g.getFont() != curFont)
				g.setFont(curFont);
		}					
	}

	/**
     * drawImage.
     * @param Graphics g
     * @param Component aComp
     */
	private void drawImage(Graphics g, Component aComp)
	{
		// Chooses the image by state. When collapsed, or expanded without an expanded image, the
		// regular image is drawn. When expanded, the expanded image is drawn if there is one. With
		// no regular image and the node collapsed, nothing is drawn. Both are scaled to
		// ivIconRect.
		if (ivImage != null && (ivExpanded == false || 
			   (ivExpanded && ivExpandedImage == null)) ) {
			g.drawImage(ivImage, ivIconRect.x, ivIconRect.y, 
				ivIconRect.width, ivIconRect.height, aComp);
		} else if (ivExpandedImage != null && ivExpanded == true) {					
			g.drawImage(ivExpandedImage, ivIconRect.x, ivIconRect.y, 
				ivIconRect.width, ivIconRect.height, aComp);
		}	
	}

	/**
     * drawHandle.
     * @param Graphics g
     */
	private void drawHandle(Graphics g)
	{
		// line style for handle lines, node brackets etc.
		final int LINE_STYLE= 2;

		Rectangle rect= bounds();

		// The same handle square as layoutTreeIcon, recomputed from the depth and current height.
		int x= ivDepth * ivLineSpace + ivLeadSpace;
		Rectangle brect= new Rectangle(x - ivHandleSize / 2, rect.height / 2 - ivHandleSize / 2, 
						   ivHandleSize, ivHandleSize);

		boolean isNodeLast= false;

		JctNode parentNode= getParent();
		if (parentNode != null) {
			// The last child draws no line downward, so the vertical connector ends at the last
			// sibling.
			if (parentNode.getChildAt(parentNode.getNumChildren() - 1) == this)
				isNodeLast= true;
		}

		// A node with children gets a boxed handle: a minus that shows it can be collapsed, plus a
		// vertical bar making a plus when it is collapsed.
		if (getNumChildren() > 0) {
			g.drawRect(brect.x, brect.y, brect.width, brect.height);

			g.drawLine(brect.x + ivHandleInsets.left, brect.y + brect.height / 2, 
					   brect.x + brect.width - ivHandleInsets.right, brect.y + brect.height / 2);

			if (this.isExpanded() == false) {
				g.drawLine(brect.x + brect.width / 2, brect.y + ivHandleInsets.top, 
						   brect.x + brect.width / 2, brect.y + brect.height - ivHandleInsets.bottom);			
			}

			Color color= g.getColor();
			g.setColor(ivTreeLineColor);

			// going right from other end of node bracket.
			JctDrawUtil.drawDashedLine(g, brect.x + brect.width + 1, rect.height / 2, 
											brect.x + brect.width * 3/2, rect.height / 2, 
											LINE_STYLE);

			// Connectors up and down are drawn only for nodes that have a grandparent, so
			// top-level rows have no vertical line.
			if (getParent() != null && getParent().getParent() != null) {

				// going up from node bracket to the top.
				int y= brect.y;
				// The start is moved to an even y. For example, height 18 gives brect.y = 5, which
				// becomes 6, to match the even row heights from preferredSizeTreeIcon.
				if ((brect.y & 1) > 0)
					y++;

				JctDrawUtil.drawDashedLine(g, brect.x + brect.width / 2, 
												y, 
												brect.x + brect.width / 2, 
												0, 
												LINE_STYLE);

				// going down from node bracket to the bottom.
				if (isNodeLast == false) {
					y= brect.y + brect.height;
					if ((y & 1) > 0)
						y++;
					// Clearing the low bit ends the line on an even y inside the row.
					int y2= rect.height & 0xfffffffe;

					JctDrawUtil.drawDashedLine(g, brect.x + brect.width / 2, 
													y, 
													brect.x + brect.width / 2, 
													y2, 
													LINE_STYLE);
				}
			}

			g.setColor(color);
		} else {
			// A leaf has no box; its horizontal dash starts at the handle centre instead of the
			// box's right edge.
			Color color= g.getColor();
			g.setColor(ivTreeLineColor);

			// going right from handle center.
			JctDrawUtil.drawDashedLine(g, brect.x + brect.width / 2, 
											rect.height / 2, 
											brect.x + brect.width * 3/2, 
											rect.height / 2, 
											LINE_STYLE);

			if (getParent() != null && getParent().getParent() != null) {

				// going up from handle center to the top.
				int y= brect.y + brect.height / 2;
				if ((y & 1) > 0)
					y++;
				JctDrawUtil.drawDashedLine(g, brect.x + brect.width / 2, 
											  y, 
											  brect.x + brect.width / 2, 
											  0, 
											  LINE_STYLE);

				// going down from handle center to the bottom.
				if (isNodeLast == false) {
					y = brect.y + brect.height / 2;
					if ((y & 1) > 0)
						y++;

					int y2= rect.height;
					JctDrawUtil.drawDashedLine(g, brect.x + brect.width / 2, 
												  y, 
												  brect.x + brect.width / 2, 
												  y2, 
												  LINE_STYLE);
				}
			}

			g.setColor(color);
		}		
	}

	/**
	 * toString
	 * @return String
	 */
	public String toString()
	{
		return new StringBuffer()
                    .append("JctNode:")
					.append(getCaption())
					.toString();
	}

	/**
	 * getContainer.
	 * @return JctViewContainer
	 */
	public JctViewContainer getContainer()
	{
		// Walks the parent chain recursively, so only the root's ivContainer is used. A child's
		// own ivContainer is ignored while it has a parent.
		if (getParent() != null)
			return getParent().getContainer();
		else
			return ivContainer;
	}
	
	/**
	 * setContainer.
	 * @param JctViewContainer aContainer
	 */
	void setContainer(JctViewContainer aContainer)
	{
		ivContainer= aContainer;
	}

	/**
	 * setDepth.
	 * @param int aDepth
	 */
	void setDepth(int aDepth)
	{
		ivDepth = aDepth;
	}
	
	/**
	 * getDepth.
	 * @return int
	 */
	int getDepth()
	{
		return ivDepth;
	}

	/**
	 * setBackLineFlags.
	 * @param long[] aFlags
	 */
	void setBackLineFlags(long[] aFlags)
	{
		// The values are copied, not the caller's array stored. A new array is allocated only when
		// the length differs.
		if (ivBackLineFlags.length != aFlags.length)
			ivBackLineFlags= new long[aFlags.length];
		
		for (int i=0; i<aFlags.length; i++)
			ivBackLineFlags[i]= aFlags[i];
	}
	
	/**
	 * getBackLineFlags.
	 * @return long[]
	 */
	private long[] getBackLineFlags()
	{
		return ivBackLineFlags;
	}	
	
	/**
	 * setCaptionColor.
	 * @param Color aColor
	 */
	public void setCaptionColor(Color aColor)
	{
		ivCaptionColor= aColor;
		displayInvalid();
	}
	
	/**
	 * getCaptionColor.
	 * @return Color
	 */
	public Color getCaptionColor()
	{
		return ivCaptionColor;
	}
	
	/**
	 * setWrapMode.
	 * @param int aMode
	 */
	void setWrapMode(int aMode)
	{
		// Changes take effect only when the mode really changes, which also sets ivLayoutDirty.
		if (aMode != ivWrapTextUtil.getWrapMode()) {
			invalidate();
			ivWrapTextUtil.setWrapMode(aMode);
		}
	}

	protected Rectangle getImageBounds()
	{
		return ivIconRect;
	}

	protected Rectangle getCaptionBounds()
	{
		return ivCaptionRect;
	}

	//===================================
	// Notify Container for changes
	//===================================


	/**
	 * Method layoutInvalid.
	 */
	private void layoutInvalid()
	{
		// Each of these three notifiers does nothing until the node is reachable from a container
		// through its root.
		JctViewContainer con= getContainer();
		if (con != null)
			con.layoutDirty();
	}

	/**
	 * Method expandInvalid.
	 */
	private void expandInvalid()
	{
		JctViewContainer con= getContainer();
		if (con != null)
			con.expandInvalid(this);
	}

	/**
	 * Method displayInvalid.
	 */
	private void displayInvalid()
	{
		JctViewContainer con= getContainer();
		if (con != null)
			con.nodeDisplayInvalid(this);
	}

	void setHandleSize(int aInt)
	{
		ivHandleSize= aInt;		
	}

	/**
	 * New nodes start in large-icon mode.
	 */
	private int ivMode= MODE_LARGE_ICON;
	private int ivGap= 2;
	
	private Rectangle ivBounds= new Rectangle();
	private boolean ivSelected= false;

	private Vector ivChildren= new Vector();
	private JctNode ivParent;
	
	private boolean ivExpanded= false;
	
	private JctViewContainer ivContainer;
	
	private Vector ivDetails= new Vector();

	private Object ivUserData;

	private boolean ivLayoutDirty= false;

	/**
	 * Tree depth, -1 until set; used to indent the handle and to count the back lines drawn.
	 */
	private int ivDepth= -1;
	/**
	 * Tree geometry in pixels: the indent per depth level, the left margin before depth 0 and the
	 * handle square size.
	 */
	private int ivLineSpace 			= 16;
	private int ivLeadSpace 			= 5;
	private int ivHandleSize= 8;
	private Insets ivHandleInsets	= new Insets(2,2,2,2);
	private Color ivTreeLineColor 		= Color.black;

	/**
	 * Bitmask of ancestor levels whose vertical line passes through this row; only element 0 is
	 * read when painting.
	 */
	private long[] ivBackLineFlags	= new long[1];

	/**
	 * These three rectangles are filled in by layout in node-local coordinates and read by
	 * painting and hit tests.
	 */
	private Rectangle ivHandleRect= new Rectangle(0, 0, 0, 0);
	private Rectangle ivIconRect= new Rectangle(0, 0, 0, 0);
	private Rectangle ivCaptionRect= new Rectangle(0, 0, 0, 0);

	private String ivCaption= "";
	private Color ivCaptionColor= Color.black;
	private Font  ivCaptionFont;

	/**
	 * Images are transient, so they are null after deserialization until set again.
	 */
	private transient Image ivImage;
	/**
	 * The drawing size of the icon; both images are scaled to it regardless of their own size.
	 */
	private Dimension ivImageSize= new Dimension(16, 16); 
	private transient Image ivExpandedImage;

	private Rectangle ivCursorBBox= new Rectangle();
	
	/**
	 * The extra height added to tree rows and the horizontal or vertical gap between the icon and
	 * the caption.
	 */
	int ivVPadTree= 2;
	int ivIconToCaptionGap= 2;

	private Font ivFont;

	/**
	 * Holds wrapped-caption text, font metrics, width and alignment, shared by sizing, layout and
	 * paint in large-icon mode.
	 */
	private JctWrapTextUtil ivWrapTextUtil= new JctWrapTextUtil();
	private boolean ivWrapEnable= true;
}
