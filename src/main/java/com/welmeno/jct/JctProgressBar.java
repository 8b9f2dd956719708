package com.welmeno.jct;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;

/** A progress bar.  Allows displaying of progress.
	Allows use of an animation thread that will animate the bar by going
	from limit to limit.
*/
public class JctProgressBar extends JctPanel implements Runnable {
	
	// constants
	
	public static final int MODE_HASHED		= 1;
	/**
	 * Any fill mode other than MODE_SOLID is painted hatched.
	 */
	public static final int MODE_SOLID		= 2;
	
	/**
	 * In paintG, any orientation other than ORNT_HORIZONTAL is painted as vertical.
	 */
	public static final int ORNT_VERTICAL	= 1;
	public static final int ORNT_HORIZONTAL	= 2;

	// Private
	
	private int						ivAnimVal;
	private boolean					ivAnim 			=  false;

	private	int			ivMax 			= 100;
	private	int			ivMin			= 0;
	private	int			ivValue			= 50;
	private	Color		ivColor			= Color.blue;
	private	String		ivPostString	= "";
	private	String		ivPreString		= "";
	private	boolean		ivNumberDisplay	= true;
	private	int			ivFillMode		= MODE_SOLID;
	/**
	 * Returned as the preferred size. setForceSize neither repaints nor invalidates.
	 */
	private	Dimension	ivForceSize		= new Dimension(100, 30);
	private	int			ivOrientation	= ORNT_HORIZONTAL;
	
/** Constructor
*/	
	public JctProgressBar() {
		super(true);
		init();
	}
	
/** Constructor
	@param	fillColor		the fill color of the bar
	@param	min				the minimum value for the bar
	@param	max				the maximum value for the bar
	@param	val				the value of the bar
	@param	preString		a string to precede drawing the value
							in the center of the bar
	@param	postString		a string to follow drawing the value in
							the center of the bar
*/	
	public JctProgressBar(Color fillColor, int min, int max, int val, 
		String preString, String postString) {
		super(true);
		init();
		// These fields are set after init(). Unlike setValue, val is not checked against min and
		// max here.
		ivMin			= min;
		ivMax			= max;
		ivValue			= val;
		ivColor			= fillColor;
		ivPostString	= postString;
		ivPreString		= preString;
	}
	
/** Fills the specified rectangle in hashed fashion.
*/	
	private void fillHatched(Graphics g, int x, int y, int width, int height) {
		g.setPaintMode();
		g.setColor(ivColor);
		// Bars are 8 px wide with a 1 px gap, a period of 9. Width 40 draws bars starting at
		// offsets 0, 9, 18, 27 and 36.
		int hatch = 8;
		int gap = 1;
		if (ivOrientation == ORNT_HORIZONTAL) {
			int numHatch = width/(hatch+gap);
			for (int i = 0; i < width; i+= hatch+gap) {
				g.fillRect(x+i, y, Math.min(hatch, width-i), height);
			}
		} else if (ivOrientation == ORNT_VERTICAL) {
			int numHatch = height/(hatch+gap);
			// The vertical hatch steps from the bottom edge upward.
			for (int i = height - hatch; i > -hatch; i -= hatch+gap) {
				g.fillRect(x,y+Math.max(i, 0), width, hatch+Math.min(i, 0));
			}
		}
	}
	
/** Get the fill color.
*/	
	public Color getColor() {
		return ivColor;
	}
	
/** Get the fill mode (hashed etc.).
	@see		#MODE_SOLID
	@see		#MODE_HASHED
*/	
	public int getFillMode() {
		return ivFillMode;
	}
	
/** Get the forced size of the component.
*/	
	public Dimension getForceSize() {
		return ivForceSize;
	}
	
/** Get the maximum value of the bar.
*/	
	public int getMaximum() {
		return ivMax;
	}
	
/** Get the minimum value of the bar.
*/	
	public int getMinimum() {
		return ivMin;
	}
	
/** Get if to display the numeric value.
*/	
	public boolean getNumberDisplayed() {
		return ivNumberDisplay;
	}
	
/** Get the bar orientation.
	@see #ORNT_HORIZONTAL
	@see #ORNT_VERTICAL
*/	
	public int getOrientation() {
		return ivOrientation;
	}
	
/** Get the post string.
*/	
	public String getPostString() {
		return ivPostString;
	}
	
/** Get the pre string.
*/	
	public String getPreString() {
		return ivPreString;
	}
	
/** Get the value of the bar.
*/	
	public int getValue() {
		return ivValue;
	}
	
/** Initialize the component.
*/	
	private void init() {
		setBackground(SystemColor.control);
	}

/** Determines if to draw the number
*/	
	public boolean isNumberDisplayed() {
		return ivNumberDisplay;
	}
	
/** Gives the minimum size of the window.
*/	
	public Dimension minimumSize() {
		return new Dimension(0, 0);
	}
	
/** Paints it self.
*/	
	public void paintG(Graphics g) {
		
		super.paintG(g);
		Dimension	d		=	size();
		// The white area and the fill are inset 3 px from each edge. gap2 is the total inset
		// across both sides.
		int			gap		=	2 + 1;
		int			gap2 	=	gap*2;
		
		// A zero-size component draws nothing, which is why minimumSize can be 0 by 0.
		if ((d.width == 0) || (d.height == 0))
			return;
		
		Dimension	vDim	= JctDrawUtil.getTextExtent(this, 
								String.valueOf(ivValue));
		Dimension	aDim	= JctDrawUtil.getTextExtent(this, ivPostString);
		Dimension	bDim	= JctDrawUtil.getTextExtent(this, ivPreString);
		int			stringWidth	= vDim.width+aDim.width+bDim.width;
		
		// This is the filled share of the width. Min 0, max 100, value 50 and width 200 give 100.
		int fillWidth = (int) (((float) d.width)*
			((float) (ivValue-ivMin)/(float) (ivMax-ivMin)));
		// This is the unfilled height measured from the top. Height 30 at 50% gives 15, so the
		// fill starts 15 px lower.
		int fillWidthH = d.height - (int) (((float) d.height)*
			((float) (ivValue-ivMin)/(float) (ivMax-ivMin)));
		// put a white background
		
		g.setColor(Color.white);
		g.fillRect(gap, gap, d.width-2*gap, d.height-2*gap);
		
		// write strings as needed
		
		g.setColor(ivColor);
		// Pre string, value and post string are laid out as one centered run. Each baseline sits
		// at mid-height plus a quarter of its text height.
		if ( (ivPreString != null) && (!ivPreString.equals("")) )
			g.drawString(ivPreString, 
				d.width/2 - stringWidth/2, d.height/2+bDim.height/4);
		if (ivNumberDisplay)
			g.drawString(String.valueOf(ivValue), 
				d.width/2 - stringWidth/2 + bDim.width, 
				d.height/2+vDim.height/4);
		if ( (ivPostString != null) && (!ivPostString.equals("")) )
			g.drawString(ivPostString, 
				d.width/2 - stringWidth/2 + vDim.width + bDim.width, 
				d.height/2+aDim.height/4);
			
		// fill with color as needed
		
		g.setColor(Color.white);
		// XOR with the current color white turns white pixels into the fill color and fill-colored
		// text into white. The text stays readable where it overlaps the fill. For this, the
		// background and text must be drawn before the fill.
		g.setXORMode(ivColor);
		Rectangle rect = null;
		if (ivOrientation == ORNT_HORIZONTAL)
			rect = new Rectangle(gap, gap, fillWidth-2*gap, d.height-gap2);
		else
			rect = new Rectangle(gap, gap+fillWidthH, d.width-gap2, 
				d.height-(fillWidthH+gap2));
			
		if (ivFillMode == MODE_SOLID)
			g.fillRect(rect.x, rect.y, rect.width, rect.height);
		else
			fillHatched(g, rect.x, rect.y, rect.width, rect.height);
		// Paint mode is restored so the frame is not XORed.
		g.setPaintMode();
	
		// draw a frame around it
		
		Rectangle r2 = new Rectangle(0, 0, d.width, d.height);
		g.setColor(Color.lightGray);
		JctDrawUtil.draw3dFrame2(g, r2, 1, 
			0, 1, 1, 2, getHighlightColor(), getShadowColor());
		
	}
	
/** Gives the preferred size of the window.
*/	
	public Dimension preferredSize() {
		return new Dimension(ivForceSize.width, ivForceSize.height);
	}
	
/** Used in running the animation.
*/	
	public void run() {
		
		// Each call advances one step, so the caller must call run repeatedly. The first visible
		// call only resets to min. After that each step adds 10% of the range: 0..100 gives 10,
		// 20, … 100, then wraps to min.
		if (isVisible() == true) {
			if (ivAnim == false) {
				ivAnim = true;
				ivAnimVal = ivMin;
			} else {
				ivAnimVal += 0.1*(ivMax-ivMin);
				if (ivAnimVal > ivMax)
					ivAnimVal = ivMin;
				setValue(ivAnimVal);
			}
		}
		
	}
/** Set the fill color for the bar.
*/	
	public void setColor(Color c) {
		ivColor = c;
		repaint(10);
	}
	
/** Set the fill mode.
*/	
	public void setFillMode(int fillModeVal) {
		ivFillMode = fillModeVal;
		repaint(10);
	}
	
/** Set the forced size of the component.
*/	
	public void setForceSize(Dimension d) {
		ivForceSize = d;
	}
	
/** Set the maximum value for the bar.
*/	
	public void setMaximum(int val) {
		ivMax = val;
		repaint(10);
	}
	
/** Set the minimum value for the bar.
*/	
	public void setMinimum(int val) {
		ivMin = val;
		repaint(10);
	}
	
/** Set the numeric display.
*/	
	public void setNumberDisplayed(boolean newVal) {
		ivNumberDisplay = newVal;
		repaint(10);
	}

/** Set the orientation of the bar.
	@see #ORNT_HORIZONTAL
	@see #ORNT_VERTICAL
*/	
	public void setOrientation(int orientation) {
		ivOrientation = orientation;
		repaint();
	}
	
/** Set the post string.
*/	
	public void setPostString(String s) {
		ivPostString = s;
		repaint(10);
	}
	
/** Set the pre string.
*/	
	public void setPreString(String s) {
		ivPreString = s;
		repaint(10);
	}
	
/** Sets the value of the bar.
*/	
	public void setValue(int val) {
		// Values outside [min, max] throw. setMinimum and setMaximum do not adjust the current
		// value.
		if (val < ivMin)
			throw new IllegalArgumentException("Progress value < min:"+val);
		else if (val > ivMax)
			throw new IllegalArgumentException("Prgoress Value > max:"+val);
		else
			ivValue = val;
		repaint(10);
	}	
	
}
