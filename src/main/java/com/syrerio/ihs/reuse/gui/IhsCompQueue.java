/*
 * Queues only AWT controls of the listed types. Panels are flattened by recursing into their
 * children, so nested controls are enqueued in container order, and any other component is
 * dropped. The accessors cast the base queue's elements back to Component.
 */
package com.syrerio.ihs.reuse.gui;

/**
 * A Component Circular Queue 
 */
public class IhsCompQueue extends IhsCircQueue {


  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n" + "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";

  /**
   * Overloads rather than overrides the base addElement(Object), so only calls with a
   * Component-typed argument get this filtering.
   */
  public synchronized void addElement(java.awt.Component c) {

    if ((c instanceof java.awt.TextComponent) || (c instanceof java.awt.Checkbox) || (c instanceof java.awt.Button)
      || (c instanceof java.awt.Choice) || (c instanceof java.awt.List)
            || (c instanceof com.welmeno.jct.JctButton)) {
      super.addElement(c);
    }
    else if (c instanceof java.awt.Panel) {

      for (int i=0; i<((java.awt.Panel)c).getComponentCount(); i++) {
        // A child that is not a JctButton is passed through the same filter. A JctButton child is
        // added unless its parent panel is a JctScrollbar.
        if (!(((java.awt.Panel)c).getComponent(i) instanceof com.welmeno.jct.JctButton)) {
          addElement(((java.awt.Panel)c).getComponent(i));
        }
        if (((java.awt.Panel)c).getComponent(i) instanceof com.welmeno.jct.JctButton) {
          if (!(c instanceof com.welmeno.jct.JctScrollbar)) {
            addElement(((java.awt.Panel)c).getComponent(i));
          }
        }
      }
    }
  }

  /**
   * Get the current object on the queue
   */
  public java.awt.Component current() {
    return((java.awt.Component)getCurrent());
  }

  /**
   * Get the next object on the queue
   */
  public java.awt.Component next() {
    return((java.awt.Component)getNext());
  }

  /**
   * Get the previous object on the queue
   */
  public java.awt.Component prev() {
    return((java.awt.Component)super.getPrev());
  }

  /** 
   * Reset the queue
   */
  public java.awt.Component reset() {
    // Returns the tail element, or null when the queue is empty.
    return((java.awt.Component)resetQueue());
  }
}
