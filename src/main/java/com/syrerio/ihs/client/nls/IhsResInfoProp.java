/*
 * Holds the key strings for the resource information texts and the sizing values, each equal to
 * its own constant's name. The class adds two things to IhsTextBundle: a shared instance handed
 * out by get(), and the bundle name IhsResInfoPropX returned by getBundleName(). Callers use a
 * constant rather than typing the string. The string value, not the Java name, is what gets passed
 * on, so renaming a constant is harmless but changing its value changes the key.
 */
package com.syrerio.ihs.client.nls;

public class IhsResInfoProp extends IhsTextBundle
{
    private static final String COPYRIGHT =
    "Licensed Materials-Property of Sample Vendor" +
    "\n5697-ENV" +
    "\n(c)Sample Vendor 1997,2003" +
    "\nAll rights reserved";


    /**
     * Keys for titles and status text. Each value repeats the constant's name exactly, including
     * case and underscores.
     */
    public static final String RI_Initial_Title   = "RI_Initial_Title"; //$NON-NLS-1$
    public static final String RI_Title           = "RI_Title";         //$NON-NLS-1$
    public static final String RI_Status_Retrieve = "RI_Status_Retrieve"; //$NON-NLS-1$
    public static final String RI_Status_Done     = "RI_Status_Done";     //$NON-NLS-1$
    public static final String RI_Status_Ready    = "RI_Status_Ready";    //$NON-NLS-1$
    /**
     * Keys for failures to set or clear a user status and to update. They sit beside
     * RI_Status_Update, which is a separate key.
     */
    public static final String RI_Cannot_Set_UserStatus             ="RI_Cannot_Set_UserStatus"; //$NON-NLS-1$
    public static final String RI_Cannot_Clear_UserStatus           ="RI_Cannot_Clear_UserStatus"; //$NON-NLS-1$
    public static final String RI_Cannot_Update                     ="RI_Cannot_Update"; //$NON-NLS-1$
    public static final String RI_Status_Update                     ="RI_Status_Update";         //$NON-NLS-1$
    /**
     * Invalid-input keys, one each for Threshold, AggPriority, UserStatus, Poll_Interval and
     * ResourceName. Adding a check for another value means adding another key in this pattern.
     */
    public static final String RI_Status_Invalid_Threshold          ="RI_Status_Invalid_Threshold";      //$NON-NLS-1$
    public static final String RI_Status_Invalid_AggPriority        ="RI_Status_Invalid_AggPriority";      //$NON-NLS-1$
    public static final String RI_Status_Invalid_UserStatus         ="RI_Status_Invalid_UserStatus";       //$NON-NLS-1$
    public static final String RI_Status_Invalid_Poll_Interval      ="RI_Status_Invalid_Poll_Interval";       //$NON-NLS-1$
    public static final String RI_Status_Invalid_ResourceName       ="RI_Status_Invalid_ResourceName";       //$NON-NLS-1$
    /**
     * Closes the status group; the RI_KEY_ field-name keys follow.
     */
    public static final String RI_Status_Modified_Values            ="RI_Status_Modified_Values";       //$NON-NLS-1$

