/*
 * Builds a BorderLayout panel whose constructor places a docking area on each of the four edges,
 * keeps them in an array indexed by the POS_ constants, and leaves the center empty. North and
 * south areas get orientation 2, and east and west get orientation 1.
 */
package com.welmeno.jct;

import java.awt.BorderLayout;

/**
* This panel is usually used to place Docable Title Bars in order to enable docking.
*/
public class JctDockingPanel extends JctPanel
{
	/**
	 * These values index ivDockingArea and must stay within 0 to 3.
	 */
	public static final int POS_NORTH = 0;
	public static final int POS_SOUTH = 1;
	public static final int POS_EAST = 2;
	public static final int POS_WEST = 3;
	
	private JctDockingArea[] ivDockingArea;
/**
* JctDockingPanel constructor comment.
*/
public JctDockingPanel() {
	super(false);
	
	// Set the content layout manager.
	setLayout(new BorderLayout());
	

	setBufferMode(JctDrawBuffer.MODE_NONE);
	
	ivDockingArea = new JctDockingArea[4];
	
	ivDockingArea[JctDockingPanel.POS_NORTH] = new JctDockingArea();
	ivDockingArea[JctDockingPanel.POS_NORTH].setOrientation(2);
	add("North", ivDockingArea[JctDockingPanel.POS_NORTH]);
	
	ivDockingArea[JctDockingPanel.POS_SOUTH] = new JctDockingArea();
	ivDockingArea[JctDockingPanel.POS_SOUTH].setOrientation(2);
	add("South", ivDockingArea[JctDockingPanel.POS_SOUTH]);

	ivDockingArea[JctDockingPanel.POS_EAST] = new JctDockingArea();
	ivDockingArea[JctDockingPanel.POS_EAST].setOrientation(1);
	add("East", ivDockingArea[JctDockingPanel.POS_EAST]);

	ivDockingArea[JctDockingPanel.POS_WEST] = new JctDockingArea();
	ivDockingArea[JctDockingPanel.POS_WEST].setOrientation(1);
	add("West", ivDockingArea[JctDockingPanel.POS_WEST]);
} 

/**
* @param position int
*/
public JctDockingArea getDockingArea(int position) {
	// A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
	return ivDockingArea[position];
}
}
