package com.syrerio.ihs.client.tecevent;

import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.util.IhsAQuickSort;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

/**
 * This is the sorting algorithm for events.  It will sort on any number of columns and
 * dynamically alter the ordering.
 */

public class IhsTECEventQuickSort extends IhsAQuickSort 
{
  private IhsSortFieldList sortCriteria_ = null;

  private static final String CLASS_NAME =
    "IhsTECEventQuickSort"; // RAS

  /*---------------------------------------------------------------
   *  Method constants and variables
   *--------------------------------------------------------------*/
  // RAS - method strings
  private static final String RASconstructor1 =
    CLASS_NAME + ":IhsTECEventQuickSort(aSortCriteria)";
    
  /**
   * Construct a sorting engine for events.
   * @param aSortCriteria The list of columns and sort orders to apply in resolving the comparison.
   */
  public IhsTECEventQuickSort(IhsSortFieldList aSortCriteria) 
  {
    sortCriteria_ = aSortCriteria;

    if(IhsRAS.traceOn(16, 256))
    {
      IhsRAS.methodEntryExit(RASconstructor1);
    }
  }

  /** Compare two Ihs TEC Event objects
   *  @param event1 the first IhsTECEvent to compare 
   *  @param event2 the second IhsTECEvent to compare   
   *  @return an int < 0 if event1 is less than
   *        event2; 0 if they are equal; and > 0 if event1
   *        is greater
   */
  public int compare(Object event1, Object event2)
  {
    // Both arguments must be IhsTECEvent instances, or the casts throw ClassCastException.
    IhsTECEvent item1 = (IhsTECEvent)event1;
    IhsTECEvent item2 = (IhsTECEvent)event2;
    String fieldName; 
    String value1;
    String value2;
    IhsSortOrder sortOrder;
    
    // Go through the sort criteria list
    Enumeration pos = sortCriteria_.elements();
    int result = 0;

    while (pos.hasMoreElements())
    {
      fieldName = (String)pos.nextElement();
      // Both of these column names are read from the single "severity" slot. The renamed name is
      // also used below for the sort-order and attribute lookups.
      if (fieldName.equals("ngmf_severity") || fieldName.equals("nv6k_severity"))
      {
        fieldName = "severity";
      }

      value1 = item1.getSlotString(fieldName);
      value2 = item2.getSlotString(fieldName);
        
      sortOrder = sortCriteria_.getSortOrder(fieldName);
      
      // Compare the values using the appropriate attribute
      result = 
        ((IhsColumnValue)IhsBaseTECEvent.getSlotValue(fieldName).getValue()).getAttribute().compare(value1, value2);

      // When |result| is not 0, we break from the loop because the correct compare is found
      
      if (result < 0) 
      {
        // The result is squeezed to -1 or 1 and flipped unless the column is ascending. The first
        // column that differs decides; later columns only break ties.
        result = (sortOrder.getValue() == IhsSortOrder.ASC) ? -1 : 1;
        break;
      }
      else if (result > 0) 
      {
        result = (sortOrder.getValue() == IhsSortOrder.ASC) ? 1 : -1;
        break;
      }
    }
    
    // Stays 0 when every column compares equal or the criteria list is empty.
    return result;
  }

}
