/*
 * Supplies the comparison that the inherited quicksort uses to order active-socket records by a
 * list of sort fields. Fields are tried in list order, and the first field whose values differ
 * decides the result. That field's sort order keeps the sign for ascending and flips it otherwise.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.util.IhsAQuickSort;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

public class IhsIPSDActSockQuickSort extends IhsAQuickSort {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" +
            "5697-GEM\n" +
            "(c)Example Vendor 1997,2001\n" +
            "All rights reserved";

    private static final String CLASS_NAME = "IhsIPSDActSockQuickSort";

    private static final String RASconstructor1 = CLASS_NAME + ":" + "IhsIPSDActSockQuickSort(aSortCriteria)";

    private IhsSortFieldList sortCriteria_;

    public IhsIPSDActSockQuickSort(IhsSortFieldList aSortCriteria) {
        sortCriteria_ = aSortCriteria;
        // register this method with RAS tracing
        boolean traceEnabled = IhsRAS.traceOn(16, 256);
        if (traceEnabled) {
            IhsRAS.methodEntryExit(RASconstructor1);
        }
    }

    /**
     * Returns -1, 0 or 1. Example: with criteria [A ascending, B descending], if A is equal and B
     * compares 5 against 3 as positive, the result is -1, so the record with 5 sorts first.
     * Records equal on every field, or an empty criteria list, give 0.
     */
    public int compare(Object anObj1, Object anObj2) {
        int result = 0;
        IhsIPSDActSockRec actSockRec1 = (IhsIPSDActSockRec) anObj1;
        IhsIPSDActSockRec actSockRec2 = (IhsIPSDActSockRec) anObj2;

        for (Enumeration e = sortCriteria_.elements(); e.hasMoreElements();) {
            String sortField = (String) e.nextElement();
            String value1 = actSockRec1.getSlotString(sortField);
            String value2 = actSockRec2.getSlotString(sortField);

            IhsSortOrder sortOrder = sortCriteria_.getSortOrder(sortField);

            // lookup the column value associated with the sort field
            IhsColumnValue columnValue = (IhsColumnValue) IhsIPSDActSockStaticRec.getSlotValue(sortField).getValue();

            // use the corresponding attribute value class to do the compare
            int compareResult = columnValue.getAttribute().compare(value1, value2);

            if (compareResult < 0) {
                // Any sort order other than ASC is treated as descending.
                result = sortOrder.getValue() == IhsSortOrder.ASC ? -1 : 1;
                break;
            } else if (compareResult > 0) {
                result = sortOrder.getValue() == IhsSortOrder.ASC ? 1 : -1;
                break;
            }
        }
        return result;
    }

}
