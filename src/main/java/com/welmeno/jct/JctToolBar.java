package com.welmeno.jct;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * JctToolBar is a container for tool bar items.
 */
public class JctToolBar extends Jct3DPanel {
	
	private boolean ivDragEnable = false;
	/**
	 * The value 2 matches ORIENTATION_HORIZONTAL.
	 */
	private int ivOrientation = 2;
	private boolean ivHandleMode = true;
	
	public static final int 	ORIENTATION_VERTICAL		= 1;
	public static final int 	ORIENTATION_HORIZONTAL		= 2;

/**
 * The ToolBar constructor.
 */
public JctToolBar() {
	super( 2, 1, 2, 0, 0, "" );
	setOrientation( ivOrientation );
	setDragMode( true );
	setFloatMode( true );	
}
/**
 * Insets, with extra room for the drag handle when it is shown.
 */
public Insets insets() {
	Insets ret = super.insets();
	// The bottom always gains one pixel; the handle adds 6 on the left when horizontal or 8 on top
	// when vertical.
	ret.bottom ++;
	if( ivHandleMode ) {
		if( ivOrientation == 2 ) {
			ret.left += 6;
		}
		else if( ivOrientation == 1 ) {
			ret.top += 8;
		}
	}	
	return ret;
}
/**
 * Define orientation of the ToolBar - horizontal or vertical.
 */
public void setOrientation( int orientation ) {
	// Values other than 1 or 2 are stored but keep the current layout, and insets and handle then
	// get no extra room.
	ivOrientation = orientation;
	if( orientation == 1 ) {
		super.setLayout( new JctFlowLayout( 42, 5, 2, 2 ) );
	}
	else
	if( orientation == 2 ) {
		super.setLayout( new JctFlowLayout( 0, 5, 2, 2 ) );
	}
}
/**
 * Draws a 3D rectangle outline with the given highlight and shadow colors.
 */
public static  void draw3DRect( Graphics g, int x, int y, int width, int height, Color c1, Color c2, boolean raised) {
	// Raised draws top and left in c1 and bottom and right in c2; lowered swaps them.
	if( raised ) {
		g.setColor( c1 );
	}
	else {
		g.setColor( c2 );
	}
	// Lines run to x+width and y+height, so the outline covers width+1 by height+1 pixels.
	g.drawLine( x, y, x+width, y );
	g.drawLine( x, y, x, y+height );
	
	if( raised ) {
		g.setColor( c2 );
	}
	else {
		g.setColor( c1 );
	}
	g.drawLine( x+1, y+height, x+width, y+height );
	g.drawLine( x+width, y, x+width, y+height );
}
/**
 * Paints the panel. 
 * If a drag look is enable, the method draw decorate rectangles.
 */
public void paintG(Graphics g) {
	super.paintG( g );
	int y = 4, x = 4, height = 2;
	Rectangle recLeft = new Rectangle();
	Rectangle recRight = new Rectangle();
	
	if( ivHandleMode ) {
		Dimension dim = getSize();

		if( ivOrientation == ORIENTATION_HORIZONTAL ) {
			// Two grooves 2 px thick, 1 px apart and 4 px from the edges; a 30 px tall bar gives
			// 22 px grooves at x=4 and x=7.
			recLeft.reshape( x, y, height, dim.height - 2*y );
			recRight.reshape( x+height+1, y, height, dim.height - 2*y );
		}
		else
		if( ivOrientation == ORIENTATION_VERTICAL ) {
			// Same grooves with the axes swapped for a vertical bar.
			recLeft.reshape( y, x, dim.width - 2*y, height );
			recRight.reshape( y, x+height+1, dim.width - 2*y, height );
		}
		
		draw3DRect( g, recLeft.x, recLeft.y, recLeft.width, recLeft.height, 
			getHighlightColor(), getShadowColor(), true );
		draw3DRect( g, recRight.x, recRight.y, recRight.width, recRight.height, 
			getHighlightColor(), getShadowColor(), true );
	}
}
/**
 * Determines a drag look mode.  
 */
public void setDragLookEnable(boolean value) {
	ivHandleMode = value;
	// Invalidate because insets depend on the handle mode.
	invalidate();
	repaint( 10 );
}
/**
 * Return a drag look mode.  
 */
public boolean getDragLookEnable( ) {
	return ivHandleMode;
}
/**
 * returns the orientation of the ToolBar.
 */
public int getOrientation() {
	return ivOrientation;
}
/**
 * The method allow to set layout to ToolBar.
 */
public void setLayout(LayoutManager newLayout) {
	// A null layout is ignored, so the toolbar always keeps a layout.
	if( newLayout != null ) {
		super.setLayout( newLayout );
	}
}
}
