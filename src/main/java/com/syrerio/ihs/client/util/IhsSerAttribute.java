/*
 * A key/value attribute that writes itself to, and rebuilds itself from, the project's object
 * streams. writeObject writes the key as a string and then the value as an object, and readObject
 * reads them back in that same order and stores them through the superclass setters, so the two
 * methods must keep their order in step. Each constructor and stream method traces only when its
 * trace level is on, and toString returns just the class name, so trace lines name the class but
 * not the key or value.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * A serializable key/value attribute.
 */
public class IhsSerAttribute extends IhsAttribute implements IhsISerializable
{
   /*--------------------------------------------------------------------------*/
   private static final String copyright =
      "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
   /*--------------------------------------------------------------------------*/
   private static final String CLASS_NAME         = "IhsSerAttribute";
   /*--------------------------------------------------------------------------*/
   private static final String RASconstructor1    = "IhsSerAttribute:IhsSerAttribute()";
   private static final String RASconstructor2    = "IhsSerAttribute:IhsSerAttribute(key)";
   private static final String RASconstructor3    = "IhsSerAttribute:IhsSerAttribute(key,value)";
   private static final String RASwriteObject     = "IhsSerAttribute:writeObject()";
   private static final String RASreadObject      = "IhsSerAttribute:readObject()";
   /*--------------------------------------------------------------------------*/
   /**
    * Define an entity item
    */
   public IhsSerAttribute()
   {
      super();
      // Constructor tracing uses level 16, while the stream methods use level 2, so the two can be
      // switched on separately.
      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor1, this.toString());
      }
   }
   //------------------------------------------------------------------------
   /**
    * Define an attribute with the given key
    */
   public IhsSerAttribute(String key)
   {
      super(key);
      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor2, this.toString());
      }
   }
   //------------------------------------------------------------------------
   /**
    * Define an attribute/object pair
    */
   public IhsSerAttribute(String key, Object value)
   {
      super(key, value);
      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor3, this.toString());
      }
   }
   //------------------------------------------------------------------------
   /**
    * Returns the key (i.e., attribute name) for this item
    */
   public String getKey()
   {
      return (super.getKey());
   }
   //------------------------------------------------------------------------
   /**
    * Returns the value for this attribute. For convenience.
    */
   public Object getValue()
   {
      return (super.getValue());
   }
   //------------------------------------------------------------------------
   /**
    * Reconstruct this object from the given stream.
    *
    * @param  IhsObjInputStream
    */
   public void readObject(IhsObjInputStream os)
      throws IhsCouldNotDeserializeEx, IOException
   {
      // The level is read once so that entry and exit tracing pair up even if tracing is switched
      // on or off during the call; enterTime stays 0 when tracing is off and is then never used.
      boolean debug = IhsRAS.traceOn(256, 2);
      long enterTime = 0;
      if (debug)
      {
         enterTime = IhsRAS.methodEntry(RASreadObject, this.toString());
      }

      // The key is read before the value to match the order writeObject wrote them; swapping
      // either side would misread the stream.
      String key = os.readString();
      IhsISerializable obj = os.readAnObject();

      // Both fields change only after both reads have succeeded, so an exception from either read
      // leaves the old key and value in place.
      super.setKey(key);
      super.setValue(obj);

      if (debug)
      {
         IhsRAS.methodExit(RASreadObject, enterTime);
      }
      return;
   }
   //------------------------------------------------------------------------
   /**
    * Update the object
    */
   public IhsObject setValue(IhsObject value)
   {
      return ((IhsObject) super.setValue(value));
   }
   //------------------------------------------------------------------------
   public String toString()
   {
      return (CLASS_NAME);
   }
   //------------------------------------------------------------------------
   /**
    * Serialize this object using the given stream.
    *
    * @param IhsObjOutputStream
    */
   public void writeObject(IhsObjOutputStream os)
      throws IhsCouldNotSerializeEx, IOException
   {
      // As in readObject, the level is read once so that entry and exit tracing stay paired.
      boolean debug = IhsRAS.traceOn(256, 2);
      long enterTime = 0;
      if (debug)
      {
         enterTime = IhsRAS.methodEntry(RASwriteObject, this.toString());
      }

      os.writeString(super.getKey());
      // The value must be an IhsObject here, because the cast throws ClassCastException for any
      // other type.
      os.writeAnObject((IhsObject) super.getValue());

      if (debug)
      {
         IhsRAS.methodExit(RASwriteObject, enterTime);
      }
      return;
   }
   // End of:   public class IhsSerAttribute
}
