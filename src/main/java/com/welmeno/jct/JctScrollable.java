package com.welmeno.jct;

import java.awt.Dimension;

/** Defines the methods required by a scrollable component
	placed in a JctScrollPanel.
*/
public interface JctScrollable {

/** Returns the size of the displayable section (viewport on a scrollable
	screen)
*/
	public Dimension getDisplaySize();
	
/** Returns the virtual size of the surface.  This is a virtual surface
	that allows scrolling between larger than display size regions.
*/
	public Dimension getVirtualSize();

/** Scrolls the surface to the offset (dx, dy) within the virtual size.
*/
	public void scroll(int dx, int dy);

}
