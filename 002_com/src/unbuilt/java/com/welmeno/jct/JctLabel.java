package com.welmeno.jct;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;

/**
 * Implements an instance of a Java AWT panel.
 *
 * Implements a component that shows text in a single row.</p>
 */
public class JctLabel
	extends JctPanel
	implements JctGridComponent
{
	//------------------------------------------------------------------------
	// Constants
	//------------------------------------------------------------------------
	/**
	 * Align text on left side.
	 */
	public static final int LEFT = 1;
	/**
	 * Align text centered horizontally.
	 */
	public static final int CENTER = 2;
	/**
	 * Align text on right side.
	 */
	public static final int RIGHT = 3;

	//------------------------------------------------------------------------
	// Class internal instance data
	//------------------------------------------------------------------------
	private String ivText = "";
	/**
	 * Meant to be LEFT, CENTER or RIGHT. Any other value is stored as given but draws at x 0.
	 */
	private int ivAlign = LEFT;

	//------------------------------------------------------------------------
	// Init
	//------------------------------------------------------------------------
	public JctLabel ()
	{
		initLabel ();
	}


	//------------------------------------------------------------------------
	// JctLabel
	//------------------------------------------------------------------------
	/**
	 * Create a label with text on the left-hand side by default.
	 *
	 * @param text String to set on label
	 */
	public JctLabel (String text)
	{
		//------------------------------------------------------------------------
		// Text
		//------------------------------------------------------------------------
		ivText = text;

		initLabel ();
	}


	//------------------------------------------------------------------------
	// JctLabel
	//------------------------------------------------------------------------
	/**
	 * Create a label with text using the given alignment.
	 *
	 * @param text String to set on label
	 * @param align Alignment mode for this label
	 * @see #setAlignment
	 */
	public JctLabel (String text, int align)
	{
		//------------------------------------------------------------------------
		// Text
		//------------------------------------------------------------------------
		ivText = text;
		// The alignment is taken without checking.
		ivAlign = align;

		initLabel ();
	}


	//------------------------------------------------------------------------
	// getAlignment
	//------------------------------------------------------------------------
	/**
	 * Gets the current text alignment.</p>
	 *
	 * @return Text alignment in use
	 */
	public int getAlignment ()
	{
		return ivAlign;
	}


	/**
	 * Return a sortable string form of text.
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


	//------------------------------------------------------------------------
	// initLabel
	//------------------------------------------------------------------------
	private void initLabel ()
	{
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
	 * Returns the minimum size this panel needs to be set to.</p>
	 *
	 * @return Minimum default size
	 * @see #preferredSize
	 */
	public Dimension minimumSize ()
	{
		// Minimum equals preferred: the full text width on a single line.
		return preferredSize ();
	}


	//------------------------------------------------------------------------
	// paintG
	//------------------------------------------------------------------------
	/**
	 * Paints the label interior to it's current size.</p>
	 *
	 * @param g Graphics context object
	 */
	public void paintG (Graphics g)
	{
		paintG (g, this);
	}


	//------------------------------------------------------------------------
	// paintG
	//------------------------------------------------------------------------
	/**
	 * Paints the label interior to it's current size.</p>
	 *
	 * @param g Graphics context object
	 * @param surface Component whose font and metrics are used
	 */
	public void paintG (Graphics g, Component surface)
	{
		//------------------------------------------------------------------------
		// Paint border and background color fill
		//------------------------------------------------------------------------
		super.paintG (g);

		//------------------------------------------------------------------------
		// Paint text with alignment in mind
		//------------------------------------------------------------------------
		Dimension thisSize = size ();

		//------------------------------------------------------------------------
		// Get current font
		//------------------------------------------------------------------------
		Font labelFont;
		// The label's own font wins. The surface font is used only when the label has none.
		if (getFont () != null) {
			labelFont = getFont ();
		}
		else {
			labelFont = surface.getFont ();
		}

		g.setFont (labelFont);
		// Metrics come from the surface. Baseline example: height 30, font height 16, max descent
		// 4 gives y = 15 + 8 - 4 = 19, centering the text vertically.
		FontMetrics metrics = surface.getFontMetrics (labelFont);

		//------------------------------------------------------------------------
		// Determine the widths required
		//------------------------------------------------------------------------
		int width = metrics.stringWidth (ivText);

		//------------------------------------------------------------------------
		// Determine the vertically centered baseline from the font metrics
		//------------------------------------------------------------------------
		int y = (thisSize.height / 2) + (metrics.getHeight () / 2) -
			metrics.getMaxDescent ();

		//------------------------------------------------------------------------
		// Determine the horizontal start on the basis of the font metrics
		//------------------------------------------------------------------------
		int x = 0;

		// Example for a 100-pixel label with 40-pixel text: CENTER starts at 30 and RIGHT at 60.
		// Text wider than the label gives a negative start for CENTER and RIGHT.
		if (ivAlign == LEFT) {
			x = 0;
		}
		else if (ivAlign == CENTER) {
			x = (thisSize.width / 2) - (width / 2);
		}
		else if (ivAlign == RIGHT){
			x = thisSize.width - width;
		}

		//------------------------------------------------------------------------
		// Handle the fill color(s)
		//------------------------------------------------------------------------
		g.setFont (labelFont);
		g.setColor (getForeground ());

		//------------------------------------------------------------------------
		// Draw aligned text
		//------------------------------------------------------------------------
		g.drawString (ivText, x, y);
	}


	/**
	 * Paint the panel contents to the given surface.</p>
	 *
	 * The grid alignment given is mapped to this label's alignment first.</p>
	 */
	public void paintOnSurface (
		Graphics g,
		Component surface,
		int alignment)
	{
		// The grid alignment is stored, so the label keeps it after this call. Unknown values
		// reset it to LEFT.
		if (alignment == JctGridDesc.ALIGN_LEFT) {
			ivAlign = LEFT;
		}
		else if (alignment == JctGridDesc.ALIGN_RIGHT) {
			ivAlign = RIGHT;
		}
		else if (alignment == JctGridDesc.ALIGN_CENTER) {
			ivAlign = CENTER;
		}
		else {
			ivAlign = LEFT;
		}
		paintG (g, surface);
	}


	/**
	 * Returns the preferred size this panel needs to be set to.</p>
	 *
	 * Returns the same size as <CODE>minimumSize()</CODE>.
	 *
	 * @see #minimumSize
	 */
	public Dimension preferredSize ()
	{
		FontMetrics metrics;

		// Uses the label's own font, while preferredSize(surface) uses the surface font, so the
		// two sizes can differ.
		metrics = getFontMetrics (getFont ());
		return new Dimension (
			metrics.stringWidth (ivText),
			metrics.getHeight ());
	}


	/**
	 * Returns a preferred size for the given component surface.</p>
	 */
	public Dimension preferredSize (Component surface)
	{
		FontMetrics metrics;

		metrics = surface.getFontMetrics (surface.getFont ());
		return new Dimension (
			metrics.stringWidth (ivText),
			metrics.getHeight ());
	}


	//------------------------------------------------------------------------
	// setAlignment
	//------------------------------------------------------------------------
	/**
	 * Sets the text alignment.
	 *
	 * @param align Text orientation alignment identifier
	 * @see #CENTER
	 * @see #LEFT
	 * @see #RIGHT
	 */
	public void setAlignment (int align)
	{
		//------------------------------------------------------------------------
		// Align
		//------------------------------------------------------------------------
		ivAlign = align;
		// Asks for a repaint within 10 ms. The value is not checked.
		repaint (10);
	}


	/**
	 * Sets the text to represent in this component.</p>
	 *
	 * @param text Text to represent
	 */
	public void setText (String text)
	{
		//------------------------------------------------------------------------
		// Text
		//------------------------------------------------------------------------
		ivText = text;

		//------------------------------------------------------------------------
		// Redraw request
		//------------------------------------------------------------------------
		repaint (10);
	}
};
