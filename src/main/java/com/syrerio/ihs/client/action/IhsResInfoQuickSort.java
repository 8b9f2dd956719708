/*
 * Gives the IhsAQuickSort base a comparison that orders IhsResInfo objects. Fields are checked in
 * the order sortCriteria_ lists their names: each field's values come from
 * IhsResInfoColumnValues.getValue and are compared with that field's attribute comparator. The
 * first field that differs decides the result, flipped for any order that is not ascending, and
 * objects equal on every field compare as 0.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.util.IhsAQuickSort;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

/**
 * Sorts a collection of IhsResInfo objects.
 */
public class IhsResInfoQuickSort extends IhsAQuickSort
  {
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsResInfoQuickSort";
  private static final String RASconstructor1 =
      "IhsResInfoQuickSort:IhsResInfoQuickSort(aSortCriteria)";

  /**
   * The field names to sort by, in priority order, each with its sort order.
   */
  private IhsSortFieldList sortCriteria_;

  /**
   * Constructor
   */
  public IhsResInfoQuickSort(IhsSortFieldList aSortCriteria)
    {
    sortCriteria_ = aSortCriteria;

    if (IhsRAS.traceOn(1,
        256))
      {
        IhsRAS.methodEntryExit(RASconstructor1,
                               IhsRAS.toString(aSortCriteria));
      }
    }

  /**
   * Compare two IhsResInfo objects using the sort criteria in order.
   */
  public int compare(Object anObj,
                     Object anotherObj)
    {
      IhsResInfo aResInfo,
                 anotherResInfo;

      aResInfo = (IhsResInfo )anObj;
      anotherResInfo = (IhsResInfo )anotherObj;

      Enumeration enumeration = sortCriteria_.elements();
      String sortField;
      Object val1;
      Object val2;
      IhsSortOrder sortOrder;
      int cmp = 0;

      // Example with criteria name ASC then status DESC: equal names give 0, so the loop goes on;
      // if the status comparator then gives a negative value, DESC turns it into 1 and the first
      // object sorts after the second. An empty criteria list returns 0.
      while (enumeration.hasMoreElements())
       {
        sortField = (String )enumeration.nextElement();
        val1 = IhsResInfoColumnValues.getValue(aResInfo,
                                               sortField);
        val2 = IhsResInfoColumnValues.getValue(anotherResInfo,
                                               sortField);
        sortOrder = sortCriteria_.getSortOrder(sortField);
        cmp = IhsResInfoColumnValues.getAttribute(sortField).compare(val1,
                                                                     val2);

        if (cmp < 0)
           {
           // Any raw comparator value is reduced to -1 or 1, and every order value other than ASC
           // counts as descending.
           cmp = (sortOrder.getValue()== IhsSortOrder.ASC)
                  ? -1
                  : 1;
           break;
           }
        else
          if (cmp > 0)
             {
              cmp = (sortOrder.getValue()== IhsSortOrder.ASC)
                     ? 1
                     : -1;
              break;
             }
       }

       // The result is 0 only when the loop ran through every field without a break.
       return (cmp);
      }
   } // end class IhsResInfoQuickSort
