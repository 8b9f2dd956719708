package com.welmeno.jct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

public class JctLabelArea
	extends JctPanel
	implements JctGridComponent
{
	//------------------------------------------------------------------------
	// Package constants
	//------------------------------------------------------------------------
	public static final int LEFT = JctWrapTextUtil.ALIGN_LEFT;
	public static final int CENTER = JctWrapTextUtil.ALIGN_CENTER;
	public static final int RIGHT = JctWrapTextUtil.ALIGN_RIGHT;
	public static int MODE_WRAP_CHAR = JctWrapTextUtil.MODE_WRAP_CHAR;
	public static int MODE_WRAP_WORD = JctWrapTextUtil.MODE_WRAP_WORD;

	//------------------------------------------------------------------------
	// Private instance variables
	//------------------------------------------------------------------------
	private String ivText = "";
	/**
	 * Length of ivText, kept in step by setText.
	 */
	private int ivLenText = 0;
	/**
	 * Copy of the wrap mode given to ivWrapTextUtil, read by getWrap and toString.
	 */
	private int ivbWrap = JctLabelArea.MODE_WRAP_WORD;
	private int ivCols = 40;
	private int ivRows = 1;
	/**
	 * Forced width clamped to 0 or more. ivWrapTextUtil gets the raw value.
	 */
	private int ivForcedWidth = 0;
	/**
	 * Source of the layout state for the text. Alignment, insets, minimum rows and width are all
	 * read back from it.
	 */
	private JctWrapTextUtil ivWrapTextUtil = new JctWrapTextUtil();

	//------------------------------------------------------------------------
	// Whether painting goes through the wrap text utility
	//------------------------------------------------------------------------
	private boolean ivUseUtil = true;

	//------------------------------------------------------------------------
	// JctLabelArea
	//------------------------------------------------------------------------
	public JctLabelArea ()
	{
		super (true);

		//------------------------------------------------------------------------
		// Default init
		//------------------------------------------------------------------------
		setWrap(MODE_WRAP_WORD);
		// initLabelArea runs last, so 1-pixel insets, 40 columns and the control background are
		// the starting state whatever the arguments.
		setText("JctLabelArea");
		initLabelArea();
	}

	//------------------------------------------------------------------------
	// JctLabelArea
	//------------------------------------------------------------------------
	public JctLabelArea(String text)
	{
		super(true);

		//------------------------------------------------------------------------
		// Init
		//------------------------------------------------------------------------
		setWrap(MODE_WRAP_WORD);
		// The text must not be null, because setText reads its length.
		setText(text);
		initLabelArea();
	}

	//------------------------------------------------------------------------
	// JctLabelArea
	//------------------------------------------------------------------------
	public JctLabelArea (String text, int align)
	{
		super (true);

		//------------------------------------------------------------------------
		// Init
		//------------------------------------------------------------------------
		setWrap(MODE_WRAP_WORD);
		// An invalid alignment throws out of the constructor before the text is set.
		setAlignment(align);
		setText(text);
		initLabelArea();
	}

	//=========================================================================
	// JctLabelArea
	//=========================================================================
	public JctLabelArea(String text, int align, int wrapMode)
	{
		super (true);

		//------------------------------------------------------------------------
		// Init
		//------------------------------------------------------------------------
		setWrap (wrapMode);
		setAlignment (align);
		setText (text);
		initLabelArea ();
	}


	public int getAlignment()
	{
		return ivWrapTextUtil.getAlignment();
	}


	/** Get the current bottom margin.
	 * @return Bottom margin in pixels
	 */
	public int getBottomMargin()
	{
		return ivWrapTextUtil.getInsets().bottom;
	}


	/** Get the number of columns required to set the width of this
	 * component in response to the &quot;getPreferredSize()&quot;
	 * and &quot;getMinimumSize()&quot; calls from a layout
	 * manager.
	 *
	 * <p>This number is used in conjunction with the text font
	 * metrics while minimum/preferred sizes are being calculated.
	 * The default (if not set by &quot;setColumns()&quot;, is
	 * 40 (thus, the default component is 40 spaces wide)
	 *
	 * <p>This is the minimum number of columns that the component
	 * width should be.  If text on the component is longer than
	 * this number then this number may be ignored for sizing
	 * determination.  Note that the component will always default
	 * to a single line of text.  This is done so that a single
	 * long line of text may take up as many lines specified
	 * primarily by the wrap mode variable.
	 *
	 * <p>One other note is that the preferred size calculated in
	 * response to the &quot;getPreferredSize()&quot; call actually
	 * returns a width using the wrapped text width required.
	 * This should override any column count sizing request.
	 * Therefore, to set a forced width size for the JLabelArea
	 * component, you must use the &quot;setForcedWidth&quot;
	 * method.
	 *
	 * @return Number of columns the component must support
	 */
	public int getColumns()
	{
		return ivCols;
	}


	/**
	 * Gets the current forced component width.</p>
	 *
	 * @return Forced component width in pixels
	 */
	public int getForcedWidth()
	{
		return ivForcedWidth;
	}


	/**
	 * Gets the current text insets object.</p>
	 *
	 * The insets is absolutely in pixels and applied to the
	 * component prior to any text wrapping and placement.</p>
	 *
	 * @return Label insets object
	 */
	public Insets getLabelInsets ()
	{
		return ivWrapTextUtil.getInsets ();
	}


	/** Get the current left margin.
	 * @return Left margin in pixels
	 */
	public int getLeftMargin()
	{
		return ivWrapTextUtil.getInsets().left;
	}


	/** Get the number of rows forced by the owner.
	 * @return Minimum row count applied to text height
	 */
	public int getMinRows ()
	{
		return ivWrapTextUtil.getMinRows ();
	}


	/** Returns the minimum size this panel needs to be set to in
	 * pixels.
	 *
	 * <p>This returns the same size as <CODE>preferredSize()</CODE>.
	 *
	 * @return Minimum default size
	 * @see #preferredSize
	 */
	public Dimension minimumSize()
	{
		// Same as the preferred size, so a layout manager cannot squeeze the wrapped text.
		return preferredSize();
	}


	/** Returns the preferred size this panel needs to be set to
	 * in pixels.
	 *
	 * <p>Returns the same size as <CODE>minimumSize()</CODE>.
	 *
	 * @see #minimumSize
	 * @return Preferred default size
	 */
	public Dimension preferredSize()
	{
		return preferredSize(this);
	}


	/** Returns the preferred calculated size this panel needs to
	 * be set to in pixels.
	 *
	 * @return Preferred default size in pixels
	 */
	public Dimension preferredSize(Component comp)
	{
		int forceHeight = 0;
		int wrapTextHeight = 0;
		int height = 0;

		//------------------------------------------------------------------------
		// Create default font metrics if not already set
		//------------------------------------------------------------------------
		if (ivWrapTextUtil.getFontMetrics() == null) {
			// Metrics are cached once, from the first component asked. The minimum-row height
			// below re-reads the current font on each call.
			ivWrapTextUtil.setFontMetrics(comp.getFontMetrics(comp.getFont()));
		}

		//------------------------------------------------------------------------
		// Get minimum height based on minimum line count
		//------------------------------------------------------------------------
		forceHeight = getMinRows() * comp.getFontMetrics(comp.getFont()).getHeight();

		//------------------------------------------------------------------------
		// Determine wrap text height based on current text requirements
		//------------------------------------------------------------------------
		wrapTextHeight = ivWrapTextUtil.getHeight();

		//------------------------------------------------------------------------
		// Determine final height as the larger of the two heights calculated
		//------------------------------------------------------------------------
		if (ivWrapTextUtil.getWidth() != 0) {
			// The wrapped height counts only once a width has been set. Example: 1 minimum row, a
			// 16-pixel font and 2 wrapped lines give 32 after layout, and 16 before.
			height = Math.max(forceHeight, wrapTextHeight);
		}
		else {
			height = forceHeight;
		}

		// The width is the utility's preferred width. The column count affects it only through
		// ivWrapTextUtil.
		return new Dimension(
			ivWrapTextUtil.getPreferredWidth(),
			height);
	}


	/** Get the current right margin.
	 * @return Right margin in pixels
	 */
	public int getRightMargin()
	{
		return ivWrapTextUtil.getInsets().right;
	}


	/** Get the calculated number of rows in text.
	 * @return Calculated number of text rows assigned
	 */
	public int getRows()
	{
		return ivRows;		// TBD: Don't calculate this yet.
	}


	/**
	 * Return a sortable string form of text.</p>
	 *
	 * @return Sortable text string
	 */
	public String getSortString ()
	{
		return ivText;
	}


	/**
	 * Returns the text currently being represented.</p>
	 *
	 * @return Represented text
	 */
	public String getText ()
	{
		return ivText;
	}


	/** Get the current top margin.
	 * @return Top margin in pixels
	 */
	public int getTopMargin ()
	{
		return ivWrapTextUtil.getInsets ().top;
	}


	/** Get the currently requested wrap mode.
	 * @return Currently selected wrap mode
	 */
	public int getWrap ()
	{
		return ivbWrap;
	}


	//------------------------------------------------------------------------
	// initLabelArea
	//------------------------------------------------------------------------
	private void initLabelArea ()
	{
		// Margins of 1 pixel. The margin setters start from these through getInsets.
		setLabelInsets (new Insets (1, 1, 1, 1));
		setColumns (40);  // 40 columns at a minimum by default

		//------------------------------------------------------------------------
		// Default colors
		//------------------------------------------------------------------------
		setBackground (SystemColor.control);
	}


	public boolean isEditable ()
	{
		return false;  // none
	}


	/**
	 * Perform the layout of subcomponents of this panel.</p>
	 */
	public void layout ()
	{
		Dimension thisSize = getSize ();

		// The width is pushed before the superclass layout, so the next preferredSize wraps to it.
		ivWrapTextUtil.setWidth (thisSize.width);
		super.layout ();
	}


	//========================================================================
	// Test driver
	//========================================================================
	public static void main (String[] args)
	{
		JctLabelArea lt39 = new JctLabelArea ("123456789|123456789|1");	// <39 characters
		JctLabelArea eq39 = new JctLabelArea ("123456789|123456789|123456789|123456789");// 39 characters
		JctLabelArea eq40 = new JctLabelArea ("123456789|123456789|123456789|123456789|");// 40 characters
		JctLabelArea eq41 = new JctLabelArea ("123456789|123456789|123456789|123456789|1");// 41 characters
		JctLabelArea gt41 = new JctLabelArea ("123456789|123456789|123456789|123456789|123456789|123456789|123456789|");// >41 characters

		//------------------------------------------------------------------------
		// Setup various parameters for testing our display characteristics
		//------------------------------------------------------------------------
		lt39.setMinRows (1);
		lt39.setForcedWidth (30);
		eq39.setMinRows (1);
		eq40.setMinRows (1);
		eq40.setAlignment (RIGHT);
		eq41.setMinRows (1);
		gt41.setAlignment (CENTER);

		//------------------------------------------------------------------------
		// Test to drive a single frame
		//------------------------------------------------------------------------
		JctFrame f = new JctFrame ("JctLabelArea test");
		new JctPanel (false);

		// Only lt39 is shown, with its 30-pixel forced width. The other labels are configured but
		// not added.
		f.add (lt39);

		f.pack ();
		f.show ();
	}


	/**
	 * Paint the panel contents.</p>
	 *
	 * This version will repaint the component given the current size provided
	 * for this panel.</p>
	 */
	public void paintG (Graphics g)
	{
		super.paintG (g);
		// The superclass paints first, and the text is drawn over it.
		paintG (g, this);
	}


	//------------------------------------------------------------------------
	// paintG
	//------------------------------------------------------------------------
	/**
	 * Paints the wrapped text using the font metrics of the given component.
	 *
	 * @param g Graphics context object
	 * @param comp Component whose font is used for the metrics
	 */
	void paintG (Graphics g, Component comp)
	{
		// Nothing is drawn when ivUseUtil is false.
		if (ivUseUtil) {
			//------------------------------------------------------------------------
			// Create default font metrics if not already set
			//------------------------------------------------------------------------
			if (ivWrapTextUtil.getFontMetrics () == null) {
				ivWrapTextUtil.setFontMetrics (comp.getFontMetrics (comp.getFont ()));
			}

			//------------------------------------------------------------------------
			// Check for a width change (indicates a possible rewrapping
			//------------------------------------------------------------------------
			Dimension thisSize = getSize ();

			// The width is this panel's own size, even when painting onto another surface.
			if (thisSize.width != ivWrapTextUtil.getWidth ()) {
				ivWrapTextUtil.setWidth (thisSize.width); // forces a wrap
			}

			//------------------------------------------------------------------------
			// Perform paint to screen
			//------------------------------------------------------------------------
			Color original = g.getColor ();

			// Text is drawn in the foreground color. The original color is restored for later
			// painting with g.
			g.setColor (getForeground ());
			ivWrapTextUtil.paint (g);
			g.setColor (original);
		}
	}


	/**
	 * Paint the panel contents to the given surface.</p>
	 *
	 * The alignment argument is ignored; the text keeps its own alignment.</p>
	 */
	public void paintOnSurface (
		Graphics g,
		Component surface,
		int offset)
	{
		// The third argument is ignored, so the alignment stays as set by setAlignment.
		paintG (g, surface);
	}


	public void setAlignment(int align)
		throws IllegalArgumentException
	{
		//------------------------------------------------------------------------
		// setAlignment only allows certain types
		//------------------------------------------------------------------------
		if (align != LEFT) {
			// Rejected values throw before ivWrapTextUtil changes, keeping the previous alignment.
			if (align != RIGHT) {
				if (align != CENTER) {
					throw new IllegalArgumentException("JctLabelArea setAlignment");
				}
			}
		}

		//------------------------------------------------------------------------
		// Valid alignment request so continue with flyweight pattern
		//------------------------------------------------------------------------
		ivWrapTextUtil.setAlignment(align);
		// Asks for a repaint within 10 ms rather than at once.
		repaint(10);
	}


	/** Set the bottom margin in pixels.
	 */
	public void setBottomMargin(int margin)
	{
		Insets ins = ivWrapTextUtil.getInsets();

		ins.bottom = margin;
		// The edited insets are handed back through setInsets. Margins are not range-checked.
		ivWrapTextUtil.setInsets(ins);

		//------------------------------------------------------------------------
		// Margin change so redraw
		//------------------------------------------------------------------------
		repaint(10);
	}


	/** Set the number of columns required to set the width of this
	 * component in response to the &quot;getPreferredSize()&quot;
	 * and &quot;getMinimumSize()&quot; calls from a layout
	 * manager.
	 *
	 * <p>This number is used in conjunction with the text font
	 * metrics while minimum/preferred sizes are being calculated.
	 * The default (if not set by &quot;setColumns()&quot;, is
	 * 40 (thus, the default component is 40 spaces wide)
	 *
	 * <p>This is the minimum number of columns that the component
	 * width should be.  If text on the component is longer than
	 * this number then this number may be ignored for sizing
	 * determination.  Note that the component will always default
	 * to a single line of text.  This is done so that a single
	 * long line of text may take up as many lines specified
	 * primarily by the wrap mode variable.
	 *
	 * <p>One other note is that the preferred size calculated in
	 * response to the &quot;getPreferredSize()&quot; call actually
	 * returns a width using the wrapped text width required.
	 * This should override any column count sizing request.
	 * Therefore, to set a forced width size for the JLabelArea
	 * component, you must use the &quot;setForcedWidth&quot;
	 * method.
	 *
	 * @param n Number of columns minimum width
	 */
	public void setColumns(int n)
	{
		//------------------------------------------------------------------------
		// Allow any number above 0 as its only a minimum size
		//------------------------------------------------------------------------
		ivCols = Math.max(1, n);
		// Clamped, so 0 or any negative number becomes 1.
		ivWrapTextUtil.setColumns(ivCols);

		//------------------------------------------------------------------------
		// Text changed possibly so redraw
		//------------------------------------------------------------------------
		repaint(10);
	}


	/**
	 * Sets the forced width in pixels.</p>
	 *
	 * @param pixels Forced component width in pixels
	 */
	public void setForcedWidth (int pixels)
	{
		ivWrapTextUtil.setForcedWidth (new Integer (pixels));
		// This replaces the wrap width now. The next layout, or a paint at a different panel
		// width, sets it back to the panel size.
		ivWrapTextUtil.setWidth (pixels); // force a wrap
		ivForcedWidth = Math.max (0, pixels);

		//------------------------------------------------------------------------
		// Text changed possibly so redraw
		//------------------------------------------------------------------------
		repaint (10);
	}


	/** Set the insets object to use.
	 * @param ins Insets object
	 */
	public void setLabelInsets (Insets ins)
	{
		ivWrapTextUtil.setInsets (ins);
	}


	/** Set the left margin in pixels.
	 */
	public void setLeftMargin(int margin)
	{
		Insets ins = ivWrapTextUtil.getInsets();

		ins.left = margin;
		ivWrapTextUtil.setInsets(ins);

		//------------------------------------------------------------------------
		// Margin changed so redraw
		//------------------------------------------------------------------------
		repaint(10);
	}


	/** Set the number of rows forced by the owner
	 * @param rows Minimum row count applied to text height
	 */
	public void setMinRows (int rows)
	{
		// Clamped to at least 1. With 3 rows and a 14-pixel font, the preferred height is at least
		// 42.
		ivWrapTextUtil.setMinRows (Math.max (rows, 1));

		//------------------------------------------------------------------------
		// Text changed possibly so redraw
		//------------------------------------------------------------------------
		repaint (10);
	}


	/** Set the right margin in pixels.
	 */
	public void setRightMargin(int margin)
	{
		Insets ins = ivWrapTextUtil.getInsets();

		ins.right = margin;
		ivWrapTextUtil.setInsets(ins);

		//------------------------------------------------------------------------
		// Margin changed so redraw
		//------------------------------------------------------------------------
		repaint(10);
	}


	/** Sets the text to represent in this component.
	 * @param text Text to represent
	 */
	public void setText(String text)
	{
		ivWrapTextUtil.setText(text);
		ivText = text;
		// The text must not be null, because its length is read here.
		ivLenText = ivText.length();

		//------------------------------------------------------------------------
		// Text changed possibly so redraw
		//------------------------------------------------------------------------
		repaint(10);
	}


	/** Set the top margin in pixels.
	 */
	public void setTopMargin(int margin)
	{
		Insets ins = ivWrapTextUtil.getInsets();

		ins.top = margin;
		ivWrapTextUtil.setInsets(ins);

		//------------------------------------------------------------------------
		// Margin changed so redraw
		//------------------------------------------------------------------------
		repaint(10);
	}


	/** Set the wrap mode as follows:
	 * <br>MODE_WRAP_CHAR: Wrap using terminal type character separation
	 * <br>MODE_WRAP_WORD: Wrap on a word by word basis (between spaces)
	 *
	 * <p>The default is MODE_WRAP_WORD.
	 *
	 * @param mode Wrap mode to apply to display
	 */
	public void setWrap(int mode)
	{
		ivbWrap = mode;
		// The mode is not validated and is passed straight on.
		ivWrapTextUtil.setWrapMode(mode);
		repaint(10);
	}


	/**
	 * Create string representation of this object.
	 *
	 * @return String identifying this object by name and contents
	 * @see Object#toString
	 */
	public String toString ()
	{
		StringBuffer msg = new StringBuffer ();

		//------------------------------------------------------------------------
		// Create an identifying message
		//------------------------------------------------------------------------
		msg.append ("com.welmeno.jct.JctLabelArea");
		msg.append ("[");
		msg.append ("wrap=").append (getWrap ()).append (", ");
		msg.append ("text=").append (ivText);
		msg.append ("]");

		return msg.toString ();
	}
}