    // Field names
    public static final String RI_KEY_RESOURCE_NAME    = "RI_KEY_RESOURCE_NAME";    //$NON-NLS-1$
    /**
     * Like RI_KEY_RESOURCE_NAME above, each value is its own constant name and nothing more.
     * Because the compiler rejects two fields with one name in this class, no two keys here can
     * hold the same string.
     */
    public static final String RI_KEY_SYSTEM_STATUS    = "RI_KEY_SYSTEM_STATUS";    //$NON-NLS-1$
    public static final String RI_KEY_SYSTEM_STATUS_TS = "RI_KEY_SYSTEM_STATUS_TS"; //$NON-NLS-1$
    public static final String RI_KEY_BUSINESS_SYSTEM  = "RI_KEY_BUSINESS_SYSTEM";  //$NON-NLS-1$
    public static final String RI_KEY_APPLICATION      = "RI_KEY_APPLICATION";      //$NON-NLS-1$
    public static final String RI_KEY_MIDDLEWARE        = "RI_KEY_MIDDLEWARE";       //$NON-NLS-1$
    public static final String RI_KEY_OPERATING_SYSTEM  = "RI_KEY_OPERATING_SYSTEM"; //$NON-NLS-1$
    public static final String RI_KEY_COMMAND_INDICATOR = "RI_KEY_COMMAND_INDICATOR";//$NON-NLS-1$
    public static final String RI_KEY_DATA_SOURCE       = "RI_KEY_DATA_SOURCE";      //$NON-NLS-1$
    public static final String RI_KEY_HB_ES_MANAGED_NODE= "RI_KEY_HB_ES_MANAGED_NODE";//$NON-NLS-1$
    /**
     * Four numbered data keys, DATA1 to DATA4. A fifth would need a new constant and a matching
     * bundle entry under the same pattern.
     */
    public static final String RI_KEY_DATA1             = "RI_KEY_DATA1";            //$NON-NLS-1$
    public static final String RI_KEY_DATA2             = "RI_KEY_DATA2";            //$NON-NLS-1$
    public static final String RI_KEY_DATA3             = "RI_KEY_DATA3";            //$NON-NLS-1$
    public static final String RI_KEY_DATA4             = "RI_KEY_DATA4";            //$NON-NLS-1$
    public static final String RI_KEY_HB_HOSTNAME       = "RI_KEY_HB_HOSTNAME";      //$NON-NLS-1$
    public static final String RI_KEY_HB_ORIGIN         = "RI_KEY_HB_ORIGIN";        //$NON-NLS-1$
    public static final String RI_KEY_HB_SOURCE         = "RI_KEY_HB_SOURCE";        //$NON-NLS-1$
    public static final String RI_KEY_HB_SUB_ORIGIN     = "RI_KEY_HB_SUB_ORIGIN";    //$NON-NLS-1$
    public static final String RI_KEY_HB_SUB_SOURCE     = "RI_KEY_HB_SUB_SOURCE";    //$NON-NLS-1$
    public static final String RI_KEY_IBM_ID            = "RI_KEY_IBM_ID";           //$NON-NLS-1$
    public static final String RI_KEY_RODM_ID           = "RI_KEY_RODM_ID";          //$NON-NLS-1$
    public static final String RI_KEY_NAME              = "RI_KEY_NAME";             //$NON-NLS-1$
    public static final String RI_KEY_TYPE_NUMERIC      = "RI_KEY_TYPE_NUMERIC";     //$NON-NLS-1$
    public static final String RI_KEY_SNA_DOMAIN        = "RI_KEY_SNA_DOMAIN";       //$NON-NLS-1$
    public static final String RI_KEY_SNA_NAME          = "RI_KEY_SNA_NAME";         //$NON-NLS-1$
    public static final String RI_KEY_SNA_NETWORK       = "RI_KEY_SNA_NETWORK";      //$NON-NLS-1$
    public static final String RI_KEY_TYPE              = "RI_KEY_TYPE";             //$NON-NLS-1$
    public static final String RI_KEY_USER_DATA         = "RI_KEY_USER_DATA";        //$NON-NLS-1$
    public static final String RI_KEY_USER_STATUS       = "RI_KEY_USER_STATUS";      //$NON-NLS-1$
    public static final String RI_KEY_MANAGED_BY        = "RI_KEY_MANAGED_BY";       //$NON-NLS-1$
    /**
     * Last RI_KEY_ entry. The keys after it use the RI_Page_, RI_Agg_ and RI_Column_ prefixes
     * instead.
     */
    public static final String RI_KEY_MONITOR_COUNT_INTERVAL  = "RI_KEY_MONITOR_COUNT_INTERVAL";       //$NON-NLS-1$
    public static final String RI_Page_Resource        = "RI_Page_Resource";				//$NON-NLS-1$
    public static final String RI_Agg_Total_Resources  = "RI_Agg_Total_Resources";   // Total Resources    //$NON-NLS-1$
    /**
     * Its string starts with the whole of RI_Agg_Total_Resources and adds a suffix. Any prefix
     * match on key names would therefore catch both keys.
     */
    public static final String RI_Agg_Total_Resources_Eqn = "RI_Agg_Total_Resources_Eqn";			//$NON-NLS-1$
    public static final String RI_Agg_Unsat_Resources    = "RI_Agg_Unsat_Resources";   // UnSat Resources    //$NON-NLS-1$
    /**
     * Priority keys: a general caption plus one each for Degraded, Sev_Degraded and Unsat.
     */
    public static final String RI_Agg_Priority  = "RI_Agg_Priority";				//$NON-NLS-1$
    public static final String RI_Agg_Priority_Degraded  = "RI_Agg_Priority_Degraded";//$NON-NLS-1$
    public static final String RI_Agg_Priority_Sev_Degraded  = "RI_Agg_Priority_Sev_Degraded";//$NON-NLS-1$
    public static final String RI_Agg_Priority_Unsat  = "RI_Agg_Priority_Unsat";	//$NON-NLS-1$
    public static final String RI_User_Status  = "RI_User_Status";		//$NON-NLS-1$
    /**
     * Choice keys run Ignore, Default, then No_levels through Nine_levels, which is ten level keys
     * counting the no-levels one. A count maps to a spelled-out word, so 3 corresponds to
     * RI_Agg_Pr_Three_levels, not to a digit.
     */
    public static final String RI_Agg_Pr_Ignore  = "RI_Agg_Pr_Ignore";		//$NON-NLS-1$
    public static final String RI_Agg_Pr_Default  = "RI_Agg_Pr_Default";	//$NON-NLS-1$
    public static final String RI_Agg_Pr_No_levels  = "RI_Agg_Pr_No_levels";//$NON-NLS-1$
    public static final String RI_Agg_Pr_One_level  = "RI_Agg_Pr_One_level";//$NON-NLS-1$
    public static final String RI_Agg_Pr_Two_levels  = "RI_Agg_Pr_Two_levels";//$NON-NLS-1$
    public static final String RI_Agg_Pr_Three_levels  = "RI_Agg_Pr_Three_levels";//$NON-NLS-1$
    public static final String RI_Agg_Pr_Four_levels  = "RI_Agg_Pr_Four_levels";//$NON-NLS-1$
    public static final String RI_Agg_Pr_Five_levels  = "RI_Agg_Pr_Five_levels";//$NON-NLS-1$
    public static final String RI_Agg_Pr_Six_levels  = "RI_Agg_Pr_Six_levels";//$NON-NLS-1$
    public static final String RI_Agg_Pr_Seven_levels  = "RI_Agg_Pr_Seven_levels";//$NON-NLS-1$
    public static final String RI_Agg_Pr_Eight_levels  = "RI_Agg_Pr_Eight_levels";//$NON-NLS-1$
    public static final String RI_Agg_Pr_Nine_levels  = "RI_Agg_Pr_Nine_levels";//$NON-NLS-1$

