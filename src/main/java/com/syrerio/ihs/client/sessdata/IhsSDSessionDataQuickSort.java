/*
 * Orders session data records for IhsSDSessionDataList.sort. It walks the sort criteria in order,
 * and the first column that differs decides the result. Start and end columns compare parsed
 * IhsDate objects rather than display text, and End_Date also handles records whose end time was a
 * literal word instead of a timestamp. Other columns use the compare of that column's attribute
 * from the static session data record. Each criterion's IhsSortOrder sets the direction of its own
 * comparison.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.util.IhsAQuickSort;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

public class IhsSDSessionDataQuickSort extends IhsAQuickSort
{
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n" + //
      "5697-GEM\n" + //
      "(c)Sample Vendor 1997,2001\n" + //
      "All rights reserved";

   private static final String CLASS_NAME = "IhsSDSessionDataQuickSort";
   private static final String RASconstructor1 = CLASS_NAME + ":IhsSDSessionDataQuickSort(aSortCriteria)";

   private IhsSortFieldList sortCriteria_;

   public IhsSDSessionDataQuickSort(IhsSortFieldList criteria)
   {
      sortCriteria_ = criteria;

      if(IhsRAS.traceOn(16, 256)) IhsRAS.methodEntryExit(RASconstructor1);
   }

   public int compare(Object obj1, Object obj2)
   {
      IhsSDSessionDataRecord currColumns = (IhsSDSessionDataRecord) obj1;
      IhsSDSessionDataRecord nextColumns = (IhsSDSessionDataRecord) obj2;
      // The criteria are enumerated again on every comparison, and their order sets the key
      // priority: earlier identifiers decide, and later ones only break ties.
      Enumeration sortCriteriaEnum = sortCriteria_.elements();
      // Every branch breaks as soon as result is non-zero, so at the start of each criterion
      // result is still 0. If all criteria tie, 0 is returned and the records count as equal.
      int result = 0;
      while (sortCriteriaEnum.hasMoreElements())
      {
         String anIdentifier = (String) sortCriteriaEnum.nextElement();
         String currValue = currColumns.getSlotString(anIdentifier);
         String nextValue = nextColumns.getSlotString(anIdentifier);
         IhsSortOrder sortOrder = sortCriteria_.getSortOrder(anIdentifier);

         IhsColumnValue cv;
         int cmpRet;
         IhsDate start1Obj;
         IhsDate start2Obj;
         IhsDate end1Obj;
         IhsDate end2Obj;

         if(anIdentifier.equals("Start_Date"))
         {
            start1Obj = currColumns.getStartDateObj();
            start2Obj = nextColumns.getStartDateObj();
            // The sort order is passed into IhsDate, so the value returned is already signed for
            // ascending or descending order.
            result = IhsDate.compareByDate(start1Obj, start2Obj, sortOrder);
            if(result != 0) break;
         }
         else if(anIdentifier.equals("Start_Time"))
         {
            start1Obj = currColumns.getStartDateObj();
            start2Obj = nextColumns.getStartDateObj();
            result = IhsDate.compareByTime(start1Obj, start2Obj, sortOrder);
            if(result != 0) break;
         }
         else if(anIdentifier.equals("End_Date"))
         {
            end1Obj = currColumns.getEndDateObj();
            end2Obj = nextColumns.getEndDateObj();
            // End_Date has three cases. Two real dates compare as dates, two literals compare as
            // text through the column attribute, and a single literal is ordered against a real
            // date.
            if(end1Obj != null && end2Obj != null)
               // neither is a literal (i.e. neither is NULL or blank)
               result = IhsDate.compareByDate(end1Obj, end2Obj, sortOrder);
            else
            if(end1Obj == null && end2Obj == null)
            {
               // both are literals
               cv = (IhsColumnValue) IhsSDStaticSessDataRec.getSlotValue(anIdentifier).getValue();
               cmpRet = cv.getAttribute().compare(currValue, nextValue);
               // The column compare only says which text is lower; the sort order then turns that
               // into -1 or 1, so under DSC a lower value gives 1 and sorts after the other.
               if(cmpRet < 0) // lower value - positions ascending
                  result = (sortOrder.getValue() == IhsSortOrder.ASC) ? -1 : 1;
               else if(cmpRet > 0)
                  result = (sortOrder.getValue() == IhsSortOrder.ASC) ? 1 : -1;
            }
            else // exactly one of them is a literal
            if(end1Obj == null) // sort the literal lower than others
               result = (sortOrder.getValue() == IhsSortOrder.DSC) ? 1 : -1;
            else
               result = (sortOrder.getValue() == IhsSortOrder.DSC) ? -1 : 1;
            if(result != 0) break;
         }
         else if(anIdentifier.equals("End_Time"))
         {
            end1Obj = currColumns.getEndDateObj();
            end2Obj = nextColumns.getEndDateObj();
            // If either end time is a literal there is no time to compare, so result stays 0 and
            // End_Time counts as a tie that passes on to the next criterion.
            if(end1Obj != null && end2Obj != null)
               result = IhsDate.compareByTime(end1Obj, end2Obj, sortOrder);
            if(result != 0) break;
         }
         else
         {
            // Columns without date handling get their column definition from the static session
            // data record, whose attribute knows how to compare that column's strings.
            cv = (IhsColumnValue) IhsSDStaticSessDataRec.getSlotValue(anIdentifier).getValue();
            cmpRet = cv.getAttribute().compare(currValue, nextValue);
            // When cmpRet is 0, neither branch runs and the loop moves on to the next criterion.
            if(cmpRet < 0)
            {
               result = (sortOrder.getValue() == IhsSortOrder.ASC) ? -1 : 1;
               break;
            }
            else if(cmpRet > 0)
            {
               result = (sortOrder.getValue() == IhsSortOrder.ASC) ? 1 : -1;
               break;
            }
         }
      }

      return result;
   }
}
