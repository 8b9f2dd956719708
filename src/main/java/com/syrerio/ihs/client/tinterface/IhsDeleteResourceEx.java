/*
 * Reports a failed resource deletion and derives straight from IhsASerializableException rather
 * than IhsAFileEx or IhsAUserEx, so it has no named getters and callers read its strings through
 * the base class.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.reuse.proxy.IhsASerializableException;

public class IhsDeleteResourceEx extends IhsASerializableException
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property of IBM\n" +
      "5697-B83\n" +
      "(C)Copyright IBM Corp 1997\n" +
      "(C)Copyright Tivoli Systems,an IBM Co 1997\n" +
      "All rights reserved\n" +
      "US Government Users Restricted Rights-Use,duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp";

   public IhsDeleteResourceEx()
   {}

   public IhsDeleteResourceEx(String aName)
   {
      super(aName);
   }

   /**
    * Passes a name and three further texts to the base class unchanged, in the order given.
    */
   public IhsDeleteResourceEx(String aName, String aText1, String aText2,
                              String aText3)
   {
      super( aName,  aText1,  aText2,  aText3);
   }
}