    /**
     * Page key followed by the threshold group caption and the Corrected and Disabled keys.
     */
    public static final String RI_Page_Agg  = "RI_Page_Agg";			  //$NON-NLS-1$
    public static final String RI_Agg_Th_Group_Box_Caption  = "RI_Agg_Th_Group_Box_Caption";	  //$NON-NLS-1$
    public static final String RI_Agg_Th_Corrected  ="RI_Agg_Th_Corrected";		    //$NON-NLS-1$
    public static final String RI_Agg_Th_Disabled  ="RI_Agg_Th_Disabled";		    //$NON-NLS-1$

    /**
     * Three more page keys. Together with RI_Page_Resource and RI_Page_Agg above, that makes five
     * RI_Page_ keys in all.
     */
    public static final String RI_Page_Data           = "RI_Page_Data";              //$NON-NLS-1$
    public static final String RI_Page_Debug          = "RI_Page_Debug";             //$NON-NLS-1$
    public static final String RI_Page_RODM           = "RI_Page_RODM"   ;           //$NON-NLS-1$

    /**
     * Column header keys in mixed case. Note, NoteOperator and NoteTimestamp are separate keys
     * from Operator and Timestamp, so each set can carry its own text.
     */
    public static final String RI_Column_Field        = "RI_Column_Field";           //$NON-NLS-1$
    public static final String RI_Column_Key          = "RI_Column_Key";             //$NON-NLS-1$
    public static final String RI_Column_Value        = "RI_Column_Value";           //$NON-NLS-1$
    public static final String RI_Column_Default      = "RI_Column_Default";         //$NON-NLS-1$
    public static final String RI_Column_UserStatus   = "RI_Column_UserStatus";      //$NON-NLS-1$
    public static final String RI_Column_Operator     = "RI_Column_Operator";        //$NON-NLS-1$
    public static final String RI_Column_Timestamp    = "RI_Column_Timestamp";       //$NON-NLS-1$
    public static final String RI_Column_Note         = "RI_Column_Note";            //$NON-NLS-1$
    public static final String RI_Column_SetOrReset   = "RI_Column_SetOrReset";      //$NON-NLS-1$
    public static final String RI_Column_NoteOperator = "RI_Column_NoteOperator";    //$NON-NLS-1$
    public static final String RI_Column_NoteTimestamp= "RI_Column_NoteTimestamp";   //$NON-NLS-1$
    public static final String RI_Column_UserStatus_Mask= "RI_Column_UserStatus_Mask";   //$NON-NLS-1$
    /**
     * Keys for the no-objects, no-data and no-connection texts. Unlike the RI_Column_ keys above
     * they are all upper case, and the exact spelling is what must match.
     */
    public static final String RI_NO_RES_INFO_OBJECTS   = "RI_NO_RES_INFO_OBJECTS";     //$NON-NLS-1$
    public static final String RI_NO_DATA_AVAILABLE     = "RI_NO_DATA_AVAILABLE";	      //$NON-NLS-1$
    public static final String RI_NO_CONN_WITH_NV390    = "RI_NO_CONN_WITH_NV390";    //$NON-NLS-1$

