package com.welmeno.jct;

import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JFrame;

/**
 *
 * Implements an instance of a Java Swing JPanel that provides interface
 * compatibility with Jgui and Jct.  Gui-side interface is the
 * same as com.welmeno.jct.JctLabelArea.</p>
 *
 * Implements a component that supports the display of hard carriage
 * returned text.  Text wraps automatically when the container
 * width is changed.</p>
 *
 * Wrap modes of:</p>
 * <ul>
 * <li>MODE_WRAP_CHAR</li>
 * <li>MODE_WRAP_WORD</li>
 * </ul>
 *
 * @see JctWrapTextUtil
 * @see com.welmeno.jct.JctLabelArea
 */
public class JctJLabelArea extends IhsJPanel
{
	//------------------------------------------------------------------------
	// Package constants
	//------------------------------------------------------------------------
	/**
	 * Align text left justified.
	 */
	public static final int LEFT = JctWrapTextUtil.ALIGN_LEFT;
	/**
	 * Align text centered horizontally.
	 */
	public static final int CENTER = JctWrapTextUtil.ALIGN_CENTER;
	/**
	 * Align text right justified.
	 */
	public static final int RIGHT = JctWrapTextUtil.ALIGN_RIGHT;
	/**
	 * Wrap text as a terminal screen would by putting any
	 * overlap characters on the next line.
	 */
	public static int MODE_WRAP_CHAR = JctWrapTextUtil.MODE_WRAP_CHAR;
	/**
	 * Wrap text on a word-by-word basis.
	 */
	public static int MODE_WRAP_WORD = JctWrapTextUtil.MODE_WRAP_WORD;

	//------------------------------------------------------------------------
	// Private instance variables
	//------------------------------------------------------------------------
	private String ivText = "";
	/**
	 * Character count of ivText, refreshed by every setText call.
	 */
	private int ivLenText = 0;
	/**
	 * Copy of the wrap mode handed to ivWrapTextUtil. getWrap and toString read this copy rather
	 * than the utility.
	 */
	private int ivbWrap = JctJLabelArea.MODE_WRAP_WORD;
	/**
	 * Column count after setColumns clamps it to at least 1. The same value is passed on to
	 * ivWrapTextUtil.
	 */
	private int ivCols = 40;
	/**
	 * getRows returns this as stored. setText and the wrapping steps in this class do not change
	 * it.
	 */
	private int ivRows = 1;
	/**
	 * Forced width clamped to 0 or more for getForcedWidth. ivWrapTextUtil receives the unclamped
	 * request, so a negative value reaches it unchanged.
	 */
	private int ivForcedWidth = 0;
	/**
	 * Holds the text, alignment, insets, minimum rows and wrap width that sizing and painting use.
	 * The alignment and margin getters read straight from it.
	 */
	private JctWrapTextUtil ivWrapTextUtil = new JctWrapTextUtil();

	//------------------------------------------------------------------------
	// JctJLabelArea
	//------------------------------------------------------------------------
	public JctJLabelArea ()
	{
		super (true);

		//------------------------------------------------------------------------
		// Default init
		//------------------------------------------------------------------------
		setWrap (MODE_WRAP_WORD);
		// The placeholder text is the class name. initLabelArea runs after the text, so its
		// 1-pixel insets and 40 columns are the starting state of every instance.
		setText ("JctJLabelArea");
		initLabelArea ();
	}

	//------------------------------------------------------------------------
	// JctJLabelArea
	//------------------------------------------------------------------------
	public JctJLabelArea (String text)
	{
		super (true);

		//------------------------------------------------------------------------
		// Init
		//------------------------------------------------------------------------
		setWrap (MODE_WRAP_WORD);
		// The text must not be null, because setText reads its length.
		setText (text);
		initLabelArea ();
	}

