package com.welmeno.jct;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;

/**
 * Listens on child components and re-fires their focus, key, mouse and drag-drop events with the
 * owner as source, so the owner handles them as its own.
 */
public class JctPassThroughAdapter
    implements FocusListener, KeyListener, MouseMotionListener, MouseListener,
    JctDragDropListener, Serializable {
private JctPassThroughOwner ivOwner;

private int ivTx;
private int ivTy;

public JctPassThroughAdapter(JctPassThroughOwner owner) {
    ivOwner = owner;
}

/**
 * Registers for all four AWT listener types; JctPanel sources also deliver drag-drop. Adding the
 * same source twice registers twice, and every event is then forwarded twice.
 */
public void addSource(Component source) {
    source.addMouseListener(this);
    source.addMouseMotionListener(this);
    source.addKeyListener(this);
    source.addFocusListener(this);

    if (source instanceof JctPanel)
        ((JctPanel) source).addJctDragAndDropListener(this);
}

// On focus gained pass it through the owner.
public void focusGained(FocusEvent e) {
    // The owner is cast to Component, so an owner that is not a Component fails here with
    // ClassCastException.
    FocusEvent evt = new FocusEvent((Component)ivOwner, e.getID(),
        e.isTemporary());
    ivOwner.processPTEvent(evt);
}

// On focus lost pass it through the owner.
public void focusLost(FocusEvent e) {
    FocusEvent evt = new FocusEvent((Component)ivOwner, e.getID(),
        e.isTemporary());
    ivOwner.processPTEvent(evt);
}

public void jctDragDrop(JctDragDropEvent evt) {
    // Only pass dragDrop events on if the owner is a panel.
    if (ivOwner instanceof JctPanel) {
        // Don't pass on DRAG_ENTER and DRAG_LEAVE.
        if ((evt.getSubType() != JctDragDropEvent.EVT_DRAG_ENTER)
                && (evt.getSubType() != JctDragDropEvent.EVT_DRAG_LEAVE)) {
            // Drag-drop copies keep subtype, description and topic; only the coordinates are
            // shifted.
            JctDragDropEvent e = new JctDragDropEvent(ivOwner);

            e.initCopy(evt.getSubType(),
                    evt.getDescription(), evt.getTopic(),
                    evt.getX() + ivTx, evt.getY() + ivTy);
            ((JctPanel) ivOwner).sendJctDragDropEvent(e);

        }
    }
}

// On key pressed pass it through the owner.
public void keyPressed(KeyEvent e) {
    // The copy carries 0 as its time, not the original timestamp. Key events are never translated.
    KeyEvent evt = new KeyEvent((Component)ivOwner, e.getID(),
            0, e.getModifiers(), e.getKeyCode(),
            e.getKeyChar());

    ivOwner.processPTEvent(evt);
}

// On key released pass it through the owner.
public void keyReleased(KeyEvent e) {
    KeyEvent evt = new KeyEvent((Component)ivOwner, e.getID(),
            0, e.getModifiers(), e.getKeyCode(), e.getKeyChar());

    ivOwner.processPTEvent(evt);
}

// On key typed pass it through the owner.
public void keyTyped(KeyEvent e) {
    KeyEvent evt = new KeyEvent((Component) ivOwner, e.getID(), 0,
            e.getModifiers(), e.getKeyCode(), e.getKeyChar());

    ivOwner.processPTEvent(evt);
}

// On mouse clicked pass it through the owner.
public void mouseClicked(MouseEvent e) {
    // Coordinates are moved into owner space. With translation (10, 20), a click at (5, 5) on the
    // child arrives at the owner as (15, 25).
    MouseEvent evt = new MouseEvent((Component)ivOwner, e.getID(),
        0, e.getModifiers(), e.getX() + ivTx, e.getY() + ivTy, e.getClickCount(),
        e.isPopupTrigger());
    ivOwner.processPTEvent(evt);
}

// On mouse dragged pass it through the owner.
public void mouseDragged(MouseEvent e) {
    MouseEvent evt = new MouseEvent((Component)ivOwner, e.getID(),
        0, e.getModifiers(), e.getX() + ivTx, e.getY() + ivTy, e.getClickCount(),
        e.isPopupTrigger());
    ivOwner.processPTEvent(evt);
}

// Mouse entered and exited are not passed on.
public void mouseEntered(MouseEvent e) {}
public void mouseExited(MouseEvent e) {}

// On mouse moved pass it through the owner.
public void mouseMoved(MouseEvent e) {
    MouseEvent evt = new MouseEvent((Component)ivOwner, e.getID(),
        0, e.getModifiers(), e.getX() + ivTx, e.getY() + ivTy, e.getClickCount(),
        e.isPopupTrigger());
    ivOwner.processPTEvent(evt);
}

// On mouse pressed pass it through the owner.
public void mousePressed(MouseEvent e) {
    MouseEvent evt = new MouseEvent((Component)ivOwner, e.getID(),
        0, e.getModifiers(), e.getX() + ivTx, e.getY() + ivTy, e.getClickCount(),
        e.isPopupTrigger());
    ivOwner.processPTEvent(evt);
}

// On mouse released pass it through the owner.
public void mouseReleased(MouseEvent e) {
    MouseEvent evt = new MouseEvent((Component)ivOwner, e.getID(),
        0, e.getModifiers(), e.getX() + ivTx, e.getY() + ivTy, e.getClickCount(),
        e.isPopupTrigger());
    ivOwner.processPTEvent(evt);
}

// Sets translation values that get added to the coordinates of passed events.
public void setTranslate(int tx, int ty) {
    // Until this is called both values are 0, so coordinates pass through unchanged.
    ivTx = tx;
    ivTy = ty;
}
}
