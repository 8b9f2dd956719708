package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Properties;

/***************************************************************************************
 * Event viewer specific details settings
 * 
 **************************************************************************************/

public class IhsEVDetailsSettings extends IhsDetailsSettings
{

    private final static String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
    private final static String CLASS_NAME = "IhsEVDetailsSettings";

    // Sort 
    public static String DEFAULT_SORT_FIELDS = "+status -severity -date_reception";
        
    // Display 
    public static String DEFAULT_DISPLAY_FIELDS =
        "severity+status+date_reception+msg+source+sub_source+origin+sub_origin";

    // for tracing
    private static final String RASconstructor = CLASS_NAME + ":" + CLASS_NAME;
    private static final String RASloadDefaultProperties = CLASS_NAME + ":loadDefaultProperties()";

    //---------------------------------------------------------------------------
    // IhsEVDetailsSettings 
    //
    // Constructor Contract:
    //
    //      PRE : None
    //
    //      POST: Instantiate object.
    //
    //  RETURN: None
    //
    //---------------------------------------------------------------------------
    public IhsEVDetailsSettings()
    {
        if (IhsRAS.traceOn(16, 16))
            IhsRAS.methodEntryExit(RASconstructor);
    }

    //---------------------------------------------------------------------------
    // getDefaultDisplayFields()
    //
    //   Public Contract:
    //
    //      PRE:  DetailsSettings has been instantiated
    //
    //      POST: Loaded the DefaultDisplayFields value 
    //
    //         RETURN:  An IhsEVDisplayFieldList whose contents are the DefaultFields
    //---------------------------------------------------------------------------
    public final IhsFieldList getDefaultDisplayFields()
    {
        // Key D1 holds the display fields and D0 the sort fields. The getters and
        // loadDefaultProperties() must use the same keys. This method reads the default value, not
        // the current one.
        return new IhsEVDisplayFieldList(this.getDefaultProperty("D1"));
    }

    //---------------------------------------------------------------------------
    // getDefaultSortFields()
    //
    //   Public Contract:
    //
    //      PRE:  DetailsSettings has been instantiated
    //
    //      POST: loaded the DefaultSortFields value
    //
    //         RETURN:   An IhsEVSortFieldList whose contents are the DefaultFields
    //---------------------------------------------------------------------------
    public final IhsSortFieldList getDefaultSortFields()
    {
        return new IhsEVSortFieldList(this.getDefaultProperty("D0"));
    }

    //---------------------------------------------------------------------------
    // getDisplayFields()
    //
    //   Public Default Contract:
    //
    //      PRE: Loaded the DisplayFields value
    //
    //      POST: Returned current DisplayFields value
    //
    //         RETURN:  An IhsEVDisplayFieldList whose contents are the current display fields
    //---------------------------------------------------------------------------
    public final IhsFieldList getDisplayFields()
    {
        // The list is built from the D1 property on the first call and then cached. Later changes
        // to the property are not picked up while displayFields_ is non-null.
        if (displayFields_ == null)
            displayFields_ = new IhsEVDisplayFieldList(this.getProperty("D1"));

        return displayFields_;
    }

    //---------------------------------------------------------------------------
    // getSortFields()
    //
    //   Public Default Contract:
    //
    //      PRE: Loaded the SortFields value
    //
    //      POST: Returned current SortFields value
    //
    //         RETURN: An IhsEVSortFieldList whose contents are the current sort fields
    //---------------------------------------------------------------------------
    public final IhsSortFieldList getSortFields()
    {
        // Cached after the first call, in the same way as the display fields, but built from D0.
        if (sortFields_ == null)
            sortFields_ = new IhsEVSortFieldList(this.getProperty("D0"));

        return sortFields_;
    }

    //---------------------------------------------------------------------------
    // loadDefaultProperties()
    //
    // loadDefaultProperties Contract:
    // 
    // PRE:  None
    // 
    // POST: Set up the default properties for the application 
    // 
    // RETURN: A java.util.Properties object which contains all the default properties
    //
    //---------------------------------------------------------------------------
    public final Properties loadDefaultProperties()
    {
        // The shared defaults are loaded first. Putting D0 and D1 afterwards replaces any values
        // the base class set under those keys.
        Properties properties = IhsDetailsSettings.reusableLoadDefaultProperties();

        // Put event viewer specific extensions in 
        properties.put("D0", DEFAULT_SORT_FIELDS);
        // The display default is '+'-separated field names. The sort default is space-separated
        // entries, each prefixed with + or -.
        properties.put("D1", DEFAULT_DISPLAY_FIELDS);

        return properties;
    }
}
