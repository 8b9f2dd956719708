/*
 * IhsComponentLevel holds a numeric component level, one of the COMP_LEVEL constants, and derives
 * behaviour from it. isModelLevel marks values 1 through 7 as model levels, and getActionList uses
 * it to build a Properties menu and action. getText maps the level to NLS text. The static helpers
 * work on raw level values: one looks up a default image name, the other compares two levels for
 * parent/child ordering.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.modeler.IhsStartModelPropertiesAction;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsComponentLevel
{
    private static final String COPYRIGHT =
        "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME =
        "IhsComponentLevel";

    // RAS method name constants
    private static final String RASconstructor0 =
        CLASS_NAME
          + ":IhsComponentLevel()";
    private static final String RASgetActionList =
        CLASS_NAME
          + ":getActionList(bufferedList)";

    public final static int COMP_LEVEL_DUMMY = -1;
    public final static int COMP_LEVEL_INSTANCE = 0;
    public final static int COMP_LEVEL_MAPPING = 1;
    public final static int COMP_LEVEL_BS_COMPONENT = 2;
    public final static int COMP_LEVEL_SUBSYSTEM = 3;
    public final static int COMP_LEVEL_BUSINESS_SYSTEM = 4;
    public final static int COMP_LEVEL_RESERVED = 5;
    public final static int COMP_LEVEL_COMPONENT = 6;
    public final static int COMP_LEVEL_GDF = 7;
    public final static int COMP_LEVEL_MAINTENANCE = 8;
    public final static int COMP_LEVEL_COMPANY = 9;

    public final static int COMP_LEVEL_DEFAULT = COMP_LEVEL_INSTANCE;

    private int value_ = COMP_LEVEL_DEFAULT;

    /**
     * Indexed directly by level value, so the order must match the constants. For example, level 2
     * (COMP_LEVEL_BS_COMPONENT) maps to "modbc.gif", and level 9 maps to "16_company2.gif".
     */
    public final static String[] DEFAULT_IMAGE = {
        "node.gif",
        "modbm.gif",
        "modbc.gif",
        "modbss.gif",
        "modbs.gif",
        "node.gif",
        "modcdf.gif",
        "modcdf.gif",
        "",
        "16_company2.gif" };

    public IhsComponentLevel(int value)
    {
        value_ = value;
    }

    public IhsActionListResponse getActionList()
    {
        // RAS
        boolean ras = IhsRAS.traceOn(512, 2);
        // start stays 0 when tracing is off, and methodExit is then skipped, so the timing value
        // is only used when entry was recorded.
        long start = (ras) ? IhsRAS.methodEntry(RASgetActionList) : 0;

        // Stays null for levels that are not model levels, so callers must handle a null response.
        IhsActionListResponse result = null;

        // Create action list for the various model levels
        if (isModelLevel() == true)
        {
            // Create an action menu
            IhsActionMenu menu = new IhsActionMenu("");
            menu.add(IhsNLSText.getNLSText("PropertiesMenu"));

            // Create the action list and add it to the response
            IhsActionList actionList = new IhsActionList();
            // The menu entry and the action are both built from the same "PropertiesMenu" text
            // key, so their labels match.
            actionList.add(new IhsStartModelPropertiesAction(IhsNLSText.getNLSText("PropertiesMenu")));

            result = new IhsActionListResponse(menu, actionList);
        }

        // RAS
        if (ras)
            IhsRAS.methodExit(RASgetActionList, start);

        return result;
    }
    public static final String getDefaultImageName(int componentLevelValue)
    {
        // The value must be 0 to 9. COMP_LEVEL_DUMMY (-1) or any larger value throws
        // ArrayIndexOutOfBoundsException.
        return DEFAULT_IMAGE[componentLevelValue];
    }
    public String getText()
    {
        String retval = null;

        // Only the six cases that assign text give a result. Dummy, instance, reserved,
        // maintenance, company and any unlisted value leave retval null.
        switch (getValue())
        {
            case COMP_LEVEL_MAPPING :
                retval = IhsNLSText.getNLSText("Mapping");
                break;
            case COMP_LEVEL_BS_COMPONENT :
                retval = IhsNLSText.getNLSText("BusinessComponent");
                break;
            case COMP_LEVEL_SUBSYSTEM :
                retval = IhsNLSText.getNLSText("Subsystem");
                break;
            case COMP_LEVEL_BUSINESS_SYSTEM :
                retval = IhsNLSText.getNLSText("BusinessSystem");
                break;
            case COMP_LEVEL_COMPONENT :
                retval = IhsNLSText.getNLSText("SoftwareComponent");
                break;
            case COMP_LEVEL_GDF :
                retval = IhsNLSText.getNLSText("GDF");
                break;
            case COMP_LEVEL_DUMMY :
                // no break;
            case COMP_LEVEL_INSTANCE :
                // no break;
            case COMP_LEVEL_RESERVED :
                // no break;
            case COMP_LEVEL_MAINTENANCE :
                // no break;
            case COMP_LEVEL_COMPANY :
                // no break;

        }

        return retval;
    }
    public final int getValue()
    {
        return value_;
    }
    /**
     * In general a lower value is a child of a higher one: (2, 4) gives true. Level 6 reverses
     * this. (6, 4) gives true because 6 > 4, while (6, 7), (6, 6) and (3, 6) all give false.
     */
    public static boolean isChildOf(int componentLevelValue, int parentValue)
    {
        boolean result = false;

        // This section handles the component level which is a special case
        if ((componentLevelValue==IhsComponentLevel.COMP_LEVEL_COMPONENT) ||
            (parentValue==IhsComponentLevel.COMP_LEVEL_COMPONENT))
        {
            if ((componentLevelValue==IhsComponentLevel.COMP_LEVEL_COMPONENT) &&
                (componentLevelValue > parentValue))
            {
                result = true;
            }
            else if (parentValue==IhsComponentLevel.COMP_LEVEL_COMPONENT)
            {
                result = false;
            }
        }

        // This is the general case
        else if (componentLevelValue < parentValue)
        {
            result = true;
        }

        return result;
    }
    public final boolean isModelLevel()
    {
        // The range 1 through 7 includes RESERVED (5) and COMPONENT (6), but excludes INSTANCE,
        // DUMMY, MAINTENANCE and COMPANY.
        return (value_>=COMP_LEVEL_MAPPING) && (value_<=COMP_LEVEL_GDF);
    }
    public void setValue(int newValue)
    {
        // No range check is made here, so later getDefaultImageName calls depend on the caller
        // passing 0 to 9.
        value_ = newValue;
    }
}