	//------------------------------------------------------------------------
	// JctJLabelArea
	//------------------------------------------------------------------------
	public JctJLabelArea (String text, int align)
	{
		super (true);

		//------------------------------------------------------------------------
		// Init
		//------------------------------------------------------------------------
		setWrap (MODE_WRAP_WORD);
		// An alignment other than LEFT, CENTER or RIGHT throws IllegalArgumentException out of the
		// constructor, before any text is set.
		setAlignment (align);
		setText (text);
		initLabelArea ();
	}

	//=========================================================================
	// JctJLabelArea
	//=========================================================================
	public JctJLabelArea (String text, int align, int wrapMode)
	{
		super (true);

		//------------------------------------------------------------------------
		// Init
		//------------------------------------------------------------------------
		setWrap (wrapMode);
		// The wrap mode is stored without checking. The alignment is checked and may throw before
		// the text is set.
		setAlignment (align);
		setText (text);
		initLabelArea ();
	}


	/**
	 * Handle layout of subcomponents of this panel.
	 *
	 * Called when the container that this panel is on is modified (for instance,
	 * resized).  This is actually only the replacement for the &quot;layout&quot;
	 * method in earlier Java VM implementations.  Over-ride this method to perform
	 * any layout of subcomponents.</p>
	 */
	public void doLayout()
	{
		Dimension thisSize = getSize ();

		// Push the current width before the superclass lays out, so the next height query wraps
		// the text to the new width.
		ivWrapTextUtil.setWidth (thisSize.width);
		super.doLayout();
	}


	/**
	 * Return the alignment applied to the text.
	 *
	 * @return Text alignment option
	 * @see #CENTER
	 * @see #LEFT
	 * @see #RIGHT
	 */
	public int getAlignment ()
	{
		// Read back from ivWrapTextUtil, which holds the only copy of the alignment.
		return ivWrapTextUtil.getAlignment ();
	}


	/**
	 * Gets the current bottom margin.</p>
	 *
	 * The margin is absolutely in pixels and countered upward
	 * from the lower left-hand corner.</p>
	 *
	 * @return Bottom margin in pixels
	 */
	public int getBottomMargin ()
	{
		return ivWrapTextUtil.getInsets ().bottom;
	}


	/**
	 * Gets the number of columns required to set the width of this component in response to
	 * the &quot;getPreferredSize()&quot; and &quot;getMinimumSize()&quot; calls from a
	 * layout manager.  This number is used in conjunction with the text font metrics while
	 * minimum/preferred sizes are being calculated.  The default (if not set by
	 * &quot;setColumns()&quot;, is 40 (thus, the default component is 40 spaces wide) .</p>
	 *
	 * This is the minimum number of columns that the component width should be.  If text on
	 * the component is longer than this number then this number may be ignored for
	 * sizing determination.  Note that the component will always default to a single line
	 * of text.  This is done so that a single long line of text may take up as many lines
	 * specified primarily by the wrap mode variable.</p>
	 *
	 * One other note is that the preferred size calculated in response to the
	 * &quot;getPreferredSize()&quot; call actually returns a width using the wrapped text
	 * width required.  This should override any column count sizing request.  Therefore, to
	 * set a forced width size for the JLabelArea component, you must use the
	 * &quot;setForcedWidth&quot; method.</p>
	 */
	public int getColumns ()
	{
		return ivCols;
	}


	/**
	 * Gets the current forced component width.</p>
	 *
	 * @return Forced component width in pixels
	 */
	public int getForcedWidth ()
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


	/**
	 * Gets the current left margin.</p>
	 *
	 * The margin is absolutely in pixels and countered from the
	 * left side of the component.</p>
	 *
	 * @return Left margin in pixels
	 */
	public int getLeftMargin ()
	{
		return ivWrapTextUtil.getInsets ().left;
	}


	/**
	 * Get the number of rows forced by the owner.</p>
	 *
	 * The minimum number of rows that this component must occupy.
	 * Text will continue to wrap as needed but the minimum means
	 * that one row (defined by the font used on this component)
	 * must at least occupy the assigned region.  Therefore, if
	 * wrapped text is only 2 lines but the minumum row count is
	 * 4 this multiplied by the font height will be applied
	 * regardless.</p>
	 *
	 * @return Minimum row count applied to text height
	 */
	public int getMinRows ()
	{
		return ivWrapTextUtil.getMinRows ();
	}


