/*
 * Draws one line of text on a lightweight AWT container, either on itself or for a grid surface
 * component. The text and alignment set by the constructors or setters are read by paint(g,
 * surface), which fills the background, uses the label's font or else the surface's, and places
 * the string at the left, center or right. paintOnSurface turns a grid alignment code into one of
 * the three label constants before painting, so it also changes the stored alignment.
 */
package com.welmeno.jct;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class JctLightLabel extends Container implements JctGridComponent {
	// Fields
	public static final int LEFT = 1;
	public static final int CENTER = 2;
	public static final int RIGHT = 3;

	private String ivText = "";
	private int ivAlign = LEFT;

	// Constructors
	public JctLightLabel() {
		initLabel();
	}

	public JctLightLabel(String text) {
		ivText = text;
		initLabel();
	}

	public JctLightLabel(String text, int align) {
		ivText = text;
		ivAlign = align;
		initLabel();
	}

	// Methods
	public int getAlignment() {
		return ivAlign;
	}

	public String getSortString() {
		return (ivText);
	}

	public String getText() {
		return ivText;
	}

	private void initLabel() {
	}

	public boolean isEditable() {
		return (false);
	}

	public Dimension minimumSize() {
		return preferredSize();
	}

	public void paint(Graphics g) {
		paint(g, this);
	}

	public void paint(Graphics g, Component surface) {
		super.paint(g);
		Font labelFont;
		// The whole component area is filled with the background first, so text from an earlier
		// paint does not show through.
		Dimension thisSize = size();
		g.setColor(getBackground());
		g.fillRect(0, 0, thisSize.width, thisSize.height);
		int x;
		if (getFont() != null)
			labelFont = getFont();
		else
			labelFont = surface.getFont();
		g.setFont(labelFont);
		FontMetrics metrics = surface.getFontMetrics(labelFont);
		int width = metrics.stringWidth(ivText);
		// Baseline near the vertical middle: with height 20, font height 14 and max descent 3, y =
		// 10 + 7 - 3 = 14.
		int y = thisSize.height / 2 + metrics.getHeight() / 2
				- metrics.getMaxDescent();
		x = 0;
		if (ivAlign == LEFT)
			x = 0;
		else if (ivAlign == CENTER) {
			// With width 100 and text width 40, x = 50 - 20 = 30; the right case gives 100 - 40 =
			// 60, and text wider than the label gets a negative x.
			x = thisSize.width / 2 - width / 2;
		} else if (ivAlign == RIGHT) {
			x = thisSize.width - width;
		}
		g.setFont(labelFont);
		g.setColor(getForeground());
		g.drawString(ivText, x, y);
	}

	/**
	 * Unknown codes fall back to LEFT, and the chosen alignment stays set for later paint calls.
	 */
	public void paintOnSurface(Graphics g, Component surface, int align) {
		if (align == JctGridDesc.ALIGN_LEFT)
			ivAlign = LEFT;
		else if (align == JctGridDesc.ALIGN_RIGHT)
			ivAlign = RIGHT;
		else if ((align == JctGridDesc.ALIGN_CENTER))
			ivAlign = CENTER;
		else
			ivAlign = LEFT;
		paint(g, surface);
	}

	public Dimension preferredSize() {
		// Uses the label's own font, while the surface overload below measures with the surface's
		// font instead.
		FontMetrics metrics = getFontMetrics(getFont());
		return new Dimension(metrics.stringWidth(ivText), metrics.getHeight());
	}

	public Dimension preferredSize(Component surface) {
		FontMetrics metrics = surface.getFontMetrics(surface.getFont());
		return new Dimension(metrics.stringWidth(ivText), metrics.getHeight());
	}

	public void setAlignment(int align) {
		ivAlign = align;
		// Asks AWT to repaint within 10 milliseconds.
		repaint(10);
	}

	public void setText(String text) {
		ivText = text;
		repaint(10);
	}
}
