/*
 * Holds one string value as an IhsObject so it can pass through the IhsObjOutputStream and
 * IhsObjInputStream pair. writeObject sends the value with writeString, and readObject replaces it
 * with readString, so the two must stay in step. The value is set through a constructor, setValue
 * or readObject. The constructors only add tracing around that, and toString gives a readable
 * form.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

public class IhsStringValue extends IhsObject
{
   //************************************************************************
   // Constants
   //************************************************************************

   private static final String CLASS_NAME = "IhsStringValue";

   /**
    * Trace labels, one per constructor, passed to IhsRAS.methodEntryExit so the trace shows which
    * form built the object.
    */
   private static final String RASconstructor1 = CLASS_NAME + ':' +
                                                 "IhsStringValue";
   private static final String RASconstructor2 = CLASS_NAME + ':' +
                                                 "IhsStringValue(value)";

   //************************************************************************
   // Members
   //************************************************************************

   private String value_ = "";

   //************************************************************************
   // Methods
   //************************************************************************

   //------------------------------------------------------------------------
   // Constructors
   //------------------------------------------------------------------------

   public IhsStringValue()
   {
      // Tracing happens only when IhsRAS reports level 256/16 on; the traced text comes from
      // toString, so here it shows the empty default value.
      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor1, toString());
      }
   }

   public IhsStringValue(String value)
   {
      // Set before the trace call below so the traced toString shows the passed value; a null
      // argument is stored as given.
      value_ = value;

      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor2, toString());
      }
   }

   //------------------------------------------------------------------------
   // Get Methods
   //------------------------------------------------------------------------

   public final String getValue()
   {
      return value_;
   }

   //------------------------------------------------------------------------
   // Serialization
   //------------------------------------------------------------------------

   public final void readObject(IhsObjInputStream inStream)
                     throws IhsCouldNotDeserializeEx, IOException
   {
      // Replaces whatever a constructor or setValue stored; the stream must be positioned at a
      // string written by writeObject.
      value_ = inStream.readString();
   }

   //------------------------------------------------------------------------
   // Set Methods
   //------------------------------------------------------------------------

   public final void setValue(String value)
   {
      value_ = value;
   }

   //------------------------------------------------------------------------
   // Misc Methods
   //------------------------------------------------------------------------

   public final String toString()
   {
      // The superclass text comes first, then the value as formatted by IhsRAS.toString, in the
      // form base text followed by [value=...].
      return new StringBuffer(String.valueOf(super.toString())).
                append("[value=").
                append(IhsRAS.toString(getValue())).
                append("]").
                toString();
   }

   //------------------------------------------------------------------------
   // Serialization
   //------------------------------------------------------------------------

   public final void writeObject(IhsObjOutputStream outStream)
               throws IhsCouldNotSerializeEx, IOException
   {
      // Only the value is written, so readObject must read exactly one string to keep the stream
      // aligned.
      outStream.writeString(getValue());
   }
}
