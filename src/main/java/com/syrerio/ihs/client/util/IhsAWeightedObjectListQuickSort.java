/*
 * Supplies the comparison IhsAQuickSort needs to order a vector of IhsAWeightedObject elements by
 * getWeight. The flag given to the constructor fixes the direction for the whole sort; equal
 * weights return EQUAL, so partition keeps them together in its middle band.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * This class implements the compare method necessary to perform an
 * IhsAQuickSort on a vector of IhsAWeightedObjects.
 */

public class IhsAWeightedObjectListQuickSort extends IhsAQuickSort
{
    //---------------------------------------------------------------------
    // COMMON (HEADER) VARIABLES
    //---------------------------------------------------------------------
    // CLASS INFORMATION
    /** Class name */
    private static final String CLASS_NAME = "IhsAWeightedObjectListQuickSort";
    private boolean mostToLeast_;

    private final static String COPYRIGHT =
        "Licensed Materials-Property Example Vendor" + "\n" + "5697-GEM" + "\n"
            + "(c)Example Vendor 1997,2001" + "\n" + "All rights reserved";

    public IhsAWeightedObjectListQuickSort(boolean _mostToLeast)
    {
        mostToLeast_ = _mostToLeast;
        if (IhsRAS.traceOn(256, 16))
        {
            IhsRAS.methodEntryExit(getClass().getName(), IhsRAS.toString(_mostToLeast));
        }
    }//IhsAWeightedObjectListQuickSort(boolean)

    public int compare(Object obj1, Object obj2)
    {
        // Elements of any other type make these casts throw ClassCastException.
        IhsAWeightedObject wo1 = (IhsAWeightedObject) obj1;
        IhsAWeightedObject wo2 = (IhsAWeightedObject) obj2;
        int weight1 = wo1.getWeight();
        int weight2 = wo2.getWeight();
        int rc = EQUAL;

        if (weight1 > weight2)
        {
            // Example: weights 200 and 100 with mostToLeast_ true give LESS_THAN, so 200 sorts
            // ahead of 100; with false the order reverses.
            rc = mostToLeast_ ? LESS_THAN : GREATER_THAN;
        }
        else if (weight1 < weight2)
        {
            rc = mostToLeast_ ? GREATER_THAN : LESS_THAN;
        }

        return rc;
    }//compare(Object,Object)
}//IhsAWeightedObjectListQuickSort
