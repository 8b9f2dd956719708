/*
 * Draws one line of text on a panel, placed left, centered or right, and also acts as a grid cell
 * renderer. For grid use, paintOnSurface turns a grid alignment code into the label's own code and
 * paints with the font and metrics of the component it is given. Sizes come from the text's pixel
 * width and the font's line height. Each setter stores its value and asks for a repaint within 10
 * ms.
 */
package com.welmeno.jct;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;

public class JctLabel extends JctPanel implements JctGridComponent {
public JctLabel() {
	initLabel();
}

public JctLabel(String text) {
	ivText = text;
	initLabel();
}

public JctLabel(String text, int align) {
	ivText = text;
	ivAlign = align;
	initLabel();
}

private void initLabel() {
	setBackground(SystemColor.control);
}

public void setAlignment(int align) {	
	ivAlign = align;
	repaint(10L);
}

public int getAlignment() {
	return ivAlign;
}


public void setText(String text) {
	ivText = text;
	repaint(10L);
}

public String getText() {
	return ivText;
}

/**
 * The preferred size is the text's exact pixel width by one line height, with no padding;
 * minimumSize returns the same value.
 */
public Dimension preferredSize() {	
	FontMetrics fm = getFontMetrics(getFont());
	return new Dimension(fm.stringWidth(ivText), fm.getHeight());
}

public Dimension minimumSize() {
	return preferredSize();
}

public void paintG(Graphics g) {
	paintG(g, this);
}

/**
 * The me component supplies the font metrics, and the font when this panel has none, so a cell can
 * be painted onto another component.
 */
public void paintG(Graphics g, Component me) {
	super.paintG(g);
	
	Dimension d = size();
	Font font;
	if (getFont() != null)
		font = getFont();
	else
		font = me.getFont();
	
	g.setFont(font);
	
	FontMetrics fm = me.getFontMetrics(font);
	int textWidth = fm.stringWidth(ivText);
	int textHeight = (d.height / 2 + fm.getHeight() / 2) - fm.getMaxDescent();
	// An alignment other than LEFT, CENTER or RIGHT leaves the text at x 0; centering 40 pixels of
	// text in a width of 100 gives 30.
	int startAt = 0;
	if (ivAlign == LEFT)
		startAt = 0;
	else if (ivAlign == CENTER)
		startAt = d.width / 2 - textWidth / 2;
	else if (ivAlign == RIGHT)
		startAt = d.width - textWidth;

	g.setFont(font);
	g.setColor(getForeground());
	g.drawString(ivText, startAt, textHeight);
}

/**
 * The mapped alignment is stored in ivAlign and stays in effect after painting.
 */
public void paintOnSurface(Graphics g, Component me, int align) {
	// Map the grid alignment to the label alignment; unknown values fall back to left.
	if (align == JctGridDesc.ALIGN_LEFT)
		ivAlign = LEFT;
	else if (align == JctGridDesc.ALIGN_RIGHT)
		ivAlign = RIGHT;
	else if (align == JctGridDesc.ALIGN_CENTER)
		ivAlign = CENTER;
	else
		ivAlign = LEFT;
	
	paintG(g, me);
}

public Dimension preferredSize(Component me) {
	FontMetrics fm = me.getFontMetrics(me.getFont());
	return new Dimension(fm.stringWidth(ivText), fm.getHeight());

}
public boolean isEditable() {
	return false;
}

/**
 * Grid sorting compares the raw label text.
 */
public String getSortString() {
	return ivText;
}

private String ivText = "";
private int ivAlign = LEFT;
public final static int LEFT = 1;
public final static int CENTER = 2;
public final static int RIGHT = 3;
}
