/*
 * Reports a failed send to a partner. The host name is kept in the base class's first text, and a
 * separate description is kept alongside it. On the stream it writes the base id and four texts,
 * then the description. readObject and writeObject are final, so subclasses cannot change that
 * layout.
 */
package com.syrerio.ihs.reuse.proxy;

import java.io.IOException;

/** This exception is generated when an error occured when sending a message to
 *  the partner.
 *
 */
public class IhsErrorSendingToPartnerEx extends IhsASerializableException
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   private String description_ = null;

   public IhsErrorSendingToPartnerEx()
   {
   }

   public IhsErrorSendingToPartnerEx(String hostName, String description)
   {
      super(hostName);
      description_= description;
   }

   public final String getDescription()
   {
      return description_;
   }


   public final String getHostName()
   {
      return getText();
   }


   public final void readObject(IhsObjInputStream iOS) throws
      IhsCouldNotDeserializeEx, IOException
   {
      super.readObject(iOS);
      // The description comes after the base fields, matching the order used in writeObject.
      description_ = iOS.readString();
   }

   public final String toString()
   {
      return new String("IhsErrorSendingToPartnerEx received, partner hostname is " + getHostName() +
      ".  Description is " + getDescription());
   }


   public final void writeObject(IhsObjOutputStream iOS) throws
      IhsCouldNotSerializeEx, IOException
   {
      super.writeObject(iOS);
      iOS.writeString(getDescription());
   }

}
