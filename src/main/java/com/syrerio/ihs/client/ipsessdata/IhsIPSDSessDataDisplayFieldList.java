/*
 * Field list of display columns for IP session data. The three constructors forward an empty
 * start, a field string or an already loaded Vector to the superclass, then trace the call.
 * initAllFields supplies the set of fields the list can hold by copying every base slot key of the
 * static session data record, in enumeration order, into the inherited allFields_.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

public class IhsIPSDSessDataDisplayFieldList extends IhsFieldList {

    private static final String COPYRIGHT =
        "Licensed Materials-Property Tivoli Systems\n" + "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsIPSDSessDataDisplayFieldList";

    private static final String RASconstructor1 = CLASS_NAME + ":IhsIPSDSessDataDisplayFieldList(String)";
    private static final String RASconstructor2 = CLASS_NAME + ":IhsIPSDSessDataDisplayFieldList(Vector)";
    private static final String RASconstructor3 = CLASS_NAME + ":IhsIPSDSessDataDisplayFieldList()";
    private static final String RASinitAllFields = CLASS_NAME + ":initAllFields()";

    public IhsIPSDSessDataDisplayFieldList() {
        super();

        if (IhsRAS.traceOn(16, 16)) {
            IhsRAS.methodEntryExit(RASconstructor2);
        }
    }

    /**
     * Takes strings such as DEFAULT_DISPLAY_FIELDS, which IhsIPSDSessDataDetailsSettings reads
     * from property "D1".
     */
    public IhsIPSDSessDataDisplayFieldList(String aFieldString) {
        super(aFieldString);

        if (IhsRAS.traceOn(16, 16)) {
            IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(aFieldString));
        }
    }

    public IhsIPSDSessDataDisplayFieldList(Vector aLoadedFields) {
        super(aLoadedFields);

        if (IhsRAS.traceOn(16, 16)) {
            IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(aLoadedFields));
        }
    }

//	Protected Members

    protected void initAllFields() {

        // Entries are appended to allFields_ without clearing it first; an empty enumeration
        // leaves it unchanged.
        Enumeration fields = IhsIPSDSessDataStaticRec.formatBaseSlots();

        while (fields.hasMoreElements()) {
            allFields_.addElement(fields.nextElement());
        }

        if (IhsRAS.traceOn(16, 2)) {
            IhsRAS.methodEntryExit(RASinitAllFields);
        }
    }
}
