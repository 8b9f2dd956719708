package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.IhsJSortColumnsPanel;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/** Defaults for the "Sort Field Definitions" field. It is used to manage
 *  the user defined sort order.
 */
public class IhsSDSortColumnsPanel extends IhsJSortColumnsPanel {

    //------------------------------------------------------------------
    // Constants
    //------------------------------------------------------------------
     private static final String COPYRIGHT        =
        "Licensed Materials-Property Tivoli Systems\n"
    + "5697-GEM\n"
    + "(c)Tivoli Systems 1997,2001\n"
    + "All rights reserved";

    private static final String CLASS_NAME = "IhsSDSortColumnsPanel";
    private static final String RASconstructor1 =
        CLASS_NAME + ":" + "IhsSDSortColumnsPanel(aSettings)";

    /** Constructor
    */
    public IhsSDSortColumnsPanel(IhsDetailsSettings aSettings) {

        // The superclass keeps the details settings that the sort panel reads and updates.
        super(aSettings);

        if (IhsRAS.traceOn(16, 16))
            IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(aSettings));

    }

    /** Get the name of the label for the given field.
    */
    public final String getFieldLabel(String aFieldName) {

        // Labels come from the session data column names, so the sort panel shows the same
        // headings as the details view.
        return IhsSDStaticSessDataRec.getColumnName(aFieldName);
    }

    /** Get the class specific sort field list to use.
    */
    public final IhsSortFieldList getNewFieldList() {
        // Each call returns a new list built with the no-argument constructor, which does no
        // tracing.
        return new IhsSDSortFieldList();
    }
}
