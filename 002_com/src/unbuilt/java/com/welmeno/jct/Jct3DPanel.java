package com.welmeno.jct;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;

/**
 * Utility  panel  supporting  3D-like  bevels and means drawing
 * caption within the border (of a panel).
 */
public class
Jct3DPanel
	extends JctPanel {

	public static final int		MODE_LOWERED = 1;
	public static final int		MODE_RAISED = 2;

	// Type of caption
	public static final int		CAPTION_CENTER = 1;
	public static final int		CAPTION_TOP = 2;
	public static final int		CAPTION_LEFT = 3;
	public static final int 	CAPTION_RIGHT = 4;

	// Caption
	private String							ivCaption;
	private int									ivCaptionMode = CAPTION_CENTER;
	private Rectangle						ivRectText;
	private Insets							ivInsetText;
	// Framework
	private int									ivBorderW = 0;
	private int									ivBevelOuterW = 1;
	private int									ivBevelInnerW = 0;
	private int									ivBevelOuter = MODE_RAISED;
	private int									ivBevelInner = MODE_LOWERED;
	// Caption placement
	private boolean							ivButtonMode;
	private int									ivSidePad = 2;

/**
 * Constructor
 */

public
Jct3DPanel() {
	super(true);
	ivRectText = new Rectangle();
	ivInsetText = new Insets(0,2,0,2);

	init();

	setBackground(SystemColor.control);
}
/**
 * Constructor
 */

Jct3DPanel(int val) {
	super(val);
	
	ivRectText = new Rectangle();
	ivInsetText = new Insets(0,2,0,2);

	init();
}
/**
 * Constructor
 * Sets the thickness of the flat portion of the panel border,
 * the thickness of the outer and inner bevels.
 * Also sets how the outer and inner bevels are to be drawn
 * ("raised" or "recessed"). Finally, sets the caption
 * (if any), which is drawn centered.
 */

public
Jct3DPanel(
	int MODE_BevelOuter, int outerThick, int MODE_BevelInner,
	int innerThick, int flatThick, String Caption)
{
	super(true);
	ivRectText = new Rectangle();
	ivInsetText = new Insets(0,2,0,2);

	init();

	ivBorderW = flatThick;
	ivBevelOuterW = outerThick;
	ivBevelInnerW = innerThick;
	ivBevelOuter = MODE_BevelOuter;
	ivBevelInner = MODE_BevelInner;
	ivCaptionMode = CAPTION_CENTER;
	ivCaption = Caption;
}
/**
 * Constructor
 * Loads with Caption at the center.
 */

public
Jct3DPanel(String Caption) {
	super(true);
	ivRectText = new Rectangle();
	ivInsetText = new Insets(0,2,0,2);

	init();

	ivCaption = Caption;
	ivCaptionMode = CAPTION_CENTER;
}
/**
 * Draws  the  indicated  caption  (typically  the  title of the
 * panel), at the specified location, aligned with the baseline.
 * When the panel is disabled the caption is drawn embossed.
 * @see	#CAPTION_CENTER
 * @see	#CAPTION_TOP
 * @see	#CAPTION_LEFT
 * @see	#CAPTION_RIGHT
 */

private void
drawBoxString(Graphics g, String caption, int x, int y) {
	if (!isEnabled() ) {
		// Shadow and dim it up a bit
		g.setColor(getShadowColor());
		g.drawString(caption,x,y);

		// Highlight and dim it up a bit
		g.setColor(getHighlightColor());
		g.drawString(caption,x+1, y+1);
	}
	else {
		g.drawString(caption, x, y);
	}
}
/**
 * Returns the string to be written in this border.
 */

public String
getCaption() {
	return ivCaption;
}
/**
 * Returns the current justification of this border's caption.
 * @see	#CAPTION_CENTER
 * @see	#CAPTION_TOP
 * @see	#CAPTION_LEFT
 * @see	#CAPTION_RIGHT
 */

public int
getCaptionMode() {
	return ivCaptionMode;
}
/**
 * Calculates and returns the minimum size for this border.
 * This method is used by <code>preferredSize()</code> and
 * <code>minimumSize()</code>.
 * The minimum size for the border is adjusted so that it will also
 * accommodate the provided caption.
 */

private Dimension
getMinSpace() {
	Dimension dt;

	// Figure out space for border(s)
	updateCaptionExtent();		// Determines natural extent of caption
	int width = 2*(ivBorderW + ivBevelOuterW + ivBevelInnerW);

	// Examine Caption and caption alignment.
	if ((ivCaption != null) && (ivCaption.length() > 0) ) {
		// If Caption given...
		// Allow decent blank space on left and right sides
		// for highSide and outerSide
		width += ivInsetText.left + ivInsetText.right + ivRectText.width + 10;

		// For TOP, side of highSide have blank space,
		// highSide should accomodate the Caption if higher
		if (ivCaptionMode == CAPTION_TOP)
			width += ivRectText.x;

		width = Math.max(width, ivRectText.width);
	}

	// Allow space for border(s)
	if ((ivCaption == null) || (ivCaption.length() == 0) )
		// Without caption.
		dt = new Dimension(
			width, 2*(ivBorderW + ivBevelOuterW + ivBevelInnerW));
	else
		// With caption.
		dt = new Dimension(
			width,
			ivInsetText.top + ivInsetText.bottom +
			2*(ivBorderW + ivBevelOuterW + ivBevelInnerW) +
			ivRectText.height + 3);

	return dt;
}
/**
 * Returns a value indicating whether this border's inner bevel is
 * "raised" or "recessed".
 */

public int
getModeBevelInner() {
	return ivBevelInner;
}
/**
 * Returns a value indicating whether this border's outer bevel is
 * "raised" or "recessed".
 */

public int
getModeBevelOuter() {
	return ivBevelOuter;
}
/**
 * Returns the thickness of this border's inner bevel.
 */

public int
getWBevelInner() {
	return ivBevelInnerW;
}
/**
 * Returns the thickness of this border's outer bevel.
 */

public int
getWBevelOuter() {
	return ivBevelOuterW;
}
/**
 * Returns the thickness of this border's flat band.
 */

public int
getWFlat() {
	return ivBorderW;
}
/**
 * Initialize.
 */

private void
init() {
	setBackground(SystemColor.control);
}
/**
 * Returns the insets of the border.
 */

public Insets
insets() {
	// Take care of Caption
	updateCaptionExtent();

	int side = ivBorderW + ivBevelOuterW + ivBevelInnerW;
	// If Top Caption
	if ((ivCaption != null) && (!ivCaption.equals("") ) &&
		ivCaptionMode == CAPTION_TOP)
		return new Insets(side + ivRectText.y + ivRectText.height, side ,side, side);
	else
		return new Insets(side, side ,side, side);
}
/**
 * Returns the minimum size of this component.
 */

public Dimension
minimumSize() {
	Dimension dt = getMinSpace();
	Dimension dp = super.minimumSize();

	dt.width = Math.max(dt.width, dp.width);
	dt.height = Math.max(dt.height, dp.height);

	return dt;
}
/**
 * Called by update to fill background and draw foreground.
 * @param g the graphics context for this paint job
 */

public void
paint(Graphics g) {
	super.paint(g);
}
/**
 * Draws the bevels and the caption.
 * @param g the graphics context for this paint job
 */

public void
paintG(Graphics g) {
	super.paintG(g);

	// Set the background color and draw border
	g.setColor(Color.lightGray);
	Dimension d = size();
	updateCaptionExtent();

	// Check for TOP.
	int dTextY = 0;
	if ((dTextY >= 0) && (ivCaptionMode == CAPTION_TOP))
		dTextY = ivRectText.y + (ivRectText.height/2);

	boolean Bevel = false;

	// Left and Right : Top and Bottom
	// Outer bevel, starts from Top.
	int index;
	if (ivBevelOuter == MODE_RAISED)
		Bevel = true;
	else if (ivBevelOuter == MODE_LOWERED)
		Bevel = false;
	for(index = 0; index < ivBevelOuterW; index++)
		JctDrawUtil.draw3DRect(
			g, index, index+dTextY, d.width-1-2*index, d.height-1-2*index - dTextY, getHighlightColor(),
			getShadowColor(),
			Bevel);

	// Inner bevel, starts after outer bevel and Borderw.
	if (ivBevelInner == MODE_RAISED)
		Bevel = true;
	else if (ivBevelInner == MODE_LOWERED)
		Bevel = false;
	for(index = ivBevelOuterW + ivBorderW; index < ivBevelInnerW + ivBevelOuterW + ivBorderW; index++)
		JctDrawUtil.draw3DRect(
			g, index, index+dTextY,
			d.width-1-2*index, d.height-1-2*index - dTextY,
			getHighlightColor(), getShadowColor(), Bevel);

	// Write the Caption on the border.
	if ((ivCaption != null) && (!ivCaption.equals("") ) ) {
		g.setColor(Color.black);
		if (ivCaptionMode == CAPTION_TOP) {
			// Ensure Text background color drawn.
			g.setColor(getActualBackground());
			g.fillRect(ivRectText.x-ivInsetText.left,ivRectText.y-ivInsetText.top,ivRectText.width+ivInsetText.right+ivInsetText.left,ivRectText.height
 + ivInsetText.bottom + ivInsetText.top);
			g.setColor(getForeground());
			drawBoxString(
				g, ivCaption, ivRectText.x,
				ivRectText.y + ivRectText.height);
		}
		else if (ivCaptionMode == CAPTION_CENTER ||
			ivCaptionMode == CAPTION_LEFT ||
			ivCaptionMode == CAPTION_RIGHT) {
			g.setColor(getForeground());
			drawBoxString(
				g, ivCaption, ivRectText.x,
				ivRectText.y + (int) ((float) ivRectText.height * 0.8333333333333334));
		}
	}
}
/**
 * Calculate the preferred size of the Border.
 * Calculation of preferred size is similar to that of
 * minimum size.
 * @see #minimumSize
 */

public Dimension
preferredSize() {
	Dimension dt = getMinSpace();
	Dimension dp = super.preferredSize();

	dt.width = Math.max(dt.width, dp.width);
	dt.height = Math.max(dt.height, dp.height);

	return dt;
}
/**
 * Print this component. This method should not be normally be 
 * directly called.
 */

public void
print(Graphics g) {
	super.print(g);
}
/**
 * Print all component including all of its contained components.
 * This method should not normally be directly called.
 */

public void
printAll(Graphics g) {
	super.printAll(g);
}
/**
 * Sets the initialization and referencing ivCaption
 * for this border. In border method nomenclature this is
 * a type written caption on the border of a panel.
 */

public void
setCaption(String caption) {
	ivCaption = caption;
	repaint(10);
}
/**
 * Sets the initialization and referencing ivCaptionMode
 * for this border. In border method nomenclature this is
 * capion justification of a panel.
 */

public void
setCaptionMode(int CAPTION_Val) {
	ivCaptionMode = CAPTION_Val;
	repaint(10);
}
/**
 * Sets the indication whether this border's inner bevel is
 * "raised" or "recessed".
 */

public void
setModeBevelInner(int mode) {
	ivBevelInner = mode;
	repaint(10);
}
/**
 * Sets the indication whether this border's outer bevel is
 * "raised" or "recessed".
 */

public void
setModeBevelOuter(int mode) {
	ivBevelOuter = mode;
	repaint(10);
}
/**
 * Sets the thickness of this border's inner bevel.
 */

public void
setWBevelInner(int thick) {
	ivBevelInnerW = thick;
	repaint(10);
}
/**
 * Sets the thickness of this border's outer bevel.
 */

public void
setWBevelOuter(int thick) {
	ivBevelOuterW = thick;
	repaint(10);
}
/**
 * Sets the thickness of this border's flat band.
 */

public void
setWFlat(int val) {
	ivBorderW = val;
	repaint(10);
}
/**
 * Updates the location and size of the caption rectangle
 * from the current size of the panel and the caption mode.
 */

private void
updateCaptionExtent() {
	Dimension d = size();
	int buttonDelta = 0;

	if ((ivCaption != null) && (!ivCaption.equals("") ) ) {
		// Establish the rect in which ivCaption will be placed.
		Dimension tSize = JctDrawUtil.getTextExtent(this, ivCaption);

		if (ivCaptionMode == CAPTION_TOP)
			ivRectText.reshape(20,0,tSize.width,tSize.height);
		else {
			int xPos = 0;
			if (ivCaptionMode == CAPTION_CENTER)
				xPos = (d.width/2) - (tSize.width/2) + buttonDelta;
			else if (ivCaptionMode == CAPTION_LEFT) {
				xPos = buttonDelta + ivSidePad;
			}
			else if (ivCaptionMode == CAPTION_RIGHT) {
				xPos = d.width - tSize.width - buttonDelta - ivSidePad;
			}
			ivRectText.reshape(
				xPos,
				(d.height/2) - (tSize.height/2) + buttonDelta - ivInsetText.top, tSize.width, tSize.height);
		}
	}
}
}
