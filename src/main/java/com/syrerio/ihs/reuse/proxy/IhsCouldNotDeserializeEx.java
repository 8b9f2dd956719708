/*
 * Holds a description of a deserialization failure, set only by the constructor. toString prints
 * it after a fixed prefix.
 */
package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.client.commondefs.IhsAException;

/** This exception is generated when an exception occurs during deserialization.
 */
public class IhsCouldNotDeserializeEx extends IhsAException
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   /**
    * If the constructor is given null, toString shows "null".
    */
   private String desc_ = null;


   public IhsCouldNotDeserializeEx(String desc)
   {
      desc_ = desc;
   }


   public String toString()
   {
      return new String("IhsCouldNotDeserializeEx received, exc=" + desc_);
   }
}
