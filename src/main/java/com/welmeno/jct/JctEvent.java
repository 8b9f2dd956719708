package com.welmeno.jct;

import java.util.EventObject;

/**
 * Base class of the events of the Jct package.
 * An event carries a sub-type, a description and a topic, and
 * delivers itself to a <code>JctListener</code> through
 * {@link #deliver(JctListener)}.
 *
 * @see JctListener
 */
public abstract class JctEvent extends EventObject
{
   public JctEvent(Object aSource)
   {
      super(aSource);
      // EventObject's own source field is transient and lost on serialization; this copy is
      // serialized with the event and is what getSource() returns.
      ivSource = aSource;
   }

   /**
    * Each subclass calls the listener method that fits its own type;
    * JctEventDeliveryUtil.sendEvent delivers only through this method.
    */
   public abstract void deliver(JctListener listener);
   public Object getSource()
   {
      return ivSource;
   }

   /**
    *  @return Human readable string describing the event.
    */
   public String getDescription()
   {
      return ivDescription;
   }

   /**
    * This is the primary means of sub-type identification when using the Jct package.
    */
   public int getSubType()
   {
      // Description, topic and sub-type stay null, null and 0 until setInfo or setTheInfo is
      // called.
      return ivType;
   }

   /**
    * This is the topic object associated with the event, or null if none was set.
    */
   public Object getTopic()
   {
      return ivTopic;
   }

   /**
     * Set the info of a given JctEvent with all the information.
     */
   protected void setInfo(int aType, String description, Object topic)
   {
      ivDescription = description;
      ivTopic = topic;
      ivType = aType;
   }

   public String toString()
   {
      return ("JctEvent from=" + ivSource + " subType=" + ivType + " Desc=" + ivDescription + " Topic:" + ivTopic);
   }

   // Package-private counterpart of setInfo().
   void setTheInfo(int aType, String description, Object topic)
   {
      ivDescription = description;
      ivTopic = topic;
      ivType = aType;
   }

   private Object ivSource;
   private String ivDescription;
   private Object ivTopic;
   private int ivType;
}
