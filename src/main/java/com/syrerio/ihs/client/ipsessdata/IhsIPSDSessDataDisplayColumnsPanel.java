/*
 * Adapts the generic display-columns settings panel to IP session data. getFieldLabel turns a
 * field key into its column name from the static record table. getNewFieldList gives the panel an
 * empty session-data display field list, whose full field set comes from
 * IhsIPSDSessDataDisplayFieldList.initAllFields. The settings object passed in goes straight to
 * the superclass.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.IhsJDisplayColumnsPanel;
import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Display columns panel for the IP session data details settings.
 */
public class IhsIPSDSessDataDisplayColumnsPanel extends IhsJDisplayColumnsPanel {

    private static final String COPYRIGHT =
        "Licensed Materials-Property Tivoli Systems\n" + "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsIPSDSessDataDisplayColumnsPanel";

    private static final String RASconstructor1 = CLASS_NAME + ":IhsIPSDSessDataDisplayColumnsPanel(aSettings)";

    public IhsIPSDSessDataDisplayColumnsPanel(IhsDetailsSettings aSettings) {
        super(aSettings);

        if (IhsRAS.traceOn(16, 16)) {
            IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(aSettings));
        }
    }

    public final String getFieldLabel(String aFieldName) {

        return IhsIPSDSessDataStaticRec.getColumnName(aFieldName);
    }

    public final IhsFieldList getNewFieldList() {

        return new IhsIPSDSessDataDisplayFieldList();
    }
}
