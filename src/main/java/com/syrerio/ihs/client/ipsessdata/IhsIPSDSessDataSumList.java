package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * List of IhsIPSDSessDataSumRec objects.
 * 
 */
public class IhsIPSDSessDataSumList
{
   private static final String COPYRIGHT_I  = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
   private static final String CLASS_NAME = "IhsIPSDSessDataSumList";
   private static final String RASconstructor = CLASS_NAME + ":" + "IhsIPSDSessDataSumList";
   private static final String RASsort = CLASS_NAME + ":" + "sort";

   /**
    * DEFAULT_CAPACITY is a compile-time constant, so its value 10 is used here even though it is
    * declared below.
    */
   private Vector vector_ = new Vector(DEFAULT_CAPACITY);
   private static final int DEFAULT_CAPACITY = 10;

   /**
    * Construct an empty list.
    */
   public IhsIPSDSessDataSumList()
   {
      super();
      if (IhsRAS.traceOn(16, 272))
         IhsRAS.methodEntryExit(RASconstructor);
   }

   /**
    * Add an IhsIPSDSessDataSumRec object.
    * @param sessDataSumRec IhsIPSDSessDataSumRec
    * @return This list
    */
   public final IhsIPSDSessDataSumList add(IhsIPSDSessDataSumRec sessDataSumRec)
   {
      vector_.addElement(sessDataSumRec);
      return this;
   }

   /**
    * First IhsIPSDSessDataSumRec object in the list.
    * @return IhsIPSDSessDataSumRec
    */
   public final IhsIPSDSessDataSumRec firstSessDataSumRec()
   {
      // Vector.firstElement throws NoSuchElementException when the list is empty. Check isEmpty
      // first.
      return (IhsIPSDSessDataSumRec) vector_.firstElement();
   }

   /**
    * Enumeration of IhsIPSDSessDataSumRec objects.
    * @return Enumeration
    */
   public final Enumeration getEnum()
   {
      return vector_.elements();
   }

   /**
    * True if list is empty.
    * @return boolean
    */
   public final boolean isEmpty()
   {
      return vector_.isEmpty();
   }

   /**
    * Size of list.
    * @return int
    */
   public final int size()
   {
      return vector_.size();
   }

   /**
    * Sort list.
    * @return IhsIPSDSessDataSumList
    */
   public final synchronized IhsIPSDSessDataSumList sort( IhsSortFieldList sortFields )
   {
      boolean trace = IhsRAS.traceOn(16, 2);
      long start = 0;
      if (trace)
         start = IhsRAS.methodEntry(RASsort, sortFields.toString());
      if (this.size() > 0)
      {
         IhsIPSDSessDataSumQuickSort quickSort = new IhsIPSDSessDataSumQuickSort( sortFields );
         quickSort.sort(vector_, 0, vector_.size() - 1);
      }
      if (trace)
         IhsRAS.methodExit(RASsort, start);
      return this;
   }

   /**
    * List to string.
    * @return String
    */
   public final String toString()
   {
      StringBuffer text = new StringBuffer(super.toString());

      text.append("[");
      text.append("sumSessDataRecords=");
      text.append(size());
      text.append("]");
      return text.toString();
   }

}
