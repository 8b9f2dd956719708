/*
 * Sort field list for session data records. Both the list of sortable fields and each field's sort
 * order come from IhsSDStaticSessDataRec.formatBaseSlots: initAllFields appends each slot name to
 * the inherited allFields_, and initSortOrder maps each slot name to its sort order.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** The sort field list for the session data fields.
 */
public class IhsSDSortFieldList extends IhsSortFieldList {

    //------------------------------------------------------------------
    // Constants
    //------------------------------------------------------------------

     private static final String COPYRIGHT        =
        "Licensed Materials-Property Tivoli Systems\n"
    + "5697-GEM\n"
    + "(c)Tivoli Systems 1997,2001\n"
    + "All rights reserved";
    private static final String CLASS_NAME = "IhsSDSortFieldList";

    //------------------------------------------------------------------
    // RAS  Constants
    //------------------------------------------------------------------
    private static final String RASconstructor1 =
        CLASS_NAME + ":" + "IhsSDSortFieldList()";

    /**
     * This constructor has no trace call, unlike the String one.
     */
    public IhsSDSortFieldList() {
    }

    /** Constructor
    */
    public IhsSDSortFieldList(String fieldList) {

        // Parsing of fieldList is left to the superclass.
        super(fieldList);

        if (IhsRAS.traceOn(16, 16))
            IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(fieldList));
    }

    /** Constructor
    */
    public IhsSDSortFieldList(Vector aFields) {
        super(aFields);
    }

    /** Add the session data fields to the sort Field List.
    */
    protected final void initAllFields() {

        // This appends to whatever allFields_ already holds, in the order formatBaseSlots
        // enumerates them.
        for (Enumeration e = IhsSDStaticSessDataRec.formatBaseSlots(); e.hasMoreElements(); ) {
            allFields_.addElement(e.nextElement());
        }
    }

    /** Initialize the sort order for the session data fields.
    */
    public final Hashtable initSortOrder() {

        String field;
        Object sortInfo=null;
        Hashtable sortOrder= new Hashtable();

        for (Enumeration e =
            IhsSDStaticSessDataRec.formatBaseSlots(); e.hasMoreElements(); ) {
            // Slot names are cast to String. Hashtable rejects null values, so a null from
            // getSortOrder would throw NullPointerException, and a repeated slot name keeps its
            // last order.
            field = (String) e.nextElement();
            sortOrder.put(field,
                IhsSDStaticSessDataRec.getSortOrder(field));
        }
        // A new table is built on every call, so callers do not share it.
        return sortOrder;
    }
}
