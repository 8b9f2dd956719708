package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Supports multiple (simple) serializable attributes on an entity.
 */
public class IhsSerAttributed
   extends IhsAttributed implements IhsISerializable
{
   /*-----------------------------------------------------------------------------*/
   private static final String copyright =
      "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
   /*-----------------------------------------------------------------------------*/
   private static final String CLASS_NAME       = "IhsSerAttributed";
   /*-----------------------------------------------------------------------------*/
   private static final String RASconstructor1  = "IhsSerAttributed:IhsSerAttributed()";
   private static final String RASconstructor2  = "IhsSerAttributed:IhsSerAttributed(keyValueStr)";
   private static final String RASwriteObject   = "IhsSerAttributed:writeObject()";
   private static final String RASreadObject    = "IhsSerAttributed:readObject()";
   /*-----------------------------------------------------------------------------*/
   //------------------------------------------------------------------------
   public IhsSerAttributed()
   {
      super();
      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor1, this.toString());
      }
   }
   //------------------------------------------------------------------------
   /**
    * Create attributes (simple)
    */
   public IhsSerAttributed(String keyValueStr)
	{
      super(keyValueStr);
      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor2, this.toString());
      }
   }
   //------------------------------------------------------------------------
   /**
    * Returns the entity's value (if any)
    */
   public IhsObject get(String key)
	{
      // Every stored attribute must be an IhsSerAttribute, or this cast throws ClassCastException.
      IhsSerAttribute
         item = (IhsSerAttribute) super.find(key);

      // Null when no attribute has this key.
      return item == null ? null : (IhsObject) item.getValue();
   }
   //------------------------------------------------------------------------
   /**
    * Returns an enumerator over all the attributes
    */
   public Enumeration getAllAttributes()
   {
      return(super.allAttributes());
   }
   //------------------------------------------------------------------------
   /**
    * Returns the number of attributes at this entity
    */
   public int getNumberOfAttributes()
   {
      return(super.attributes());
   }
   //------------------------------------------------------------------------
   /**
    * Reconstruct this object from the given stream.
	 *
	 * @param  IhsObjInputStream
    */
   public void readObject(IhsObjInputStream os) throws IhsCouldNotDeserializeEx,
      IOException
	{
      boolean
         debug = IhsRAS.traceOn(256, 2);

      long
         enterTime = 0;

      if (debug)
      {
         enterTime = IhsRAS.methodEntry(RASreadObject, this.toString());
      };

      // Stream in the number of items
      int
         itemCount = os.readInt();

      for (int i = 0; i < itemCount; i++)
      {
         // Deserialize each attribute and add it
         super.add((IhsSerAttribute) os.readAnObject());
      };

      if (debug)
         IhsRAS.methodExit(RASreadObject, enterTime,
            this.toString());

		return;
	}
   //------------------------------------------------------------------------
   /**
    * Removes the attribute with the given key
    */
   public IhsAttribute remove(String key)
	{
		return(super.remove(key));
	}
   //------------------------------------------------------------------------
   /**
    * Associates the specified value with the specified key in this class,
    * adding a new attribute if the key does not exist yet.
    */
   public IhsObject set(String key, IhsObject value)
   {
      // For a new key this returns the stored value, or null if add returned null. For an existing
      // key it returns whatever setValue returns.
      IhsObject
         result = null;

      IhsSerAttribute
         item = (IhsSerAttribute) super.find(key);

		if (item == null)
      {
         final IhsSerAttribute
			   entry = (IhsSerAttribute) super.add(new IhsSerAttribute(key, value));

         // Return the new object
         if (entry != null)
         {
            result = (IhsObject) entry.getValue();
         };
      }
      else
		{
			result = item.setValue(value);
		};
		return(result);
	}
   //------------------------------------------------------------------------
   public String toString()
   {
      // Returns only the class name, so trace output never lists the attributes.
      return(CLASS_NAME);
   }
   //------------------------------------------------------------------------
   /**
    * Serialize this object using the given stream.
    */
   public void writeObject(IhsObjOutputStream os)
      throws IhsCouldNotSerializeEx, IOException
	{
      boolean
         debug = IhsRAS.traceOn(256, 2);

      long
         enterTime = 0;

      if (debug)
      {
         enterTime = IhsRAS.methodEntry(RASwriteObject, this.toString());
      };

      // Stream out the number of items
      os.writeInt(super.attributes());

      // Process every element
      final Enumeration
         enumV = allAttributes();

      while (enumV.hasMoreElements())
      {
         // Serialize each attribute
         os.writeAnObject((IhsSerAttribute) enumV.nextElement());
      };

      if (debug)
         IhsRAS.methodExit(RASwriteObject, enterTime);

		return;
	}
   // End of public class IhsSerAttributed
}
