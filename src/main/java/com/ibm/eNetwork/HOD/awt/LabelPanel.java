package com.ibm.eNetwork.HOD.awt;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;

/**
 * Panel that draws a label over its top edge, optionally inside an etched box, and reserves insets
 * so children sit clear of both.
 */
public class LabelPanel extends Panel
{

	// Justification constants
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;

	/** padding on each side of the label text */
	private static final int PADDING = 3;

	/** offset of the label text from the panel edge */
	private static final int OFFSET = 10;

	/** width of the label text */
	private int stringWidth;

	/** height of the label font, used as the top inset */
	private int inset;

	/** text that is the label of the panel */
	private String label;

	/** justification to use */
	private int justify;

	/** 
	 * Should a box be drawn around the panel
	 */
	private boolean drawBox;

	/** 
	 * Default constructor for the LabelPanel
	 *
	 */
	public LabelPanel()
	{
		this(null);
	}

	/** 
	 * Constructs a LabelPanel with the given label
	 *
	 */
	public LabelPanel(String msg)
	{
		this(msg, true);
	}

	/** 
	 * Constructs a LabelPanel with the given label and box setting
	 *
	 */
	public LabelPanel(String msg, boolean box)
	{
		this(msg, box, LEFT);
	}

	/**
	* Constructs a LabelPanel with the given label, box setting and justification
	*
	*/
	public LabelPanel(String msg, boolean box, int justification)
	{
		label = msg;
		drawBox = box;
		justify = justification;
	}

	/**
	* paints the bean display
	*
	* @param g Graphics object to paint with
	*/
	public void paint(Graphics g)
	{
		Rectangle r = new Rectangle(new Point(), getSize());
		drawGroupLabel(g, r, label, justify, drawBox);
	}

	/**
	* add notification process.  This defines what happens when this
	* component is first added to a parent container.	It sets the
	* attributes that are based on graphics context.
	*/
	public void addNotify()
	{
		super.addNotify();

		FontMetrics fm = getFontMetrics(getFont());

		// The font height and text width are set only here, so before the panel is added both stay
		// 0 and the insets and preferred size leave no room for the label.
		inset = fm.getHeight();
		if (label == null)
		{
			stringWidth = 0;
		}
		else
		{
			stringWidth = fm.stringWidth(label);
		}
	}

	/**
	 * Returns the insets of the component
	 * @return the insets of the component
	 */

	public Insets getInsets()
	{
		return getInsets(inset, drawBox, label);
	}

	/**
	 * Top inset is the font height only when there is a label, and the other sides get 6 only when
	 * boxed. With no box and no label, all insets are 0.
	 */
	static public Insets getInsets(int inset, boolean box, String label)
	{
		int margin = 6;

		if (box && (label == null))
		{
			return new Insets(margin, margin, margin, margin);
		}
		if (box && (label != null))
		{
			return new Insets(inset, margin, margin, margin);
		}
		if (!box && (label == null))
		{
			return new Insets(0, 0, 0, 0);
		}
		if (!box && (label != null))
		{
			return new Insets(inset, 0, 0, 0);
		}
		return null;
	}

	/**
	 * Returns the preferred size of the component
	 * @return the preferred size of the component
	 */

	public Dimension getPreferredSize()
	{
		// Check to see if the panel has a label
		if (label == null)
		{
			return super.getPreferredSize();
		}

		Dimension d = super.getPreferredSize();
		// The text width plus padding and offsets on both sides, e.g. a 50 pixel label needs 10 +
		// 3 + 50 + 3 + 10 = 76.
		Dimension stringSize = new Dimension(OFFSET + PADDING + stringWidth + PADDING + OFFSET, inset);
		Dimension pref = new Dimension();

		if (d.width > stringSize.width)
			pref.width = d.width;
		else
			pref.width = stringSize.width;

		if (d.height > stringSize.height)
			pref.height = d.height;
		else
			pref.height = stringSize.height;

		return pref;
	}

	/**
	 * Returns the minimum size of the component
	 * @return the minimum size of the component
	 */

	public Dimension getMinimumSize()
	{
		if (label == null)
		{
			return super.getMinimumSize();
		}
		// A labelled panel never shrinks below its preferred size, so the label is not clipped.
		return getPreferredSize();
	}

	static public Insets drawGroupLabel(Graphics g, Rectangle r, String label, int justify,
		boolean box)
	{
		FontMetrics f = g.getFontMetrics();
		int height = f.getHeight();

		if (box == true)
		{
			// With a label, the box top starts half a font height down so the label sits across
			// the border line.
			int offset = (label == null) ? 0 : height / 2;
			g.setColor(SystemColor.controlLtHighlight);
			// The light rectangle, one pixel down and right of the shadow one, gives the etched
			// look.
			g.drawRect(r.x + 1, r.y + offset + 1, r.width - 2, r.height - offset - 2);
			g.drawLine(r.x, r.y + r.height - 1, r.x + 1, r.y + r.height - 1);
			g.drawLine(r.width - 1, r.y + offset, r.width - 1, r.y + offset + 1);
			g.setColor(SystemColor.controlShadow);
			g.drawRect(r.x, r.y + offset, r.width - 2, r.height - offset - 2);
		}

		if (label != null)
		{
			int x = 0;
			int stringWidth = f.stringWidth(label);
			switch (justify)
			{
				case CENTER :
					// e.g. a 200 pixel panel and a 60 pixel label give x = 70.
					x = r.width / 2 - stringWidth / 2;
					break;
				case RIGHT :
					x = r.width - OFFSET - stringWidth;
					break;
				// LEFT and any unknown justification value land here.
				default :
					x = OFFSET + PADDING;
					break;
			}
			// Blanks the border behind the label, with padding on each side, so the line does not
			// run through the text.
			g.clearRect(x - PADDING, r.y, PADDING + stringWidth + PADDING, height);
			g.setColor(SystemColor.textText);
			// Baseline is placed so the descent ends at the bottom of the font height band.
			g.drawString(label, x, r.y + height - f.getDescent());
		}

		// Uses the font height of this Graphics rather than the one stored in addNotify.
		return getInsets(height, box, label);

	}
}
