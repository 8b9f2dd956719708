package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Implements a QuickSort for sorting weighted objects in a list
 */

public class IhsAWeightedObjectListQuickSort extends IhsAQuickSort {

    private final static String COPYRIGHT =
        "Licensed Materials-Property of IBM\n" +
        "5697-ENV\n" +
        "(c)IBM Corp. 1997,2002\n" +
        "All rights reserved";

    private final static String CLASS_NAME = "IhsAWeightedObjectListQuickSort";

	private boolean	mostToLeast_;

	/**
	 * Constructor of quick sort.
	 */
	public IhsAWeightedObjectListQuickSort(boolean mostToLeast) {
		mostToLeast_ = mostToLeast;
		if (IhsRAS.traceOn(256, 16))
			IhsRAS.methodEntryExit(getClass().getName(),
									IhsRAS.toString(mostToLeast));
	}

  /**
   * Compares two weighted objects by weight; heaviest first when mostToLeast_ is set.
   */
    public int compare(Object o1, Object o2) {
        // Any element that is not an IhsAWeightedObject makes this cast throw ClassCastException,
        // and the sort fails with it.
        IhsAWeightedObject	awo1 	= (IhsAWeightedObject)o1;    
        IhsAWeightedObject	awo2 	= (IhsAWeightedObject)o2;
        int weight1 = awo1.getWeight();
        int weight2 = awo2.getWeight();
        int result = 0;
        // Weights are compared with < and > rather than subtracted, so extreme weights cannot
        // overflow. Equal weights give 0 in either direction, so the sort alone decides their
        // order.
        if (weight1 > weight2)
        	result = (mostToLeast_ ? -1 : 1);
        else if (weight1 < weight2)
        	result = (mostToLeast_ ? 1 : -1);
        return result;
    }
}
