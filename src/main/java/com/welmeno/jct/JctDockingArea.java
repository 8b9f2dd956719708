package com.welmeno.jct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 *  This class is an infrastructure class for the drag and drop handling by
 *  a panel. It does the work for JctToolBarHandle.
 *
 *  It is also called a valid docking area. The panel receiving the drop of a handle
 *  is the DOCKING AREA. Because all the drop come in relative to the panel the docking 
 *  area must establish if the recipient wishes it.
 */ 
public class JctDockingArea extends Jct3DPanel {
	public final static int ORIENTATION_VERTICAL = 1;
	public final static int ORIENTATION_HORIZONTAL = 2;

private JctDockingAreaLayout2 ivLayout;
private int ivOrientation = ORIENTATION_HORIZONTAL;
private boolean ivAutoOrient = true;
private Rectangle ivPrevBounds;
private Rectangle ivPrevRect = new Rectangle();
private Dimension ivAnimSize = new Dimension(0,0);
private boolean ivAnimBeginFlag = false;
public JctDockingArea() {
	super(1, 0, 2, 0,
		0, null);
	        setBufferMode(1);
	ivLayout = new JctDockingAreaLayout2();
	setLayout(ivLayout);
}
int calcPontentialRow(int y) {
	int numRows = ivLayout.getNumRows();
	int row = ivLayout.getRowIndex(y);
	// With no rows yet, a -1 result becomes row 0 so the first drop starts a row.
	if (row == -1 && ivLayout.getNumRows()==0) row = 0;
	return row;
}
void calcPotentialPosition(int x, int y) {
	int row = calcPontentialRow(y);
}
private void collapse() {
	// Restores the bounds saved by expand, so a drag exit must follow a drag enter.
	reshape(ivPrevBounds.x, ivPrevBounds.y, ivPrevBounds.width, ivPrevBounds.height);
	ivPrevBounds = null;
}
/**
 *  Actions: 1 dragging, 2 dropped here, 3 drag entered, 4 drag exited.
 */
public void dragAndDrop(Component comp, int action, int x, int y) {
	super.dragAndDrop(comp, action, x, y);
	Dimension size = comp.getSize();
	// Drop: move the component from its old parent into this area.
	if (action == 2) {
		if (comp.getParent() instanceof Container) {
			Container top = getTopLevelContainer(comp);
			comp.invalidate();
			comp.getParent().remove(comp);
			add(comp);
			// The dropped container and its nested toolbars and button groups take this area's
			// orientation.
			if (comp instanceof Container && ivAutoOrient) {
				orient((Container) comp);
				comp.invalidate();
			}
			// Validating from the top-level containers relays out both the old and the new parent.
			getTopLevelContainer(comp).validate();
			if (top != null && top != getTopLevelContainer(comp)) top.validate();
			repaint();
		}
	}
	else if (action == 3) {
		expand();
		// Remembers the dragged component's size.
		ivAnimSize.width = size.width;
		ivAnimSize.height = size.height;
	}
	else if (action == 4) collapse();
	else if (action == 1) calcPotentialPosition(x, y);
}
private void expand() {
	Rectangle prior_bounds = getBounds();
	ivPrevBounds = prior_bounds;
	// An empty area is a 1-pixel strip; it grows to 30 so it can be seen as a target. Away from
	// the origin it grows toward the origin, e.g. y 500, height 1 becomes y 470, height 31.
	if (ivOrientation == ORIENTATION_HORIZONTAL && prior_bounds.height == 1) {
		if (prior_bounds.y == 0) reshape(prior_bounds.x, prior_bounds.y,
				prior_bounds.width, 30);
		else reshape(prior_bounds.x, prior_bounds.y-30, 
				prior_bounds.width, 31);
	}
	else if (ivOrientation == ORIENTATION_VERTICAL && prior_bounds.width == 1) {
		if (prior_bounds.x == 0) reshape(prior_bounds.x, prior_bounds.y,
				30, prior_bounds.height);
		else reshape(prior_bounds.x-30, prior_bounds.y,
				31, prior_bounds.height);
	}
}
public boolean getAutoOrient() {
	return ivAutoOrient;
}
public int getOrientation() {
	return ivOrientation;
}
private Container getTopLevelContainer(Component comp) {
	Component level = comp;
	while (level.getParent() != null) level = level.getParent();
	if (level instanceof Container) return (Container)level;
	else return null;
}
/**
 *  highlights itself.
 */
protected void highlight() {
	Graphics g = getGraphics();
	Dimension size = size();
	g.setColor(Color.blue);
	// XOR mode: drawing the same fill twice restores the original pixels.
	g.setXORMode(Color.red);
	g.fillRect(0,0, size.width -1,size.height -1);
	g.setPaintMode();
	g.dispose();
}
public Insets insets() {
	Insets new_in = super.insets();
	// One extra pixel top and bottom around the content.
	new_in.top++;
	new_in.bottom++;
	return new_in;
}
private void orient(Container comp) {
	if (comp instanceof JctToolBar) ((JctToolBar)comp).setOrientation
		(ivOrientation);
	else if (comp instanceof JctButtonGroup) ((JctButtonGroup)comp).setOrientation
		(ivOrientation);
	for (int index = 0;index<comp.countComponents();index++) {
		Component scan = comp.
			getComponent(index);
		if (scan instanceof Container) orient((Container)scan);
	}
}
public Dimension preferredSize() {
	Dimension pref = super.preferredSize();
	// With no components the area shrinks to 1 pixel across, leaving a strip that still takes
	// drops.
	if (ivOrientation == ORIENTATION_HORIZONTAL && 
			getComponentCount() == 0) pref.height = 1;
	else if (ivOrientation == ORIENTATION_VERTICAL && getComponentCount() == 0)
		pref.width = 1;
	return pref;
}
void requestPosition(JctToolBar bar, int x, int y) {
	
}
public void setAutoOrient(boolean aValue) {
	ivAutoOrient = aValue;
}
/**
 *  The orientation may be ORIENTATION_VERTICAL, or ORIENTATION_HORIZONTAL.
 */
public void setOrientation(int aValue) {
	// Children already added keep their orientation; only later drops with auto orient follow the
	// new value.
	ivOrientation = aValue;
}
}
