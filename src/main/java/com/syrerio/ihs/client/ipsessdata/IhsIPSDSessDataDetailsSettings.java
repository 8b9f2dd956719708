/*
 * Holds the column settings for the IP session data details view. Two property keys, "D0" for sort
 * fields and "D1" for display fields, are filled with defaults on top of the shared detail
 * defaults. They are then turned into session-data-specific field list objects. The current lists
 * are built lazily from the live properties and cached in inherited fields. The default lists are
 * rebuilt from the default properties on every call.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Properties;

public class IhsIPSDSessDataDetailsSettings extends IhsDetailsSettings {

    private static final String COPYRIGHT =
        "Licensed Materials-Property Tivoli Systems\n" + "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsIPSDSessDataDetailsSettings";

    private static final String RASconstructor = CLASS_NAME + ":IhsIPSDSessDataDetailsSettings";
    private static final String RASloadDefaultProperties = CLASS_NAME + ":loadDefaultProperties()";

    /**
     * The sort default is a space-separated list of field names, each prefixed with "+". The
     * display default below joins names with "+" and no spaces. Parsing both strings is left to
     * the field list classes.
     */
    public static String DEFAULT_SORT_FIELDS = "+Client_Addr +PLU +SLU +Status +Type";

    public static String DEFAULT_DISPLAY_FIELDS =
        "Serv_Pt+Client_Port+Client_Addr+Type+Status+Send+Rec+Conn_ID+SLU+PLU+MVS_Socket+SP_System+SP_Host_Name+SP_IP_Addr+NV_Domain+MVS_Proc";

    public IhsIPSDSessDataDetailsSettings() {
        super();

        if (IhsRAS.traceOn(16, 16)) {
            IhsRAS.methodEntryExit(RASconstructor);
        }
    }

    public final IhsFieldList getDefaultDisplayFields() {
        return new IhsIPSDSessDataDisplayFieldList(getDefaultProperty("D1"));
    }

    public final IhsSortFieldList getDefaultSortFields() {
        return new IhsIPSDSessDataSortFieldList(getDefaultProperty("D0"));
    }

    /**
     * The first call parses property "D1" and caches the list in displayFields_; later calls
     * return that same instance while the field stays non-null. getSortFields does the same with
     * "D0".
     */
    public final IhsFieldList getDisplayFields() {

        if (displayFields_ == null) {
            displayFields_ = new IhsIPSDSessDataDisplayFieldList(getProperty("D1"));
        }

        return displayFields_;
    }

    public final IhsSortFieldList getSortFields() {

        if (sortFields_ == null) {
            sortFields_ = new IhsIPSDSessDataSortFieldList(getProperty("D0"));
        }

        return sortFields_;
    }

    public final Properties loadDefaultProperties() {

        boolean traceOn = IhsRAS.traceOn(16, 2);
        long start = 0;
        if (traceOn) {
            start = IhsRAS.methodEntry(RASloadDefaultProperties);
        }

        // Starts from the shared detail defaults; put then replaces any existing "D0" or "D1"
        // entry with this view's values.
        Properties result = IhsDetailsSettings.reusableLoadDefaultProperties();

        result.put("D0", DEFAULT_SORT_FIELDS);
        result.put("D1", DEFAULT_DISPLAY_FIELDS);

        if (traceOn) {
            IhsRAS.methodExit(RASloadDefaultProperties, start, IhsRAS.toString(result));
        }

        return result;
    }
}
