/*
 * Orders resources for IhsAQuickSort by a list of column keys, each with its own direction;
 * IhsResourceList.sort builds one with the caller's criteria and runs it over the whole list.
 * compare reads each key's raw value through IhsResourceColumnValues.getValue and lets that
 * column's attribute decide.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.commondefs.IhsAColumnAttrib;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.util.IhsAQuickSort;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

public class IhsResourceQuickSort extends IhsAQuickSort
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property of IBM\n" +
      "5697-ENV\n" +
      "(c)IBM Corp. 1997,2003\n" +
      "All rights reserved";

    private static final String CLASS_NAME = "IhsResourceQuickSort";
     private static final String RASconstructor1 =
      "IhsResourceQuickSort:IhsResourceQuickSort(aSortCriteria)";

    /**
     * Column keys in priority order, each with the direction used for it; shared by every compare
     * call.
     */
    private IhsSortFieldList sortCriteria_;

    public
    IhsResourceQuickSort
    (
      IhsSortFieldList aSortCriteria
    )
    {
        sortCriteria_ = aSortCriteria;
    boolean trace =
      IhsRAS.traceOn( 512,
                      256 );
    if ( trace )
    {
      IhsRAS.methodEntryExit
      (
        RASconstructor1,
        IhsRAS.toString( aSortCriteria )
      );
    }

    }

    /**
     * Tries each criterion in turn and stops at the first one that differs, flipping the sign for
     * any order other than ASC; if all are equal it returns 0. For example, with SYS_STATUS
     * descending then NAME ascending, equal statuses and names that compare negative give -1.
     */
    public int compare(Object aResourceOne, Object aResourceTwo)
    {
		IhsAResource resourceOne =  (IhsAResource)aResourceOne;
    IhsAResource resourceTwo =  (IhsAResource)aResourceTwo;

    int result = 0;

    for ( Enumeration e = sortCriteria_.elements(); e.hasMoreElements(); )
    {
        String columnKey = ( String ) e.nextElement();

        // get the value of each column for both resources
        Object resourceOneValue = IhsResourceColumnValues.getValue(resourceOne, columnKey);
        Object resourceTwoValue = IhsResourceColumnValues.getValue(resourceTwo, columnKey);

        // get the sort order as ascending or descending
        IhsSortOrder sortOrder = sortCriteria_.getSortOrder( columnKey );

        // compare values based on the type
        IhsAColumnAttrib attrib = IhsResourceColumnValues.getAttribute(columnKey);
        int comparison = attrib.compare(resourceOneValue, resourceTwoValue);

        if (comparison < 0 )
        {
            result = (sortOrder.getValue() == IhsSortOrder.ASC)
                ? -1
                : 1;

            break;
        }
        else
        if (comparison > 0)
        {
            result = (sortOrder.getValue() == IhsSortOrder.ASC)
                ? 1
                : -1;

            break;
        }
    }

    return (result);
    }

}
