/*
 * Grid cell that paints a text caption and, depending on the column kind and colour scheme, a
 * filled background, the node's image or a small filled square. paintOnSurface picks one draw path
 * from isResourceColumn_, isSeverityColumn_ and colorScheme_, and each path ends in drawCaption.
 * drawCaption shifts the text right past the image when one is drawn. preferredSize applies the
 * same shift rule when measuring, so the measured width matches what is painted. The setters
 * change the shared fields and invalidate; close clears them, after which the label must not be
 * painted.
 */
package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctGridComponent;
import com.syrerio.ihs.client.util.IhsColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;

public class IhsContainerLabel extends Panel implements JctGridComponent  {

	private static final String copyright = 
		"Licensed Materials-Property Example Corp\n" +
		"5697-GEM\n" +
		"(c)Example Corp 1997,2001\n" +
		"All rights reserved";

	/**
	 * Horizontal space in pixels between the image or square and the caption text.
	 */
	private static int IMAGE_GAP = 5;
	/**
	 * Geometric squares are capped at 16x16 pixels even when the node image is larger.
	 */
	private static int GEOMETRIC_MAX_WIDTH = 16;
	private static int GEOMETRIC_MAX_HEIGHT = 16;

	private IhsContainerNode      node_;
	private Rectangle   imageBounds_;
	private Rectangle   captionBounds_;
	private String      text_;
	private String		colorScheme_;
	private Color	color_;
	private boolean       isSeverityColumn_;
    private boolean		isResourceColumn_;

public IhsContainerLabel(String text, IhsContainerNode node, boolean isSeverityColumn, boolean isResourceColumn, Color color, String colorScheme) 
{
	super();

	text_ = text;
	node_ = node;
	captionBounds_ = node.getCaptionBounds();
	color_ = color;
	colorScheme_ = colorScheme;
	isSeverityColumn_ = isSeverityColumn;
	isResourceColumn_= isResourceColumn;
}
/**
 * Drops every reference; the label must not be painted or measured afterwards, since those paths
 * read node_, text_ and colorScheme_.
 */
public void close() 
{
	node_ = null;
	imageBounds_ = null;
	captionBounds_ = null;
	text_ = null;
	colorScheme_ = null;
	color_ = null;
}
protected void drawCaption(Graphics g, Color color) 
{
    g.setColor(color);

	FontMetrics metrics = g.getFontMetrics();
	Insets margins = getInsets();
	int x, y;

	x = margins.left;
	// The baseline sits half the ascent below the vertical centre; a height of 20 and an ascent of
	// 12 give y = 10 + 6 = 16.
	y = getBounds().height / 2 + metrics.getAscent() / 2;

	// Same condition as in preferredSize: a resource image or GEOMETRIC square takes the left
	// edge, so a 16-wide image moves the text to left + 21.
	if (isResourceColumn_ || (isSeverityColumn_ && (colorScheme_.equals("GEOMETRIC"))))
	   x += node_.getImageSize().width + IMAGE_GAP;

	g.drawString(text_, x, y);
}
protected void drawWithColoredBackground(Graphics g, Color color)
{
	// Fill the background.
	g.setColor(color);

	Rectangle bounds = getBounds();
	g.fillRect(0, 0, bounds.width, bounds.height);
	// The caption colour is derived from the fill colour by IhsColor instead of using the
	// foreground.
	Color coordinatingColor = IhsColor.getCoordinatingColor(color);
	drawCaption(g, coordinatingColor);
}
protected void drawWithGeometricObject(Graphics g, Color color) 
{
    g.setColor(color);

	Rectangle imageBounds = getImageBounds();

	Dimension actualImageSize = node_.getImageSize();
	// Each side is clamped to 16 independently, so a 32x10 image gives a 16x10 square.
	actualImageSize.height = Math.min(actualImageSize.height, GEOMETRIC_MAX_HEIGHT);
	actualImageSize.width = Math.min(actualImageSize.width, GEOMETRIC_MAX_WIDTH);

	// Centres vertically; a row height of 20 with a square height of 16 gives y = 2.
	int y = (getBounds().height - actualImageSize.height)/2;

	// The outline and the fill cover the same rectangle, one pixel right of the image bounds.
	g.draw3DRect(imageBounds.x + 1, y, 
		actualImageSize.width, actualImageSize.height, true);
	g.fillRect(imageBounds.x + 1, y, 
		actualImageSize.width, actualImageSize.height);
	// No background is filled here, so the caption keeps the plain foreground colour.
	drawCaption(g, getForeground());
}
protected void drawWithResourceObject(Graphics g, Color color, Component component) 
{
	// A null colour leaves the background unfilled, and drawImage then receives a null background
	// colour too.
	if (color != null) {
	  // Fill the background.
	  g.setColor(color);
		
	  Rectangle bounds = getBounds();
	  g.fillRect(0, 0, bounds.width, bounds.height);
	}

   Image image = node_.getImage();
   Rectangle imageBounds = getImageBounds();
   Dimension actualImageSize = node_.getImageSize();

   int y = (getBounds().height - actualImageSize.height)/2;

   g.drawImage(image, imageBounds.x, y, actualImageSize.width, actualImageSize.height, color, component);
   
   // The coordinating colour is used only when the background was filled; otherwise the caption
   // uses the foreground.
   Color c = (color != null) ? IhsColor.getCoordinatingColor(color) : getForeground();
   drawCaption(g, c);
}
/**
 * The bounds are fetched from the node on first use and kept for later calls; close clears the
 * cached value.
 */
protected Rectangle getImageBounds()
{
	// If we have not already done so, retrieve the bounds of the image, from the node.

	if (imageBounds_ == null)
	   imageBounds_ = node_.getImageBounds(); 

	return imageBounds_;		
}
public final IhsContainerNode getNode()
{
	return node_;
}
public String getSortString() 
{
	return text_; 
}
public final String getText() 
{ 
	return text_; 
}
public boolean isEditable() 
{
	return false; 
}
public final boolean isSeverityColumn() 
{
	return isSeverityColumn_;
}
/**
 * Resource columns draw the image, filled only under "ALL"; severity columns draw a square under
 * "GEOMETRIC" and otherwise a filled background; other columns fill only under "ALL". colorScheme_
 * must be non-null, because every branch calls equals on it.
 */
public void paintOnSurface(Graphics g, Component component, int rowHeight)
{
   if (isResourceColumn_) {
	 drawWithResourceObject(g, colorScheme_.equals("ALL") ? color_ : getBackground(), component);
   } else if (isSeverityColumn_){
	 if (colorScheme_.equals("GEOMETRIC"))         
	    drawWithGeometricObject(g, color_);
	 else
	    drawWithColoredBackground(g, color_);
	} else {
  	   if (colorScheme_.equals("ALL"))
  	      drawWithColoredBackground(g, color_);
	   else
  	      drawCaption(g, getForeground());
	}
}
public Dimension preferredSize(Component component)
{
	Font font = getFont();
	FontMetrics metrics = getFontMetrics(font);

	// Measure the width of the caption.
	Insets margins = getInsets();

	// Caption width plus margins plus 10 pixels of slack; 40-pixel text with zero insets gives 50,
	// then 71 once a 16-wide image and the gap are added.
	int width = margins.left + metrics.stringWidth(text_) + margins.right + 10;
    
	if (isResourceColumn_ || (isSeverityColumn_ && colorScheme_.equals("GEOMETRIC")))
	   width += node_.getImageSize().width + IMAGE_GAP;

	// Measure the height, the larger of the image and font heights.
	int maxHeight = node_.getImageSize().height;
	int fontHeight = metrics.getHeight();

	// Takes the larger of the font height and the node image height, then adds the top and bottom
	// insets.
	int height = (fontHeight > maxHeight)? fontHeight : maxHeight;

	height += margins.top + margins.bottom;

	// Return the preferred size of the component.
	return new Dimension(width, height);
}
/**
 * These setters only store the value and call invalidate, which marks the layout stale but does
 * not itself repaint.
 */
public void setColor(Color c)
{ 
   color_ = c;
   this.invalidate();
}
public void setColorScheme(String colorScheme)
{ 
   colorScheme_ = colorScheme;
   this.invalidate();
}
public final void setText(String text) 
{
	text_ = text;
	this.invalidate();
}
}
