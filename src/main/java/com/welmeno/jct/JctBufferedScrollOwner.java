package com.welmeno.jct;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
    This interface defines methods by which implementors can
    acquire callbacks from the JctBufferedScroll object.
*/
public interface JctBufferedScrollOwner
{
	public void afterPaint(JctBufferedScroll scrollPanel);
	//This is a general callback that is requested after a
	//JctBufferedScroll is painted.  It's a notification callback
	//that doesn't grant control.

	public void beforePaint(JctBufferedScroll scrollPanel);
	//This is a general callback that is requested before a
	//JctBufferedScroll is painted.  It's a notification callback
	//that doesn't grant control.

    public void paintSection(Rectangle clip, Graphics g);
	//This callback tells the owner that a portion of
	//the scrollable area is visible and must be drawn
		//into the Graphics object g.

}  //End of JctBufferedScrollOwner interface.
