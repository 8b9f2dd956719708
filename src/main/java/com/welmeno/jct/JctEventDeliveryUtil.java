package com.welmeno.jct;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A utility class to store listeners per event class and
 * perform event delivery to them.
 */
public class JctEventDeliveryUtil implements Serializable
{
   public JctEventDeliveryUtil()
   {
   }

   public JctEventDeliveryUtil(Object anOwner)
   {
      ivOwner = anOwner;
   }

   public Object getOwner()
   {
      return ivOwner;
   }

   /**
    * registers a JctListener on the class of a given event.
    */
   public void addListener(JctListener target, JctEvent e)
   {
      // The event serves only to name its class; listeners are filed under the exact class name.
      String key = e.getClass().getName();
      Vector listeners = (Vector)ivListenerVectors.get(key);
      if (listeners == null)
      {
         listeners = new Vector();
         ivListenerVectors.put(key, listeners);
      }
      listeners.addElement(target);
   }

   /**
    * un-registers a JctListener on the class of a given event.
    */
   public void removeListener(JctListener target, JctEvent e)
   {
      String key = e.getClass().getName();
      Vector listeners = (Vector)ivListenerVectors.get(key);
      if (listeners != null)
      {
         listeners.removeElement(target);
      }
   }

   /**
    * sends an event to the listeners of the nearest class in its
    * inheritance chain that has listeners registered.
    */
   public void sendEvent(JctEvent e)
   {
      Class clazz = e.getClass();
      String className = clazz.getName();
      Vector listeners = (Vector)ivListenerVectors.get(className);
      int maxEntries = 100;
      int i = 0;
      // Stops at the first class in the chain that has a vector, at java.lang.Object, or after 100
      // steps. Superclasses further up never receive the event. A vector left empty by
      // removeListener still stops the walk.
      while (className.equals("java.lang.Object") == false && listeners == null && i < maxEntries)
      {
         clazz = clazz.getSuperclass();
         className = clazz.getName();
         listeners = (Vector)ivListenerVectors.get(className);
         i++;
      }
      if (listeners != null)
      {
         for (i = 0; i < listeners.size(); i++)
         {
            JctListener lnr = (JctListener)listeners.elementAt(i);
            e.deliver(lnr);
         }
      }
   }

   public int getNumListenersForEvent(JctEvent e)
   {
      // Counts only the exact class, with no superclass walk, so sendEvent may reach a different
      // number of listeners.
      String key = e.getClass().getName();
      Vector listeners = (Vector)ivListenerVectors.get(key);
      if (listeners != null)
      {
         return listeners.size();
      }
      return 0;
   }

   private Hashtable ivListenerVectors = new Hashtable();
   /**
    * Transient, so the owner is null after deserialization.
    */
   private transient Object ivOwner;
}
