package com.syrerio.ihs.client.util;

import java.util.Properties;

/**
 * Encapsulates a group that can be displayed in help...
 */

public abstract class IhsAHelpGroup
{
    /** Property that points to the name of given help group.      */
    private String groupName_ = null;
    /** Table that maps keys to the files to be accessed.          */
    private Properties helpTable_ = null;

    private final static String COPYRIGHT =
        "Licensed Materials-Property Example Vendor" + "\n" +
        "5697-GEM" + "\n" +
        "(c)Example Vendor 1997,2001" + "\n" +
        "All rights reserved";

    /**
     * A method that returns the file to be accessed.
     */
    public String getFileAccessString(String key)
    {
        // Returns null when the key is not in the table. The table starts as null, so setHelpTable
        // must be called before any lookup.
        return helpTable_.getProperty(key);
    }

    /**
     * @return value of help group name.                             */
    String getGroupName() {
        return groupName_;
    }

    /**
     * Sets value of help group name.                               */
    public void setGroupName(String s) {
        groupName_ = s;
    }

    /**
     * Sets value of helpTable_.                                    */
    public void setHelpTable(Properties p) {
        // Only the reference is stored, so later changes to p are seen by later lookups.
        helpTable_ = p;
    }
}
