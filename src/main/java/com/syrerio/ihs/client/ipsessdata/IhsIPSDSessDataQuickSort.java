package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.util.IhsAQuickSort;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

/**
 * A quick sort implementation for sorting a vector of IhsIPSDSessDataRec objects
 * given the IhsSortFieldList supplied.
 */
public class IhsIPSDSessDataQuickSort extends IhsAQuickSort
{
   private static final String copyright =
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";

   private static final String className = "IhsIPSDSessDataQuickSort";

   private static final String RASconstructor1 = className + ":IhsIPSDSessDataQuickSort(aSortCriteria)";

   private IhsSortFieldList sortCriteria_;

   /**
    * A quick sort implementation for sorting a vector of IhsIPSDSessDataRec
    * objects given the SortCriteria supplied.
    * @param aSortCriteria The fields and sort orders to sort by.
    */
   public IhsIPSDSessDataQuickSort(IhsSortFieldList aSortCriteria)
   {
      super();

      sortCriteria_ = aSortCriteria;

      if (IhsRAS.traceOn(16,256))
      {
         IhsRAS.methodEntryExit(RASconstructor1);
      }
   }

   /**
    * Compares two IhsIPSDSessDataRec objects, returning the relationship between
    * them according to the sort criteria supplied when this object was instantiated.
    * @param obj1 The first object to compare.
    * @param obj2 The second object to compare.
    * @return -1 if <code>obj1</code> sorts before <code>obj2</code>, 1 if it
    * sorts after, 0 if all sort fields compare equal.
    */
   public int compare(Object obj1, Object obj2)
   {
      // Stays 0 when every sort field compares equal, or when the criteria list is empty.
      int comparisonResult = 0;   // default return value
      IhsIPSDSessDataRec sessRec1 = (IhsIPSDSessDataRec)obj1;
      IhsIPSDSessDataRec sessRec2 = (IhsIPSDSessDataRec)obj2;

      // Fields are compared in list order. The first unequal field decides the result, and later
      // fields only break ties. For example, with Type ascending then Status descending, two
      // records with equal Type and Status "A" versus "B" return 1.
      Enumeration sortFields = sortCriteria_.elements();
      while (sortFields.hasMoreElements())
      {
         String fieldToSort       = (String)sortFields.nextElement();
         String sessRec1Attribute = sessRec1.getSlotString(fieldToSort);
         String sessRec2Attribute = sessRec2.getSlotString(fieldToSort);
         IhsSortOrder sortCriteria = sortCriteria_.getSortOrder(fieldToSort);

         // The column's attribute from the static record decides how the two slot strings compare.
         IhsColumnValue columnValue = (IhsColumnValue)IhsIPSDSessDataStaticRec.getSlotValue(fieldToSort).getValue();
         // Only the sign of result is used. The returned value is always -1, 0 or 1.
         int result = columnValue.getAttribute().compare(sessRec1Attribute,sessRec2Attribute);
         if (result < 0)
         {
            // Any order other than ASC is treated as descending and flips the sign.
            if (sortCriteria.getValue() == IhsSortOrder.ASC)
               comparisonResult = -1;
            else
               comparisonResult = 1;
            break;
         }
         else if (result > 0)
         {
            if (sortCriteria.getValue() == IhsSortOrder.ASC)
               comparisonResult = 1;
            else
               comparisonResult = -1;
            break;
         }
      }  // end while

      return(comparisonResult);
   } // compare()

} // IhsIPSDSessDataQuickSort class
