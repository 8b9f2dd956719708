/*
 * Stacks a container's children as cards, of which only the one picked through show is visible.
 * show stores that component and validates the container, so AWT runs layoutContainer. That pass
 * stretches the picked card over the area inside the insets and hides every other child. Both size
 * queries take the largest width and height over all children.
 */
package com.welmeno.jct;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.io.Serializable;

public class JctCardLayout implements LayoutManager,Serializable {

	private Component		ivCurrentComp;

public JctCardLayout() {
	super();
}
public void addLayoutComponent(String name,Component comp) {
}
/**
 * Fills the container's inner area with the current component and hides the others.
 */	
public void layoutContainer(Container container) {
	Dimension	tempDim= container.size();
	Insets		tempInsets = container.insets();

	for(int ix = 0; ix < container.countComponents(); ix += 1) {
		// Until a card is picked the loop changes nothing, so children keep their visibility.
		if (ivCurrentComp != null) {
			Component tempComp =  container.getComponent(ix);	
			if (tempComp ==  ivCurrentComp) {
				Rectangle bounds = tempComp.bounds();
				// A 200x100 container with insets of 5 on every side gives a 190x90 card at (5,5).
				int pWidth = tempDim.width - (tempInsets.right + tempInsets.left);
				int pHeight = tempDim.height - (tempInsets.top + tempInsets.bottom);
				if ((bounds.x != (tempInsets.left)) || (bounds.y != (tempInsets.top)) || (bounds.width != pWidth) || (bounds.height != pHeight)) {
					tempComp.reshape(tempInsets.left,tempInsets.top,pWidth,pHeight);
				}
				if (!tempComp.isShowing()) tempComp.show();
			}
			else {
				if (tempComp.isVisible()) tempComp.hide();
			}
		}
			
	}

}
public Dimension minimumLayoutSize(Container container) {
	Dimension	tempDim= new Dimension(0,0);

	for(int ix = 0; ix < container.countComponents(); ix += 1) {
		// Width and height are maximized separately, so children of 100x20 and 40x60 give 100x60.
		Dimension preDim = (container.getComponent(ix)).minimumSize();
		tempDim.width = Math.max(preDim.width,tempDim.width);
		tempDim.height = Math.max(preDim.height,tempDim.height);
	}

	return tempDim;
}
public Dimension preferredLayoutSize(Container container) {
	Dimension	tempDim= new Dimension(0,0);

	for(int ix = 0; ix < container.countComponents(); ix += 1) {
		Dimension preDim = (container.getComponent(ix).preferredSize());
		tempDim.width = Math.max(preDim.width,tempDim.width);
		tempDim.height = Math.max(preDim.height,tempDim.height);
	}

	return tempDim;
}
public void removeLayoutComponent(Component component) {
	// Only removing the picked card matters here, and it clears the choice.
	if (component == ivCurrentComp) {
		ivCurrentComp = null;
	}
}
/**
 * Makes the given component the visible card.
 */
public void show(Container container,Component comp) {
	ivCurrentComp = comp;
	container.invalidate();
	container.validate();
}
}
