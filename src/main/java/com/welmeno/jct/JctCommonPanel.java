/*
 * Assembles a panel with a tool bar on top and a vertical scroll bar on the right. Along the
 * bottom it puts a horizontal scroll bar above a status bar holding one status panel. The
 * constructor sets the BorderLayout before build adds children by region, and the getters return
 * the built parts.
 */
package com.welmeno.jct;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.Scrollbar;

/** This component displays basic GUI elements: a tool bar, a status bar and scroll bars.
 */
 
public class JctCommonPanel extends JctPanel {
	private JctStatusPanel	ivFirstStatus;
	private JctToolBar		ivToolBar;
	private JctStatusBar	ivStatusBar;

	private Scrollbar		ivVScroll;
	private Scrollbar		ivHScroll;
/**
 * Default constructor.
 */
public JctCommonPanel() {
	super(false);
	setBufferMode(1);
	this.setLayout(new BorderLayout());
	build();
}
private void build() {
	// Both bars are created with value 50, visible amount 50 and range 0 to 100, and start hidden.
	ivVScroll = new Scrollbar(Scrollbar.VERTICAL,50,50,0,100);
	ivHScroll = new Scrollbar(Scrollbar.HORIZONTAL,50,50,0,100);

	ivVScroll.hide();
	ivHScroll.hide();

	ivToolBar = new JctToolBar();

	ivStatusBar = new JctStatusBar();
	ivFirstStatus = new JctStatusPanel("Test");
	Panel tmpPanel = new Panel();
	tmpPanel.setLayout(new BorderLayout());
	tmpPanel.add(BorderLayout.NORTH,ivHScroll);
	tmpPanel.add(BorderLayout.SOUTH,ivStatusBar);
	ivStatusBar.add(ivFirstStatus);
	this.add(BorderLayout.NORTH,ivToolBar);
	this.add(BorderLayout.SOUTH,tmpPanel);
	this.add(BorderLayout.EAST,ivVScroll);
}
public Scrollbar getHScroll() {
	return ivHScroll;
}
public Scrollbar getVScroll() {
	return ivVScroll;
}
public JctToolBar getToolBar() {
	return ivToolBar;
}
public JctStatusBar getStatusBar() {
	return ivStatusBar;
}
public JctStatusPanel getStatusPanel() {
	return ivFirstStatus;
}
}