	/**
	 * Gets the minimum size this panel needs to be set to in pixels.</p>
	 *
	 * This returns the same size as <CODE>getPreferredSize()</CODE>.
	 *
	 * @return Minimum default size
	 * @see #getPreferredSize
	 */
	public Dimension getMinimumSize ()
	{
		// Minimum and preferred size are the same, so a layout manager cannot give the label less
		// than its wrapped text height.
		return getPreferredSize ();
	}


	/**
	 * Returns the preferred size this panel needs to be set to in pixels.</p>
	 *
	 * Returns the same size as <CODE>getMinimumSize()</CODE>.
	 *
	 * @return Preferred default size
	 * @see #getMinimumSize
	 */
	public Dimension getPreferredSize ()
	{
		return getPreferredSize (this);
	}


	/**
	 * Returns the preferred calculated size this panel needs to be set to in pixels.</p>
	 *
	 * @return Preferred default size in pixels
	 */
	public Dimension getPreferredSize (Component comp)
	{
		int height = 0;

		//------------------------------------------------------------------------
		// Create default font metrics if not already set
		//------------------------------------------------------------------------
		if (ivWrapTextUtil.getFontMetrics () == null) {
			// Metrics are cached only on the first call, from whichever component asks first. The
			// minimum-row height below still re-reads the current font on every call.
			ivWrapTextUtil.setFontMetrics (comp.getFontMetrics (comp.getFont ()));
		}

		//------------------------------------------------------------------------
		// Get minimum height based on minimum line count
		//------------------------------------------------------------------------
		int forceHeight = getMinRows () * comp.getFontMetrics (comp.getFont ()).getHeight ();

		//------------------------------------------------------------------------
		// Determine wrap text height based on current text requirements
		//------------------------------------------------------------------------
		int wrapTextHeight = ivWrapTextUtil.getHeight ();

		//------------------------------------------------------------------------
		// Determine final height as the larger of the two heights calculated
		//------------------------------------------------------------------------
		if (ivWrapTextUtil.getWidth () != 0) {
			// A width of 0 means no width has been set yet, so the wrapped height is ignored.
			// Example: 1 minimum row, font height 16, wrapped height 48 gives 48 once a width is
			// set, and 16 before.
			height = Math.max (forceHeight, wrapTextHeight);
		}
		else {
			height = forceHeight;
		}

		// The width comes from ivWrapTextUtil's preferred width. The column count only affects it
		// through the value passed to the utility.
		return new Dimension (
			ivWrapTextUtil.getPreferredWidth (),
			height
		);
	}


	/**
	 * Gets the current right margin.</p>
	 *
	 * The margin is absolutely in pixels and countered backwards from the
	 * right side of the component.</p>
	 *
	 * @return Right margin in pixels
	 */
	public int getRightMargin ()
	{
		return ivWrapTextUtil.getInsets ().right;
	}


	/**
	 * Gets the calculated number of rows in text.
	 *
	 * This does not necessarily mean the number of rows on the
	 * component surface itself.  This is because there is no
	 * relatable scrollpane equivalent.
	 *
	 * @return Calculated number of text rows assigned
	 */
	public int getRows ()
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


	/**
	 * Gets the current top margin.</p>
	 *
	 * The margin is absolutely in pixels and countered downward
	 * from the upper left-hand corner.</p>
	 *
	 * @return Top margin in pixels
	 */
	public int getTopMargin ()
	{
		return ivWrapTextUtil.getInsets ().top;
	}


