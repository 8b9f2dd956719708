/*
 * Walks the vector_ of IhsAttribute entries in an IhsIPSDSessDataSumRec in order and returns each
 * entry as the String produced by that record's formatAttribute. enumState_ is the index of the
 * next entry: hasMoreElements compares it with the vector's current size, and nextElement reads an
 * entry, formats it and then advances the index. The justKey flag fixed at construction goes to
 * every formatAttribute call, and the attribute type is never requested.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.NoSuchElementException;

// This class is used to enumerate the fields of a particular ipsessdata record.  Can return either
// just the key (for uniquely determining the object) or the complete object (for display).

public class IhsIPSDSessDataSumFieldsEnum implements Enumeration
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Acme Corp\n" + "5697-GEM\n"
      + "(c)Acme Corp 1997,2001\n" + "All rights reserved";

   private static final String CLASS_NAME =
      "IhsIPSDSessDataSumFieldsEnum";

   private static final String RASconstructor1 = CLASS_NAME + ":" + 
                                                 CLASS_NAME + "()";

   private IhsIPSDSessDataSumRec aSessDataSumRec_;       // record whose fields are enumerated
   private boolean justKey_;         
   /**
    * Index of the next vector_ entry; starts at 0 and rises by one on each successful nextElement.
    */
   private int enumState_;

   //--------------------------------------------------------------------------------------------------------------

   IhsIPSDSessDataSumFieldsEnum(IhsIPSDSessDataSumRec aSessDataSumRec, boolean justKey)
   {
      // Only the reference is stored, so the enumeration reads the record's vector as it stands at
      // each call, not as it was at construction.
      aSessDataSumRec_ = aSessDataSumRec;
      justKey_ = justKey;
      enumState_ = 0;

      if (IhsRAS.traceOn(16, 272))
      {
         IhsRAS.methodEntryExit(RASconstructor1,
                                IhsRAS.toString(aSessDataSumRec),
                                IhsRAS.toString(justKey));
      }

   }

   //--------------------------------------------------------------------------------------------------------------

   public final boolean hasMoreElements()
   {
      // The size is read on every call, so entries added or removed during the walk change when
      // the enumeration ends.
      return enumState_ < aSessDataSumRec_.vector_.size();
   }

   //--------------------------------------------------------------------------------------------------------------

   public final Object nextElement()
   {

      IhsAttribute av;
      String curField;
      boolean justKey = justKey_;
      boolean includeAttrType = false;

      // When the enumeration is exhausted it throws NoSuchElementException, as the Enumeration
      // contract requires, instead of letting elementAt fail.
      if (!hasMoreElements())
      {
         throw new NoSuchElementException();
      }

      // The cast expects each element of vector_ to be an IhsAttribute.
      av = (IhsAttribute)(aSessDataSumRec_.vector_.elementAt(enumState_));
      curField = aSessDataSumRec_.formatAttribute(av, justKey, includeAttrType);

      // The index moves only after formatting succeeds, so if formatAttribute throws, the next
      // call retries the same entry.
      enumState_ += 1;
      return curField;
   }
}
