/*
 * A sort field list for the service point columns. All field names and their default sort orders
 * come from the base slots of IhsIPSDServPtsStaticRec. The three constructors pass their input
 * straight to IhsSortFieldList and only add tracing. The two init methods supply the full field
 * list and the per-field order table.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class IhsIPSDServPtsSortFieldList extends IhsSortFieldList
{
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n"
                    + "5697-GEM\n"
                    + "(c)Example Corp 1997,2001\n" + "All rights reserved";

    private static final String CLASS_NAME = "IhsIPSDServPtsSortFieldList";

    private static final String RASconstructor1 =
        CLASS_NAME + ":" + CLASS_NAME + "(String)";
    private static final String RASconstructor2 =
        CLASS_NAME + ":" + CLASS_NAME + "(Vector)";
    private static final String RASconstructor3 =
        CLASS_NAME + ":" + CLASS_NAME + "()";
    private static final String RASinitAllFields =
        CLASS_NAME + ":" + "initAllFields";
    private static final String RASinitSortOrder =
        CLASS_NAME + ":" + "initSortOrder";

    public IhsIPSDServPtsSortFieldList()
    {
        // constructor
        super();
        if (IhsRAS.traceOn(16, 16))
            IhsRAS.methodEntryExit(RASconstructor3);
    } // IhsIPSDServPtsSortFieldList

    /**
     * The delimited string is parsed by IhsSortFieldList; this class adds only tracing.
     */
    public IhsIPSDServPtsSortFieldList(String delimitedString)
    {
        // constructor
        super(delimitedString);
        if (IhsRAS.traceOn(16, 16))
            IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(delimitedString));
    } // IhsIPSDServPtsSortFieldList

    public IhsIPSDServPtsSortFieldList(Vector delimitedStrings)
    {
        // constructor
        super(delimitedStrings);
        if (IhsRAS.traceOn(16, 16))
            IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(delimitedStrings));
    } // IhsIPSDServPtsSortFieldList

    /**
     * Appends every base slot name in the order formatBaseSlots yields them. Calling it twice
     * would add each name again.
     */
    protected final void initAllFields()
    { // initAllFields
        // Populate the allFields_ vector with all of the possible field 
        // qualified names.

        // Base Slots
        for (Enumeration enum0=IhsIPSDServPtsStaticRec.formatBaseSlots();
             enum0.hasMoreElements();
        )
            allFields_.addElement(enum0.nextElement());

        if (IhsRAS.traceOn(16, 2))
            IhsRAS.methodEntryExit(RASinitAllFields);
    } // initAllFields

    /**
     * Builds a new table on each call that maps each base slot name to the sort order the static
     * record gives for it.
     */
    public final Hashtable initSortOrder()
    { // initSortOrder
        // Populate the IhsSortOrder hashtable with the sort orders

        Hashtable order = new Hashtable();

        // Base Slots
        for (Enumeration enum0=IhsIPSDServPtsStaticRec.formatBaseSlots();
             enum0.hasMoreElements();
        ) 
        {
            String nextSlotName = (String )enum0.nextElement();
            order.put(nextSlotName, IhsIPSDServPtsStaticRec.getSortOrder(nextSlotName));
        }
        if (IhsRAS.traceOn(16, 2))
            IhsRAS.methodEntryExit(RASinitSortOrder);

        return order;
    } // initSortOrder
}