	/**
	 * Gets the currently requested wrap mode.
	 *
	 * MODE_WRAP_CHAR:  Wrap using terminal type character separation
	 * MODE_WRAP_WORD:  Wrap on a word by word basis (between spaces)
	 *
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
		// Margins of 1 pixel on each side. The margin setters start from whatever getInsets
		// returns after this.
		setLabelInsets (new Insets (1, 1, 1, 1));
		// Goes through setColumns, which clamps the value and forwards it to ivWrapTextUtil.
		setColumns (40);  // 40 columns at a minimum by default
	}


	public boolean isEditable ()
	{
		return false;  // none
	}


	//========================================================================
	// Test driver
	//========================================================================
	public static void main (String[] args)
	{
		// Strings of 21, 39, 40, 41 and 70 characters bracket the default of 40 columns.
		JctJLabelArea lt39 = new JctJLabelArea ("123456789|123456789|1");	// <39 characters
		JctJLabelArea eq39 = new JctJLabelArea ("123456789|123456789|123456789|123456789");// 39 characters
		JctJLabelArea eq40 = new JctJLabelArea ("123456789|123456789|123456789|123456789|");// 40 characters
		JctJLabelArea eq41 = new JctJLabelArea ("123456789|123456789|123456789|123456789|1");// 41 characters
		JctJLabelArea gt41 = new JctJLabelArea ("123456789|123456789|123456789|123456789|123456789|123456789|123456789|");// >41 characters

		//------------------------------------------------------------------------
		// Setup various parameters for testing our display characteristics
		//------------------------------------------------------------------------
		lt39.setMinRows (1);
		// lt39 alone gets a forced width, of 30 pixels.
		lt39.setForcedWidth (30);
		eq39.setMinRows (1);
		eq40.setMinRows (1);
		eq40.setAlignment (RIGHT);
		eq41.setMinRows (1);
		gt41.setAlignment (CENTER);

		//------------------------------------------------------------------------
		// Test to drive a single frame
		//------------------------------------------------------------------------
		JFrame f = new JFrame ("JctJLabelArea test");
		new IhsJPanel (false);

		// Only gt41 is placed in the frame. The other four labels are configured but never shown.
		f.getContentPane().add (gt41);

		f.pack ();
		f.show ();
	}


	/**
	 * Paint the panel contents.</p>
	 *
	 * This version will repaint the component given the current size provided
	 * for this panel.</p>
	 */
	public void paint (Graphics g)
	{
		// The superclass paints first, so the text lands on top of the background.
		super.paint (g);
		paint (g, this);
	}


	//------------------------------------------------------------------------
	// paint
	//------------------------------------------------------------------------
	/**
	 * Paints the wrapped text using the font metrics of the given component.
	 *
	 * @param g Graphics context object
	 * @param comp Component whose font is used for the metrics
	 */
	void paint (Graphics g, Component comp)
	{
		//------------------------------------------------------------------------
		// Create default font metrics if not already set
		//------------------------------------------------------------------------
		if (ivWrapTextUtil.getFontMetrics () == null) {
			// This is the same cache as in getPreferredSize, so the metrics come from whichever
			// component needs them first.
			ivWrapTextUtil.setFontMetrics (comp.getFontMetrics (comp.getFont ()));
		}

		//------------------------------------------------------------------------
		// Check for a width change (indicates a possible rewrapping
		//------------------------------------------------------------------------
		Dimension thisSize = getSize ();

		// The width always comes from this panel's own size, even when painting onto another
		// surface.
		if (thisSize.width != ivWrapTextUtil.getWidth ()) {
			ivWrapTextUtil.setWidth (thisSize.width); // forces a wrap
		}

		//------------------------------------------------------------------------
		// Perform paint to screen
		//------------------------------------------------------------------------
		Color original = g.getColor ();

		// Text is drawn in this panel's foreground color. The caller's color is restored
		// afterwards, so later drawing with g is unaffected.
		g.setColor (getForeground ());
		ivWrapTextUtil.paint (g);
		g.setColor (original);
	}


	/**
	 * Paint the panel contents to the given surface.</p>
	 *
	 * The alignment argument is ignored; the text keeps its own alignment.</p>
	 */
	public void paintOnSurface (
		Graphics g,
		Component surface,
		int alignment
	)
	{
		// The surface only supplies font metrics when none are cached yet. The alignment argument
		// is not used.
		paint (g, surface);
	}


