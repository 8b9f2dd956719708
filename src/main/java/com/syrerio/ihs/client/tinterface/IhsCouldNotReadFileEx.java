/*
 * Reports a file that could not be read; it adds no state or behaviour of its own.
 */
package com.syrerio.ihs.client.tinterface;

public class IhsCouldNotReadFileEx extends IhsAFileEx
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property of IBM\n" +
      "5697-B83\n" +
      "(C)Copyright IBM Corp 1997\n" +
      "(C)Copyright Tivoli Systems,an IBM Co 1997\n" +
      "All rights reserved\n" +
      "US Government Users Restricted Rights-Use,duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp";

   public IhsCouldNotReadFileEx()
   {
      super();
   }

   /**
    * Arguments go to IhsAFileEx in name, type, description order, which getFileName, getFileType
    * and getDesc read back as text1 to text3.
    */
   public IhsCouldNotReadFileEx(String aFileName, String aFileType,
                                String aDesc)
   {
      super(aFileName, aFileType, aDesc);
   }
}
