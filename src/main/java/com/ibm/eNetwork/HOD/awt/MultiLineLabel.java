package com.ibm.eNetwork.HOD.awt;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

/**
 * This class takes a string and displays it on multiple lines
 *
 *
 */

public class MultiLineLabel extends Panel

{
	// Text to display
	private String text;

	// Width to use when checking to break lines
	private int preferredWidth;

	/**
	 * Guards addNotify so the line labels are built once, even if the panel is removed and added
	 * again.
	 */
	private boolean firstTime;

	/**
	 * Construct a multiline label with text msg and the default prefered width
	 * of 600
	 *
	 */
	public MultiLineLabel(String msg)
	{
		this(msg, 600);
	}

	/**
	 * Constructs a multiline label with text msg and a preferedwidth in pixels
	 *  of preferredWidth
	 *
	 */
	public MultiLineLabel(String msg, int preferredWidth)
	{
		text = msg;
		this.preferredWidth = preferredWidth;
		firstTime = true;
	}

	/**
	 * Implement the add notficiation call back
	 * 
	 */
	public void addNotify()
	{
		super.addNotify();
		if (firstTime)
		{
			// Text is broken with the font in effect at the first addNotify, and later font
			// changes do not rebuild it.
			Vector v = AWTUtil.lineBreak(text, getFontMetrics(getFont()), preferredWidth, preferredWidth);
			// One row per broken line, each holding a left-aligned Label.
			setLayout(new GridLayout(v.size(), 1));
			for (int x = 0; x < v.size(); x++)
			{
				Label l = new Label((String) v.elementAt(x), Label.LEFT);
				add(l);
			}
			firstTime = false;
		}
	}
}
