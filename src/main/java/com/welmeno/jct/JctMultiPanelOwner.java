package com.welmeno.jct;

import java.awt.Graphics;

/**
* Generic owner for the Multipanel
*/

public interface JctMultiPanelOwner
{
	/**
	* Gets called after the Multipanel draws.
	*/
	public void afterMultiPanelDraw(MultiPanelScroll source, Graphics g);
	
	/**
	* Gets called before the Multipanel draws.
	*/
	public void beforeMultiPanelDraw(MultiPanelScroll source, Graphics g);

	/**
	* Gets called when a drawable pane should be updated
	*/
	public void drawPanel(MultiPanelScroll source, JctMultiPane pane	);
	
	/**
	* Gets called when the on-screen canvas should be updated
	*/
	public void drawPanel(MultiPanelScroll source, JctMultiPane pane, Graphics g);
}
