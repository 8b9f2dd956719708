package com.welmeno.jct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.net.URL;

///-----------------------------------------------------------------
/**
 * Static class containing some drawing utilities for components.
 * <br>
 */
public class JctDrawUtil {

/**
 * The instance's class anchors getResource, so relative resource names resolve against this
 * class's package directory and names with a leading slash resolve from the classpath root.
 */
private static JctDrawUtil ivDrawUtil = new JctDrawUtil();

/**
 * Constant identifying 3d depressed frame
 */
public static final int MODE_LOWERED = 1;
/**
 * Constant identifying 3d raised frame
 */
public static final int MODE_RAISED = 2;

static final int FLAG_LEFT   = 0x01;
static final int FLAG_RIGHT  = 0x02;
static final int FLAG_TOP    = 0x04;
static final int FLAG_BOTTOM = 0x08;
/**
 * Combined masks of the FLAG_ bits, for example 0x0b = LEFT 0x01 | RIGHT 0x02 | BOTTOM 0x08,
 * meaning every side but the top.
 */
static final int FLAGS_NO_TOP = 0x0b;
static final int FLAGS_NO_BOTTOM = 0x07;
static final int FLAGS_NO_LEFT = 0x0e;
static final int FLAGS_NO_RIGHT = 0x0d;


