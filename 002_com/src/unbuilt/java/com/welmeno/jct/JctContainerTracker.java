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

/**
 * Attaches itself as mouse, motion and key listener to every component in a tree it is told about,
 * then forwards the events: presses, releases and keys go to listener lists, and motion goes to a
 * single listener.
 */
public class JctContainerTracker extends MouseAdapter implements ContainerListener, MouseMotionListener, KeyListener, Serializable {

    /**
     * Only pressed and released go to this list; clicked, entered and exited fall through to
     * MouseAdapter's empty methods.
     */
    JctEventDeliveryUtil2 ivMouseDeliver = new JctEventDeliveryUtil2();
    JctEventDeliveryUtil2 ivKeyDeliver = new JctEventDeliveryUtil2();
    /**
     * A single motion target: setting it replaces the previous one, and null drops motion events.
     */
    MouseMotionListener ivListener;


/**
 *  Add a standard listener to the key listener list.
 */
public void addKeyListener(KeyListener listener) {

//----------------------------------------------------------------------
    ivKeyDeliver.addListener(listener);
//----------------------------------------------------------------------

}

/**
 *  Add a standard listener to the Mouse listener list.
 */
public void addMouseListener(MouseListener listener) {

//----------------------------------------------------------------------
    ivMouseDeliver.addListener(listener);
//----------------------------------------------------------------------

}

/**
 * Containers also get this tracker as container listener, so components added later anywhere in
 * the tree are tracked too.
 */
public void componentAdded(ContainerEvent e) {

//----------------------------------------------------------------------
    // If an object was added to the containers list, we want to recurse
    // and assign the mouse adapter classes.
    recurseOnChild(e.getChild(), true);

//----------------------------------------------------------------------

}

/**
 * Mirrors componentAdded, detaching from the child and all of its descendants.
 */
public void componentRemoved(ContainerEvent e) {

//----------------------------------------------------------------------
    recurseOnChild(e.getChild(), false);
//----------------------------------------------------------------------

}

/**
 *  Pass the key pressed event on to the key listeners.
 */
public void keyPressed(KeyEvent e) {

//----------------------------------------------------------------------
    ivKeyDeliver.keyPressed(e);
//----------------------------------------------------------------------

}

/**
 *  Pass the key released event on to the key listeners.
 */
public void keyReleased(KeyEvent e) {

//----------------------------------------------------------------------
    ivKeyDeliver.keyReleased(e);
//----------------------------------------------------------------------

}

/**
 *  Pass the key typed event on to the key listeners.
 */
public void keyTyped(KeyEvent e) {

//----------------------------------------------------------------------
    ivKeyDeliver.keyTyped(e);
//----------------------------------------------------------------------

}

/**
 *  Pass the mouse dragged event on to the motion listener.
 */
public void mouseDragged(MouseEvent e) {

//----------------------------------------------------------------------
    if (ivListener != null) ivListener.mouseDragged(e);
//----------------------------------------------------------------------

}

/**
 *  Pass the mouse moved event on to the motion listener.
 */
public void mouseMoved(MouseEvent e) {

//----------------------------------------------------------------------
    if (ivListener != null) ivListener.mouseMoved(e);
//----------------------------------------------------------------------

}

/**
 *  Pass the mouse pressed event on to the mouse listeners.
 */
public void mousePressed(MouseEvent e) {

//----------------------------------------------------------------------
    ivMouseDeliver.mousePressed(e);
//----------------------------------------------------------------------

}

/**
 *  Pass the mouse released event on to the mouse listeners.
 */
public void mouseReleased(MouseEvent e) {

//----------------------------------------------------------------------
    ivMouseDeliver.mouseReleased(e);
//----------------------------------------------------------------------

}

/**
 * Recursion follows the component tree. AWT keeps duplicate listeners, so a child added twice
 * delivers each event twice.
 */
private void recurseOnChild(Component child, boolean add) {

//----------------------------------------------------------------------
    if (add) {                          // Add the container adapter
        if (child instanceof Container) ((Container)child).addContainerListener(this);

        child.addMouseMotionListener(this);
        child.addMouseListener(this);
        child.addKeyListener(this);
    }
    else {
        if (child instanceof Container) ((Container)child).removeContainerListener(this);

        child.removeMouseMotionListener(this);
        child.removeMouseListener(this);
        child.removeKeyListener(this);
    }

    // If it is a container we should recurse on the child.
    if (child instanceof Container) {
        Container container = (Container)child;

        for (int index = 0; index < container.getComponentCount(); index++) {

            Component comp = container.getComponent(index);
            recurseOnChild(comp, add);
        }
    }    // End if is container

//----------------------------------------------------------------------

}

/**
 *  Remove a standard listener from the key listener list
 */
public void removeKeyListener(KeyListener listener) {

//----------------------------------------------------------------------
    ivKeyDeliver.removeListener(listener);
//----------------------------------------------------------------------

}

/**
 *  Remove a standard listener from the Mouse listener list.
 */
public void removeMouseListener(MouseListener listener) {

//----------------------------------------------------------------------
    ivMouseDeliver.removeListener(listener);
//----------------------------------------------------------------------

}

/**
 *  Bridge item for passing mouse motion events to the main instance owner.
 */
public void setMouseMotionListener(MouseMotionListener listener) {

//----------------------------------------------------------------------
    ivListener = listener;
//----------------------------------------------------------------------

}

}