	//------------------------------------------------------------------------
	// setAlignment
	//------------------------------------------------------------------------
	/**
	 * Sets the text alignment option.
	 *
	 * @param align the alignment option
	 * @exception IllegalArgumentException
	 */
	public void setAlignment (int align)
		throws IllegalArgumentException
	{
		//------------------------------------------------------------------------
		// setAlignment only allows certain types
		//------------------------------------------------------------------------
		if (align != LEFT) {
			// Any value other than the three constants throws before ivWrapTextUtil is touched, so
			// a rejected call keeps the old alignment.
			if (align != RIGHT) {
				if (align != CENTER) {
					throw new IllegalArgumentException ("JctJLabelArea setAlignment");
				}
			}
		}

		//------------------------------------------------------------------------
		// Valid alignment request so continue with flyweight pattern
		//------------------------------------------------------------------------
		ivWrapTextUtil.setAlignment (align);
		repaint ();
	}


	/**
	 * Sets the bottom margin in pixels.</p>
	 *
	 * The margin is absolutely in pixels and countered upward
	 * from the lower left-hand corner.</p>
	 */
	public void setBottomMargin (int margin)
	{
		// The edited insets are handed back through setInsets so ivWrapTextUtil picks up the
		// change. The margin is not range-checked.
		Insets ins = ivWrapTextUtil.getInsets ();

		ins.bottom = margin;
		ivWrapTextUtil.setInsets (ins);

		//------------------------------------------------------------------------
		// Margin change so redraw
		//------------------------------------------------------------------------
		repaint ();
	}


	/**
	 * Sets the number of columns required to set the width of this
	 * component in response to the &quot;getPreferredSize()&quot;
	 * and &quot;getMinimumSize()&quot; calls from a layout
	 * manager.  This number is used in conjunction with the
	 * text font metrics while minimum/preferred sizes are
	 * being calculated.  The default (if not set by &quot;setColumns()&quot;,
	 * is 40 (thus, the default component is 40 spaces wide) .</p>
	 *
	 * This is the minimum number of columns that the component width should be.
	 * If text on the component is longer than this number then this number may
	 * be ignored for sizing determination.  Note that the component will always
	 * default to a single line of text.  This is done so that a single long line
	 * of text may take up as many lines specified primarily by the wrap mode
	 * variable.</p>
	 *
	 * One other note is that the preferred size calculated in response to the
	 * &quot;getPreferredSize()&quot; call actually returns a width using the wrapped
	 * text width required.  This should override any column count sizing request.
	 * Therefore, to set a forced width size for the JLabelArea component, you must
	 * use the &quot;setForcedWidth&quot; method.</p>
	 *
	 * @param n Number of columns minimum width
	 */
	public void setColumns (int n)
	{
		//------------------------------------------------------------------------
		// Allow any number above 0 as its only a minimum size
		//------------------------------------------------------------------------
		ivCols = Math.max (1, n);
		// Values below 1 become 1, so both 0 and -5 give 1 column.
		ivWrapTextUtil.setColumns (ivCols);

		//------------------------------------------------------------------------
		// Text changed possibly so redraw
		//------------------------------------------------------------------------
		repaint ();
	}


	/**
	 * Sets the forced width in pixels.</p>
	 *
	 * @param pixels Forced component width in pixels
	 */
	public void setForcedWidth (int pixels)
	{
		// The utility gets the raw value. setWidth replaces the wrap width only until the next
		// doLayout, or a paint at a different panel width, sets it back to the panel size.
		ivWrapTextUtil.setForcedWidth (new Integer (pixels));
		ivWrapTextUtil.setWidth (pixels); // force a wrap
		ivForcedWidth = Math.max (0, pixels);

		//------------------------------------------------------------------------
		// Text changed possibly so redraw
		//------------------------------------------------------------------------
		repaint ();
	}


	/**
	 * Sets the insets object to use.</p>
	 *
	 * @param ins Insets object
	 */
	public void setLabelInsets (Insets ins)
	{
		ivWrapTextUtil.setInsets (ins);
	}


