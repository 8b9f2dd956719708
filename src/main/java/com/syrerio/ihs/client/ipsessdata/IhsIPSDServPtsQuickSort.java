/*
 * Compares two service point records for the shared quick sort. It walks the sort criteria in
 * priority order, and the first field whose values differ decides the result. Each field's
 * comparison is handed to the column attribute that IhsIPSDServPtsStaticRec registers for that
 * slot. The field's sort order keeps or flips the sign.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.util.IhsAQuickSort;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

public class IhsIPSDServPtsQuickSort extends IhsAQuickSort {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" + "5697-GEM\n" + "(c)Example Corp 1997,2001\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsIPSDServPtsQuickSort";
    private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "(aSortCriteria)";
    /**
     * Slot names in priority order, each with its own ascending or descending order; read again on
     * every compare call.
     */
    private IhsSortFieldList sortCriteria_;

    public IhsIPSDServPtsQuickSort(IhsSortFieldList aSortCriteria) {
        super();
        sortCriteria_ = aSortCriteria;

        if (IhsRAS.traceOn(16, 256)) {
            IhsRAS.methodEntryExit(RASconstructor1);
        }
    }

    public int compare(Object a, Object b) {
        // Stays 0 when every criteria field compares equal, so tied records report no order.
        int bIsBigger = 0;

        IhsIPSDServPtsRec typedA = (IhsIPSDServPtsRec) a;
        IhsIPSDServPtsRec typedB = (IhsIPSDServPtsRec) b;

        Enumeration e = sortCriteria_.elements();
        while (e.hasMoreElements()) {
            String nextSlotName = (String) e.nextElement();

            // Values are read as slot strings, so a slot missing from a record compares as the
            // empty string.
            String aVal = typedA.getSlotString(nextSlotName);
            String bVal = typedB.getSlotString(nextSlotName);

            IhsSortOrder sortOrder = sortCriteria_.getSortOrder(nextSlotName);

            IhsColumnValue ihsColumnValue = (IhsColumnValue) IhsIPSDServPtsStaticRec.getSlotValue(nextSlotName).getValue();

            int compareValue = ihsColumnValue.getAttribute().compare(aVal, bVal);

            // Example: with criteria System then Host_Name, equal System values send the loop on.
            // If the Host_Name attribute then reports a below b, ascending gives -1 so a sorts
            // first, and descending gives 1.
            if (compareValue < 0) {
                if (sortOrder.getValue() == IhsSortOrder.ASC)
                    bIsBigger = -1;
                else
                    bIsBigger = 1;
                break;
            } else if (compareValue > 0) {
                if (sortOrder.getValue() == IhsSortOrder.ASC)
                    bIsBigger = 1;
                else
                    bIsBigger = -1;
                break;
            }

            //since we're here,  compare returned 0 and we need to continue looking at the remaining fields
        }

        return bIsBigger;
    } // compare
}
