/*
 * Walks a session data record's slots in the order they were added and returns each one as text,
 * either as key, separator, value and terminator, or as the key alone. It reads the record's
 * vector_ directly and builds each string with the record's formatAttribute. The cursor advances
 * only after a slot has been formatted.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class IhsSDSessionDataFieldsEnum implements Enumeration
{
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n" + //
      "5697-GEM\n" + //
      "(c)Sample Vendor 1997,2001\n" + //
      "All rights reserved";

   private static final String CLASS_NAME = "IhsSDSessionDataFieldsEnum";
   private static final String RASconstructor1 = CLASS_NAME + ":IhsSDSessionDataFieldsEnum()";

   private IhsSDSessionDataRecord aSessDataRec_;
   private boolean justKey_;
   private int enumState_;

   /**
    * Records create this through formatSlots. The cursor starts at the first slot, so each new
    * enumeration covers the whole record.
    */
   IhsSDSessionDataFieldsEnum(IhsSDSessionDataRecord record, boolean justTheKey)
   {
      aSessDataRec_ = record;
      justKey_ = justTheKey;
      enumState_ = 0; // first element

      if(IhsRAS.traceOn(16, 272)) IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(record), IhsRAS.toString(justTheKey));
   }

   public final boolean hasMoreElements()
   {
      return enumState_ < aSessDataRec_.vector_.size();
   }

   public final Object nextElement()
   {
      if(!hasMoreElements()) throw new NoSuchElementException();

      IhsAttribute slot = (IhsAttribute) aSessDataRec_.vector_.elementAt(enumState_);
      // recordLayout is false here, so no indent is added: a Pri_Type slot holding LU comes out as
      // "Pri_Type=LU;".
      String returnString = aSessDataRec_.formatAttribute(slot, justKey_, false);

      enumState_++;
      return returnString;
   }
}