	private JctDrawUtil() {

}
//---------------------------------------------------------------------
/**
 * Draws a 3d frame.
 * The frame colors are Color.lightGray and Color.darkGray.
 * <br>
 * @param g
 * drawing context
 * @param rect
 * rectangle to draw the frame within
 * <br>
 * @param outerMode
 * MODE_RAISED or MODE_LOWERED for outer frame
 * 
 * @param outerDepth
 * depth of outer frame
 * 
 * @param innerMode
 * MODE_RAISED or MODE_LOWERED for inner frame
 * 
 * @param innerDepth
 * depth of inner frame
 * 
 * @param gap
 * distance between inner and outer frame
 */
public static void draw3dFrame(Graphics g, Rectangle rect, int outerMode, int outerDepth, int innerMode, int innerDepth, int gap) {
	draw3dFrame2(g, rect, outerMode, outerDepth, innerMode, innerDepth, gap, Color.lightGray, Color.darkGray);
}
//---------------------------------------------------------------------
/**
 * Draws a 3d frame with the given colors.
 * <br>
 * @param g
 * drawing context
 * @param rect
 * rectangle to draw the frame within
 * <br>
 * @param outerMode
 * MODE_RAISED or MODE_LOWERED for outer frame
 * <br>
 * @param outerDepth
 * depth of outer frame
 * <br>
 * @param innerMode
 * MODE_RAISED or MODE_LOWERED for inner frame
 * <br>
 * @param innerDepth
 * depth of inner frame
 * <br>
 * @param gap
 * distance between inner and outer frame
 * <br>
 * @param c1
 * first color
 * <br>
 * @param c2
 * second color
 */
public static void draw3dFrame2(Graphics g, Rectangle rect, int outerMode, int outerDepth, int innerMode, int innerDepth, int gap, Color c1, Color c2) {
	boolean mode = false;

	// Any value other than the two MODE_ constants leaves the frame lowered here, and for the
	// inner frame it keeps the outer frame's mode.
	if (outerMode == MODE_RAISED)
		mode = true;
	else if (outerMode == MODE_LOWERED)
		mode = false;

	for (int i = 0; i < outerDepth; i++) {
		// Each ring moves in one pixel per side; the extra -1 is because drawLine includes both
		// end points. A 20x10 rect with depth 2 gives rings (0,0,19,9) and (1,1,17,7).
		draw3DRect(g, i + rect.x, i + rect.y, rect.width - 1 - 2 * i, rect.height - 1 - 2 * i, c1, c2, mode);
		}

	if (innerMode == MODE_RAISED)
		mode = true;
	else if (innerMode == MODE_LOWERED)
		mode = false;

	// Inner rings continue the same inset sequence after skipping gap rings. With outerDepth 2,
	// gap 1 and innerDepth 1, only inset 3 is drawn.
	for (int i = outerDepth + gap; i < outerDepth + gap + innerDepth; i++) {
		draw3DRect(g, i + rect.x, i + rect.y, rect.width - 1 - 2 * i, rect.height - 1 - 2 * i, c1, c2, mode);
		}

}
//---------------------------------------------------------------------
public static void draw3DRect(Graphics g, int x, int y, int width, int height, Color c1, Color c2, boolean mode) {

	// Raised uses c1 for top and left and c2 for bottom and right; lowered swaps them.
	if (mode)
		g.setColor(c1);
	else
		g.setColor(c2);

	// Lines span x..x+width inclusive, so the box covers width+1 by height+1 pixels.
	g.drawLine(x, y, x + width, y);
	g.drawLine(x, y, x, y + height);

	if (mode)
		g.setColor(c2);
	else
		g.setColor(c1);

	g.drawLine(x, y + height, x + width, y + height);
	g.drawLine(x + width, y, x + width, y + height);
}

//---------------------------------------------------------------------
/**
 * Sets the values for a Scrollbar in respect to the state of another component.
 * <br>
 * @param parent
 * The component will be invalidated and validated if the
 * scrollbar is shown or hidden.
 * <br>
 * @param sb
 * The scrollbar component. It is shown if the scrolled range is larger than
 * <code>rightNow</code>, otherwise it is hidden.
 * <br>
 * @param minVal
 * The integer value of the leftmost/uppermost position of the scrolled component.
 * <br>
 * @param max
 * The integer value of the rightmost/lowermost position of the scrolled component.
 * <br>
 * @param rightNow
 * The integer value of the movable part of the component.
 */
public static void updateScrollBar(Component parent, Scrollbar sb, int minVal,
                              int max, int rightNow) {

	int vsize = max - minVal;

	// The scrollbar is needed only when the scrolled range exceeds the visible part.
	if (vsize > rightNow) {
		if (sb.getMaximum() != rightNow - vsize) {
			int minv = Math.max(minVal, 0);
			// Example: minVal 0, max 500, rightNow 100 gives maximum 400, visible 50, line
			// increment 25, page increment 100. The floors of 2 and 1 keep the limits and steps
			// from being zero.
			int maxv = Math.max(max - rightNow, 2);
			int lincr = Math.max(rightNow / 4 ,1);
			int pincr = Math.max(rightNow, 1);
			int vsiz = Math.max(rightNow / 2, 1);
			// The current value is passed back so reconfiguring does not move the scroll position.
			sb.setValues(sb.getValue(), vsiz, minv, maxv);
			sb.setLineIncrement(lincr);
			sb.setPageIncrement(pincr);
			}

		if (!sb.isVisible()) {
			sb.show();
			// Showing or hiding changes the parent's layout, so it is invalidated and then
			// validated to lay out again at once.
			parent.invalidate();
			parent.validate();
			}
		}
	else {
		if (sb.isVisible()) {
			sb.hide();
			// The value is reset on hiding so that content shown later starts at minVal.
			sb.setValue(minVal);
			parent.invalidate();
			parent.validate();
			}
		}
}

//---------------------------------------------------------------------
public static void updateScrollBar(Component parent, JctScrollbar sb, int minVal,
                              int max, int rightNow) {

	int vsize = max - minVal;

	if (vsize > rightNow) {
		int minv = Math.max(minVal, 0);
		int maxv = Math.max(max - rightNow, 2);
		// The thumb size is proportional to visible part over total range. Example: min 0, max
		// 500, rightNow 100 gives 100/500 * 400 = 80. Float math keeps the ratio from truncating
		// to 0.
		int vsiz = Math.max((int)((float)rightNow / ((float)max - minVal) * (maxv - minv)), 1);
		// Limits are only pushed when they change, which avoids needless updates on repeated
		// calls.
		if (sb.getMaximum() != maxv || sb.getMinimum() != minv) {
			int lincr = Math.max(rightNow / 4 ,1);
			int pincr = Math.max(rightNow, 1);
			sb.setLimits(minv, maxv);
			sb.setVisible(vsiz);
			}

		if (!sb.isVisible()) {
			sb.show();
			parent.invalidate();
			parent.validate();
			}
		}
	else {
		if (sb.isVisible()) {
			sb.hide();
			sb.setValue(minVal);
			parent.invalidate();
			parent.validate();
			}
		}
}
//----------------------------------------------------------------------------------------------
/**
 * Gets the URL of a jar resource, for instance an image.
 * <br>
 * @param name
 * name of the resource
 * <br>
 * @return
 * URL of the resource
 */
public static URL getResourceURL(String name) {
	return ivDrawUtil.getClass().getResource(name);
}
//---------------------------------------------------------------------
/**
 * Gets the Image for fileName from the jar.
 * <br>
 * @param fileName
 * name of the image.
 * <br>
 * @return
 * image created, or null on failure
 */
public static Image getImage(String fileName) {
	try {
		URL url = ivDrawUtil.getClass().getResource(fileName);
		// A missing resource gives a null URL and content that is not an ImageProducer fails the
		// cast; both end in the catch and return null.
		return Toolkit.getDefaultToolkit().createImage((ImageProducer) url.getContent());
	} catch (Exception e) {
	return null;
	}
}
//---------------------------------------------------------------------
/**
 * Gets the Image for <code>fileName</code> from <code>base</code>url.
 * <br>
 * @param base
 * base url for the image
 * <br>
 * @param fileName
 * name of the image.
 * <br>
 * @return
 * image created, or null on failure
 */
public static Image getImage(URL base, String fileName) {

	URL url = null;
 
	try {
		url = new URL(base, fileName);
		if (url == null)
		return null;
		return Toolkit.getDefaultToolkit().createImage((ImageProducer) (url.getContent()));
	} catch (Exception e) {
		// Failures are written to System.out and the caller gets null.
		System.out.print(e);
		e.printStackTrace(System.out);
	return null;
	}
}

//--------------------------------------------------------------------
/**
 * Gets the extent (width and height) of the text.
 * The Component parameter and its font will be used.
 * <br>
 * @param c
 * component used to get the font metrics
 * <br>
 * @param s
 * text to measure size
 * <br>
 * @return
 * size (in pixels) of the string drawn with the font of the component
 */
public static Dimension getTextExtent(Component c, String s) {
	Dimension textExtent = null;
	Font fnt = c.getFont();
	// if still null get default font
	if (fnt == null)
		fnt = new Font("Dialog", Font.PLAIN, 10);
	FontMetrics fm = c.getFontMetrics(fnt);
	textExtent = new Dimension(fm.stringWidth(s), fm.getHeight());
	return textExtent;
}
//---------------------------------------------------------------------
/**
 * Gets the extent (width and height) of the text.
 * The Graphics parameter and its font will be used.
 * <br>
 * @param g
 * Graphics context used to get the font metrics
 * <br>
 * @param s
 * text to measure size
 * <br>
 * @return
 * size (in pixels) of the string drawn with the graphics context
 */
public static Dimension getTextExtent(Graphics g, String s) {
	Dimension textExtent = null;
	FontMetrics fm = g.getFontMetrics( g.getFont() );
	textExtent = new Dimension(fm.stringWidth(s), fm.getHeight());
	return textExtent;
}
//---------------------------------------------------------------------
/**
 * Gets the extent (width and height) of a text, using the
 * FontMetrics parameter.
 * <br>
 * @param fm
 * FontMetrics used to get the text extent
 * <br>
 * @param s
 * text to measure size
 * <br>
 * @return
 * size (in pixels) of the string drawn with the font of the metrics
 */
public static Dimension getTextExtent(FontMetrics fm, String s) {
	return new Dimension(fm.stringWidth(s), fm.getHeight());
}
//---------------------------------------------------------------------
static void drawString(Component c, Graphics g, String s, int x, int y, int angle) {
	Dimension textExtent = getTextExtent(c, s);
	Image img = c.createImage(textExtent.width, textExtent.height);
	Graphics ig = img.getGraphics();
	ig.drawString(s, 0, (int)(textExtent.height * 0.6666667f));

	ig.dispose();
	Dimension newImgSize = new Dimension();
	newImgSize.width = (int)(Math.cos(angle) * textExtent.width - Math.sin(angle) * textExtent.height);
    newImgSize.height = (int)(Math.sin(angle) * textExtent.width + Math.cos(angle) * textExtent.height);
	int cx = textExtent.width / 2;
	int cy = textExtent.height / 2;

	for (int xx = 0; xx < textExtent.width; xx++)
	for (int yy = 0; yy < textExtent.height; yy++) {
   		int newX = (int)(Math.cos(angle) * (xx - cx) - Math.sin(angle) * (yy - cy) + cx);
   		int newY = (int)(Math.sin(angle) * (xx - cx) - Math.cos(angle) * (yy - cy) + cy);
		}
}

//---------------------------------------------------------------------
/**
 * Translates the point x,y from the coordinates of c to desktop
 * coordinates by adding the offsets of c and all its parents.
 * <br>
 */
public static Point translateToDesktop(int x, int y, Component c) {
	Point p = new Point(x, y);
	Component ct = c;

	// Offsets are summed up to and including the root window, whose bounds are its screen
	// position.
	while (ct != null) {
		Rectangle bnds = ct.bounds();
		p.x += bnds.x;
		p.y += bnds.y;
		ct = ct.getParent();
		}

	return p;
}
//---------------------------------------------------------------------
/**
 * Translates the point x,y from the coordinates of c to the
 * coordinates of stopAt.
 * <br>
 */
public static Point translateToParent(int x, int y, Component c, Container stopAt) {
	Point p = new Point(x, y);
	Component ct = c;

	// stopAt must be an ancestor of c, otherwise the walk reaches a null parent and bounds()
	// throws. stopAt's own offset is not added.
	while (ct != stopAt) {
		Rectangle bnds = ct.bounds();
		p.x += bnds.x;
		p.y += bnds.y;
		ct = ct.getParent();
		}

	return p;
}

//---------------------------------------------------------------------
/**
 * Check if the point x,y is free of components 
 * <br>
 */
public static boolean isParentSpace(int x, int y, Container dest) {
	int np = 0;

	// Holding the tree lock keeps the child list stable while it is iterated.
	synchronized (dest.getTreeLock()) {
		for (np = 0; (np < dest.countComponents()); ++np) {
			Component c = dest.getComponent(np);
			Rectangle bnds = c.bounds();
			// x,y must be in dest's coordinates, because child bounds are relative to their
			// parent.
			if (bnds.inside(x, y))
				return false;
			}
		}
	return true;
}
//---------------------------------------------------------------------
/**
 * Returns the first child of dest whose bounds contain xx,yy, or dest itself
 * <br>
 */
public static Component compHitTest(int xx, int yy, Container dest) {
	Component retObj = dest;
	int np = 0;

	// The lowest-index child containing the point wins when children overlap.
	for (np = 0; (np < dest.countComponents()); ++np) {
		Component c = dest.getComponent(np);
		Rectangle bnds = c.bounds();
		if (bnds.inside(xx, yy)) {
			retObj = c;
			break;
			}

		}

	return retObj;
}
//---------------------------------------------------------------------
/**
 * Does a deep hit test based on component bounds and returns the innermost
 * component found; newHit receives the point relative to that component
 * <br>
 */
static Component iterativeHitTest(int xx, int yy, Container cntr, Point newHit) {
	Component lastObj = cntr;

 	Component testObj = compHitTest(xx, yy, cntr);

	if (testObj != null) {
		Rectangle r = testObj.bounds();
		newHit.x = xx - r.x;
		newHit.y = yy - r.y;
		}

	// Descent stops when no child is hit, because compHitTest then returns the container itself,
	// or when the hit is not a Container.
	while ((lastObj instanceof Container) &&
		(testObj instanceof Container) &&
		(lastObj != testObj) &&
		(testObj != null)) {
		lastObj = testObj;
		Rectangle r = lastObj.bounds();
		// The point is moved into the hit container's coordinates before testing its children.
		xx -= r.x;
		yy -= r.y;
		testObj = compHitTest(xx, yy, (Container)lastObj);
	
		if (testObj != null) {
			Rectangle r2 = (testObj == lastObj) ? new Rectangle() : testObj.bounds();
			newHit.x = xx - r2.x;
			newHit.y = yy - r2.y;
			}
		}

	return testObj;
}
//---------------------------------------------------------------------
/**
 * Recurses up the component tree until a dialog is found
 */
public static Dialog getParentDialog(Component c) {
	Component current = c;
	// c itself counts if it is a Dialog; null is returned when no ancestor is one.
	while (current.getParent() != null && !(current instanceof Dialog))
		current = current.getParent();

	if (current instanceof Dialog)
		return (Dialog)current;
	else
		return null;
}
//---------------------------------------------------------------------
/**
 * Recurses up the component tree to the top component and returns it if it is a frame
 */
public static Frame getParentFrame(Component c) {
	Component current = c;
	while (current.getParent() != null)
		current = current.getParent();

	// Only the root of the hierarchy is checked, so a root that is not a Frame yields null.
	if (current instanceof Frame)
		return (Frame)current;
	else
		return null;
}
//---------------------------------------------------------------------
/**
 * Recurses up the component tree until component has no parent object
 */
public static Component getParentComponent(Component c) {
	Component current = c;
	while (current.getParent() != null)
		current = current.getParent();

	return current;
}
//---------------------------------------------------------------------
private static void drawDashedLine2(Graphics g, int x1, int y1, int x2, int y2, int len2) {
	int startX, startY, endX, endY;

	if (x1 < x2) {
		startX = x1;
		startY = y1;
		endX = x2;
		endY = y2;
		}
	else {
		startX = x2;
		startY = y2;
		endX = x1;
		endY = y1;
		}

	int counter = 0;

    // Bresenham
	int dx = endX - startX;
	int dy = endY - startY;

	int d = 2*dy - dx;
	int incrE = 2*dy;
	int incrNE = 2*(dy - dx);
	int x = startX;
	int y = startY;
	int xFirst = startX;
	int yFirst = startX;

	g.drawLine(x, y, x, y);

	while(x < endX) {
		xFirst = x;
		yFirst = y;

		if (d <= 0) {
			d += incrE;
			x++;
			}
		else {
			d += incrNE;
			x++;
			y++;
			}


		if (counter == len2) {
			g.drawLine(xFirst ,yFirst, x, y);
			counter = 0;
			}
		else {
			counter++;
			}
		}
}

//---------------------------------------------------------------------
public static void drawDashedLine(Graphics g, int x1, int y1, int x2, int y2, int stepSize) {
	int startX, startY, endX, endY;

	if (x1 < x2) {
		startX = x1;
		startY = y1;
		endX = x2;
		endY = y2;
		}
	else {
		startX = x2;
		startY = y2;
		endX = x1;
		endY = y1;
		}
	
	float dy = (endY - startY);
	float dx = (endX - startX);

	// x always increases because the end points were ordered above. Example: (0,0)-(10,5) with
	// step 2 plots x 0,2,4,6,8 at y 0,1,2,3,4; the end point itself is not plotted.
	if (dx != 0.0f) { // start at startX and inc x by step size
		float slope = dy / dx;

		int x = startX;
		float y = startY;

		while (x < endX) {
			g.drawLine(x, (int)y, x, (int)y);
			y += slope * stepSize;
			x += stepSize;
			}
		}
	else { // vertical line - start at the smaller y and inc by step size
		int x = startX;
		int minY = Math.min(startY, endY);
		int maxY = Math.max(startY, endY);

		for (float y = minY; y < maxY; y += stepSize)
			g.drawLine(x, (int)y, x, (int)y);
		}
}
//---------------------------------------------------------------------
public static boolean isLeftMouse(Event evt) {
	// In the old event model META_MASK marks the right button and ALT_MASK the middle one, so any
	// other press counts as left.
	if (((evt.modifiers & Event.META_MASK) > 0) ||
		((evt.modifiers & Event.ALT_MASK) > 0) )
		return false;
	else
		return true;
}

//---------------------------------------------------------------------
public static void dotFill(Graphics g, int x, int y, int width, int height) {
	int skip = 2;
	int fl = 0;
	for (int i = y; i < (y + height); i += skip) {
		// The offset flips each drawn row so dots alternate columns. With skip 2 the first row
		// starts at x+1 and the next drawn row, two below, starts at x.
		if (fl > 0)
			fl = 0;
		else
			fl = 1;
		for (int j = x; j < (x + width); j += skip) {
			g.drawLine(j + fl, i, j + fl, i);
			}
		}
}  

//---------------------------------------------------------------------
public static void drawDashedRect(Graphics g, int x, int y, int width, int height, int stepSize) {

	drawDashedLine(g, x, y, x + width, y, stepSize);
	drawDashedLine(g, x, y, x, y + height, stepSize);
	drawDashedLine(g, x+width, y, x+width, y + height, stepSize);
	drawDashedLine(g, x, y + height, x+width, y + height, stepSize);
}
//--------------------------------------------------------------
public static void quickSort(JctSorter sldr, int lo, int hi) {
	Object pivot;
	// Median-of-three: lo, middle and hi are sorted in place, which fully sorts ranges of up to
	// three elements. The middle comparisons are skipped for two elements because middle and lo
	// are the same index.
	Object lowest = sldr.getAt(lo);
	Object middle = sldr.getAt((lo+hi)/2);
	Object highest = sldr.getAt(hi);

	// Sort low, middle and high
	if (hi - lo > 1) {
		if (sldr.compareTo(lowest, middle) > 0) {
			Object temp = lowest;
			lowest = middle;
			middle = temp;
			}
		}
	if (sldr.compareTo(lowest, highest) > 0) {
		Object temp = lowest;
		lowest = highest;
		highest = temp;
		}
	if (hi - lo > 1) {
		if (sldr.compareTo(middle, highest) > 0) {
			Object temp = middle;
			middle = highest;
			highest = temp;
			}
		}
	// Store the sorted low, middle and high values
	if (hi - lo > 1)
     	sldr.setAt((lo+hi)/2, middle);
	sldr.setAt(lo, lowest);
	sldr.setAt(hi, highest);
	// Only ranges of four or more elements are partitioned. The value at lo is no greater than the
	// pivot and the value at hi is no smaller, so they stop the inner scans without bounds checks.
	if (hi - lo > 2) {
		// Move pivot next to first index
		sldr.swap(lo+1, (lo+hi)/2);
		int left = lo + 1;
		int right = hi;
		// The pivot is the median of three, now parked at lo+1.
		pivot = sldr.getAt(lo + 1);
		// Start sorting with pivot value
		while (left < right) {
			++left;
			while (sldr.compareTo(sldr.getAt(left), pivot) < 0) {
				++left;
				}
			--right;
			while (sldr.compareTo(sldr.getAt(right), pivot) > 0) {
				--right;
				}
			// When the indices have crossed, this swap is the wrong one; the swap after the loop
			// undoes it.
			sldr.swap(left, right);
			}
		// Put pivot in correct position
		sldr.swap(left, right);
		// Moving the pivot to right leaves smaller values below it and larger values above it, so
		// right is excluded from both recursive calls.
		sldr.swap(right, lo+1);
		// Recursively sort with lower elements
		quickSort(sldr, lo, right-1);
		// Recursively sort with higher elements
		quickSort(sldr, right+1, hi);
		}
}

//--------------------------------------------------------------
public static void quickSort(String[] list, int lo, int hi) {
	String pivot;
	String lowest = list[lo];
	String middle = list[(lo+hi)/2];
	String highest = list[hi];

	// Sort low, middle and high
	if (hi - lo > 1) {
		if (lowest.compareTo(middle) > 0) {
			String temp = lowest;
			lowest = middle;
			middle = temp;
			}
		}
	if (lowest.compareTo(highest) > 0) {
		String temp = lowest;
		lowest = highest;
		highest = temp;
		}
	if (hi - lo > 1) {
		if (middle.compareTo(highest) > 0) {
			String temp = middle;
			middle = highest;
			highest = temp;
			}
		}
	// Store the sorted low, middle and high values
	if (hi - lo > 1)
     	list[(lo+hi)/2] = middle;
	list[lo] = lowest;
	list[hi] = highest;
	if (hi - lo > 2) {
		// Move pivot next to first index
		swap(list, lo+1, (lo+hi)/2);
		int left = lo + 1;
		int right = hi;
		pivot = list[lo + 1];
		// Start sorting with pivot value
		while (left < right) {
			++left;
			while (list[left].compareTo(pivot) < 0) {
				++left;
				}
			--right;
			while (list[right].compareTo(pivot) > 0) {
				--right;
				}
			swap(list,left,right);
			}
		// Put pivot in correct position
		swap(list,left, right);
		swap(list,right, lo+1);
		// Recursively sort with lower elements
		quickSort(list, lo, right-1);
		// Recursively sort with higher elements
		quickSort(list, right+1, hi);
		}
}
//--------------------------------------------------------------
private static void swap(String[] list, int lo, int hi) {
	String temp = list[lo];
	list[lo] = list[hi];
	list[hi] = temp;
}
//--------------------------------------------------------------
private static String min(String s1, String s2) {
	if (s1.compareTo(s2) < 0)
		return s1;
	else
		return s2;
}
//--------------------------------------------------------------
private static String max(String s1, String s2) {
	if (s1.compareTo(s2) > 0)
		return s1;
	else
		return s2;
}
//--------------------------------------------------------------
private static Object min(JctSorter sldr, Object lowest, Object middle) {
	if (sldr.compareTo(lowest, middle) < 0)
		return lowest;
	else
		return middle;	
}
//--------------------------------------------------------------
private static Object max(JctSorter sldr, Object lowest, Object middle) {
	if (sldr.compareTo(lowest, middle) > 0)
		return lowest;
	else
		return middle;	
}

//---------------------------------------------------------------------
public static Image emboss(Image img, Dimension imgDim, Color bgColor, Color hlt, Color shd) {
	Image eimg = img;
	Dimension dim = imgDim;

	// A zero or negative size returns the input unchanged; an exception during processing also
	// leaves img as the result.
	if ((dim.width <= 0) ||
		(dim.height <= 0))
		return img;
	
	try {
		int pix[] = new int[dim.width * dim.height];
		PixelGrabber pg = new PixelGrabber(img, 0, 0, dim.width, dim.height, pix, 0, dim.width);
		// copy buffer from image to pixel array
		pg.grabPixels();
		int bgCol = bgColor.getRGB();
		int txCol = Color.black.getRGB();
		int colCorr = 0xff000000;
		// Forcing the alpha to 0xff keeps shadow and highlight fully opaque.
		int hlti = hlt.getRGB() | colCorr;
		int dkti = shd.getRGB() | colCorr;
		int rgb = 0;
		int alpha = 0;
		int rval = 0;
		int gval = 0;
		int bval = 0;
		int gray = 0;
		int bfy = 0x000000ff;

		for (int i = 0; i < (dim.width * dim.height); i++) {
		rgb = pix[i];
		rval = (rgb & 0x00ff0000) >> 16;
		gval = (rgb & 0x0000ff00) >> 8;
		bval = (rgb & 0x000000ff);
		// The shift is sign-extending, so alpha above 0x7f comes out negative; only the test
		// against zero uses it.
		alpha = (rgb & 0xff000000) >> 24;

		if ((rval == gval) &&
			(gval == bval)) // is grey pixel
			gray = rval;
		else
			gray = ((int)(((double)rval * 0.30) + ((double)gval * 0.59) + ((double)bval * 0.11))) & bfy;  // Convert pixel to greyscale

		// this filter loses transparent pixels
		if ((gray <= 180) && (alpha != 0))
			pix[i] = dkti;
		else
			pix[i] = bgCol;
		}

		// Each shadow pixel casts a highlight one pixel down-right onto background. Stopping one
		// short of the last row and column keeps that neighbour inside the array.
		for (int y = 0; y < (dim.height - 1); y++) {
		for (int x = 0; x < (dim.width - 1); x++) {
			if (pix[x + y * dim.width] == dkti) {
			if (pix[x + 1 + (y + 1) * dim.width] == bgCol)
				pix[x + 1 + (y + 1) * dim.width] = hlti;
			}
		}
		}

		// Create an image from the pixel array
		MemoryImageSource memoryImage = new MemoryImageSource(dim.width, dim.height, pix, 0, dim.width);
		eimg = Toolkit.getDefaultToolkit().createImage(memoryImage);

	} catch (Exception e) {
		e.printStackTrace(System.out);
	}

	return eimg;
}
//---------------------------------------------------------------------
public static Color brighter(Color nc, float level) {

	Color np;
	int r, g, b;

	// Channels are divided by level: 0.5 doubles them (100 to 200) and values above 1 darken.
	// Results are clamped at 255.
	r = (int)(nc.getRed() * (1 / level));
	r = (r > 255) ? 255 : r;
	g = (int)(nc.getGreen() * (1 / level));
	g = (g > 255) ? 255 : g;
	b = (int)(nc.getBlue() * (1 / level));
	b = (b > 255) ? 255 : b;

	np = new Color( r, g, b);

	return np;
}
//---------------------------------------------------------------------
public static Image ghostConvert(Image img, Dimension imgDim, Color srcCol, Color destCol) {
	Dimension dim = imgDim;
	int[] pix = new int[ dim.width * dim.height ];
	PixelGrabber pg = new PixelGrabber(img, 0, 0, dim.width, dim.height, pix, 0, dim.width);
	Image eimg = null;

	try {
		// copy buffer from image to pixel array
		pg.grabPixels();

		int destColV = destCol.getRGB();
		int blackColV = Color.black.getRGB();

		for (int i = 0; i < (dim.width * dim.height); i++) {
			// Only pixels exactly equal to opaque black become gray; everything else, including
			// transparent pixels, becomes destCol.
			if (pix[i] != blackColV)
				pix[i] = destColV;
			else
				pix[i] = Color.gray.getRGB(); // was black
			}
		
		// Gray pixels light their down-right neighbour white when it holds destCol, giving an
		// engraved look.
		for (int y = 0; y < (dim.height - 1); y++)
			for (int x = 0; x < (dim.width - 1); x++) {
				if (pix[x + y * dim.width ] == Color.gray.getRGB()) // was black
					if (pix[x + 1 + (y + 1) * dim.width ] == destColV)
						pix[x + 1 + (y + 1) * dim.width ] = Color.white.getRGB();
				}

		// Create an image from the pixel array
		MemoryImageSource memoryImage = new MemoryImageSource(dim.width, dim.height, pix, 0, dim.width);
		eimg = Toolkit.getDefaultToolkit().createImage(memoryImage);

		return eimg;
	}catch (Exception e) {
		e.printStackTrace(System.out);

		return eimg;
	}
}
//---------------------------------------------------------------------
static void drawPartial3DRect(Graphics g, Rectangle r, int dir, Color uppLeftCol, Color lowRightCol) {

	g.setColor(uppLeftCol);

	// dir is a mask of FLAG_ bits. For example FLAGS_NO_TOP draws left, right and bottom.
	if ((dir & FLAG_TOP) > 0) // top
		g.drawLine(r.x, r.y, r.x+r.width, r.y);

	if ((dir & FLAG_LEFT) > 0) { // left
		g.drawLine(r.x, r.y, r.x, r.y + r.height);
		}

	g.setColor(lowRightCol);

	if ((dir & FLAG_BOTTOM) > 0) // bottom
		g.drawLine(r.x, r.y + r.height, r.x+r.width, r.y + r.height);

	if ((dir & FLAG_RIGHT) > 0) // right
		g.drawLine(r.x+r.width, r.y, r.x+r.width, r.y + r.height);
}
//---------------------------------------------------------------------
static void drawPartialRound3DRect(Graphics g, Rectangle r, int dir, int radius, Color uppLeftCol, Color lowRightCol) {

	g.setColor(uppLeftCol);

	int diam = radius * 2;
	// A corner is rounded only when both of its sides are drawn.
	boolean topLeft = (((dir & FLAG_LEFT) > 0) && ((dir & FLAG_TOP) > 0)) ? true : false;
	boolean topRight = (((dir & FLAG_RIGHT) > 0) && ((dir & FLAG_TOP) > 0)) ? true : false;
	boolean bottomLeft = (((dir & FLAG_LEFT) > 0) && ((dir & FLAG_BOTTOM) > 0)) ? true : false;
	boolean bottomRight = (((dir & FLAG_RIGHT) > 0) && ((dir & FLAG_BOTTOM) > 0)) ? true : false;

	if ((dir & FLAG_TOP) > 0) { // top
		int startX = r.x;
		int endX = r.x+r.width;
		// Straight edges are shortened by radius at each rounded corner so the arcs join them.
		if (topLeft)
			startX += radius;
		if (topRight)
			endX -= radius;

		g.drawLine(startX, r.y, endX, r.y);
		if (topLeft == true) {
			g.setColor(uppLeftCol);
			g.drawArc(r.x, r.y, diam, diam, 90, 90);
			}

		if (topRight == true) {
			g.setColor(lowRightCol);
			// The top-right arc uses the lower-right color, so the shading changes at that corner.
			g.drawArc(r.x + r.width - diam, r.y, diam, diam, 90, -90);
			}
		}



	g.setColor(uppLeftCol);

	if ((dir & FLAG_LEFT) > 0) { // left
		int startY = r.y;
		int endY = r.y + r.height;
		if (topLeft)
			startY += radius;
		if (bottomLeft)
			endY -= radius;

		g.drawLine(r.x, startY, r.x, endY);
		}

	g.setColor(lowRightCol);

	if ((dir & FLAG_BOTTOM) > 0) { // bottom
		int startX = r.x;
		int endX = r.x+r.width;
		if (bottomLeft)
			startX += radius;
		if (bottomRight)
			endX -= radius;

		g.drawLine(startX, r.y + r.height, endX, r.y + r.height);

		if (bottomLeft == true) {
			g.setColor(uppLeftCol);
			// The bottom-left arc uses the upper-left color to continue the left edge's shade.
			g.drawArc(r.x, r.y + r.height - diam, diam, diam, 180, 90);
			}

		if (bottomRight == true) {
			g.setColor(lowRightCol);
			g.drawArc(r.x + r.width - diam, r.y + r.height - diam, diam, diam, 0, -90);
			}
		}

	if ((dir & FLAG_RIGHT) > 0) { // right
		int startY = r.y;
		int endY = r.y + r.height;
		if (topRight)
			startY += radius;
		if (bottomRight)
			endY -= radius;

		g.drawLine(r.x+r.width, startY, r.x+r.width, endY);
		}
}
//---------------------------------------------------------------------
}
