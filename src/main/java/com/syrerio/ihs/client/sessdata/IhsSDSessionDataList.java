/*
 * Holds session data records in arrival order and lets callers check the size, enumerate the
 * records or reorder them in place. sort passes the backing vector to a quick sort built from the
 * caller's sort criteria. add and sort return the list itself, so calls can be chained.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

public class IhsSDSessionDataList
{
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n" + //
      "5697-GEM\n" + //
      "(c)Sample Vendor 1997,2001\n" + //
      "All rights reserved";

   private static final String CLASS_NAME = "IhsSDSessionDataList";
   private static final String RASconstructor = CLASS_NAME + ":IhsSDSessionDataList";
   private static final String RASsort = CLASS_NAME + ":sort";

   /**
    * DEFAULT_CAPACITY is a compile-time constant, so declaring it at the bottom of the class does
    * not matter here. It only sets the starting size, and the vector grows beyond it.
    */
   private Vector vector_ = new Vector(DEFAULT_CAPACITY);

   public IhsSDSessionDataList()
   {
      if(IhsRAS.traceOn(16, 272)) IhsRAS.methodEntryExit(RASconstructor);
   }

   public final IhsSDSessionDataList add(IhsSDSessionDataRecord record)
   {
      vector_.addElement(record);
      return this;
   }

   public final IhsSDSessionDataRecord firstSessDataRec()
   {
      // Throws NoSuchElementException when the list is empty, so callers should check isEmpty
      // first.
      return (IhsSDSessionDataRecord) vector_.firstElement();
   }

   public final Enumeration getEnum()
   {
      return vector_.elements();
   }

   public final boolean isEmpty()
   {
      return vector_.isEmpty();
   }

   public final int size()
   {
      return vector_.size();
   }

   public final synchronized IhsSDSessionDataList sort(IhsSortFieldList data)
   {
      // The trace check is read once, so the entry and exit trace calls happen as a pair even if
      // tracing is switched on or off during the sort.
      boolean traceIsOn = IhsRAS.traceOn(16, 2);
      long rasSortToken = 0;

      if(traceIsOn)
      {
         rasSortToken = IhsRAS.methodEntry(RASsort, data.toString());
      }

      // The guard keeps an empty list from reaching the sort with a high index of -1; for three
      // records the range passed is 0 to 2.
      if(size() > 0)
         (new IhsSDSessionDataQuickSort(data)).sort(vector_, 0, vector_.size() - 1);

      if(traceIsOn)
      {
         IhsRAS.methodExit(RASsort, rasSortToken);
      }

      return this;
   }

   public final String toString()
   {
      return new StringBuffer(String.valueOf(super.toString())).append(
      "[sessDataRecords=").append(size()).append("]").toString();
   }

   private static final int DEFAULT_CAPACITY = 100;
}
