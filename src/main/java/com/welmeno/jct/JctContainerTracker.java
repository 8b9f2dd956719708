/*
 * Keeps a tree of AWT components wired to one tracker: when a child is added to a container it
 * watches, the tracker registers itself on that child and all of its descendants, and when the
 * child is removed it unregisters the same way. Key events and mouse presses and releases from
 * anywhere in that subtree are handed to two JctEventDeliveryUtil2 objects, which hold the outside
 * listeners. Mouse motion goes to one listener slot. The root container must have this tracker
 * added as a container listener for any of this to start.
 */
package com.welmeno.jct;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;

public class JctContainerTracker extends MouseAdapter implements ContainerListener,MouseMotionListener,KeyListener,Serializable {

	JctEventDeliveryUtil2	ivMouseDeliver = new JctEventDeliveryUtil2();
	JctEventDeliveryUtil2	ivKeyDeliver = new JctEventDeliveryUtil2();
	/**
	 * Holds a single motion listener; when it is null, drag and move events are dropped.
	 */
	MouseMotionListener		ivListener;

public void componentAdded(ContainerEvent evt) {
	recurseOnChild(evt.getChild(),true);
}
public void componentRemoved(ContainerEvent evt) {
	recurseOnChild(evt.getChild(),false);
}
/**
 * Walks the subtree depth-first, so adding a panel that already has nested children hooks all of
 * them. Each sub-container also gets the container listener, which keeps later additions tracked.
 */
private void recurseOnChild(Component comp,boolean doAdding) {
	if (doAdding) {
		if (comp instanceof Container) {
			((Container) comp).addContainerListener(this);
		}
		comp.addMouseMotionListener(this);
		comp.addMouseListener(this);
		comp.addKeyListener(this);
	}
	else {
		if (comp instanceof Container) {
			((Container) comp).removeContainerListener(this);
		}
		comp.removeMouseMotionListener(this);
		comp.removeMouseListener(this);
		comp.removeKeyListener(this);
	}
	if (comp instanceof Container) {
		Container tempContainer = (Container) comp;
 		for(int ix = 0; ix < tempContainer.getComponentCount(); ix += 1) {
			recurseOnChild(tempContainer.getComponent(ix),doAdding);
		}
	}
}
public void keyTyped(KeyEvent evt) {
	ivKeyDeliver.keyTyped(evt);
}
public void keyPressed(KeyEvent evt) {
	ivKeyDeliver.keyPressed(evt);
}
public void keyReleased(KeyEvent evt) {
	ivKeyDeliver.keyReleased(evt);
}
public void mouseDragged(MouseEvent evt) {
	if (ivListener != null) ivListener.mouseDragged(evt);
}
public void mouseMoved(MouseEvent evt) {
	if (ivListener != null) ivListener.mouseMoved(evt);
}
/**
 * Clicks, enters and exits use MouseAdapter's empty methods, so only presses and releases reach
 * the registered mouse listeners.
 */
public void mousePressed(MouseEvent evt) {
	ivMouseDeliver.mousePressed(evt);
}
public void mouseReleased(MouseEvent evt) {
	ivMouseDeliver.mouseReleased(evt);
}
/**
 * Replaces any earlier listener rather than adding to it.
 */
public void setMouseMotionListener(MouseMotionListener listener) {
	ivListener = listener;
}
public void addKeyListener(KeyListener listener) {
	ivKeyDeliver.addListener(listener);
}
public void removeKeyListener(KeyListener listener) {
	ivKeyDeliver.removeListener(listener);
}
public void addMouseListener(MouseListener listener) {
	ivMouseDeliver.addListener(listener);
}
public void removeMouseListener(MouseListener listener) {
	ivMouseDeliver.removeListener(listener);
}

}
