/*
 * Keeps listeners in registration order and hands an event to each of them through the visitor
 * given at construction, which decides how that listener receives it.
 */
package com.welmeno.jct;

import java.io.Serializable;
import java.util.EventListener;
import java.util.EventObject;
import java.util.Vector;

public class JctEventDeliverUtil implements Serializable
{

   // The visitor performs the actual delivery of an event to each listener.
   public JctEventDeliverUtil(JctDeliveryVisitor aVisitor)
   {
      ivVisitor = aVisitor;
   }

   public void addListener(EventListener listener)
   {
      ivListeners.addElement(listener);
   }

   public void removeListener(EventListener listener)
   {
      ivListeners.removeElement(listener);
   }

   /**
    * The size is read on each pass, so a listener added during delivery also gets e.
    */
   public void deliver(EventObject e)
   {
      for (int i = 0; i < ivListeners.size(); i++)
      {
         ivVisitor.deliver(e, (EventListener)ivListeners.elementAt(i));
      }
   }

   private Vector ivListeners = new Vector();
   private JctDeliveryVisitor ivVisitor;
}
