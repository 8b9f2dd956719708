package com.syrerio.ihs.client.commondefs;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Ascending or descending sort order of a field.
 */
public class IhsSortOrder {
    private static final String COPYRIGHT =
        "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsSortOrder";

    /**
     * Orders are compared by int value with ==, so ASC and DSC must stay distinct.
     */
    public static int ASC = 0;
    public static int DSC = 1;
    private static final String RASconstructor1 = CLASS_NAME + ":IhsSortOrder(aValue)";
    private int value_;

    /**
     * @param order_value ASC or DSC
     */
    public IhsSortOrder(int order_value) {
        setValue(order_value);

        if (IhsRAS.traceOn(8, 256))
            IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(order_value));
    }

    /**
     * Return true if this IhsSortOrder equals the specified IhsSortOrder aValue.
     */
    public final boolean equals(IhsSortOrder aValue) {
        // Compares only the int value; this overloads Object.equals and does not override it.
        return this.getValue() == aValue.getValue();
    }

    /**
     * Returns the value of the sortOrder.
     * @return ascending or descending.
     */
    public final int getValue() {
        return value_;
    }

    public final void setValue(int aValue) {
        // Any value other than ASC or DSC fails the assertion.
        IhsAssert.isTrue((aValue == ASC) || (aValue == DSC));
        value_ = aValue;
    }
}

//  end of IhsSortOrder.java
//------------------------------------------------------------------------------