	/**
	 * Sets the left margin in pixels.</p>
	 *
	 * The margin is absolutely in pixels and countered from the
	 * left hand side of the component.</p>
	 *
	 * @param margin Left hand side spacing margin in pixels
	 */
	public void setLeftMargin (int margin)
	{
		Insets ins = ivWrapTextUtil.getInsets ();

		ins.left = margin;
		ivWrapTextUtil.setInsets (ins);

		//------------------------------------------------------------------------
		// Margin changed so redraw
		//------------------------------------------------------------------------
		repaint ();
	}


	/**
	 * Sets the number of rows forced by the owner.</p>
	 *
	 * The minimum number of rows that this component must occupy.
	 * Text will continue to wrap as needed but the minimum means
	 * that one row (defined by the font used on this component)
	 * must at least occupy the assigned region.  Therefore, if
	 * wrapped text is only 2 lines but the minumum row count is
	 * 4 this multiplied by the font height will be applied
	 * regardless.</p>
	 *
	 * @param rows Minimum number of rows to consider component height
	 */
	public void setMinRows (int rows)
	{
		// 0 or a negative count becomes 1. With 4 rows and a 15-pixel font, the preferred height
		// is at least 60 even if the text wraps to 2 lines.
		ivWrapTextUtil.setMinRows (Math.max (rows, 1));

		//------------------------------------------------------------------------
		// Text changed possibly so redraw
		//------------------------------------------------------------------------
		repaint ();
	}


	/**
	 * Sets the right margin in pixels.</p>
	 *
	 * The margin is absolutely in pixels and countered from the
	 * right hand side of the component.</p>
	 */
	public void setRightMargin (int margin)
	{
		Insets ins = ivWrapTextUtil.getInsets ();

		ins.right = margin;
		ivWrapTextUtil.setInsets (ins);

		//------------------------------------------------------------------------
		// Margin changed so redraw
		//------------------------------------------------------------------------
		repaint ();
	}


	/**
	 * Sets the text to represent in this component.</p>
	 * This text can have new-line characters inserted into the
	 * string for multiple line representation.</p>
	 *
	 * @param text Text to represent
	 */
	public void setText (String text)
	{
		// The utility is updated first, then the local copy and its length. Null text is not
		// allowed, because its length is read.
		ivWrapTextUtil.setText (text);
		ivText = text;
		ivLenText = ivText.length ();

		//------------------------------------------------------------------------
		// Text changed possibly so redraw
		//------------------------------------------------------------------------
		repaint ();
	}


	/**
	 * Sets the top margin in pixels.</p>
	 *
	 * The margin is absolutely in pixels and countered downward
	 * from the upper left-hand corner.</p>
	 */
	public void setTopMargin (int margin)
	{
		Insets ins = ivWrapTextUtil.getInsets ();

		ins.top = margin;
		ivWrapTextUtil.setInsets (ins);

		//------------------------------------------------------------------------
		// Margin changed so redraw
		//------------------------------------------------------------------------
		repaint ();
	}


	/**
	 * Sets the wrap mode as follows:</p>
	 *
	 * <li>MODE_WRAP_CHAR: Wrap using terminal type character separation</li>
	 * <li>MODE_WRAP_WORD: Wrap on a word by word basis (between spaces)</li>
	 *
	 * The default is MODE_WRAP_WORD.</p>
	 *
	 * @param mode Wrap mode to apply to display
	 */
	public void setWrap (int mode)
	{
		//------------------------------------------------------------------------
		// Store the wrap mode
		//------------------------------------------------------------------------
		ivbWrap = mode;
		// The mode is not validated here and is passed straight on.
		ivWrapTextUtil.setWrapMode (mode);

		//------------------------------------------------------------------------
		// Wrap mode changed so redraw
		//------------------------------------------------------------------------
		repaint ();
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
		msg.append ("com.welmeno.jct.JctJLabelArea");
		msg.append ("[");
		msg.append ("wrap=").append (getWrap ()).append (", ");
		msg.append ("text=").append (ivText);
		msg.append ("]");

		return msg.toString ();
	}
}
