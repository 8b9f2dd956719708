package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Maintains a list of IhsIPSDSessDataRec objects.
 */
public class IhsIPSDSessDataList
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";

   private static final String CLASS_NAME          = "IhsIPSDSessDataList";
   private static final String RASconstructor      = CLASS_NAME + ":IhsIPSDSessDataList";
   private static final String RASsort             = CLASS_NAME + ":sort";

   /**
    * DEFAULT_CAPACITY is declared below but is a compile-time constant, so it is already 100 when
    * this field is initialized.
    */
   private Vector vector_ = new Vector(DEFAULT_CAPACITY);
   private static final int DEFAULT_CAPACITY = 100;

   /**
    * Fully initialized, empty list.
    */
   public IhsIPSDSessDataList()
   {
      super();

      if (IhsRAS.traceOn(16,272))
         IhsRAS.methodEntryExit(RASconstructor);
   }

   /**
    * Adds a rec to the list.
    * @param RspRecToAdd The record to add.
    * @return This object.
    */
   public final IhsIPSDSessDataList add(IhsIPSDSessDataRec RspRecToAdd)
   {
      // Neither null nor duplicate records are rejected.
      vector_.addElement(RspRecToAdd);
      return(this);
   }

   /**
    * Returns the first IhsIPSDSessDataRec object in this list.
    * @return IhsIPSDSessDataRec
    */
   public final IhsIPSDSessDataRec firstSessDataRec()
   {
      // Vector.firstElement throws NoSuchElementException when the list is empty.
      return (IhsIPSDSessDataRec)vector_.firstElement();
   }

   /**
    * Gets a list of elements in the vector.
    * @return An enumerator over the elements.
    */
   public final Enumeration getEnum()
   {
      // The enumeration reads the live vector; it is not a copy.
      return(vector_.elements());
   }

   /**
    * Tells if this objects is empty.
    * @return boolean, <b>true</b> if empty, <b>false</b> if not.
    */
   public final boolean isEmpty()
   {
      return(vector_.isEmpty());
   }

   /**
    * Tells the size of this object.
    * @return int; The number of IhsIPSDSessDataRec objects in this list.
    */
   public final int size()
   {
      return(vector_.size());
   }

   /**
    * Sorts this object to the order specified.
    * @param sortCriteria The order to sort this object.
    * @return This object after it has been sorted.
    */
   public final synchronized IhsIPSDSessDataList sort(IhsSortFieldList sortCriteria)
   {
      boolean bRASon      = IhsRAS.traceOn(16,2);
      long    time_RAS_on = 0;
      if (bRASon)
         time_RAS_on = IhsRAS.methodEntry(RASsort, IhsRAS.toString(sortCriteria));

      // An empty list is skipped, since its upper bound would be -1.
      if(size() > 0)
      {
         IhsIPSDSessDataQuickSort sorter = new IhsIPSDSessDataQuickSort(sortCriteria);
         // Both bounds are inclusive: for five records, the sort covers indexes 0 through 4.
         sorter.sort(vector_,0,vector_.size()-1);
      }

      if (bRASon)
         IhsRAS.methodExit(RASsort, time_RAS_on);

      return(this);
   }

   /**
    * Returns a String representation of the class.
    * @return String
    */
   public final String toString()
   {
      return(new StringBuffer(String.valueOf(super.toString()))
             .append("[sessDataRecords=")
             .append(size())
             .append("]")
             .toString());
   }

}  // class IhsIPSDSessDataList
