package com.welmeno.jct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.SystemColor;
import java.awt.image.ImageObserver;

public class JctCanvas extends JctPanel {
	private transient Image			ivImage;
	private Dimension				ivStretchSize;
public JctCanvas() {
	super(true);
}
public JctCanvas(Image image) {
	super(true);
	ivImage = image;
	if (ivImage != null) {
		checkImage(ivImage,this);
	}
}
public JctCanvas(Image image, boolean stretchToFit) {
	super(true);
	ivImage = image;
	if (ivImage != null) {
		checkImage(ivImage,this);
	}
	ivStretchToFit = stretchToFit;
}
public JctCanvas(Image image, Dimension stretchSize) {
	super(true);
	ivImage = image;
	if (ivImage != null) {
		checkImage(ivImage,this);
	}
	ivStretchSize = stretchSize;
}
public void ensureImageLoaded() {
	if (ivImage != null) {
		MediaTracker	ivMediaTracker = new MediaTracker(this);
		ivMediaTracker.addImage(ivImage,0);
		try {
			ivMediaTracker.waitForAll();
		}
		catch (Exception cathing) {
			cathing.printStackTrace(System.out);
		}
	}
}
public Image getImage() {
	return ivImage;
}
public void setImage(Image image) {
	ivImage = image;
	repaint(10);
}
public void setImage(Image image,Dimension stretchSize) {
	setImage(image);
	ivStretchSize = stretchSize;
	repaint(10);
}
public void setImageStretch(Dimension value) {
	ivStretchSize = value;
}
public void paintG(Graphics g) {
	paintG(g,this);
}
/**
 * Draws the image at the stretch size if set, otherwise stretched to the
 * component's size or at its natural size.
 */
public void paintG(Graphics g,Component comp) {
	Dimension	area = size();

	if (ivImage != null) {
		if (ivStretchSize != null) {
			g.drawImage(ivImage,0,0,ivStretchSize.width,ivStretchSize.height,comp);
		}
		else if (ivStretchToFit) {
			g.drawImage(ivImage,0,0,area.width,area.height,comp);
		}
		else {
			g.drawImage(ivImage,0,0,comp);
		}
	}

}
/**
 * Answers the preferred size: the stretch size if set, otherwise the size of the
 * loaded image, falling back to 32x32.
 *	@return the item's preferred size.
 */
public Dimension preferredSize() {
	Dimension totalPreferredSize = new Dimension(32,32);

	if (ivStretchSize != null) {
		totalPreferredSize.width = ivStretchSize.width;
		totalPreferredSize.height = ivStretchSize.height;
	}
	else {
		ensureImageLoaded();
		if ((ivImage != null) && (ivImage.getHeight(this) != -1)) {
			totalPreferredSize.width = ivImage.getWidth(this);
			totalPreferredSize.height = ivImage.getHeight(this);
		}
	}

	return totalPreferredSize;
}
/**
 * Stores the color without passing it on to the component.
 */
public void setBackground(Color color) {
	ivBackground = color;
}
/**
 *	@return Color the settable background color (whereas getBackground through a coup of
 * de grace has to always be transparent since damage tracking compomnents need it.
 */
public Color getActualBackground() {
	return ivBackground;
}
/**
 *	@return Dimension the preferred size.
 */
public Dimension minimumSize() {
	return preferredSize();
}
/**
 *	Acts on the required image event.
 */
public boolean imageUpdate(Image img,int infoflags,int x,int y,int w,int h) {
	if (((infoflags & ImageObserver.ALLBITS) != 0) || ((infoflags & ImageObserver.FRAMEBITS) != 0)) {
		repaint();
		return true;
	}
	return true;
}

	private Color		ivBackground = SystemColor.window;
	private boolean		ivStretchToFit = false;
}
