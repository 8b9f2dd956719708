package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.reuse.proxy.IhsASerializableException;

/**
 * Base for user exceptions. The user name is held in the first text slot of the base class, so it
 * serializes with no extra fields.
 */
public abstract class IhsAUserEx extends IhsASerializableException
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property of IBM\n" +
      "5697-B83\n" +
      "(C)Copyright IBM Corp 1997\n" +
      "(C)Copyright Tivoli Systems,an IBM Co 1997\n" +
      "All rights reserved\n" +
      "US Government Users Restricted Rights-Use,duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp";

   public IhsAUserEx()
   {}

   public IhsAUserEx(String aUserName)
   {
      super(aUserName);
   }

   //
   // The IhsASerializableException base class provides four
   // parameters that are stored as "text1", "text2", etc.

   // These defines make it simple to reuse those locations here
   // in order to avoid recoding the base class.
   //
   public final String getUserName()
   {
      return getText1();
   }

   public String toString()
   {
      // Prints the concrete class name followed by "[user=name]".
      return getClass().getName()
          + "[user=" + getUserName()
          + "]";
   }
}
