package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.reuse.proxy.IhsASerializableException;

/**
 * Base for file exceptions. The file name, type and description are held in the first three text
 * slots of the base class, so they serialize with no extra fields.
 */
public abstract class IhsAFileEx extends IhsASerializableException
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property of IBM\n" +
      "5697-B83\n" +
      "(C)Copyright IBM Corp 1997\n" +
      "(C)Copyright Tivoli Systems,an IBM Co 1997\n" +
      "All rights reserved\n" +
      "US Government Users Restricted Rights-Use,duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp";

   public IhsAFileEx()
   {}

   public IhsAFileEx(String aFileName, String aFileType, String aDesc)
   {
      super(aFileName, aFileType, aDesc);
   }

   //
   // The IhsASerializableException base class provides four
   // parameters that are stored as "text1", "text2", etc.

   // These defines make it simple to reuse those locations here
   // in order to avoid recoding the base class.
   //
   public final String getFileName()
   {
      return getText1();
   }

   /**
    * The slot order must match the constructor: name is text1, type is text2, description is
    * text3.
    */
   public final String getFileType()
   {
      return getText2();
   }

   public final String getDesc()
   {
      return getText3();
   }

   public String toString()
   {
      // Prints the concrete class name followed by "[name=a, type=b, desc=c]".
      return getClass().getName()
          + "[name="  + getFileName()
          + ", type=" + getFileType()
          + ", desc=" + getDesc()
          + "]";
   }
}
