/*
 * Orders IP session data summary records for the quick sort by comparing two records one field at
 * a time, in the order the sort criteria list gives. For each field it reads both records' slot
 * strings and lets the column attribute registered for that field in the static record compare
 * them. The sign is flipped when the field's order is not ascending. The first field whose values
 * differ decides the result; if every field ties, or the criteria list is empty, 0 is returned.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.util.IhsAQuickSort;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

/**
 * Sorts IP Session Data summary records by the given sort criteria.
 */
public class IhsIPSDSessDataSumQuickSort extends IhsAQuickSort
{

  private final static String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsIPSDSessDataSumQuickSort";

  private static final String RASconstructor1 = CLASS_NAME + ":" + "IhsIPSDSessDataSumQuickSort(aSortCriteria)";

  // Sort Fields
  private IhsSortFieldList sortCriteria_;

  public IhsIPSDSessDataSumQuickSort(IhsSortFieldList aSortCriteria)
  {
    sortCriteria_ = aSortCriteria;
    if(IhsRAS.traceOn(16, 256))
    {
      IhsRAS.methodEntryExit(RASconstructor1);
    }
  }

  public int compare(Object a, Object b)
  {
    IhsIPSDSessDataSumRec left = (IhsIPSDSessDataSumRec) a;
    IhsIPSDSessDataSumRec right = (IhsIPSDSessDataSumRec) b;
    String lField;
    String rField;

    // Stays 0 unless some field compares unequal, so records that tie on all criteria keep rc 0.
    int rc = 0;

    Enumeration fields = sortCriteria_.elements();

    loop :
    while(fields.hasMoreElements())
    {
      String field = (String) fields.nextElement();
      lField = left.getSlotString(field);
      rField = right.getSlotString(field);
      IhsSortOrder order = sortCriteria_.getSortOrder(field);
      IhsColumnValue cv = (IhsColumnValue) IhsIPSDSessDataSumStaticRec.getSlotValue(field).getValue();
      // The comparison is delegated to the column's attribute, so ordering follows that
      // attribute's rules rather than plain string order.
      int rcSlot = cv.getAttribute().compare(lField, rField);

      if(rcSlot < 0)
      {             // ascending or descending order
        // Example: rcSlot -3 under ASC yields -1, and under any other order yields 1; only the
        // sign of rcSlot is used.
        rc = (order.getValue() == IhsSortOrder.ASC) ? -1 : 1;

        break loop;
      }
      else if(rcSlot > 0)
      {             // ascending or descending order
        rc = (order.getValue() == IhsSortOrder.ASC) ? 1 : -1;

        break loop;
      }
    }

    return rc;
  }
}
