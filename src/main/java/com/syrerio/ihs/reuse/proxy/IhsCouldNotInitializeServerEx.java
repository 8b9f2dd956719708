package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.client.commondefs.IhsAException;

/** This exception is generated when either the server or client failed to
 *  initialize some control block, etc.
 */
public class IhsCouldNotInitializeServerEx extends IhsAException
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   /**
    * Like the description in IhsCouldNotDeserializeEx, this is not serializable. A null
    * description prints as "null".
    */
   private String description_ = null;

   public IhsCouldNotInitializeServerEx( String description )
   {
      super();
      description_ = description;
   }

   public String getDescription()
   {
      return description_;
   }

   public String toString()
   {
      return new String("IhsCouldNotInitializeServerEx received, Description is "
         + description_);
   }
}