    //NON Nls
    public static final String LOW_RES_DESKTOP_HEIGHT = "LOW_RES_DESKTOP_HEIGHT"; //$NON-NLS-1$
    /**
     * The same four DESKTOP strings are declared in IhsSendMessageProp. Since the values are plain
     * strings, those keys are equal, and only the bundle name each class returns differs.
     */
    public static final String LOW_RES_DESKTOP_WIDTH  = "LOW_RES_DESKTOP_WIDTH"; //$NON-NLS-1$
    public static final String HIGH_RES_DESKTOP_HEIGHT = "HIGH_RES_DESKTOP_HEIGHT"; //$NON-NLS-1$
    public static final String HIGH_RES_DESKTOP_WIDTH  = "HIGH_RES_DESKTOP_WIDTH"; //$NON-NLS-1$

    /**
     * From here on every key comes as a LOW_RES_/HIGH_RES_ pair with the same suffix, as with
     * SPLITTER, so new entries should be added in pairs.
     */
    public static final String LOW_RES_SPLITTER       = "LOW_RES_SPLITTER";     //$NON-NLS-1$
    public static final String HIGH_RES_SPLITTER      = "HIGH_RES_SPLITTER";     //$NON-NLS-1$

    /**
     * Four pairs under the US prefix, with the suffixes TEXT, SET, OP_ID and TS.
     */
    public static final String LOW_RES_SIZE_US_TEXT   = "LOW_RES_SIZE_US_TEXT";   //$NON-NLS-1$
    public static final String HIGH_RES_SIZE_US_TEXT   = "HIGH_RES_SIZE_US_TEXT"; //$NON-NLS-1$
    public static final String LOW_RES_SIZE_US_SET    = "LOW_RES_SIZE_US_SET";   //$NON-NLS-1$
    public static final String HIGH_RES_SIZE_US_SET    = "HIGH_RES_SIZE_US_SET"; //$NON-NLS-1$
    public static final String LOW_RES_SIZE_US_OP_ID  = "LOW_RES_SIZE_US_OP_ID";   //$NON-NLS-1$
    public static final String HIGH_RES_SIZE_US_OP_ID  = "HIGH_RES_SIZE_US_OP_ID"; //$NON-NLS-1$
    public static final String LOW_RES_SIZE_US_TS   = "LOW_RES_SIZE_US_TS";   //$NON-NLS-1$
    public static final String HIGH_RES_SIZE_US_TS   = "HIGH_RES_SIZE_US_TS"; //$NON-NLS-1$

    /**
     * The NOTE pairs repeat the TEXT, OP_ID and TS suffixes of the US pairs but have no SET pair.
     * That gives three NOTE pairs against four US pairs.
     */
    public static final String LOW_RES_SIZE_NOTE_TEXT  = "LOW_RES_SIZE_NOTE_TEXT";    //$NON-NLS-1$
    public static final String HIGH_RES_SIZE_NOTE_TEXT  = "HIGH_RES_SIZE_NOTE_TEXT"; //$NON-NLS-1$
    public static final String LOW_RES_SIZE_NOTE_OP_ID = "LOW_RES_SIZE_NOTE_OP_ID";    //$NON-NLS-1$
    public static final String HIGH_RES_SIZE_NOTE_OP_ID = "HIGH_RES_SIZE_NOTE_OP_ID"; //$NON-NLS-1$
    public static final String LOW_RES_SIZE_NOTE_TS    = "LOW_RES_SIZE_NOTE_TS";      //$NON-NLS-1$
    public static final String HIGH_RES_SIZE_NOTE_TS    = "HIGH_RES_SIZE_NOTE_TS"; //$NON-NLS-1$


    /**
     * Returns the one shared instance. The first call finds IhsResInfoProp_ null, then builds and
     * stores an instance. Each later call returns that stored object without constructing another.
     */
    public static IhsResInfoProp get()
    {
       // The field is null on the first call because class initialization runs its null
       // initializer below before any call to get() can execute.
       if( IhsResInfoProp_ == null ) IhsResInfoProp_= new IhsResInfoProp();
       return IhsResInfoProp_;
    }

    /**
     * Returns the constant below, so every instance reports the same name, IhsResInfoPropX, with
     * its trailing X kept as written.
     */
    public String getBundleName()
    {
        return bundleName_;
    }

    /**
     * Set only by get(). Declaring it after the methods is allowed because static initialization
     * finishes before get() can be called from outside.
     */
    private static IhsResInfoProp IhsResInfoProp_ = null;
    /**
     * Changing this value changes the name getBundleName reports for every instance at once.
     */
    private static final String bundleName_ = "IhsResInfoPropX";
}
