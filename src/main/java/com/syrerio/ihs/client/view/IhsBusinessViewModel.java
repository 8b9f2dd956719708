/*
 * Extends the view model with one extra value, the resource id of the active tab, which travels
 * with the model through the proxy object streams. readObject and writeObject first let the
 * superclass handle its own fields and then read or write this string, so both methods must keep
 * that same order for a round trip to work. setActiveTabId sets the id, and toString appends it
 * after the superclass text.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

public class IhsBusinessViewModel extends IhsViewModel
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   private static final String CLASS_NAME =
      "IhsBusinessViewModel";

   private static final String RASconstructor1  = CLASS_NAME + ":IhsBusinessViewModel()";
   private static final String RASconstructor2  = CLASS_NAME + ":IhsBusinessViewModel(viewId)";
   private static final String RASwriteObj      = CLASS_NAME + ":writeObject(outStream)";
   private static final String RASreadObj       = CLASS_NAME + ":readObject(inStream)";

   /**
    * Stays null until setActiveTabId or readObject assigns it; writeObject passes it to
    * writeString as it is, including when it is null.
    */
   private String activeTabResourceId_ = null;


   /**
    * Leaves the superclass in its default state and the active tab id null; readObject fills in
    * both when the model is read from a stream.
    */
   public IhsBusinessViewModel()
   {
      if (com.syrerio.ihs.reuse.ras.IhsRAS.
             traceOn(512, 16))
      {
         com.syrerio.ihs.reuse.ras.IhsRAS.
            methodEntryExit(RASconstructor1);
      }
   }

   public IhsBusinessViewModel(String viewId)
   {
      super(viewId);

      if (com.syrerio.ihs.reuse.ras.IhsRAS.
             traceOn(512, 16))
      {
         com.syrerio.ihs.reuse.ras.IhsRAS.
            methodEntryExit(RASconstructor2,
                            com.syrerio.ihs.reuse.ras.IhsRAS.
                               toString(viewId));
      }
   }

   /**
    * readObject
    *
    * @param inStream IhsObjInputStream
    */
   final public void readObject(IhsObjInputStream inStream)
      throws IhsCouldNotDeserializeEx, java.io.IOException
   {
      boolean traceOn =
         com.syrerio.ihs.reuse.ras.IhsRAS.
            traceOn(512, 2);
      long entryTime = 0;
      if (traceOn)
      {
         entryTime = com.syrerio.ihs.reuse.ras.IhsRAS.
            methodEntry(RASreadObj,
                        com.syrerio.ihs.reuse.ras.IhsRAS.
                           toString(inStream));
      }

      // The superclass fields come first in the stream, so the tab id is read only after them,
      // mirroring the order used in writeObject.
      super.readObject(inStream);
      activeTabResourceId_ = inStream.readString();

      if (traceOn)
      {
         com.syrerio.ihs.reuse.ras.IhsRAS.
            methodExit(RASreadObj,
                       entryTime);
      }
   }

   /**
    * Accepts null or any string without checks; the value is written out by the next writeObject
    * call.
    */
   final public void setActiveTabId(String tabResourceId)
   {
      activeTabResourceId_ = tabResourceId;
   }

   final public String toString()
   {
      StringBuffer buffer = new StringBuffer();

      buffer.append("IhsBusinessViewModel[").
         append("super=").append(super.toString()).
         append("activeTabId = ").append(activeTabResourceId_).
         append("]");

      return buffer.toString();
   }

   /**
    * writeObject
    *
    * @param outStream IhsObjOutputStream
    */
   final public void writeObject(IhsObjOutputStream outStream)
      throws IhsCouldNotSerializeEx, java.io.IOException
   {
      boolean traceOn =
         com.syrerio.ihs.reuse.ras.IhsRAS.
            traceOn(512, 2);
      long entryTime = 0;
      if (traceOn)
      {
         entryTime = com.syrerio.ihs.reuse.ras.IhsRAS.
            methodEntry(RASwriteObj,
                        com.syrerio.ihs.reuse.ras.IhsRAS.
                           toString(outStream));
      }

      // Order matters here, because readObject reads the tab id only after super.readObject, and
      // writing it before the superclass fields would shift every later read.
      super.writeObject(outStream);
      outStream.writeString(activeTabResourceId_);

      if (traceOn)
      {
         com.syrerio.ihs.reuse.ras.IhsRAS.
            methodExit(RASwriteObj,
                       entryTime);
      }
   }
}
