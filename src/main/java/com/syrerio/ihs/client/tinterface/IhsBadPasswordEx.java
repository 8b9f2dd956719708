/*
 * Signals a rejected password as a concrete IhsAUserEx, so the user name given to the constructor
 * comes back through getUserName and appears in toString as the class name followed by
 * "[user=...]".
 */
package com.syrerio.ihs.client.tinterface;

public class IhsBadPasswordEx extends IhsAUserEx
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property of IBM\n" +
      "5697-B83\n" +
      "(C)Copyright IBM Corp 1997\n" +
      "(C)Copyright Tivoli Systems,an IBM Co 1997\n" +
      "All rights reserved\n" +
      "US Government Users Restricted Rights-Use,duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp";

   public IhsBadPasswordEx()
   {
      super();
   }

   public IhsBadPasswordEx(String aUserName)
   {
      super(aUserName);
   }
}
