/*
 * Paints one cell label for a container node: a caption, plus a filled background, a small filled
 * 3D square, or the node's image. paintComponent chooses the look from the column flags and the
 * color scheme. For a resource column, the background is filled with color_ under "ALL" and with
 * the component background otherwise. For a severity column, "GEOMETRIC" draws the square and any
 * other scheme fills the background. For other columns, "ALL" fills the background and any other
 * scheme draws only the caption. preferredSize and drawCaption both reserve room for an image plus
 * IMAGE_GAP under the same condition.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsColor;
import com.syrerio.ihs.reuse.gui.IhsContainerNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class IhsJContainerLabel extends IhsJPanel {

	private static int IMAGE_GAP = 5;
	private static int GEOMETRIC_MAX_WIDTH = 16;
	private static int GEOMETRIC_MAX_HEIGHT = 16;

	private IhsContainerNode node_;
	private Rectangle imageBounds_;
	private Rectangle captionBounds_;

	private String text_;
	private String colorScheme_;
	private Color color_;
	private boolean isSeverityColumn_;
	private boolean isResourceColumn_;

	public IhsJContainerLabel(String text,
							  IhsContainerNode node,
							  boolean isSeverityColumn,
							  boolean isResourceColumn,
							  Color bgColor,
							  String colorScheme) {

		super();

		text_ = text;
		node_ = node;

		captionBounds_ = node_.getCaptionBounds();
		color_ = bgColor;
		colorScheme_ = colorScheme;
		isSeverityColumn_ = isSeverityColumn;
		isResourceColumn_ = isResourceColumn;
	}

	public void
	setColor(Color newColor) {
		color_ = newColor;
		invalidate();
	}

	public Color
	getColor() {
		return color_;
	}


	public void
	setColorScheme(String newColorScheme) {
		colorScheme_ = newColorScheme;
		invalidate();
	}

	public final void
	setText(String newText) {
		text_ = newText;
		invalidate();
	}

	public final boolean
	isSeverityColumn() {
		return isSeverityColumn_;
	}

	public final IhsContainerNode
	getNode() {
		return node_;
	}

	public final String
	getText() {
		return text_;
	}

	public void
	paintComponent(Graphics g) {
		super.paintComponent(g);

		if (isResourceColumn_) {

			// colorScheme_ must be non-null here, because equals is called on it.
			if (colorScheme_.equals("ALL")) {
				// Do just the background color.
				drawWithResourceObject(g,color_);
			} else {
				drawWithResourceObject(g,this.getBackground());
			}
		} else if (isSeverityColumn_) {

			// Just do the geometric object.
			if (colorScheme_.equals("GEOMETRIC")) {
				drawWithGeometricObject(g,color_);
			} else {
				// Do just the background color.
				drawWithColoredBackground(g,color_);
			}
		} else {

			if (colorScheme_.equals("ALL")) {
				drawWithColoredBackground(g,color_);
			} else {
                drawCaption(g,this.getForeground());
			}
		}
	}

	public Dimension
	preferredSize(Component parent) {

		FontMetrics fm = this.getFontMetrics(this.getFont());

		int minWidth;
		int minHeight;

       	// For example, insets of 2 on each side and text 40 pixels wide give 2+40+2+10=54. A
       	// resource column with an image 16 wide adds 16+5, giving 75.
       	minWidth = this.getInsets().left+
                   fm.stringWidth(text_)+
                   this.getInsets().right + 10;

		if (isResourceColumn_ || (isSeverityColumn_ && colorScheme_.equals("GEOMETRIC"))) {
			minWidth += node_.getImageSize().width+IMAGE_GAP;
		}

		int imageHeight = node_.getImageSize().height;
		int textHeight  = fm.getHeight();
		int maxHeight;

		// The row needs to fit the taller of text and image. For example, text 15 high and an
		// image 16 high give 16, plus the top and bottom insets.
		if (textHeight > imageHeight) {
			maxHeight = textHeight;
		} else {
			maxHeight = imageHeight;
		}

		minHeight = maxHeight + this.getInsets().top +
					this.getInsets().bottom;

		return new Dimension(minWidth, minHeight);
	}

	protected void
	drawWithColoredBackground(Graphics g, Color fillerColor) {

		g.setColor(fillerColor);

		Rectangle b = this.getBounds();

		g.fillRect(0,0,b.width,b.height);

		// The caption is drawn in the color IhsColor.getCoordinatingColor returns for the fill
		// color.
		drawCaption(g,IhsColor.getCoordinatingColor(fillerColor));
	}

	protected void
	drawWithGeometricObject(Graphics g, Color fillerColor) {

		g.setColor(fillerColor);

		Rectangle imageBounds = getImageBounds();
		// The width and height are capped at 16 each below, so an image size of 24x10 becomes
		// 16x10.
		Dimension imageSize = node_.getImageSize();

		// Limit the object to the maximum geometric size.
		imageSize.height = Math.min(imageSize.height,GEOMETRIC_MAX_HEIGHT);
		imageSize.width = Math.min(imageSize.width,GEOMETRIC_MAX_WIDTH);

		// Centers object vertically.
		int imageY = (this.getBounds().height-imageSize.height)/2;

		// The vertical offset centers the square; for example, a height of 24 and a square 16 high
		// give (24-16)/2=4. The square is drawn at imageBounds.x+1, and fillRect then covers the
		// same area.
		g.draw3DRect(imageBounds.x+1,imageY,
					 imageSize.width,imageSize.height,true);
		g.fillRect(imageBounds.x+1,imageY,
					 imageSize.width,imageSize.height);

		drawCaption(g,this.getForeground());
	}

	protected void
	drawWithResourceObject(Graphics g, Color color) {

		// A null color skips the fill, so the image is drawn over whatever was painted before.
		if (color != null) {
			g.setColor(color);

			Rectangle b = this.getBounds();

			g.fillRect(0,0,b.width,b.height);
		}
		// Unlike the geometric square, the image keeps the node's full size with no cap.
		Image image = node_.getImage();
		Rectangle imageBounds = getImageBounds();
		Dimension imageSize = node_.getImageSize();

		// Centers object vertically.
		int imageY = (this.getBounds().height-imageSize.height)/2;

		// Use color as transparent color.
		g.drawImage(image,imageBounds.x,imageY,
					imageSize.width,imageSize.height,color,this);

		drawCaption(g,(color != null)?
					     IhsColor.getCoordinatingColor(color):
					     this.getForeground());
	}

	protected void
	drawCaption(Graphics g, Color color) {

		g.setColor(color);

		FontMetrics fm = g.getFontMetrics();

		int x = this.getInsets().left;
		// The baseline is half the height plus half the ascent; for example, a height of 20 and an
		// ascent of 12 give 16.
		int y = this.getBounds().height/2+fm.getAscent()/2;

		// This must match the condition in preferredSize, or the caption would be drawn outside
		// the width that was measured for it.
		if (isResourceColumn_ || (isSeverityColumn_ && colorScheme_.equals("GEOMETRIC"))) {
			x += node_.getImageSize().width+IMAGE_GAP;
		}
		g.drawString(text_,x,y);
	}

	protected Rectangle
	getImageBounds() {

		// The bounds are fetched from the node once and cached; later calls return the same
		// Rectangle until close clears it.
		if (imageBounds_ == null) {

			imageBounds_ = node_.getImageBounds();
		}
		return imageBounds_;
	}

	public void
	close() {

		// After close, the label must not be painted or measured, since those paths dereference
		// node_ and colorScheme_.
		node_ = null;
		imageBounds_ = null;
		captionBounds_ = null;
		text_ = null;
		colorScheme_ = null;
		color_ = null;
	}

}
