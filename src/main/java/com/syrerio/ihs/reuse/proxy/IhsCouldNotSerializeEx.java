package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.client.commondefs.IhsAException;

/** This exception is generated when an exception occurs during serialization.
 */
public class IhsCouldNotSerializeEx extends IhsAException
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   /**
    * This exception carries no detail, so the message is always this fixed text.
    */
   public String toString()
   {
      return new String("IhsCouldNotSerializeEx received");
   }
}
