package com.welmeno.jct;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.net.URL;

/**
 * JctTab is a tab page with a caption and an optional image.
 */
public class JctTab extends JctHeavyPanel {

	private Color ivCaptionColor = Color.black;
	private Rectangle ivHandleRect;
	/**
	 * Not serialized; after deserialization the image is null while ivImageURL still holds its
	 * URL.
	 */
	private transient Image ivImage;
	private Dimension ivImageSize;
	private String ivCaption = "JctTab";
	private boolean ivTabVisible = true;
	private boolean ivIgnoreClick = false;
	private URL ivImageURL;
	
/**
 * JctTab constructor.
 */
public JctTab() {
	super(true);
	init();
}

/**
 * JctTab constructor.
 */
public JctTab(String caption) {
	super(true);
	ivCaption = caption;
	init();
}

/**
 * JctTab constructor.
 */
public JctTab(String caption, Image icon, Dimension dim ) {
	super(true);
	ivCaption = caption;
	ivImage = icon;
	ivImageSize = dim;
	init();	
}


/**
 * initialize properties.
 */
private void init() {
	setBufferMode( 1 );
	setBackground( SystemColor.control );
}


/**
 * Sets tab caption text.
 */
public void setCaption(String value) {
	ivCaption = value;
	refreshTabPanel();
}


/**
 * Returns tab caption text.
 */
public String getCaption() {
	return ivCaption;
}


/**
 * Returns tab image (may be null)
 */
public Image getImage() {
	return ivImage;
}


/**
 * Sets tab icon(image).
 */
public void setImage(Image icon) {
	ivImage = icon;
	refreshTabPanel();
}


/**
 * Returns the URL for the tab image
 */
public URL getImageURL() {
	return ivImageURL;
}


/**
 * Sets image URL for the tab image
 */
public void setImageURL(URL imageURL) {

	Image import_image = null;
	// The URL is stored before loading, so it is kept even when loading throws and the old image
	// stays.
	ivImageURL = imageURL;
	
	try {
		Toolkit ivToolkit = Toolkit.getDefaultToolkit();
		import_image = ivToolkit.getImage( imageURL );
	} 
	catch (Exception e) {
		// A failed load is only printed; the caller gets no exception.
		e.printStackTrace( System.out );
	}
	
	// Only a non-null image replaces the current one and triggers a refresh.
	if( import_image != null ) {
		setImage( import_image );
	}
}


/**
 * Turns on/off visibility of tab control itself.
 */
public void setTabVisible(boolean value) {
	ivTabVisible = value;
	refreshTabPanel();
}


/**
 * Checks state of tab visibility
 */
public boolean isTabVisible() {
	return ivTabVisible;
}


/**
 * Checks state of tab visibility
 */
public boolean getTabVisible() {
	return isTabVisible();
}

/**
 * refresh Tab display. Validate, re-layout and repaint parent components
 */
private void refreshTabPanel() {
	// With no parent nothing happens; the grandparent is revalidated so a changed caption, image
	// or visibility is laid out again.
	Container parent = getParent();
	if( parent != null ) {
		// Repaint is requested within 10 ms rather than painted immediately.
		parent.repaint( 10 );
		parent = parent.getParent();
		if( parent != null ) {
			parent.invalidate();
			parent.validate();
			parent.repaint( 10 );
		}	
	}	
}


/**
 * returns image size
 */
Dimension getImageSize() {
	return ivImageSize;
}


/**
 * Returns the tab insets.
 */
public Insets Insets() {
	return new Insets( 10, 3, 3, 3 );
}
/**
 * Returns the tab insets for layout.
 */
public Insets getInsets() {
	return Insets();
}
/**
 * fetch handle rectangle of tab. 
 */
Rectangle getHandleRect() {
	return ivHandleRect;
}
/**
 * set handle rectangle of the tab.
 */
void setHandleRect(Rectangle value) {
	// Stays null until package code sets it.
	ivHandleRect = value;
}
/**
 * set "ignore-mouse-click-on-tab" state
 */
void setIgnoreClick( boolean value ) {
	ivIgnoreClick = value;
}
/**
 * will tab ignore mouse click on itself
 */
boolean getIgnoreClick() {
	return ivIgnoreClick;
}
/**
 * The method allow to set Tab Caption color
 */
public void setCaptionColor(Color color) {
	// Unlike setCaption this does not refresh, so the color shows on the next repaint.
	ivCaptionColor = color;
}
/**
 * Returns Tab Caption color
 */
public Color getCaptionColor() {
	return ivCaptionColor;
}
}
